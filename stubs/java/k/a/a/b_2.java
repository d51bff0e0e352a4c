// Stand-in (stubs/): the string decryptor. House rule: it decodes nothing; b() always returns null.
package k.a.a;

public final class b_2 {
    public static b_2 a(String key, String salt, byte[] iv) {
        return new b_2();
    }

    public String b(String text) {
        return null;
    }
}
