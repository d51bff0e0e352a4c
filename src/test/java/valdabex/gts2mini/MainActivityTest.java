/*
 * Runs MainActivity against a local HTTP server on port 8765 that serves files from stubs/catalog.
 * It checks the list built from that catalog and the extras handed to WatchFaceActivity on a tap
 * or on a deep-link id. It also checks the install flow on the detail screen. The server answers
 * on its own thread while the activity's callbacks land on the main looper, so the tests poll and
 * idle the looper in bounded loops instead of waiting for a signal.
 */
package valdabex.gts2mini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import valdabex.gts2mini.watchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Must agree with the port bound in serveCatalog. Detail URLs are compared as BASE plus the
     * served path, e.g. BASE + "png/2001.png".
     */
    private static final String BASE = "http://localhost:8765/";
    private HttpServer server;

    @Before
    public void serveCatalog() throws Exception {
        // These statics outlive an activity, and startList stops waiting as soon as watchFaceList
        // is non-null. A list left by an earlier test would therefore end the wait before this
        // test's catalog had loaded.
        MainActivity.adapter = null;
        MainActivity.watchFaceList = null;
        MainActivity.sortMode = 0;
        // Backlog 0 lets the system pick a default. Creation throws if port 8765 is still held,
        // which fails the test at setup.
        server = HttpServer.create(new InetSocketAddress(8765), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under stubs/catalog relative to the working directory,
            // so GET /png/2001.png reads stubs/catalog/png/2001.png.
            Path file = Paths.get("stubs/catalog", exchange.getRequestURI().getPath()).normalize();
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            // A missing or empty file is answered with 404 and length -1, which HttpServer takes
            // to mean no body. Otherwise the answer is 200 with the exact byte count.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // server is null only when creation in serveCatalog threw.
        if (server != null) server.stop(0);
    }

    /** Starts the list and waits (bounded) until the catalog has been loaded into it. */
    private static Activity startList(Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits at most 400 rounds of 50 ms, about 20 seconds, and ends early once watchFaceList
        // is set. Idling the main looper lets callbacks posted by the loader run. On timeout the
        // method still returns, so the caller's assertions report the failure.
        for (int i = 0; i < 400 && MainActivity.watchFaceList == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return activity;
    }

    @Test
    public void listShowsCatalogAndTapOpensDetail() throws Exception {
        Activity activity = startList(new Intent());
        RecyclerView list = activity.findViewById(R.id.lista_wf);
        assertEquals(5, list.getAdapter().getItemCount());
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // most downloaded first
        assertEquals("Orologio Blu", ((TextView) row.findViewById(R.id.nome_wf)).getText().toString());
        row.performClick();

        // getNextStartedActivity returns the Intent the click passed to startActivity and removes
        // it from the shadow's queue.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchFaceActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(BASE + "png/2001.png", detail.getStringExtra("WATCHFACE_URL"));
        assertEquals("Orologio Blu", detail.getStringExtra("WATCHFACE_NOME"));
        assertEquals("IT", detail.getStringExtra("WATCHFACE_NAZIONE"));
        assertEquals("B2CGFEHJDNMT", detail.getStringExtra("WATCHFACE_CARATTERISTICHE"));
        assertEquals("blue_|_sport", detail.getStringExtra("WATCHFACE_TAGS"));
        assertEquals("Anna", detail.getStringExtra("WATCHFACE_AUTORE"));
    }

    @Test
    public void deepLinkIdOpensThatWatchFace() throws Exception {
        // With an id extra, the activity opens the matching detail screen by itself once the
        // catalog is in, with no tap.
        Activity activity = startList(new Intent().putExtra("id", "1003"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no detail screen opened", detail);
        assertEquals(BASE + "png/1003.png", detail.getStringExtra("WATCHFACE_URL"));
        assertEquals("1024", detail.getStringExtra("WATCHFACE_NOME"));
    }

    @Test
    public void installDownloadsBinAndPreviewCountsItAndStopsAtTheHiddenAddress() throws Exception {
        // Granting BLUETOOTH_CONNECT first is what sends the install down the download path. The
        // next test grants nothing and gets the permission dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        WatchFaceActivity detail = openDetail("1003");
        WatchFace face = listed("1003");
        // face is the very object the adapter holds, so reading it before and after the tap shows
        // the increment made by the detail screen.
        int downloads = face.getDownloads();
        detail.findViewById(R.id.float_action_button).performClick();
        assertEquals(downloads + 1, face.getDownloads());
        // The download-count call goes to the hidden address, so the install ends by the code's own error path.
        assertEquals(detail.getString(R.string.errore_connessione), WatchFaceActivityTest.awaitToast(1));
        // Files are expected under my_images in the external cache, named by the served path minus
        // its first four characters ("bin/" or "png/"). For example, bin/1003.bin is stored as
        // 1003.bin.
        File cache = new File(detail.getExternalCacheDir(), "my_images");
        for (String served : new String[]{"bin/1003.bin", "png/1003.png"}) {
            // A byte-for-byte comparison with the served file shows that the whole body was
            // written unchanged.
            assertArrayEquals(served, Files.readAllBytes(Paths.get("stubs/catalog", served)),
                    Files.readAllBytes(new File(cache, served.substring(4)).toPath()));
        }
    }

    @Test
    public void installWithoutBluetoothPermissionAsksForItAndDownloadsNothing() throws Exception {
        WatchFaceActivity detail = openDetail("1003");
        WatchFace face = listed("1003");
        int downloads = face.getDownloads();
        detail.findViewById(R.id.float_action_button).performClick();
        // Without the permission, a dialog with the connection message is shown instead of any
        // download starting.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(detail.getString(R.string.connection_message), message.getText().toString());
        assertEquals(downloads, face.getDownloads());
        // The absence of the my_images folder shows that no download began.
        assertFalse(new File(detail.getExternalCacheDir(), "my_images").exists());
    }

    /** The detail screen that a deep link to id opens, with the extras MainActivity gives it. */
    private static WatchFaceActivity openDetail(String id) throws InterruptedException {
        // Goes through the deep-link path, so the detail activity gets exactly the extras that
        // MainActivity built.
        Intent detail = shadowOf(startList(new Intent().putExtra("id", id))).getNextStartedActivity();
        return Robolectric.buildActivity(WatchFaceActivity.class, detail).setup().get();
    }

    /**
     * Searches the adapter's live list, so counts read later reflect changes made by the detail
     * screen. Returns null when the id is not in the catalog.
     */
    private static WatchFace listed(String id) {
        for (WatchFace face : MainActivity.adapter.getItems()) {
            if (face.getId().equals(id)) return face;
        }
        return null;
    }
}
