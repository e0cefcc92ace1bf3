package com.google.gson.stream;

public enum JsonToken {
	BEGIN_ARRAY,
	
	END_ARRAY,
	
	BEGIN_OBJECT,
	
	END_OBJECT,
	
	NAME,
	
	STRING,
	
	NUMBER,
	
	BOOLEAN,
	
	NULL,
	
	END_DOCUMENT;
	
	/**
	 * Same as valueOf(name): a name that matches no constant throws IllegalArgumentException.
	 */
	public static JsonToken a(String name) {
		return Enum.valueOf(JsonToken.class, name);
	}
}
