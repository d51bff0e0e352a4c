// Stand-in (stubs/): the string decryptor. House rule: it decodes nothing; decryptOrNull() always returns null.
package se.simbio.encryption;

/**
 * Ignores key, salt and iv, and decryptOrNull always gives null, unlike the Encryption library,
 * which decrypts the text and gives null only on failure.
 */
public final class Encryption {
    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption();
    }

    public String decryptOrNull(String text) {
        return null;
    }
}
