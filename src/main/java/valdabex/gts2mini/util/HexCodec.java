/*
 * Turns hex text back into bytes, the reverse of ByteUtils.toHex.
 */
package valdabex.gts2mini.util;

public class HexCodec {
    /**
     * Decodes a hex string (two digits per byte, either case) into bytes.
     */
    public static byte[] fromHex(String hex) {
        // The length is halved and rounded down, so a final odd digit is ignored.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // parseInt gives 0 to 255, and the cast wraps values above 127, so "FF" becomes -1. A
            // digit that isn't hex throws NumberFormatException.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
