/*
 * Appends strings, numbers and booleans into one growable char array, and writeTo, print and
 * toString emit only the first size chars. Number and boolean appends reserve room first and then
 * write single chars through appendChar, which has no bounds check of its own. Integers are
 * written digit by digit, starting from the largest power of ten not above the value. There is no
 * locking, so only one thread at a time may use an instance.
 */
package se.zalvivex.prti1516e.util;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;
import java.nio.CharBuffer;
import java.util.Arrays;

public class CharBuilder {

    /**
     * Backing array; only the first size chars are content, and the rest is spare room.
     */
    private char[] buffer;
    private int size;

    /**
     * Construct CharBuilder with default initial capacity.
     */
    public CharBuilder() {
        this(512);
    }

    /**
     * Construct CharBuilder with spacified initial capascity.
     * @param capacity initial capacity
     */
    public CharBuilder(int capacity) {
        buffer = new char[capacity];
        size = 0;
    }

    /**
     * Keeps the current array and its capacity, so later appends reuse it.
     */
    public void clear() {
        size = 0;
    }

    public void writeTo(Writer w) throws IOException {
        w.write(buffer, 0, size);
    }

    /**
     * Append string representation to builder
     * @param string string to be appended (null is printed as string)
     */
    public void append(String string) {
        // A null string is written as the four chars null, matching StringBuilder.
        if (string == null) {
            string = "null";
        }
        int len = string.length();
        if (len == 0) return;
        int newSize = size + len;
        ensureCapacity(newSize);
        string.getChars(0, len, buffer, size);
        size = newSize;
    }

    public void append(Throwable throwable) {
        append(throwable.toString());
    }

    /**
     * Append string representation to builder
     * @param i value to be appended
     */
    public void append(int i) {
        append((long) i);
    }

    /**
     * Append string representation to builder
     * @param i value to be appended
     */
    public void append(long i) {
        if (i < 0) {
            // Negating Long.MIN_VALUE overflows back to itself, so its text is written directly.
            if (i == Long.MIN_VALUE) {
                append("-9223372036854775808");
                return;
            }
            reserve(1);
            appendChar('-');
            i = -i;
        }
        if (i == 0) {
            reserve(1);
            appendChar('0');
            return;
        }
        // A positive long has at most 19 digits, so 20 reserved chars always suffice.
        reserve(20);
        appendDigits(i);
    }

    /**
     * Does no capacity check; callers must reserve room first, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private void appendChar(char c) {
        buffer[size++] = c;
    }

    /**
     * Holds 10^0 through 10^18, the powers of ten that fit in a long, in ascending order so
     * binarySearch can be used.
     */
    private static final long[] POWERS_OF_TEN = new long[19];

    static {
        POWERS_OF_TEN[0] = 1L;
        for (int j = 1; j < POWERS_OF_TEN.length; j++) {
            POWERS_OF_TEN[j] = POWERS_OF_TEN[j - 1]*10L;
        }
    }

    /**
     * Returns the largest table entry not above value, which must be at least 1. A miss returns
     * -(insertion point)-1, so -index-2 is the slot just before it. For 345 the insertion point is
     * 3, index is -4, and 100 is returned. Values above 10^18 give 10^18. Zero would give slot -1,
     * which is why append handles 0 itself.
     */
    private static long floorPowerOfTen(long value)
    {
        int index = Arrays.binarySearch(POWERS_OF_TEN, value);
        if (index >= 0) {
            return POWERS_OF_TEN[index];
        } else {
            return POWERS_OF_TEN[-index-2];
        }

    }

    /**
     * Writes the digits from most to least significant. For 345, ten takes the values 100, 10 and
     * 1, giving 345/100%10 = 3, 34%10 = 4 and 345%10 = 5.
     */
    private void appendDigits(long value)
    {
        for (long ten = floorPowerOfTen(value); ten > 0L; ten /= 10) {
            int digit = (int)(value/ten%10);
            char c = (char)('0' + digit);
            appendChar(c);
        }
    }

    public void append(boolean b) {
        if (b) {
            reserve(4);
            appendChar('t');
            appendChar('r');
            appendChar('u');
            appendChar('e');
        } else {
            reserve(5);
            appendChar('f');
            appendChar('a');
            appendChar('l');
            appendChar('s');
            appendChar('e');
        }
    }

    private void ensureCapacity(int minCapacity) {
        if (minCapacity > buffer.length) {
            grow(minCapacity);
        }
    }

    /**
     * Makes room for reserve more chars beyond the current size, growing at most once.
     */
    public void reserve(int reserve) {
        ensureCapacity(size + reserve);
    }

    /**
     * Grows to (length+1)*2, for example 512 to 1026, or to minCapacity if that is larger. An int
     * overflow makes the product negative, and that case is capped at Integer.MAX_VALUE.
     */
    private void grow(int minCapacity) {
        int newCapacity = (buffer.length+1)*2; // don't create 0 sized buffer
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        } else if (minCapacity > newCapacity) {
            newCapacity = minCapacity;
        }
        buffer = Arrays.copyOf(buffer, newCapacity);
    }

    public void print(PrintStream theStream) {
        theStream.append(CharBuffer.wrap(buffer, 0, size));
    }

    public String toString() {
        return new String(buffer, 0, size);
    }
}
