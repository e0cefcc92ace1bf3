/*
 * isZero is true only for a 32-byte array that is all zeros; null gives false.
 */
package se.zalvivex.prti1516e.util;

import java.util.Arrays;

public class ZeroBlock
{
	private static final byte[] ZERO = new byte[32];
	
	public static boolean isZero(byte[] theData)
	{
		return Arrays.equals(theData, ZERO);
	}
}
