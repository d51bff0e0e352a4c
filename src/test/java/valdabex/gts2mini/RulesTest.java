/*
 * Pins down small pure helpers with fixed inputs and outputs. These are the inclusive size cap of
 * StreamReader.readLimited, TextEncoder.reverseEvenChars, the two checksums, and
 * WatchFaceActivity's little-endian length writers.
 */
package valdabex.gts2mini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valdabex.gts2mini.util.StreamReader;
import valdabex.gts2mini.util.TextEncoder;

/** The rules the upload and catalog jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final byte[] CHECK = "123456789".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void readLimitedAcceptsExactlyTheLimitAndRefusesOneMore() throws IOException {
        byte[] data = new byte[10000];
        // A non-zero last byte shows the final byte is really read rather than left at its default
        // of zero.
        data[9999] = 7;
        assertArrayEquals(data, StreamReader.readLimited(new ByteArrayInputStream(data), 10000));
        // A limit one below the length must throw, so the limit is inclusive: 10000 bytes pass a
        // limit of 10000 and fail a limit of 9999.
        assertThrows(IOException.class, () -> StreamReader.readLimited(new ByteArrayInputStream(data), 9999));
    }

    @Test
    public void reverseEvenCharsKeepsEvenIndicesBackwardsAndMapsA() {
        // The characters at even indices of "abcde" are a, c and e. Reversed they read e, c, a,
        // and the a comes out as ';'.
        assertEquals("ec;", TextEncoder.reverseEvenChars("abcde"));
    }

    @Test
    public void checksumsMatchTheirStandardCheckValues() {
        // CRC-16/CCITT-FALSE (poly 0x1021, init 0xFFFF) and CRC-32 check values of "123456789"
        assertEquals(0x29B1, WatchFaceActivity.computeChecksum(CHECK));
        assertEquals(0xCBF43926, WatchFaceActivity.crc32(CHECK));
    }

    @Test
    public void lengthsAreWrittenLittleEndian() {
        // 0x1234 is written low byte first: 0x34, then 0x12.
        assertArrayEquals(new byte[]{0x34, 0x12}, WatchFaceActivity.toUint16Bytes(0x1234));
        // 0x92345678 has its top bit set, so as an int it is negative. The expected last byte 0x92
        // shows the sign does not change the bytes written.
        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, (byte) 0x92}, WatchFaceActivity.toUint32Bytes(0x92345678));
    }
}
