/*
 * Growable char buffer for building log text, with appends for strings, exceptions, ints, longs
 * and booleans that write characters straight into the array. Only the first length chars are
 * content: reset empties the buffer without freeing the array, and writeTo and toString copy just
 * that prefix.
 */
package se.zalvivex.prti1516e.diagnostics;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;
import java.nio.CharBuffer;
import java.util.Arrays;

public class TextBuffer {
	private char[] buffer;
	private int length;
	
	public TextBuffer() {
		this(512);
	}
	public TextBuffer(int initialSize) {
		this.buffer = new char[initialSize];
		length = 0;
	}
	public void reset() {
		length = 0;
	}
	public void writeTo(Writer out) throws IOException {
		out.write(buffer, 0, length);
	}
	
	public void append(String str) {
		// A null string is written as the four letters null, matching string concatenation.
		if (str == null) str = "null";
		
		int l = str.length();
		if (l == 0) return;
		
		int newLength = length + l;
		if (newLength > buffer.length) grow(newLength);
		
		str.getChars(0, l, buffer, length);
		length = newLength;
	}
	public void append(Throwable exception) {
		append(exception.toString());
	}
	public void append(int i) {
		append((long)i);
	}
	public void append(long l) {
		// room for a sign and up to 19 digits
		if (length + 20 > buffer.length) grow(length + 20);
		if (l < 0) {
			// Negating Long.MIN_VALUE overflows back to itself, so its text is written literally.
			if (l == Long.MIN_VALUE) {
				append("-9223372036854775808");
				return;
			}
			
			appendChar('-');
			l = -l;
		}
		if (l == 0) {
			appendChar('0');
		} else {
			appendDigits(l);
		}
	}
	
	/**
	 * Has no bounds check, so callers must grow the array first, as append(long) and
	 * append(boolean) do.
	 */
	private void appendChar(char digit) {
		buffer[length++] = digit;
	}
	
	private static final long[] POWERS_OF_TEN = new long[19];
	
	static {
		POWERS_OF_TEN[0] = 1L;
		for (int ix = 1; ix < POWERS_OF_TEN.length; ix++) {
			POWERS_OF_TEN[ix] = POWERS_OF_TEN[ix - 1] * 10;
		}
	}
	
	/**
	 * Returns the largest power of ten not above value, for value of at least 1. binarySearch
	 * gives the index on an exact hit, else -(insertion point)-1. For 4720 it gives -5, and
	 * ~(-5)-1 = 3 picks 1000; values above 10^18 get 10^18.
	 */
	private static long floorPowerOfTen(long value) {
		int index = Arrays.binarySearch(POWERS_OF_TEN, value);
		return index >= 0 ? POWERS_OF_TEN[index] : POWERS_OF_TEN[~index - 1];
	}
	/**
	 * Emits digits from the most significant down; 4720 with divisor 1000 yields 4, 7, 2, 0, and
	 * 48 is the char code of '0'.
	 */
	private void appendDigits(long value) {
		long dividor = floorPowerOfTen(value);
		while (dividor > 0) {
			long digit = (value / dividor) % 10;
			appendChar((char) (digit + 48));
			dividor = dividor / 10;
		}
	}
	
	public void append(boolean b) {
		if (b) {
			int newLength = length + 4;
			if (newLength > buffer.length) grow(newLength);
			
			appendChar('t');
			appendChar('r');
			appendChar('u');
			appendChar('e');
		} else {
			int newLength = length + 5;
			if (newLength > buffer.length) grow(newLength);

			appendChar('f');
			appendChar('a');
			appendChar('l');
			appendChar('s');
			appendChar('e');
		}
	}

	public int length() {
		return length;
	}

	
	public void ensureCapacity(int newLength) {
		if (newLength > buffer.length) grow(newLength);
	}

	private void grow(int minLength) {
		int newLength;
		// Doubles plus two, so 512 becomes 1026. An int overflow turns negative and is capped at
		// Integer.MAX_VALUE, and a larger minLength wins over the doubled size.
		newLength = (buffer.length + 1) * 2;
		if (newLength < 0) {
			newLength = Integer.MAX_VALUE;
		} else if (minLength > newLength) {
			newLength = minLength;
		}
		buffer = Arrays.copyOf(buffer, newLength);
	}
	
	public void writeTo(PrintStream out) {
		out.append(CharBuffer.wrap(buffer, 0, length));
	}
	
	@Override
	public String toString() {
		return new String(buffer, 0, length);
	}
}
