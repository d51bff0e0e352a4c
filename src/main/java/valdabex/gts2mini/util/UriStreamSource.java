/*
 * Keeps a Uri and a Context so the content can be opened as a new InputStream as often as needed.
 * fromUri only stores them and opens nothing, so a Uri that can't be read only fails on
 * openStream.
 */
package valdabex.gts2mini.util;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the content of a Uri (for example a FileProvider content: Uri) through the
 * ContentResolver.
 */
public class UriStreamSource {
    private final Uri uri;
    private final Context context;

    private UriStreamSource(Uri uri, Context context) {
        this.uri = uri;
        this.context = context;
    }

    public static UriStreamSource fromUri(Uri uri, Context context) throws IOException {
        return new UriStreamSource(uri, context);
    }

    /**
     * Opens a new stream on the Uri's content. The caller closes it.
     */
    public InputStream openStream() throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        // ContentResolver.openInputStream can return null when the provider gives no stream.
        // Turning that into FileNotFoundException means callers never receive null.
        if (stream == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        return stream;
    }
}
