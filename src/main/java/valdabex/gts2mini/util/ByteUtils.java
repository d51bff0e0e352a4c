/*
 * Small helpers over byte arrays: converting them to hex text and testing for a prefix.
 */
package valdabex.gts2mini.util;

public class ByteUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Returns the bytes as an upper-case hex string, two digits per byte.
     */
    public static String toHex(byte[] data) {
        // Each byte takes two characters, so the exact final length is reserved up front.
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Java bytes are signed, so the shift carries the sign, and masking with 0x0F keeps
            // only the high nibble. 0xA5 is -91; shifting gives -6, masking gives 10, and the byte
            // is written as "A5".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Whether data begins with all the bytes of prefix.
     */
    public static boolean startsWith(byte[] data, byte[] prefix) {
        // A prefix longer than data can't match. An empty prefix skips the loop and returns true.
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
