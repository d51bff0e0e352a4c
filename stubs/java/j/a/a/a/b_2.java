// Bridge (stubs/): file-name helper under its short name; hands on to commons-io's FilenameUtils.
package j.a.a.a;

import org.apache.commons.io.FilenameUtils;

public final class b_2 {
    public static String a(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }
}
