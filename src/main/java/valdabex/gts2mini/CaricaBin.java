/*
 * Lets the user pick a watch-face bin file with StorageChooser, copies it into the external files
 * folders of one of two companion apps, and then offers a dialog that launches that app. onCreate
 * reads the binBip and binBipNew extras, the saved software and download-type preferences, and
 * which app is installed, and from these builds one of two pickers. With binBipNew and download
 * type 1, the picker takes exactly one bin plus one PNG or GIF. It patches the bin's first 32
 * bytes and copies both files under fresh UUID names unless an identical bin already exists.
 * Otherwise a single bin is copied over fixed names, after the user chooses which stock face to
 * replace when binBip is set.
 */
package valdabex.gts2mini;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.codekidlabs.storagechooser.Content;
import com.codekidlabs.storagechooser.StorageChooser;
import com.shashank.sony.fancygifdialoglib.FancyGifDialog;
import com.shashank.sony.fancygifdialoglib.FancyGifDialogListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import valdabex.gts2mini.util.HexCodec;
import valdabex.gts2mini.watchfaces.R;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Single-screen activity whose whole flow starts in onCreate. The rest runs in picker and dialog
 * callbacks, which close the activity with finish() when they are done.
 */
public class CaricaBin extends AppCompatActivity {

    /**
     * Built once in onCreate from the shared builder, after one of the two configurations is
     * chosen, and shown as the last step of onCreate.
     */
    private StorageChooser picker;
    /**
     * Shared by both picker branches: onCreate sets the common options first and each branch adds
     * its own before build().
     */
    private StorageChooser.Builder builder = new StorageChooser.Builder();

    /**
     * Created in onCreate and only read there, for the software and download-type preferences.
     */
    AppPrefs appPrefs;
    /**
     * Position of the stock face tapped in the replacement list, 0 to 2 in the order the items are
     * added. It is used to index MainActivity.watchFaceList and to pick the dialog icon.
     */
    public int selectedIndex;

    /**
     * Depth-first walk that appends every regular file whose extension is exactly lowercase "bin"
     * to the caller's list; "a.BIN" is not matched. listFiles() returns null for a missing path or
     * a non-directory, so such a path adds nothing and does not throw.
     */
    public void findBinFiles(String path, List<File> fileList) {
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && FilenameUtils.getExtension(file.getName()).equals("bin")) {
                    fileList.add(file);
                } else if (file.isDirectory()) {
                    findBinFiles(file.getAbsolutePath(), fileList);
                }
            }
        }
    }

    /**
     * Returns the versionCode of the first companion app, or 0 when that package is not installed
     * or the lookup throws for any reason, since every exception is swallowed.
     */
    public int getMiFitVersionCode() {
        int versioneMifit=0;
        try {
            versioneMifit = getPackageManager().getPackageInfo("com.xiaomi.hm.health",  0).versionCode;
        } catch (Exception ignored) {
        }
        return versioneMifit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bin_layout);
        // Both branches share these options: no custom path entry and a storage usage bar in the
        // picker.
        builder.allowCustomPath(false);
        builder.withMemoryBar(true);
        Intent intentBip = getIntent();
        boolean amazfitGts = false;

        // Without extras the single-file mode with the stock-face list is assumed. With extras,
        // both flags are taken from the binBip and binBipNew keys.
        boolean old = true;
        boolean newBip = false;
        if (intentBip.getExtras() != null) {
            old = (boolean) intentBip.getExtras().get("binBip");
            newBip = (boolean) intentBip.getExtras().get("binBipNew");
        }
        // Localized labels for the picker's buttons and headings, passed to the builder in either
        // branch.
        Content buttonTranslations = new Content();
        buttonTranslations.setCreateLabel(getString(R.string.create));
        buttonTranslations.setInternalStorageText(getString(R.string.storage));
        buttonTranslations.setCancelLabel(getString(R.string.cancel));
        buttonTranslations.setSelectLabel(getString(R.string.select));
        buttonTranslations.setOverviewHeading(getString(R.string.drive));
        // Is 0 when the first app is missing, so the version check below then fails unless
        // amazfitGts is set.
        int versioneMifit= getMiFitVersionCode();
        appPrefs = new AppPrefs();
        int software = appPrefs.getSoftware(getApplicationContext());
        int tipoDownload = appPrefs.getDownloadType(getApplicationContext());
        // amazfitGts chooses which app's folders and launch target are used. A software value of 1
        // never sets it; any other stored value sets it when the second app is launchable. When
        // unset (-1), it is set only if the first app has no launch intent and the second does.
        // For example, with no preference and only the second app installed, amazfitGts becomes
        // true.
        if (software != -1) {
            if (software==1) {
                PackageManager manager = getPackageManager();
                Intent launchIntent = manager.getLaunchIntentForPackage("com.xiaomi.hm.health");
                if (launchIntent != null) amazfitGts = false;
            } else {
                PackageManager manager = getPackageManager();
                Intent launchIntent = manager.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                if (launchIntent != null) {
                    amazfitGts = true;
                }
            }
        } else {
            PackageManager manager = getPackageManager();
            Intent launchIntent = manager.getLaunchIntentForPackage("com.xiaomi.hm.health");
            if (launchIntent == null) {
                manager = getPackageManager();
                launchIntent = manager.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                if (launchIntent != null) amazfitGts = true;
            }
        }
        // Two-file mode: the bin and its preview image are installed together as a new face
        // folder.
        if ((newBip) && (tipoDownload == 1)) {
            // The first app needs versionCode 6401 or more for this mode. For example, when it is
            // missing (0) and amazfitGts is false, the activity closes with a message and no
            // picker is shown.
            if ((versioneMifit < 6401) && !amazfitGts) {
                finish();
                Toast.makeText(this, getString(R.string.versioneMifitErrata), Toast.LENGTH_LONG).show();
                return;
            }
            // Unlike the other branch, multi-select is left enabled here, so onDone receives
            // several paths.
            builder.withActivity(this);
            builder.withFragmentManager(getFragmentManager());
            builder.setMemoryBarHeight(1.5f);
            builder.withContent(buttonTranslations);
            builder.setType("file");
            picker = builder.build();
            picker.setOnCancelListener(new StorageChooser.OnCancelListener() {
                @Override
                public void onCancel() {
                    finish();
                }
            });

            // A single tap-select is rejected in this mode, because a bin and an image are both
            // required.
            picker.setOnSelectListener(new StorageChooser.OnSelectListener() {
                @Override
                public void onSelect(String path) {
                    finish();
                    Toast.makeText(CaricaBin.this, getString(R.string.numero_file_selezionabili), Toast.LENGTH_LONG).show();
                }
            });
            // Effectively final copy, so the anonymous listener can capture the chosen target app.
            final boolean finalAmazfitGts1 = amazfitGts;
            picker.setOnMultipleSelectListener(new StorageChooser.OnMultipleSelectListener() {
                // State of this listener instance. The indices record which of the two selected
                // paths is the bin and which is the image, and stay -1 until one is recognized.
                String fileBin;
                String fileImage;
                boolean bin = false;
                boolean image = false;
                int indiceBin = -1;
                int indiceImage = -1;
                @Override
                public void onDone(ArrayList<String> filePath) {
                    // Only a selection of exactly two paths is handled; any other count goes
                    // straight to the message at the end.
                    if (filePath.size() == 2) {
                        fileBin = filePath.get(0);
                        fileImage = filePath.get(1);
                        // The type is taken from the text after the last dot and compared
                        // case-insensitively. For example, "face.Bin" counts as a bin and
                        // "prev.gif" as an image. A path without a dot is compared whole.
                        String[] parts = fileBin.split("\\.");
                        if (parts[parts.length - 1].toUpperCase().equals("BIN")) {
                            bin = true;
                            indiceBin = 0;
                        } else {
                            if (parts[parts.length - 1].toUpperCase().equals("PNG") || parts[parts.length - 1].toUpperCase().equals("GIF")) {
                                image = true;
                                indiceImage = 0;
                            }
                        }

                        // Same test on the second path. Because the order does not matter, the
                        // image may be chosen before the bin.
                        parts = fileImage.split("\\.");
                        if (parts[parts.length - 1].toUpperCase().equals("BIN")) {
                            bin = true;
                            indiceBin = 1;
                        } else {
                            if (parts[parts.length - 1].toUpperCase().equals("PNG") || parts[parts.length - 1].toUpperCase().equals("GIF")) {
                                image = true;
                                indiceImage = 1;
                            }
                        }

                        // Both a bin and an image must be present. Two bins or two images close
                        // the activity, and control then falls through to the message at the end.
                        if (bin && image) {
                            File binffile = new File(filePath.get(indiceBin));
                            File immagineffile = new File(filePath.get(indiceImage));
                            // Replace the first 32 bytes of the bin with a fixed header
                            try (RandomAccessFile fileSistemare = new RandomAccessFile(binffile, "rws")) {
                                // The read moves the file pointer forward by up to 32 bytes, so
                                // seek(0) is needed for the header to land at offset 0. A shorter
                                // file grows to 32 bytes. In "rws" mode every write reaches the
                                // device synchronously, content and metadata alike.
                                byte[] disanima = new byte[32];
                                fileSistemare.read(disanima);
                                byte[] intestazione = HexCodec.fromHex("484D4449414C00FFFFFFFFFFFFFFFFFF0F00EE0000003960FFFFFFFFFFFFFFFF");
                                fileSistemare.seek(0);
                                fileSistemare.write(intestazione);
                            } catch (IOException e) {
                                // If opening, reading or writing fails, nothing is copied and the
                                // activity closes.
                                Toast.makeText(CaricaBin.this, getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                                finish();
                                return;
                            }
                            String[] fileFilter = {"bin"};
                            List<File> fileList = new ArrayList<File>();
                            File directory= null;
                            // Looks in the watch_skin_local folder of the app chosen by
                            // amazfitGts. The same root is used for the copy below.
                            if (finalAmazfitGts1) {
                                directory = new File(Environment.getExternalStorageDirectory().toString()+"/Android/data"+"/com.huami.watch.hmwatchmanager/files/watch_skin_local");
                            } else {
                                directory = new File(Environment.getExternalStorageDirectory().toString()+"/Android/data"+"/com.xiaomi.hm.health/files/watch_skin_local");
                            }
                            // Gathers the bin files of every installed face, in any subfolder. A
                            // missing folder gives an empty list, so the copy proceeds.
                            findBinFiles(directory.getPath(), fileList);
                            // Skip the copy if an identical bin is already installed
                            boolean trovato=false;
                            // Byte-by-byte comparison against the already patched bin, so a face
                            // installed earlier from the same source matches. A read error on one
                            // candidate shows a message and moves on to the next.
                            for (File father : fileList) {
                                try {
                                    if (FileUtils.contentEquals(father,binffile)) {
                                        trovato=true;
                                        break;
                                    }
                                } catch (IOException e) {
                                    Toast.makeText(CaricaBin.this, getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                                }
                            }
                            // Fresh UUIDs for the folder and both file names mean an existing face
                            // is never overwritten. FileUtils.copyFile creates the missing folder.
                            // The image is always stored with a .png name, even when a GIF was
                            // picked.
                            if (!trovato) {
                                String folderName = UUID.randomUUID().toString();
                                String binName = UUID.randomUUID().toString();
                                String imageName = UUID.randomUUID().toString();
                                try {
                                    if (finalAmazfitGts1) {
                                        FileUtils.copyFile(binffile, new File(Environment.getExternalStorageDirectory().toString() + "/Android/data" + "/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + folderName + "/" + binName + ".bin"));
                                        FileUtils.copyFile(immagineffile, new File(Environment.getExternalStorageDirectory().toString() + "/Android/data" + "/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + folderName + "/" + imageName + ".png"));
                                    } else {
                                        FileUtils.copyFile(binffile, new File(Environment.getExternalStorageDirectory().toString() + "/Android/data" + "/com.xiaomi.hm.health/files/watch_skin_local/" + folderName + "/" + binName + ".bin"));
                                        FileUtils.copyFile(immagineffile, new File(Environment.getExternalStorageDirectory().toString() + "/Android/data" + "/com.xiaomi.hm.health/files/watch_skin_local/" + folderName + "/" + imageName + ".png"));
                                    }
                                } catch (IOException e) {
                                    // A failed copy closes the activity with a message and skips
                                    // the dialog.
                                    Toast.makeText(CaricaBin.this, getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                                    finish();
                                    return;
                                }
                                // Message, button label, help text and package all follow the
                                // target app, and are captured by the positive-button callback.
                                String notInstalledMessage, openLabel, aiuto, pacchetto;
                                if (finalAmazfitGts1) {
                                    notInstalledMessage = getString(R.string.noAMAZFIT);
                                    openLabel = getString(R.string.apriAMAZFIT);
                                    aiuto = getString(R.string.aiuto_2_AMA);
                                    pacchetto = "com.huami.watch.hmwatchmanager";
                                } else {
                                    notInstalledMessage = getString(R.string.noMIFIT);
                                    openLabel = getString(R.string.apriMIFIT);
                                    aiuto = getString(R.string.aiuto_2);
                                    pacchetto = "com.xiaomi.hm.health";
                                }
                                MaterialDialog.Builder drilldown = new MaterialDialog.Builder(CaricaBin.this);
                                // Opens the target app when it has a launch intent, otherwise
                                // shows the not-installed message. Either way the activity closes.
                                drilldown.onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        Intent open = getPackageManager().getLaunchIntentForPackage(pacchetto);
                                        if (open == null) {
                                            Toast.makeText(CaricaBin.this, notInstalledMessage, Toast.LENGTH_SHORT).show();
                                        } else {
                                            open.addCategory(Intent.CATEGORY_LAUNCHER);
                                            startActivity(open);
                                        }
                                        finish();
                                    }
                                });
                                drilldown.onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        finish();
                                    }
                                });
                                // The dialog has an empty title; its help text and buttons are
                                // centred.
                                drilldown.contentGravity(GravityEnum.CENTER);
                                drilldown.title("");
                                drilldown.content(aiuto);
                                drilldown.positiveText(openLabel);
                                drilldown.negativeText(getString(R.string.cancel));
                                drilldown.iconRes(R.drawable.nuove_istruzioni);
                                drilldown.buttonsGravity(GravityEnum.CENTER);
                                drilldown.show();
                                // Returns so the wrong-count message at the end is not shown after
                                // a successful install.
                                return;
                            } else {
                                // An identical bin already exists: the activity closes without
                                // copying, dialog or message.
                                finish();
                                return;
                            }
                        } else {
                            finish();
                        }
                    }
                    // Reached when the count is not two, or after finish() when the pair is not a
                    // bin plus an image.
                    Toast.makeText(CaricaBin.this, getString(R.string.numero_file_selezionabili), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Single-file mode: multi-select is disabled, so only onSelect fires.
            builder.withActivity(this);
            builder.withFragmentManager(getFragmentManager());
            builder.setMemoryBarHeight(1.5f);
            builder.disableMultiSelect();
            builder.withContent(buttonTranslations);
            builder.setType("file");
            picker = builder.build();
            picker.setOnCancelListener(new StorageChooser.OnCancelListener() {
                @Override
                public void onCancel() {
                    finish();
                }
            });

            // Effectively final copy of old for the listener; it selects between the stock-face
            // list and the fixed-name copies.
            final boolean finalIntentBip = old;
            picker.setOnSelectListener(new StorageChooser.OnSelectListener() {
                @Override
                public void onSelect(String path) {
                    // Unlike the two-file mode, this check is case-sensitive, so "face.BIN" is
                    // refused as an invalid file.
                    String[] parts = path.split("\\.");
                    if (parts[parts.length-1].equals("bin")) {
                        try {
                            if (finalIntentBip) {
                                // The user picks one of three stock faces, and the chosen bin is
                                // copied over that face's files.
                                MaterialSimpleListAdapter stockFaceAdapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
                                    @Override
                                    public void onMaterialListItemSelected(MaterialDialog dialog, int which, MaterialSimpleListItem item) {
                                        // which is the tapped row's position in the adapter, 0 to
                                        // 2 in the order the items are added below.
                                        selectedIndex = which;
                                        int immagine=0;
                                        try {
                                            // Defaults used when MainActivity.watchFaceList is
                                            // null or too short for the index: the codes are "XXX"
                                            // and the title is empty.
                                            String schermo = "XXX";
                                            String titolo = "";
                                            if ((MainActivity.watchFaceList != null) && (MainActivity.watchFaceList.size()>selectedIndex)) {
                                                schermo = MainActivity.watchFaceList.get(selectedIndex).getCodes();
                                                titolo = MainActivity.watchFaceList.get(selectedIndex).getName();
                                            }
                                            // codes is a semicolon-separated list, and each code
                                            // gets its own folder and file in the second app's
                                            // watch_skin_local. For example, "a;b" writes a/a.bin
                                            // and b/b.bin. The target is the second app here,
                                            // whatever amazfitGts is.
                                            String watchface[] = schermo.split(";");
                                            for (int i2 = 0; i2 < watchface.length; i2++) {
                                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString()+"/Android/data"+"/com.huami.watch.hmwatchmanager/files/watch_skin_local/"+ watchface[i2]+"/"+ watchface[i2] + ".bin"));
                                            }
                                            // The dialog icon follows the row; for an index
                                            // outside 0 to 2, immagine stays 0.
                                            switch(selectedIndex) {
                                                case 0: {
                                                    immagine = R.drawable.wf1; break;
                                                }
                                                case 1: {
                                                    immagine = R.drawable.wf2; break;
                                                }
                                                case 2: {
                                                    immagine = R.drawable.wf3; break;
                                                }
                                            }
                                            MaterialDialog.Builder drilldown = new MaterialDialog.Builder(CaricaBin.this);
                                            drilldown.onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog shownDialog, DialogAction action) {
                                                    Intent open = getPackageManager().getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                                                    if (open == null) {
                                                        Toast.makeText(CaricaBin.this, getString(R.string.noAMAZFIT), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        open.addCategory(Intent.CATEGORY_LAUNCHER);
                                                        startActivity(open);
                                                    }
                                                    finish();
                                                }
                                            });
                                            drilldown.onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog shownDialog, DialogAction action) {
                                                    finish();
                                                }
                                            });
                                            // Confirmation dialog titled with the face name: its
                                            // positive button launches the second app and both
                                            // buttons close the activity.
                                            drilldown.title(titolo);
                                            drilldown.content(R.string.aiuto_2_old);
                                            drilldown.positiveText(getString(R.string.apriAMAZFIT));
                                            drilldown.negativeText(getString(R.string.cancel));
                                            drilldown.iconRes(immagine);
                                            drilldown.show();
                                        } catch (IOException e) {
                                            // Any failed copy skips the dialog and closes the
                                            // activity with a message.
                                            Toast.makeText(CaricaBin.this, getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                                            finish();
                                        }
                                        // Closes the list dialog after either outcome, leaving
                                        // only the confirmation dialog, if one was shown.
                                        dialog.dismiss();
                                    }
                                });

                                // Three fixed rows. Their order must match the switch on
                                // selectedIndex and the indices into MainActivity.watchFaceList.
                                MaterialSimpleListItem.Builder itemBuilder = new MaterialSimpleListItem.Builder(CaricaBin.this);
                                itemBuilder.content("Digital watch");
                                itemBuilder.icon(R.drawable.wf1);
                                itemBuilder.backgroundColor(Color.WHITE);
                                stockFaceAdapter.add(itemBuilder.build());
                                itemBuilder = new MaterialSimpleListItem.Builder(CaricaBin.this);
                                itemBuilder.content("Enjoying Christmas");
                                itemBuilder.icon(R.drawable.wf2);
                                itemBuilder.backgroundColor(Color.WHITE);
                                stockFaceAdapter.add(itemBuilder.build());
                                itemBuilder = new MaterialSimpleListItem.Builder(CaricaBin.this);
                                itemBuilder.content("1024");
                                itemBuilder.icon(R.drawable.wf3);
                                itemBuilder.backgroundColor(Color.WHITE);
                                stockFaceAdapter.add(itemBuilder.build());

                                // Shows the list. Its only action is the adapter callback above,
                                // which starts the copy.
                                MaterialDialog.Builder materialDrill = new MaterialDialog.Builder(CaricaBin.this);
                                materialDrill.title(R.string.scegli_wf_da_rimpiazzare);
                                materialDrill.adapter(stockFaceAdapter, null);
                                materialDrill.show();
                            } else {

                                // The same bin is written under six fixed names in watch_skin and
                                // watch_skin_local of com.xiaomi.hm.health. An IOException on any
                                // copy skips the remaining copies and the dialog, and closes the
                                // activity with a message.
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString()+"/Android/data"+"/com.xiaomi.hm.health/files/watch_skin/60da9d369bfd3a811a00ff4e7189bca6.bin"));
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString()+"/Android/data"+"/com.xiaomi.hm.health/files/watch_skin_local/60da9d369bfd3a811a00ff4e7189bca6/60da9d369bfd3a811a00ff4e7189bca6.bin"));
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString()+"/Android/data"+"/com.xiaomi.hm.health/files/watch_skin/48508aaa0de220901d08a9dc910a99d0.bin"));
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString()+"/Android/data"+"/com.xiaomi.hm.health/files/watch_skin_local/48508aaa0de220901d08a9dc910a99d0/48508aaa0de220901d08a9dc910a99d0.bin"));
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString()+"/Android/data"+"/com.xiaomi.hm.health/files/watch_skin_local/31949fd7a39bf8f0453d8d216ea4a448/31949fd7a39bf8f0453d8d216ea4a448.bin"));
                                FileUtils.copyFile(new File(path), new File(Environment.getExternalStorageDirectory().toString()+"/Android/data"+"/com.xiaomi.hm.health/files/watch_skin_local/9365410d4330f4681639df1a7b1ae7bd/9365410d4330f4681639df1a7b1ae7bd.bin"));

                                // This local builder shadows the StorageChooser.Builder field
                                // within this block.
                                FancyGifDialog.Builder builder = new FancyGifDialog.Builder(CaricaBin.this);
                                builder.setTitle(getString(R.string.applicaWF));
                                // This block runs only when finalIntentBip is false, so these
                                // conditionals pick aiuto_3_old and the cor animation.
                                builder.setMessage(getString(finalIntentBip?R.string.aiuto_2_old:R.string.aiuto_3_old));
                                builder.setPositiveBtnText(getString(R.string.apriMIFIT));
                                builder.setPositiveBtnBackground("#000000");
                                builder.setNegativeBtnText(getString(R.string.cancel));
                                builder.setNegativeBtnBackground("#bdbdbd");
                                builder.setGifResource(finalIntentBip?R.drawable.gif1:R.drawable.cor);
                                builder.isCancellable(true);
                                // Launches the first app when it has a launch intent, otherwise
                                // shows a message. The activity closes in both cases.
                                builder.OnPositiveClicked(new FancyGifDialogListener() {
                                    @Override
                                    public void OnClick() {
                                        Intent open = getPackageManager().getLaunchIntentForPackage("com.xiaomi.hm.health");
                                        if (open == null) {
                                            Toast.makeText(CaricaBin.this, getString(R.string.noMIFIT), Toast.LENGTH_SHORT).show();
                                        } else {
                                            open.addCategory(Intent.CATEGORY_LAUNCHER);
                                            startActivity(open);
                                        }
                                        finish();
                                    }
                                });
                                builder.OnNegativeClicked(new FancyGifDialogListener() {
                                    @Override
                                    public void OnClick() {
                                        finish();
                                    }
                                });
                                builder.build();
                            }
                        } catch (IOException e) {
                            finish();
                            Toast.makeText(CaricaBin.this, getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A file without the .bin extension closes the activity with an
                        // invalid-file message.
                        finish();
                        Toast.makeText(CaricaBin.this, getString(R.string.filenonvalido), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        // Both branches attach their listeners before the picker is shown, so no callback is
        // missed.
        picker.show();
    }

}
