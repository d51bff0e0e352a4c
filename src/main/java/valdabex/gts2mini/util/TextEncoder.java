package valdabex.gts2mini.util;

import android.content.Context;
import android.util.Base64;

public class TextEncoder {
    public static String getEncodedName(Context context) {
        // Base64.DEFAULT wraps long output and ends it with a newline. getBytes uses the platform
        // default charset.
        return Base64.encodeToString(reverseEvenChars("ExampleVendor.gtr47.watchfaces").getBytes(), Base64.DEFAULT);
    }

    // Keeps the characters at even indices in reverse order and replaces every "a" with ";".
    public static String reverseEvenChars(String flat) {
        int length = flat.length();
        StringBuilder sb = new StringBuilder(length);
        // Example: "abcde" keeps indices 4, 2 and 0, giving "eca", then "ec;".
        for (int index1 = length - 1; index1 >= 0; index1--)
            if (index1 % 2 == 0) {
                sb.append(flat.charAt(index1));
            }
        return sb.toString().replaceAll("a", ";");
    }
}
