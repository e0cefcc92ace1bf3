/*
 * Holds two strings that are fixed at construction.
 */
package se.zalvivex.prti1516e.util;

public class NamePair
{
	private final String first;
	private final String second;

	public NamePair(String first, String second)
	{
		this.first = first;
		this.second = second;
	}
}
