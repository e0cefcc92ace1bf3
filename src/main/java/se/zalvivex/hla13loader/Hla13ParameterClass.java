/*
 * Pairs a parameter name with the numeric id given at construction; only the name can be read
 * back.
 */
package se.zalvivex.hla13loader;

public class Hla13ParameterClass {
	private final int classId;
	private final String name;

	public Hla13ParameterClass(int id, String parameterName) {
		this.classId = id;
		this.name = parameterName;
	}

	public String getName() {
		return name;
	}
}
