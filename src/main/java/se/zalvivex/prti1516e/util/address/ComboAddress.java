package se.zalvivex.prti1516e.util.address;

import com.google.common.collect.ImmutableMap;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComboAddress
{
	private ImmutableMap<String, Property> entries;

	/**
	 * Return the value from a named property of a spec. Syntax of the spec is:
	 *
	 * <pre>
	 *    propertyName:value, propertyName:value, ...
	 * </pre>
	 *
	 * For example:
	 *
	 * <pre>
	 *     ConnectedFederate: "Fred", ID: "5234"
	 * </pre>
	 *
	 * @param property the property to return, e.g. "ConnectedFederate" from the above example.
	 * @param spec the property spec, e.g. the above example.
	 */
	public static String parse(String property, String spec)
	{
		// get() returns null for an absent property, and so does this.
		Property entry = new ComboAddress(spec).get(property);
		return entry == null ? null : entry.getValue();
	}

	public class Property
	{
		private final String name;
		private final String value;

		private Property(String name, String value)
		{
			this.name = name;
			this.value = value;
		}

		public String getName()
		{
			return name;
		}

		public String getValue()
		{
			return value;
		}
	}

	/**Create a ComboAddress object from a spec.
	 *
	 * @param spec the spec.
	 */
	public ComboAddress(String spec)
	{
		ImmutableMap.Builder<String, Property> builder =
				new ImmutableMap.Builder<String, Property>();

		// Names are letter runs only; a value runs lazily to the next comma and keeps its spaces
		// and quotes, so the example spec maps ConnectedFederate to ' "Fred"'. The appended comma
		// closes the last pair.
		Pattern pattern = Pattern.compile("([a-z]*):(.*?),", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(spec + ",");

		while (matcher.find())
		{
			String name = matcher.group(1);
			String value = matcher.group(2);
			builder.put(name, new Property(name, value));
		}

		// build() throws IllegalArgumentException if a name appears twice in the spec.
		entries = builder.build();
	}

	public Property get(String name)
	{
		return entries.get(name);
	}

	@Override
	public String toString()
	{
		StringBuffer result = new StringBuffer("ComboAddress{");
		Iterator<Property> iterator = entries.values().iterator();
		while (iterator.hasNext())
		{
			Property property = iterator.next();
			result.append(property.getName() + ":" + property.getValue());
		}
		result.append('}');
		return result.toString();
	}
}
