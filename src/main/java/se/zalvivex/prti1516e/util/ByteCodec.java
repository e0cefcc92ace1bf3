package se.zalvivex.prti1516e.util;

/**
 * Turns text written as hexadecimal (two digits a byte) back into bytes.
 */
public class ByteCodec {

    private ByteCodec() {
    }

    /**
     * The bytes the hex text stands for; at most maxBytes of them. Throws
     * IllegalArgumentException for text that is not hex of whole bytes.
     */
    public static byte[] toBytes(String hex, int maxBytes) {
        String text = hex.trim();
        if (text.length() % 2 != 0) throw new IllegalArgumentException("Odd number of hex digits");
        int count = Math.min(text.length() / 2, maxBytes);
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) throw new IllegalArgumentException("Not a hex digit at " + 2 * i);
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
