package se.zalvivex.prti1516e;

/**
 * Helpers of the C++ bridge's call tracing.
 */
class AdapterHelper {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private AdapterHelper() {
    }

    /**
     * The bytes as hexadecimal pairs, sixteen to a line, each line led by its offset: the argument
     * buffer a call arrived with, as it is written to the debug trace. A null buffer gives "null".
     */
    static String hexDump(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3 + 16);
        sb.append(bytes.length).append(" bytes");
        for (int i = 0; i < bytes.length; i++) {
            if (i % 16 == 0) {
                sb.append('\n').append(String.format("%04x:", i));
            }
            sb.append(' ').append(HEX[(bytes[i] >> 4) & 0xF]).append(HEX[bytes[i] & 0xF]);
        }
        return sb.toString();
    }
}
