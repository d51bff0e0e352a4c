/*
 * Tests CaricaBin from start to finish under Robolectric. Each test writes files into the emulated
 * external storage and opens CaricaBin with the two flow extras. It then answers the chooser
 * dialogs through tap, pick and select. Finally it checks the files written under the companion
 * app's data folders, the dialog or toast shown, and whether the activity finished. The main
 * looper is idled by hand after every step, so each step reads the dialog the previous one caused.
 */
package valdabex.gts2mini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import valdabex.gts2mini.watchfaces.R;

/** CaricaBin's flows, driven through its file chooser and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CaricaBinTest {
    private static final String MIFIT = "com.xiaomi.hm.health";
    /**
     * Hex of the 32 bytes that CaricaBin must write over the start of the bin in the
     * bin-plus-image flow.
     */
    private static final String HEADER = "484D4449414C00FFFFFFFFFFFFFFFFFF0F00EE0000003960FFFFFFFFFFFFFFFF";
    private File storage;

    @Before
    public void setUp() {
        storage = Environment.getExternalStorageDirectory();
        // Cleared so a catalog set by an earlier test does not reach a test that relies on it
        // being absent.
        MainActivity.watchFaceList = null;
    }

    @Test
    public void binAndImageGetTheHeaderAndANewFolder() throws Exception {
        installMiFit();
        // 64 bytes: the first 32 are to be replaced by HEADER, and the last 32 must come through
        // unchanged.
        byte[] original = bytes(64);
        File bin = write("face.bin", original);
        File png = write("face.png", bytes(40));
        // binBipNew true selects the bin-plus-image flow. The bin is tapped first, then the image,
        // and the positive button confirms.
        CaricaBin activity = open(false, true);
        tap("face.bin");
        tap("face.png");
        select();

        byte[] fixed = Files.readAllBytes(bin.toPath());
        assertEquals(HEADER, hex(Arrays.copyOf(fixed, 32)));
        assertArrayEquals(Arrays.copyOfRange(original, 32, 64), Arrays.copyOfRange(fixed, 32, 64));
        // Exactly one new folder must appear under Mi Fit's watch_skin_local, holding the fixed
        // bin and a byte-for-byte copy of the image.
        File[] folders = skinLocal(MIFIT).listFiles();
        assertEquals(1, folders.length);
        File[] copies = folders[0].listFiles();
        Arrays.sort(copies);
        assertEquals(2, copies.length);
        // The copies' names aren't checked, so the bin is told apart from the image by its
        // extension only.
        File copiedBin = copies[0].getName().endsWith(".bin") ? copies[0] : copies[1];
        File copiedPng = copies[0] == copiedBin ? copies[1] : copies[0];
        assertTrue(copiedPng.getName().endsWith(".png"));
        assertArrayEquals(fixed, Files.readAllBytes(copiedBin.toPath()));
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(copiedPng.toPath()));
        // After a successful copy the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void binAlreadyInstalledIsNotCopiedAgain() throws Exception {
        installMiFit();
        byte[] original = bytes(64);
        write("face.bin", original);
        write("face.png", bytes(40));
        // Builds the bytes the chosen bin will have once the header is written, so the installed
        // file under "old" matches what CaricaBin would produce.
        byte[] installed = original.clone();
        for (int i = 0; i < 32; i++) installed[i] = (byte) Integer.parseInt(HEADER.substring(2 * i, 2 * i + 2), 16);
        write("Android/data/" + MIFIT + "/files/watch_skin_local/old/old.bin", installed);
        CaricaBin activity = open(false, true);
        tap("face.bin");
        tap("face.png");
        select();

        // Only "old" is left: CaricaBin found the matching installed bin, made no new folder and
        // finished.
        assertArrayEquals(new String[]{"old"}, skinLocal(MIFIT).list());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stockFaceReplacementCopiesTheBinOncePerCode() throws Exception {
        // Three faces, the second of which has two codes separated by ';'.
        MainActivity.watchFaceList = new ArrayList<>(Arrays.asList(face("1001", "s0"), face("1002", "s1a;s1b"), face("1003", "s2")));
        byte[] content = bytes(48);
        write("face.bin", content);
        open(true, false);
        tap("face.bin");
        // Row 1 of the stock-face chooser maps to the second catalog entry, face "1002".
        pick(1);

        // The copy goes under the Zepp package even though no Zepp app is installed in this test.
        File target = skinLocal("com.huami.watch.hmwatchmanager");
        String[] folders = target.list();
        Arrays.sort(folders);
        // One folder per code, each holding <code>.bin with the content unchanged.
        assertArrayEquals(new String[]{"s1a", "s1b"}, folders);
        for (String code : folders) {
            assertArrayEquals(content, Files.readAllBytes(new File(target, code + "/" + code + ".bin").toPath()));
        }
    }

    @Test
    public void stockFaceReplacementWithoutThatCatalogEntryStillAsks() throws Exception {
        write("face.bin", bytes(48));
        ArrayList<WatchFace> twoFaces = new ArrayList<>(Arrays.asList(face("1001", "s0"), face("1002", "s1")));
        // Runs once with no catalog and once with a catalog too short for row 2. Both must end in
        // the same help dialog.
        for (ArrayList<WatchFace> catalog : Arrays.asList(null, twoFaces)) {
            MainActivity.watchFaceList = catalog;
            CaricaBin activity = open(true, false);
            tap("face.bin");
            pick(2);

            // getLatestDialog returns the dialog shown last, so each round checks its own prompt.
            Dialog asked = ShadowDialog.getLatestDialog();
            assertTrue(asked.isShowing());
            TextView message = asked.findViewById(android.R.id.message);
            assertEquals(activity.getString(R.string.aiuto_2_old), message.getText().toString());
        }
    }

    @Test
    public void legacyCopyWritesTheSixNamesAndShowsTheGif() throws Exception {
        byte[] content = bytes(48);
        write("face.bin", content);
        // Both extras false selects the legacy copy flow, with no companion package installed.
        CaricaBin activity = open(false, false);
        tap("face.bin");

        File data = new File(storage, "Android/data/" + MIFIT + "/files");
        // Each of these six fixed paths under Mi Fit's files folder must hold the chosen bin
        // unchanged.
        for (String path : new String[]{"watch_skin/60da9d369bfd3a811a00ff4e7189bca6.bin",
                "watch_skin_local/60da9d369bfd3a811a00ff4e7189bca6/60da9d369bfd3a811a00ff4e7189bca6.bin",
                "watch_skin/48508aaa0de220901d08a9dc910a99d0.bin",
                "watch_skin_local/48508aaa0de220901d08a9dc910a99d0/48508aaa0de220901d08a9dc910a99d0.bin",
                "watch_skin_local/31949fd7a39bf8f0453d8d216ea4a448/31949fd7a39bf8f0453d8d216ea4a448.bin",
                "watch_skin_local/9365410d4330f4681639df1a7b1ae7bd/9365410d4330f4681639df1a7b1ae7bd.bin"}) {
            assertArrayEquals(path, content, Files.readAllBytes(new File(data, path).toPath()));
        }
        // The instruction dialog shown after the copy is identified by its title.
        Dialog gif = ShadowDialog.getLatestDialog();
        assertTrue(gif.isShowing());
        TextView title = gif.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.applicaWF), title.getText().toString());
    }

    @Test
    public void nonBinPickClosesWithItsMessage() throws Exception {
        write("notes.txt", bytes(10));
        CaricaBin activity = open(false, false);
        // A file that isn't a bin ends the flow with the filenonvalido toast and a finishing
        // activity.
        tap("notes.txt");

        assertEquals(activity.getString(R.string.filenonvalido), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Registers Mi Fit as installed with a launcher activity. Without the MAIN/LAUNCHER filter,
     * getLaunchIntentForPackage would still return null for it.
     */
    private static void installMiFit() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = MIFIT;
        info.versionCode = 6401;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = MIFIT;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(MIFIT, MIFIT + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    private static CaricaBin open(boolean binBip, boolean binBipNew) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaricaBin.class)
                .putExtra("binBip", binBip).putExtra("binBipNew", binBipNew);
        CaricaBin activity = Robolectric.buildActivity(CaricaBin.class, intent).setup().get();
        // Runs the posted work so the file chooser is on screen before the test taps it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the chooser row with this label. */
    private static void tap(String label) {
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are matched on the toString of the adapter item, which is the file name as
            // listed.
            if (label.equals(rows.getItemAtPosition(i).toString())) {
                // The list was never laid out, so the adapter builds a fresh row view to pass with
                // the click.
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, rows.getItemIdAtPosition(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails at once, so a missing file shows up here and not as some later, unrelated failure.
        throw new AssertionError("no row " + label);
    }

    /** Picks this row of the stock-face chooser. */
    private static void pick(int row) {
        // The dialog's RecyclerView has no size under Robolectric, and RecyclerView creates rows
        // only during layout. Measuring it at 1000×2000 and laying it out makes the row at this
        // position exist.
        RecyclerView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so a row
        // below the 2000-pixel height would fail here.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void select() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private File skinLocal(String pkg) {
        // Where both copy flows place per-face folders for the given package.
        return new File(storage, "Android/data/" + pkg + "/files/watch_skin_local");
    }

    private File write(String path, byte[] content) throws IOException {
        File file = new File(storage, path);
        // Creates missing parent folders, which nested paths such as the installed "old/old.bin"
        // need.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        // Gives 1, 8, 15 and so on, wrapping past 255 (i = 37 gives 260, stored as 4). The content
        // is never all zero and differs by position, so a shifted or swapped copy fails its
        // comparison.
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 7 + 1);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        // Upper-case two-digit hex, the same form as HEADER, so the two compare as strings.
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    private static WatchFace face(String id, String codes) {
        // Only the id and codes vary between these test faces; the other fields are blank or zero.
        return new WatchFace(id, "Face " + id, codes, 0, 0f, 0, "EN", "", "", "");
    }

    private static <T> T find(View view, Class<T> type) {
        // Searches depth first and returns the first match in child order, or null if there is
        // none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
