// Bridge (stubs/): file helpers under their short name; hands on to commons-io's FileUtils.
package j.a.a.a;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public final class a_2 {
    public static boolean b(File file1, File file2) throws IOException {
        return FileUtils.contentEquals(file1, file2);
    }

    public static void c(File src, File dst) throws IOException {
        FileUtils.copyFile(src, dst);
    }
}
