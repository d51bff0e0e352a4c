package valdabex.gts2mini.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class to read all data from an InputStream and return it as byte[].
 */
public class StreamReader {

    /**
     * Gets all data with a size limit of upTo
     *
     * @param stream input stream
     * @param upTo   byte count limit
     * @return byte array of stream data
     * @throws IOException if reading fails, or more than upTo bytes received
     */
    public static byte[] readLimited(InputStream stream, long upTo)
            throws IOException {
        // Starts the buffer at 8192 bytes, or at available() when that is larger. A stream that
        // reports its full size then avoids regrowing the buffer.
        int p = Math.max(8192, stream.available());
        ByteArrayOutputStream o = new ByteArrayOutputStream(p);
        byte[] data = new byte[8192];
        int n = 0;
        long b = 0;
        // Ends when read returns -1. The 8192-byte buffer is never empty, so read never returns 0
        // here.
        while ((n = stream.read(data)) > 0) {
            o.write(data, 0, n);
            b += n;
            // The limit is checked after each chunk is written. Up to upTo plus 8191 bytes can be
            // buffered before the throw. Exactly upTo bytes still succeeds.
            if (b > upTo) {
                throw new IOException("Too much data to read into memory. Got already " + b);
            }
        }

        return o.toByteArray();
    }
}
