/*
 * Shows one watch face in detail and installs it on a watch over Bluetooth LE. onCreate fills the
 * screen from intent extras, loads ads and comments, and wires buttons whose background tasks post
 * comments, tags and ratings; each task reports OK only when the server's JSON has error set to
 * false. The install button runs DownloadWatchFaceTask, which saves the file to the external
 * cache, lists GATT-connected devices with the expected name and opens a picker, and picking one
 * calls connectDevice. After connecting, the battery read starts a command exchange on the control
 * characteristic: each notification from the watch chooses the next write, and writeChunks streams
 * the file in blocks whose size the watch sets. These callbacks share mutable fields
 * (watchFaceData, dataLenght, mtuSize, progressDialog and the characteristics), so they depend on
 * running in that order.
 */
package valdabex.gts2mini;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothCentralManagerCallback;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.BluetoothPeripheralCallback;
import com.welie.blessed.GattStatus;
import com.welie.blessed.HciStatus;
import com.welie.blessed.ScanFailure;
import com.welie.blessed.WriteType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.k_2;
import com.google.android.gms.ads.l_2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.p;
import com.google.android.gms.ads.w;
import com.google.android.gms.ads.x;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import h.b0;
import h.z;

import se.simbio.encryption.Encryption;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import valdabex.gts2mini.scan.BaseRecyclerAdapter;
import valdabex.gts2mini.scan.ScanDevicesAdapter;
import valdabex.gts2mini.util.ByteUtils;
import valdabex.gts2mini.util.EmptyHolder;
import valdabex.gts2mini.util.ActivityResultHandler;
import valdabex.gts2mini.util.StreamReader;
import valdabex.gts2mini.util.TextEncoder;
import valdabex.gts2mini.util.UriStreamSource;
import valdabex.gts2mini.watchfaces.R;
import me.gujun.android.taggroup.TagGroup;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements p through the a override further down, which records a granted reward in the same way
 * as the listener passed in showRewardedAd.
 */
public class WatchFaceActivity extends AppCompatActivity implements p {
    /**
     * Static, so an interstitial loaded by one instance stays visible to later ones. onCreate's
     * load callback sets or clears it, and the final upload step shows it only when it is
     * non-null.
     */
    public static com.google.android.gms.ads.e0.a_2 interstitialAd;
    /**
     * Static list rebuilt by LoadCommentsTask.onPostExecute. showComment and ReplyListener refer
     * to entries by index, so those indexes hold only until the next reload clears and refills the
     * list.
     */
    public static ArrayList<Comment> commentList = new ArrayList<Comment>();
    public static final UUID dataCharacteristicUuid = UUID.fromString("00000003-0000-3512-2118-0009af100700");
    /**
     * deviceServiceUuid and pairingServiceUuid hold the same value; the data characteristic is
     * looked up under the first and the battery characteristic is read under the second.
     */
    private static final UUID deviceServiceUuid = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    private static final UUID watchFaceServiceUuid = UUID.fromString("00001530-0000-3512-2118-0009af100700");
    /**
     * Control characteristic. commandCharacteristic and statusCharacteristic are both taken from
     * it, the watch's notifications on it drive the upload, and onCharacteristicUpdate matches it
     * by its string form.
     */
    private static final UUID watchFaceCharacteristicUuid = UUID.fromString("00001531-0000-3512-2118-0009af100700");
    /**
     * Characteristic that writeChunks sends file packets to, always without response.
     */
    private static final UUID watchFaceWriteUuid = UUID.fromString("00001532-0000-3512-2118-0009af100700");
    private static final UUID pairingServiceUuid = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    private static final UUID batteryCharacteristicUuid = UUID.fromString("00000006-0000-3512-2118-0009af100700");
    /**
     * Leading bytes tested in buildWatchFacePacket. A file that starts with them gets an extra
     * ten-byte write to dataCharacteristic before the start packet is returned.
     */
    public static final byte[] magicBytes = new byte[]{
        0x55, 0x49, 0x48, 0x48
    };
    /**
     * Compared in findConnectedDevices after trimming and removing non-printable characters,
     * ignoring case.
     */
    private static String deviceName = "Amazfit GTS2 mini";
    private AdView bannerAdView;
    FrameLayout detailAdContainer;
    private ActivityResultHandler resultHandler;
    private RecyclerView deviceRecyclerView;
    private BluetoothCentralManager bleManager;
    private BluetoothPeripheral selectedDevice;
    private BluetoothDevice bluetoothDevice;
    private ScanDevicesAdapter deviceAdapter;
    /**
     * FileProvider URI of the downloaded binary, set in DownloadWatchFaceTask.onPostExecute and
     * opened again by buildWatchFacePacket when the watch asks for the start packet.
     */
    private Uri fileUri;
    /**
     * Device picker dialog; onResume closes it if it is still showing.
     */
    private MaterialDialog scanDialog;
    /**
     * Replaced by DownloadWatchFaceTask and by connectDevice. Connection callbacks call isShowing
     * on whichever instance is current, so one must exist before any callback arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Maximum payload per write without response, set in onMtuChanged. While it is still 0,
     * writeChunks sets it to 10 so that the packet count never divides by zero.
     */
    private int mtuSize;
    /**
     * Whole file as read by buildWatchFacePacket (at most 2097152 bytes). writeChunks and the -44
     * offset check both read it, so it must be filled before the watch asks for data.
     */
    byte[] watchFaceData;
    /**
     * Start packet built when the watch answers the -48 command; after the write it is used only
     * in the log line.
     */
    byte[] dataPacket;
    BluetoothGattCharacteristic dataCharacteristic;
    private com.google.android.gms.ads.h0.c_2 rewardedAd;
    boolean rewardLoading;
    private ProgressDialog loadingDialog;
    private MaterialDialog rewardDialog;
    /**
     * commandCharacteristic and statusCharacteristic both refer to the same control characteristic
     * from onConnectedPeripheral: commands are written to one, and notifications are enabled on
     * the other.
     */
    BluetoothGattCharacteristic commandCharacteristic;
    BluetoothGattCharacteristic statusCharacteristic;
    /**
     * Second byte of the battery characteristic read, taken as a signed byte; a value below 20
     * stops the upload before any command is sent.
     */
    private int batteryLevel;
    private com.google.android.gms.ads.nativead.b_2 nativeAd;
    public EditText commentInput;
    FloatingActionButton installButton;
    ImageButton ratingButton;
    MaterialRatingBar ratingBar;
    private FirebaseAnalytics analytics;
    /**
     * Last path segment of the image URL minus its last four characters, so a path ending
     * png/123.png gives 123. It keys the rating, comments, sharing and analytics.
     */
    String watchFaceId;
    /**
     * isMiFit and isZepp are set by DownloadWatchFaceTask from which launcher packages exist. They
     * choose the app name and launch target in connection messages, and when isMiFit is false the
     * second name is used.
     */
    boolean isMiFit;
    boolean isZepp;
    private Encryption cipher;
    CollapsingToolbarLayout collapsingToolbar;
    AppPrefs preferences;
    TagGroup tagGroup;
    FrameLayout adContainer;
    /**
     * Last comment array received. LoadCommentsTask returns it unchanged when offline or when the
     * request fails, so a first load that fails yields null and nothing is rendered.
     */
    JSONArray commentsJson = null;
    /**
     * Tags from the intent, joined by the literal separator _|_ and split in onCreate.
     */
    String tags;
    /**
     * Peripherals offered in the picker. findConnectedDevices and onDiscoveredPeripheral refill
     * it, and connectDevice indexes it by the tapped row's position.
     */
    private List<BluetoothPeripheral> devices;
    /**
     * Block size announced by the watch in bytes 4 and 5 of its -48 reply, and -1 until then. It
     * sets how many bytes writeChunks sends before waiting for the next -44 request, and it is
     * echoed in the start packet.
     */
    private int dataLenght;
    /**
     * Reset when the reward prompt opens. If it is still false when the rewarded ad's b() callback
     * runs, the activity finishes.
     */
    private boolean rewardGranted;
    /**
     * Visit counter persisted through preferences. onCreate increments it until the stored value
     * reaches 5 and then prompts for a rewarded ad; a granted or failed reward stores 1 and
     * counting starts again.
     */
    int rewardCount;
    /**
     * Created with the activity, so it posts to the main looper; it delays the first upload
     * command after the battery check.
     */
    private final Handler handler;
    private final BluetoothCentralManagerCallback bleCallback;

    /**
     * Sets field defaults and builds the central-manager callback that handles connection results;
     * the discovery callback reuses showDeviceList to present what it found.
     */
    public WatchFaceActivity() {
        new EmptyHolder();
        tags = "";
        devices = new ArrayList<>();
        dataLenght = -1;
        rewardGranted = false;
        rewardCount = 0;
        handler = new Handler();
        bleCallback = new BluetoothCentralManagerCallback() {
            @Override
            public void onBluetoothAdapterStateChanged(int status) {
            }

            @Override
            public void onConnectedPeripheral(BluetoothPeripheral scanDevice) {
                // Asks for an MTU of 517. The size actually used arrives in onMtuChanged as the
                // library's maximum write length without response.
                scanDevice.requestMtu(517);
                commandCharacteristic = scanDevice.getCharacteristic(watchFaceServiceUuid, watchFaceCharacteristicUuid);
                statusCharacteristic = scanDevice.getCharacteristic(watchFaceServiceUuid, watchFaceCharacteristicUuid);
                dataCharacteristic = scanDevice.getCharacteristic(deviceServiceUuid, dataCharacteristicUuid);
                // Notifications must be on before any command is written, because every step of
                // the upload waits for a notification on this characteristic rather than for write
                // completion.
                if (statusCharacteristic != null) scanDevice.setNotify(statusCharacteristic, true);
                // The battery value comes back through onCharacteristicUpdate, where a level of 20
                // or more schedules the first command, so this read is what starts the upload.
                scanDevice.readCharacteristic(pairingServiceUuid, batteryCharacteristicUuid);
            }

            @Override
            public void onDiscoveredPeripheral(BluetoothPeripheral device, ScanResult scanResult) {
                // Because the list is cleared first, it always ends up holding only the peripheral
                // just reported, and scanning stops at that first hit.
                devices.clear();
                if (!devices.contains(device)) {
                    devices.add(device);
                    bluetoothDevice = scanResult.getDevice();
                    bleManager.stopScan();
                    if (scanDialog != null) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        scanDialog.show();
                        View v = scanDialog.getCustomView();
                        showDeviceList(v);
                    }
                }
            }

            @Override
            public void onConnectionFailed(BluetoothPeripheral device, HciStatus status) {
                // Reports the failure through showErrorDialog, whose OK button finishes the
                // activity.
                if (progressDialog.isShowing()) progressDialog.dismiss();
                String nomeApp = isMiFit ? "MiFit" : "Zepp/Amazfit";
                showErrorDialog(String.format(getResources().getString(R.string.non_connesso), nomeApp), false);
            }

            @Override
            public void onScanFailed(ScanFailure response) {
            }

            @Override
            public void onDisconnectedPeripheral(BluetoothPeripheral device, HciStatus status) {
                // Only a status other than SUCCESS raises the dialog; a disconnect reported as
                // SUCCESS closes nothing and shows nothing.
                if (status != HciStatus.SUCCESS) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    String nomeApp;
                    if (isMiFit) {
                        nomeApp = "MiFit";
                    } else {
                        nomeApp = "Zepp/Amazfit";
                    }
                    showErrorDialog(String.format(getResources().getString(R.string.non_connesso), nomeApp), false);
                }
            }
        };
        // Shows the device list when no device was found; it is never scheduled.
        new Runnable() {
            @Override
            public void run() {
                if (devices.size() == 0) {
                    bleManager.stopScan();
                    if (scanDialog != null) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        scanDialog.show();
                        View v = scanDialog.getCustomView();
                        showDeviceList(v);
                    }
                }
            }
        };
    }

    /**
     * Byte-at-a-time CRC-16 with polynomial 0x1021 and start value 0xFFFF, returned in the low 16
     * bits. An empty array returns 0xFFFF because the loop never runs.
     */
    public static int computeChecksum(byte[] input) {
        int crc = 0xFFFF;
        for (byte b : input) {
            // Swaps the two bytes of the running value and XORs in the next byte as unsigned; the
            // three shift-and-XOR lines after it apply the polynomial without a lookup table.
            crc = (
                (
                    crc << 8 | crc >>> 8
                ) & 0xFFFF
            ) ^ b & 0xFF;
            crc ^= (crc & 0xFF) >> 4;
            crc ^= crc << 12 & 0xFFFF;
            crc ^= (crc & 0xFF) << 5 & 0xFFFF;
        }
        crc = crc & 0xFFFF;
        return crc;
    }

    /**
     * The colors are applied only on Lollipop and later; older devices keep the layout's colors.
     */
    private void setToolbarColors(int primaryColor, int secondColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            collapsingToolbar.setBackgroundColor(primaryColor);
            collapsingToolbar.setStatusBarScrimColor(secondColor);
            collapsingToolbar.setContentScrimColor(primaryColor);
        }
    }

    /**
     * Appends one comment row to commenti_layout_editor, with the header in bold, a line break and
     * then the body, rendered as HTML. Rows land in call order, so only LoadCommentsTask's call
     * sequence places replies under their parent; isAnswer just picks the row layout.
     */
    private void showComment(int pos, boolean isAnswer) {
        // Base address of a translation page whose target language is the device's current
        // language; the body is URL-encoded and appended when the button is tapped.
        final String googleLink = "https://translate.google.com/#view=home&op=translate&sl=auto&tl=" + Locale.getDefault().getLanguage() + "&text=";
        String commento = commentList.get(pos).getHeader();
        final String corpo = commentList.get(pos).getBody();
        commentList.get(pos).getParentId();
        String nomePersona = "<b>" + commento + "</b><br/>";
        commento = nomePersona + corpo;
        LinearLayout l = (LinearLayout) findViewById(R.id.commenti_layout_editor);
        LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate((isAnswer ? R.layout.riga_risposta_commento : R.layout.riga_commento), null);
        TextView textComment = (TextView) v.findViewById(R.id.testo_commento);
        textComment.setText(commento);
        textComment.setTextColor(Color.BLACK);
        textComment.setText(Html.fromHtml(commento));
        ImageButton btnTraduci = (ImageButton) v.findViewById(R.id.btn_traduci);
        btnTraduci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkP = googleLink + Uri.encode(corpo);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkP));
                startActivity(browserIntent);
            }
        });
        ImageButton btnRispondi = (ImageButton) v.findViewById(R.id.btn_rispondi);
        // The reply button gets the list index, which stays valid only while commentList is not
        // reloaded.
        btnRispondi.setOnClickListener(new ReplyListener(this, corpo, pos));
        LinearLayout.LayoutParams lpParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, not dp.
        lpParam.setMargins(5, 25, 5, 25);
        l.addView(v, lpParam);
    }

    /**
     * Binds the shared devices list to the picker inside the scan dialog; tapping a row closes the
     * dialog and connects to that index. With an empty list it shows a not-connected message and a
     * button that opens the companion app.
     */
    private void showDeviceList(View view) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Maps the row layout to the two view ids that the adapter fills.
        SparseArray<int[]> binder = new SparseArray<>();
        binder.put(R.layout.item_rv_scan_devices, new int[]{R.id.tv_name, R.id.tv_address});
        deviceAdapter = new ScanDevicesAdapter(this, devices, binder);
        deviceRecyclerView = (RecyclerView) view.findViewById(R.id.rvListaBand);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceRecyclerView.setAdapter(deviceAdapter);
        deviceRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 3 px above every row.
                outRect.top = 3;
            }
        });
        deviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (scanDialog.isShowing()) {
                    scanDialog.dismiss();
                }
                connectDevice(position);
            }
        });
        // With an empty list, the message names the app chosen by isMiFit, and the button launches
        // that app's launcher intent.
        if (devices.size() == 0) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            view.findViewById(R.id.tv_nessuna_band).setVisibility(View.VISIBLE);
            Button mifitButton = (Button) view.findViewById(R.id.btn_mifit);
            String nomeApp;
            TextView tv = (TextView) view.findViewById(R.id.tv_nessuna_band);
            if (isMiFit) {
                mifitButton.setText(getResources().getString(R.string.apriMIFIT));
                nomeApp = "MiFit";
                tv.setText(String.format(getResources().getString(R.string.non_connesso), nomeApp));
            } else {
                nomeApp = "Zepp/Amazfit";
                mifitButton.setText(getResources().getString(R.string.apriAMAZFIT));
                tv.setText(String.format(getResources().getString(R.string.non_connesso), nomeApp));
            }
            view.findViewById(R.id.btn_mifit).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_mifit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = null;
                    PackageManager pm = getPackageManager();
                    if (isMiFit) {
                        i = pm.getLaunchIntentForPackage("com.xiaomi.hm.health");
                        // If that app is not installed, a toast says so and the activity finishes.
                        if (i == null) {
                            Toast.makeText(WatchFaceActivity.this, getString(R.string.noMIFIT), Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                    } else {
                        i = pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                        if (i == null) {
                            Toast.makeText(WatchFaceActivity.this, getString(R.string.noAMAZFIT), Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                    }
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(i);
                }
            });
        } else {
            view.findViewById(R.id.tv_nessuna_band).setVisibility(View.GONE);
            view.findViewById(R.id.btn_mifit).setVisibility(View.GONE);
        }
    }

    // Sends the next block of the file in packets of the negotiated size, or the closing command when all data is sent.
    private void writeChunks(BluetoothPeripheral device, byte[] watchFaceData, int startIndex) {
        // Bytes left from startIndex. Example with a 10000-byte file, a block size of 4096 and
        // 244-byte packets: starting from 0, it sends 16 full packets (3904 bytes) and one of 192,
        // ending at 4096, and the watch's next -44 request carries offset 4096.
        int length = watchFaceData.length - startIndex;
        if (mtuSize == 0) {
            mtuSize = 10;
        }
        int packetSize = mtuSize;
        // A negative start is treated as 0, and the whole file counts as remaining.
        if (startIndex < 0) {
            startIndex = 0;
            length = watchFaceData.length;
        }
        // One call sends at most one block of dataLenght bytes, or less when fewer remain; for
        // example, 1808 bytes left at offset 8192 of that file give a block of 1808.
        int blockLength = dataLenght;
        if (length < blockLength) {
            blockLength = length;
        }
        // Integer division; the tail of the block that does not fill a whole packet goes out in
        // the short write further down.
        int totalPackets = blockLength / packetSize;
        Log.e("XXXXXXX", "************* INIZIO ************* " + startIndex + " " + packetSize);
        BluetoothGattCharacteristic writeCharacteristic = device.getCharacteristic(watchFaceServiceUuid, watchFaceWriteUuid);
        if (length > 0) {
            int remaining = 0;
            // Writes go out back to back without response. Pacing comes only from the watch, which
            // requests the next block with a -44 notification.
            for (int i = 0; i < totalPackets; i++) {
                int offset = i * packetSize + startIndex;
                byte[] packet = Arrays.copyOfRange(watchFaceData, offset, offset + packetSize);
                device.writeCharacteristic(writeCharacteristic, packet, WriteType.WITHOUT_RESPONSE);
                Log.e("XXXXXXX", "WRITECARATT : " + writeCharacteristic.getService().getUuid().toString() + " " + "Car : " + writeCharacteristic.getUuid().toString() + " " + ByteUtils.toHex(packet));
                remaining += packetSize;
            }
            Log.e("YYYY", "4---");
            // Short final packet covering the bytes between the last full packet and the block
            // end; in the example, from startIndex+3904 up to startIndex+4096.
            if (remaining < blockLength) {
                int lastIndex = startIndex + totalPackets * packetSize;
                byte[] lastPacket = Arrays.copyOfRange(watchFaceData, lastIndex, blockLength - remaining + lastIndex);
                device.writeCharacteristic(writeCharacteristic, lastPacket, WriteType.WITHOUT_RESPONSE);
                Log.e("XXXXXXX", "LAST WRITECARATT : " + writeCharacteristic.getService().getUuid().toString() + " " + "Car : " + writeCharacteristic.getUuid().toString() + " " + ByteUtils.toHex(lastPacket));
            }
            Log.e("XXXXXXX", "5---");
        } else {
            // When nothing is left (offset equal to the file length), it sends the single byte -43
            // on the control characteristic; the watch's -43 reply leads to the closing -42
            // command.
            byte[] endPacket = new byte[]{-43};
            device.writeCharacteristic(commandCharacteristic, endPacket, WriteType.WITH_RESPONSE);
            Log.e("XXXXXXX", "7---");
        }
    }

    /**
     * Registers each asset view of the inflated ad layout by id, fills it from the ad object, and
     * only then attaches the ad with setNativeAd.
     */
    private void populateNativeAd(com.google.android.gms.ads.nativead.b_2 nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        // Optional assets are hidden when the ad does not provide them.
        adView.getMediaView().setMediaContent(nativeAd.g());
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon slot uses GONE and collapses; the other optional assets use INVISIBLE and keep
        // their space in the layout.
        if (nativeAd.f() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAd.f().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.h() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.h());
        }

        if (nativeAd.k() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.k());
        }

        if (nativeAd.j() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                .setRating(nativeAd.j().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attached last, after every view has been registered and filled.
        adView.setNativeAd(nativeAd);

        if (nativeAd.g() != null && nativeAd.g().r()) {
            w vc = nativeAd.g().getVideoController();
            vc.a(new w.a_2() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * Each letter or digit in features reveals one of the labels carat_1 to carat_14. Membership
     * is tested with contains, so order and repeats do not matter; for example, B1T shows carat_1,
     * carat_3 and carat_14. A null or empty string leaves every label as the layout defines it.
     */
    private void showFeatureCarats(String features) {
        if (features != null && !features.equals("")) {
            TextView carat1 = (TextView) findViewById(R.id.carat_1);
            TextView carat2 = (TextView) findViewById(R.id.carat_2);
            TextView carat3 = (TextView) findViewById(R.id.carat_3);
            TextView carat4 = (TextView) findViewById(R.id.carat_4);
            TextView carat5 = (TextView) findViewById(R.id.carat_5);
            TextView carat6 = (TextView) findViewById(R.id.carat_6);
            TextView carat7 = (TextView) findViewById(R.id.carat_7);
            TextView carat8 = (TextView) findViewById(R.id.carat_8);
            TextView carat9 = (TextView) findViewById(R.id.carat_9);
            TextView carat10 = (TextView) findViewById(R.id.carat_10);
            TextView carat11 = (TextView) findViewById(R.id.carat_11);
            TextView carat12 = (TextView) findViewById(R.id.carat_12);
            TextView carat13 = (TextView) findViewById(R.id.carat_13);
            TextView carat14 = (TextView) findViewById(R.id.carat_14);
            if (features.contains("B")) {
                carat1.setText(" " + getString(R.string.digitale));
                carat1.setVisibility(View.VISIBLE);
            }
            if (features.contains("A")) {
                carat2.setText(" " + getString(R.string.analogico));
                carat2.setVisibility(View.VISIBLE);
            }
            if (features.contains("1")) {
                carat3.setText(" " + getString(R.string.ore12h));
                carat3.setVisibility(View.VISIBLE);
            }
            if (features.contains("2")) {
                carat4.setText(" " + getString(R.string.ore24h));
                carat4.setVisibility(View.VISIBLE);
            }
            if (features.contains("C")) {
                carat5.setText(" " + getString(R.string.secondi));
                carat5.setVisibility(View.VISIBLE);
            }
            if (features.contains("G")) {
                carat6.setText(" " + getString(R.string.data));
                carat6.setVisibility(View.VISIBLE);
            }
            if (features.contains("F")) {
                carat7.setText(" " + getString(R.string.giorno));
                carat7.setVisibility(View.VISIBLE);
            }
            if (features.contains("E")) {
                carat8.setText(" " + getString(R.string.distanza));
                carat8.setVisibility(View.VISIBLE);
            }
            if (features.contains("H")) {
                carat9.setText(" " + getString(R.string.passi));
                carat9.setVisibility(View.VISIBLE);
            }
            if (features.contains("J")) {
                carat10.setText(" " + getString(R.string.cardio));
                carat10.setVisibility(View.VISIBLE);
            }
            if (features.contains("D")) {
                carat11.setText(" " + getString(R.string.calorie));
                carat11.setVisibility(View.VISIBLE);
            }
            if (features.contains("N")) {
                carat12.setText(" " + getString(R.string.temperaturaCorrente));
                carat12.setVisibility(View.VISIBLE);
            }
            if (features.contains("M")) {
                carat13.setText(" " + getString(R.string.temperaturaGiornaliera));
                carat13.setVisibility(View.VISIBLE);
            }
            if (features.contains("T")) {
                carat14.setText(" " + getString(R.string.batteria));
                carat14.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cancels the connection to selectedDevice and closes the progress dialog before showing
     * either dialog, and in both dialogs the OK button finishes the activity. With isDeletion true
     * the message argument is not shown; that dialog uses the cancella_watchface_orologio title
     * and the cancella_watchfaces layout instead.
     */
    private void showErrorDialog(String errore, boolean isDeletion) {
        bleManager.cancelConnection(this.selectedDevice);
        if (progressDialog.isShowing()) progressDialog.dismiss();

        if (!isDeletion) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(R.string.errore_connessione);
            builder.content(errore);
            builder.positiveText(R.string.ok);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    finish();
                }
            });
            Drawable icon = getResources().getDrawable(R.drawable.errore);
            builder.icon(icon);
            builder.show();
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(R.string.cancella_watchface_orologio);
            builder.positiveText(R.string.ok);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    finish();
                }
            });
            Drawable icon = getResources().getDrawable(R.drawable.errore);
            builder.icon(icon);
            builder.customView(R.layout.cancella_watchfaces, true);
            builder.show();
        }
    }

    /**
     * java.util.zip CRC-32 narrowed to int. Values above 0x7FFFFFFF turn negative, but
     * toUint32Bytes still emits the same four bytes, so the packet is unaffected. An empty array
     * gives 0.
     */
    public static int crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return (int) crc.getValue();
    }

    /**
     * Replaces progressDialog with a new non-cancelable one and connects to the chosen peripheral.
     * The callback passed here runs the whole upload, from the battery reading to the final
     * acknowledgement.
     */
    private void connectDevice(int pos) {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getResources().getString(R.string.connessione_in_corso));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        if (progressDialog.isShowing()) progressDialog.setMessage(getResources().getString(R.string.connessione_in_corso));
        this.selectedDevice = devices.get(pos);
        bleManager.connectPeripheral(this.selectedDevice, new BluetoothPeripheralCallback() {
            @Override
            public void onBondLost(BluetoothPeripheral device) {
                super.onBondLost(device);
            }

            @Override
            public void onMtuChanged(BluetoothPeripheral device, int mtu, GattStatus status) {
                // The mtu argument itself is not used; the library's maximum write length without
                // response becomes the payload per packet in writeChunks.
                mtuSize = device.getMaximumWriteValueLength(WriteType.WITHOUT_RESPONSE);
            }

            @Override
            public void onNotificationStateUpdate(BluetoothPeripheral device, BluetoothGattCharacteristic characteristic, GattStatus status) {
                super.onNotificationStateUpdate(device, characteristic, status);
            }

            @Override
            public void onCharacteristicUpdate(final BluetoothPeripheral device, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
                super.onCharacteristicUpdate(device, value, characteristic, status);
                // Guards the UUID comparisons below.
                if (characteristic == null || characteristic.getUuid() == null) return;
                // Needs at least two bytes, because the level is read from index 1.
                if (characteristic.getUuid().equals(batteryCharacteristicUuid) && value.length > 1) {
                    batteryLevel = value[1];
                    // Low battery shows a dialog whose OK cancels the connection and finishes the
                    // activity; no upload command is sent.
                    if (batteryLevel < 20) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(WatchFaceActivity.this);
                        builder.title(R.string.app_name);
                        builder.content(getResources().getString(R.string.livello_batteria));
                        builder.positiveText(R.string.ok);
                        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                bleManager.cancelConnection(device);
                                finish();
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        // Otherwise the first command, the single byte -48, is written with
                        // response after 750 ms; the watch's reply to it carries the block size.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog.isShowing())
                                    progressDialog.setMessage(getResources().getString(R.string.scrittura));
                                byte[] startCommand = new byte[]{-48};
                                device.writeCharacteristic(commandCharacteristic, startCommand, WriteType.WITH_RESPONSE);
                            }
                        }, 750L);
                    }
                }
                // Responses on the control characteristic drive the upload steps.
                if (characteristic.getUuid().toString().equals("00001531-0000-3512-2118-0009af100700")) {
                    // Only replies of 3, 6 or 11 bytes are handled; any other length ends with the
                    // generic error dialog, which finishes the activity.
                    if (value.length != 3 && value.length != 6 && value.length != 11) {
                        showErrorDialog("Err:generic", false);
                        return;
                    }
                    // A reply counts as successful when byte 2 equals 1, or when it is a six-byte
                    // -44 request, whose bytes 2 to 5 hold an offset rather than a status byte.
                    boolean ok = false;
                    if (value[2] == 1) ok = true;
                    if (value[1] == -44 && value.length == 6) ok = true;
                    // Byte 0 must be 16 and the reply successful; byte 1 is matched against the
                    // command bytes this code sends to pick the next step. A break from any case
                    // falls through to the error dialog at the end.
                    if (value[0] == 16 && ok) {
                        switch (value[1]) {
                            case -48: {
                                Log.e("XXXXXXX", "***1***");
                                if (value.length < 6) {
                                    break;
                                }
                                // Little-endian 16-bit block size from bytes 4 and 5; for example,
                                // byte 4 = 0x00 and byte 5 = 0x10 give 4096. It must be set before
                                // buildWatchFacePacket runs, because that method copies it into
                                // the start packet.
                                dataLenght = (value[5] & 0xFF) << 8 | (value[4] & 0xFF);
                                // A null packet means the file could not be read; the break then
                                // leads to the error dialog.
                                dataPacket = buildWatchFacePacket(device);
                                if (dataPacket == null) break;
                                device.writeCharacteristic(commandCharacteristic, dataPacket, WriteType.WITH_RESPONSE);
                                Log.e("XXXXXXX", "WRITECARATT : " + "Car : " + commandCharacteristic.getUuid().toString() + " " + ByteUtils.toHex(dataPacket));
                                return;
                            }
                            case -46: {
                                Log.e("XXXXXXX", "***2***");
                                // The watch accepted the start packet, so the next command is -45
                                // followed by 1.
                                byte[] command = {-45, 1};
                                device.writeCharacteristic(commandCharacteristic, command, WriteType.WITH_RESPONSE);
                                return;
                            }
                            case -45: {
                                Log.e("XXXXXXX", "***3***");
                                // The watch is ready for data, so the first block starts at offset
                                // 0.
                                writeChunks(device, watchFaceData, 0);
                                return;
                            }
                            case -44: {
                                Log.e("XXXXXXX", "***5***");
                                if (value.length < 6) {
                                    break;
                                }
                                // Little-endian 32-bit offset from bytes 2 to 5; for example, 00
                                // 10 00 00 gives 4096. An offset equal to the file length is
                                // allowed and makes writeChunks send the closing byte instead of
                                // data.
                                int writeOffset = ((value[2] & 0xFF)) | ((value[3] & 0xFF) << 8) | ((value[4] & 0xFF) << 16) | ((value[5] & 0xFF) << 24);
                                if (watchFaceData == null || writeOffset < 0 || writeOffset > watchFaceData.length) {
                                    break;
                                }
                                writeChunks(device, watchFaceData, writeOffset);
                                return;
                            }
                            case -43: {
                                Log.e("XXXXXXX", "***6***");
                                // The watch acknowledged the end of data, so the closing command
                                // -42 follows.
                                byte[] command = new byte[]{-42};
                                device.writeCharacteristic(commandCharacteristic, command, WriteType.WITH_RESPONSE);
                                return;
                            }
                            case -42: {
                                Log.e("XXXXXXX", "***7***");
                                // Final acknowledgement: the connection is closed, a toast is
                                // shown, and the interstitial is presented if one has loaded.
                                bleManager.cancelConnection(device);
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                                Log.e("XXXXXXX", "CTR_FINE -->");
                                Toast.makeText(WatchFaceActivity.this.getApplicationContext(), "\uD83C\uDF89 \uD83C\uDF89  \uD83C\uDF89  \uD83C\uDF89", Toast.LENGTH_LONG).show();
                                if (interstitialAd != null) {
                                    interstitialAd.a(WatchFaceActivity.this);
                                }
                                return;
                            }
                            // An unrecognised command byte counts as an error only while the
                            // progress dialog is still shown; otherwise it is ignored.
                            default:
                                if (progressDialog.isShowing()) {
                                    break;
                                }
                                return;
                        }
                    } else if (!progressDialog.isShowing()) {
                        return;
                    }
                    // Every failure that reaches this point shows the dialog with isDeletion true.
                    progressDialog.dismiss();
                    showErrorDialog("Err:invalid watchface/data", true);
                }
            }

            @Override
            public void onDescriptorRead(BluetoothPeripheral device, byte[] value, BluetoothGattDescriptor descriptor, GattStatus status) {
                super.onDescriptorRead(device, value, descriptor, status);
            }

            @Override
            public void onBondingFailed(BluetoothPeripheral device) {
                super.onBondingFailed(device);
            }

            // Write completions are ignored; progress is driven only by notifications on the
            // control characteristic.
            @Override
            public void onCharacteristicWrite(BluetoothPeripheral device, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
            }

            @Override
            public void onDescriptorWrite(BluetoothPeripheral device, byte[] value, BluetoothGattDescriptor descriptor, GattStatus status) {
                super.onDescriptorWrite(device, value, descriptor, status);
            }

            @Override
            public void onBondingStarted(BluetoothPeripheral device) {
                super.onBondingStarted(device);
            }

            @Override
            public void onBondingSucceeded(BluetoothPeripheral device) {
                super.onBondingSucceeded(device);
            }
        });
    }

    /**
     * Low byte first: 4096 gives {0x00, 0x10}, and -1 gives {0xFF, 0xFF}.
     */
    public static byte[] toUint16Bytes(int value) {
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF)};
    }

    /**
     * Little-endian: 70000 (0x00011170) gives {0x70, 0x11, 0x01, 0x00}, and negative values keep
     * their two's-complement bytes.
     */
    public static byte[] toUint32Bytes(int count) {
        byte a8 = (byte) (count & 0xFF);
        byte a16 = (byte) ((count >> 8) & 0xFF);
        byte a24 = (byte) ((count >> 16) & 0xFF);
        byte a32 = (byte) ((count >> 24) & 0xFF);
        return new byte[]{a8, a16, a24, a32};
    }

    private void refreshDevices() {
        findConnectedDevices();
    }

    /**
     * Returns true at once when BLUETOOTH_CONNECT is granted. Otherwise it shows an explanation
     * dialog and returns false before the user answers; the one-element array only lets the later
     * callback record the outcome, so a grant takes effect on the next tap of the install button.
     */
    private boolean checkBluetoothPermission() {
        final boolean[] goOn = {false};

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

            builder.title(R.string.grant_permissions);
            builder.content(R.string.connection_message);
            builder.positiveText(R.string.ok);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    c.e.a.d_2 request = c.e.a.b_2.c(WatchFaceActivity.this).a(Manifest.permission.BLUETOOTH_CONNECT);
                    request.a(true, null);
                    request.a(new c.e.a.d_2.a_2() {
                        @Override
                        public void a(boolean allGranted, List<c.e.a.e.a_2> deniedList) {
                            // Runs after checkBluetoothPermission has already returned; on denial
                            // a toast refers the user to settings.
                            if (allGranted) {
                                goOn[0] = true;
                            } else {
                                AppCompatActivity activity = WatchFaceActivity.this;
                                Toast.makeText(activity, activity.getResources().getString(R.string.tips_go_setting_to_grant_location), Toast.LENGTH_LONG).show();
                                c.e.a.b_2.b(WatchFaceActivity.this);
                            }
                        }
                    });
                }
            });
            Drawable icon = getResources().getDrawable(R.drawable.connessione);
            builder.icon(icon);
            builder.show();
        } else {
            goOn[0] = true;
        }

        return goOn[0];
    }

    /**
     * The width in dp is the container's pixel width divided by screen density, falling back to
     * the screen width while the container is not yet laid out; for example, 1080 px at density
     * 2.75 gives 392. That width and the activity are passed to g_2.a.
     */
    private com.google.android.gms.ads.g_2 getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0.0F) {
            adWidthPixels = outMetrics.widthPixels;
        }
        return com.google.android.gms.ads.g_2.a(this, (int) (adWidthPixels / density));
    }

    /**
     * Creates the central manager only once per activity. Its Handler belongs to the calling
     * thread, which is the main thread when this is called from onPostExecute.
     */
    private void initBleManager() {
        if (bleManager == null) {
            bleManager = new BluetoothCentralManager(this, bleCallback, new Handler());
        }
    }

    /**
     * Runs on AsyncTask's serial executor, so it queues behind any other task on that executor.
     */
    private void loadComments() {
        LoadCommentsTask task = new LoadCommentsTask(WatchFaceActivity.this);
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Builds a fresh banner each time, sized by getAdSize, and makes it the only child of
     * adContainer; the listener overrides do nothing.
     */
    private void loadBannerAd() {
        this.bannerAdView = new AdView(WatchFaceActivity.this);
        com.google.android.gms.ads.g_2 adSize = getAdSize();
        this.bannerAdView.setAdSize(adSize);
        this.bannerAdView.setAdUnitId("BANNER_AD_UNIT_ID");
        adContainer.removeAllViews();
        adContainer.addView(this.bannerAdView);
        com.google.android.gms.ads.f_2 adRequest = new com.google.android.gms.ads.f_2.a_2()
            .a();
        this.bannerAdView.a(adRequest);

        this.bannerAdView.setAdListener(new com.google.android.gms.ads.c_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(l_2 adError) {
            }

            @Override
            public void c() {
            }

            @Override
            public void g() {
            }

            @Override
            public void h() {
            }
        });
    }

    /**
     * Opens two dialogs: the prompt, whose positive button stays disabled, and a non-cancelable
     * loading dialog on top. loadRewardedAd's callbacks close the loading dialog and then either
     * enable the button or close both; declining finishes the activity.
     */
    private void showRewardDialog() {
        rewardGranted = false;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.attenzione);
        builder.content(R.string.visualizzazioni_terminate);
        builder.positiveText(R.string.video_starting_in);
        builder.negativeText(R.string.no_thanks);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                showRewardedAd();
                dialog.dismiss();
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                finish();
            }
        });
        // rewardDialog and loadingDialog must exist before loadRewardedAd's callbacks run, because
        // both callbacks use them.
        rewardDialog = builder.show();
        loadingDialog = new ProgressDialog(WatchFaceActivity.this);
        loadingDialog.setMessage(getResources().getString(R.string.load));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        rewardDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
    }

    /**
     * Requests a native ad and inflates ad_unified into fl_adplaceholder when it arrives. If the
     * activity is destroyed, finishing or changing configuration, a() is called on the new ad and
     * it is not shown; otherwise a() is called on any previously held ad before nativeAd is
     * replaced.
     */
    private void loadNativeAd() {
        com.google.android.gms.ads.e_2.a_2 builder = new com.google.android.gms.ads.e_2.a_2(this, "NATIVE_AD_UNIT_ID");
        builder.a(new com.google.android.gms.ads.nativead.b_2.c_2() {
            @Override
            public void a(com.google.android.gms.ads.nativead.b_2 ad) {
                boolean isDestroyed = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = isDestroyed();
                }
                if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                    ad.a();
                    return;
                }
                if (nativeAd != null) {
                    nativeAd.a();
                }
                nativeAd = ad;
                ((LinearLayout) findViewById(R.id.layout_native)).setVisibility(View.VISIBLE);
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, frameLayout, false);
                populateNativeAd(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        x.a_2 videoOptionsBuilder = new x.a_2();
        videoOptionsBuilder.a(true);
        x videoOptions = videoOptionsBuilder.a();
        com.google.android.gms.ads.nativead.c_2.a_2 adOptionsBuilder = new com.google.android.gms.ads.nativead.c_2.a_2();
        adOptionsBuilder.a(videoOptions);
        builder.a(adOptionsBuilder.a());
        // On failure the whole native-ad section is hidden.
        builder.a(new com.google.android.gms.ads.c_2() {
            @Override
            public void a(l_2 adError) {
                ((LinearLayout) findViewById(R.id.layout_native)).setVisibility(View.GONE);
            }
        });
        builder.a().a(new com.google.android.gms.ads.f_2.a_2().a());
    }

    /**
     * Does nothing when no ad has loaded. When b() runs, the held ad is dropped and a new load
     * starts, and if no reward was recorded by then the activity finishes. The reward listener
     * records the reward in the same way as the activity's own a override.
     */
    private void showRewardedAd() {
        if (rewardedAd == null) {
            return;
        }
        rewardedAd.a(new k_2() {
            @Override
            public void a(com.google.android.gms.ads.a_2 adError) {
                rewardedAd = null;
            }

            @Override
            public void b() {
                rewardedAd = null;
                loadRewardedAd();

                if (!rewardGranted) {
                    finish();
                }
            }

            @Override
            public void d() {
            }
        });
        rewardedAd.a(this, new p() {
            @Override
            public void a(com.google.android.gms.ads.h0.b_2 rewardItem) {
                rewardGranted = true;
                rewardCount = 1;
                preferences.setRewardCount(WatchFaceActivity.this, rewardCount);
            }
        });
    }

    /**
     * Rebuilds devices from the system's GATT-connected devices, keeping LE devices whose name,
     * trimmed and with non-printable characters removed, equals deviceName ignoring case. Each one
     * is wrapped by bleManager, so initBleManager must have run first. No scan is involved, so a
     * watch must already be connected to the phone to be listed.
     */
    private void findConnectedDevices() {
        this.devices.clear();
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        for (BluetoothDevice device : manager.getConnectedDevices(BluetoothProfile.GATT)) {
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE && device.getName() != null && device.getName().trim().replaceAll("\\P{Print}", "").equalsIgnoreCase(deviceName)) {
                this.devices.add(bleManager.getPeripheral(device.getAddress()));
            }
        }
    }

    /**
     * Same effect as the reward listener in showRewardedAd: the reward is recorded and the counter
     * is stored as 1.
     */
    @Override
    public void a(com.google.android.gms.ads.h0.b_2 rewardItem) {
        rewardGranted = true;
        rewardCount = 1;
        preferences.setRewardCount(WatchFaceActivity.this, rewardCount);
    }

    // Reads the downloaded file and builds the upload start command.
    protected byte[] buildWatchFacePacket(BluetoothPeripheral device) {
        byte[] crc32, length, data_lenght;
        UriStreamSource uriStreamSource;
        try {
            // A URI that cannot be opened returns null, which the -48 step turns into the error
            // dialog.
            uriStreamSource = UriStreamSource.fromUri(fileUri, this);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            try (InputStream inputStream = new BufferedInputStream(uriStreamSource.openStream())) {
                // Reads up to 2097152 bytes (2 MiB); how longer input is handled is up to
                // StreamReader.readLimited.
                watchFaceData = StreamReader.readLimited(inputStream, 2097152L);
                length = toUint32Bytes(watchFaceData.length);
                int crcValue = crc32(watchFaceData);
                data_lenght = toUint16Bytes(dataLenght);
                crc32 = toUint32Bytes(crcValue);
                computeChecksum(watchFaceData);
                // 19-byte start packet: -46, 8, the file length (4 bytes, little-endian), the
                // CRC-32 (4 bytes), the block size (2 bytes), 0, 0, 1, then the length again. For
                // example, a 70000-byte file with block size 4096 gives bytes 2 to 5 = 70 11 01 00
                // and bytes 10 to 11 = 00 10.
                byte[] init_v0 = new byte[]{
                        -46, 8, length[0], length[1], length[2], length[3], crc32[0], crc32[1], crc32[2], crc32[3], data_lenght[0], data_lenght[1], 0, 0, 1, length[0], length[1], length[2], length[3]
                };
                // For a file starting with magicBytes, a 10-byte packet of 57, 0, the file length
                // and file bytes 18 to 21 is written to dataCharacteristic here, before the caller
                // writes the start packet. Such a file must be at least 22 bytes long.
                if (ByteUtils.startsWith(watchFaceData, magicBytes)) {
                    byte[] init_v1 = new byte[]{
                            57, 0, length[0], length[1], length[2], length[3], watchFaceData[18], watchFaceData[19], watchFaceData[20], watchFaceData[21]
                    };
                    device.writeCharacteristic(dataCharacteristic, init_v1, WriteType.WITHOUT_RESPONSE);
                }
                return init_v0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads only when no ad is held. Success enables the prompt's positive button. Failure closes
     * both dialogs and counts as a granted reward, storing 1, so a failed load lets the user stay
     * on the screen.
     */
    public void loadRewardedAd() {
        if (rewardedAd == null) {
            rewardLoading = true;
            com.google.android.gms.ads.h0.c_2.a(this,
                "REWARDED_AD_UNIT_ID",
                new com.google.android.gms.ads.f_2.a_2().a(),
                new com.google.android.gms.ads.h0.d_2() {
                    @Override
                    public void a(com.google.android.gms.ads.h0.c_2 ad) {
                        rewardedAd = ad;
                        rewardLoading = false;
                        rewardDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    }

                    @Override
                    public void a(l_2 loadAdError) {
                        rewardedAd = null;
                        rewardLoading = false;
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                        if (rewardDialog.isShowing()) rewardDialog.dismiss();
                        rewardGranted = true;
                        rewardCount = 1;
                        preferences.setRewardCount(WatchFaceActivity.this, rewardCount);
                    }
                });
        }
    }

    /**
     * Forwards a result to resultHandler only when its URI path ends in data; any other returned
     * URI gets a toast. A null Intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (resultData != null) {
            if (resultData.getData().getPath().endsWith("data")) {
                resultHandler.handleResult(requestCode, resultCode, resultData);
            } else {
                Toast.makeText(getApplicationContext(), "\uD83D\uDE2D\uD83D\uDE2D\uD83D\uDE2D\uD83D\uDE2D\uD83D\uDE2D\uD83D\uDE2D\uD83D\uDE2D", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the whole detail screen from the intent extras, wires the install, rating, share, tag
     * and comment buttons, starts the comment load, and then applies the reward gate before
     * logging the view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainActivity.flagFilterMode picks one of two layouts; the template image below is looked
        // up only when the flag is off.
        setContentView(MainActivity.flagFilterMode ? R.layout.watchface_activity_cor : R.layout.watchface_activity);
        // With ads enabled, this initialises the ad SDK, defers the banner until its container is
        // laid out, requests the native ad, and preloads the interstitial shown after a successful
        // upload.
        if (!MainActivity.adsRemoved) {
            MobileAds.a(this, new com.google.android.gms.ads.d0.c_2() {
                @Override
                public void a(com.google.android.gms.ads.d0.b_2 initializationStatus) {
                }
            });
            this.adContainer = (FrameLayout) findViewById(R.id.adViewDettaglio);
            // Posting waits for layout, so getAdSize can read the container's real width.
            this.adContainer.post(new Runnable() {
                @Override
                public void run() {
                    loadBannerAd();
                }
            });
            loadNativeAd();
            com.google.android.gms.ads.f_2 adRequest = new com.google.android.gms.ads.f_2.a_2().a();
            com.google.android.gms.ads.e0.a_2.a(this, "INTERSTITIAL_AD_UNIT_ID", adRequest, new com.google.android.gms.ads.e0.b_2() {
                @Override
                public void a(com.google.android.gms.ads.e0.a_2 ad) {
                    WatchFaceActivity.interstitialAd = ad;
                }

                @Override
                public void a(l_2 error) {
                    WatchFaceActivity.interstitialAd = null;
                }
            });
        } else {
            // Without ads, the banner container is hidden and the margins of it and the
            // coordinator are zeroed, so the content takes the freed space.
            this.detailAdContainer = (FrameLayout) findViewById(R.id.adViewDettaglio);
            this.detailAdContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams detailParams = (RelativeLayout.LayoutParams) this.detailAdContainer.getLayoutParams();
            detailParams.setMargins(0, 0, 0, 0);
            this.detailAdContainer.setLayoutParams(detailParams);
            CoordinatorLayout coordinatorParent = (CoordinatorLayout) findViewById(R.id.coordinatore);
            RelativeLayout.LayoutParams coordinatorParams = (RelativeLayout.LayoutParams) coordinatorParent.getLayoutParams();
            coordinatorParams.setMargins(0, 0, 0, 0);
            coordinatorParent.setLayoutParams(coordinatorParams);
        }
        this.preferences = new AppPrefs();
        final Intent intent = getIntent();
        String features = intent.getStringExtra("WATCHFACE_CARATTERISTICHE");
        tags = intent.getStringExtra("WATCHFACE_TAGS");
        String autore = intent.getStringExtra("WATCHFACE_AUTORE");
        TextView autoreWF = (TextView) findViewById(R.id.autore_text);
        if (autore == null || autore.equals("")) {
            autoreWF.setText("--------");
        } else {
            autoreWF.setText(autore);
        }
        final String urlImage = intent.getStringExtra("WATCHFACE_URL");
        Toolbar toolbar = (Toolbar) findViewById(R.id.watchface_tool_bar);
        this.collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.watchface_collapsing_toolbar);
        ImageView top_image = (ImageView) findViewById(R.id.imageview_watchFace);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A placeholder title with transparent colors keeps the collapsing toolbar from showing
        // any title text.
        this.collapsingToolbar.setTitle("-");
        this.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        this.collapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT);
        if (!MainActivity.flagFilterMode) {
            ImageView imgTemplate = (ImageView) findViewById(R.id.imageview_watchFace_template);
            // Theme index 0 to 2 picks the frame image; any other value keeps the layout's image.
            int theme = preferences.getThemeIndex(WatchFaceActivity.this);
            switch (theme) {
                case 0:
                    imgTemplate.setImageResource(R.drawable.template);
                    break;
                case 1:
                    imgTemplate.setImageResource(R.drawable.grigio_ok);
                    break;
                case 2:
                    imgTemplate.setImageResource(R.drawable.oro_ok);
                    break;
            }
        }
        // The preview address is derived from the image address: a path ending png/123.png becomes
        // gif/123_preview.gif.
        String wf = urlImage.replace(".png", "_preview.gif");
        wf = wf.replace("png/", "gif/");
        final ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
        RequestBuilder<Drawable> builder = Glide.with(this).load(wf);
        // The spinner hides on success and on failure alike; returning false leaves Glide to set
        // the image or the error placeholder itself.
        builder.addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                return false;
            }
        });
        builder.into(top_image);
        showFeatureCarats(features);
        // Every network task calls decryptOrNull on this cipher to get request targets and some
        // operation names from string resources.
        cipher = Encryption.getDefault(TextEncoder.getEncodedName(getApplicationContext()), "SALT_PLACEHOLDER", new byte[16]);
        installButton = (FloatingActionButton) findViewById(R.id.float_action_button);
        installButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.rosso)));

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Bluetooth permission is checked only at API level S (31) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (!checkBluetoothPermission()) {
                        return;
                    }
                }
                // Finds this watch face in MainActivity's list by id and raises its download count
                // locally, then re-sorts and refreshes the list before the download itself starts.
                String id = urlImage.substring(urlImage.lastIndexOf("/") + 1, urlImage.length() - 4);
                for (int i = 0; i < MainActivity.adapter.getItems().size(); i++) {
                    if (MainActivity.adapter.getItems().get(i).getId().equals(id)) {
                        WatchFace orologio = MainActivity.adapter.getItems().get(i);
                        orologio.setDownloads(orologio.getDownloads() + 1);
                        MainActivity.sortWatchFaces(MainActivity.sortMode);
                        MainActivity.adapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The binary address is derived in the same way as the preview: png/123.png
                // becomes bin/123.bin. The task receives the binary address first and the image
                // address second.
                String wf = urlImage.replace(".png", ".bin");
                wf = wf.replace("png/", "bin/");
                new DownloadWatchFaceTask(WatchFaceActivity.this).execute(wf, urlImage);
            }
        });

        this.watchFaceId = urlImage.substring(urlImage.lastIndexOf("/") + 1, urlImage.length() - 4);
        ratingBar = (MaterialRatingBar) findViewById(R.id.rating_bar_detail);
        // The stored vote is parsed as a float, so preferences must return a numeric string even
        // for a face that was never rated.
        Float rating = Float.parseFloat(preferences.getVote(WatchFaceActivity.this, watchFaceId));

        this.ratingBar.setRating(rating);
        this.ratingButton = (ImageButton) findViewById(R.id.btn_rating);
        ratingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero rating is not sent.
                if (ratingBar.getRating() <= 0) return;
                // The server update runs in the background while the local totals change
                // immediately. RatingTask stores the new vote only on success, so the lookup below
                // still sees the previous one.
                WatchFaceActivity.RatingTask ratingTask = new WatchFaceActivity.RatingTask(WatchFaceActivity.this);
                ratingTask.execute(watchFaceId);
                for (int i = 0; i < MainActivity.adapter.getItems().size(); i++) {
                    if (MainActivity.adapter.getItems().get(i).getId().equals(watchFaceId)) {
                        WatchFace orologio = MainActivity.adapter.getItems().get(i);
                        Float ult_voto = Float.parseFloat(preferences.getVote(WatchFaceActivity.this, watchFaceId));
                        float risultato;
                        // A previous vote is replaced in the total without changing the count,
                        // while a first vote adds one to the count, and the total is truncated to
                        // a whole number. Example: total 20, previous vote 3 and new rating 4.5
                        // give 21.5, stored as 21; with 5 votes the average becomes 4.2.
                        if (ult_voto > 0.0F) {
                            risultato = orologio.getRatingTotal() - ult_voto;
                        } else {
                            orologio.setRatingCount(orologio.getRatingCount() + 1);
                            risultato = orologio.getRatingTotal();
                        }
                        orologio.setRatingTotal((float) (int) (risultato + ratingBar.getRating()));
                        orologio.setAverage(orologio.getRatingTotal() / orologio.getRatingCount());
                        MainActivity.sortWatchFaces(MainActivity.sortMode);
                        MainActivity.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });

        int colorPrimary = intent.getIntExtra("COLORE_PRIMARIO", R.color.colorPrimary);
        int colorSecond = intent.getIntExtra("COLORE_SECONDARIO", me.jfenn.attribouter.R.color.colorAccent);
        int colorText = intent.getIntExtra("COLORE_TESTO", R.color.bianco);
        setToolbarColors(colorPrimary, colorSecond);
        ((LinearLayout) findViewById(R.id.head_nome_wf)).setBackgroundColor(colorPrimary);
        ((LinearLayout) findViewById(R.id.head_ad)).setBackgroundColor(colorPrimary);
        TextView ad = (TextView) findViewById(R.id.ad_text);
        ad.setText("Ad");
        ad.setTextColor(Color.parseColor("#f8bb36"));
        TextView nomeWF = (TextView) findViewById(R.id.nomeWFDettaglio);
        nomeWF.setText(intent.getStringExtra("WATCHFACE_NOME"));
        nomeWF.setTextColor(colorText);
        ImageView imgBandieraWF = (ImageView) findViewById(R.id.immagineBandieraDettaglio);
        String nazione = intent.getStringExtra("WATCHFACE_NAZIONE");
        int uniqueId = -1;
        // The country code picks a flag; an unknown code leaves uniqueId at -1 and the layout's
        // image unchanged.
        switch (nazione) {
            case "IT":
                uniqueId = R.drawable.flag_it;
                break;
            case "EN":
                uniqueId = R.drawable.flag_en;
                break;
            case "ES":
                uniqueId = R.drawable.flag_es;
                break;
            case "DE":
                uniqueId = R.drawable.flag_de;
                break;
            case "RU":
                uniqueId = R.drawable.flag_ru;
                break;
            case "FR":
                uniqueId = R.drawable.flag_fr;
                break;
            case "PO":
                uniqueId = R.drawable.flag_po;
                break;
            case "CZ":
                uniqueId = R.drawable.flag_cz;
                break;
            case "HU":
                uniqueId = R.drawable.flag_hu;
                break;
            case "UC":
                uniqueId = R.drawable.flag_uc;
                break;
            case "IN":
                uniqueId = R.drawable.flag_in;
                break;
            case "TU":
                uniqueId = R.drawable.flag_tu;
                break;
            case "OL":
                uniqueId = R.drawable.flag_ol;
                break;
            case "NO":
                uniqueId = R.drawable.flag_no;
                break;
            case "FI":
                uniqueId = R.drawable.flag_fi;
                break;
            case "ET":
                uniqueId = R.drawable.flag_et;
                break;
            case "SV":
                uniqueId = R.drawable.flag_sv;
                break;
            case "RO":
                uniqueId = R.drawable.flag_ro;
                break;
            case "GR":
                uniqueId = R.drawable.flag_gr;
                break;
            case "CI":
                uniqueId = R.drawable.flag_ci;
                break;
            case "JP":
                uniqueId = R.drawable.flag_jp;
                break;
            case "KO":
                uniqueId = R.drawable.flag_ko;
                break;
            case "TH":
                uniqueId = R.drawable.flag_th;
                break;
            case "SK":
                uniqueId = R.drawable.flag_sk;
                break;
            case "PB":
                uniqueId = R.drawable.flag_pb;
                break;
            case "EU":
                uniqueId = R.drawable.flag_eu;
                break;
        }
        if (uniqueId != -1) imgBandieraWF.setImageResource(uniqueId);

        ((LinearLayout) findViewById(R.id.header_text)).setBackgroundColor(colorPrimary);
        ((LinearLayout) findViewById(R.id.head_tag_ricerca_confermati)).setBackgroundColor(colorPrimary);
        ((LinearLayout) findViewById(R.id.head_tag_ricerca_editor)).setBackgroundColor(colorPrimary);
        ((LinearLayout) findViewById(R.id.head_nuovo_commento)).setBackgroundColor(colorPrimary);
        ((LinearLayout) findViewById(R.id.head_commenti)).setBackgroundColor(colorPrimary);
        ((LinearLayout) findViewById(R.id.header_rating)).setBackgroundColor(colorPrimary);

        ((TextView) findViewById(R.id.rating_info)).setTextColor(colorText);
        ((TextView) findViewById(R.id.label_info)).setTextColor(colorText);
        ((TextView) findViewById(R.id.label_tag_ricerca_confermati)).setTextColor(colorText);
        ((TextView) findViewById(R.id.label_tag_ricerca_editor)).setTextColor(colorText);
        ((TextView) findViewById(R.id.label_nuovo_commento)).setTextColor(colorText);
        ((TextView) findViewById(R.id.label_commenti)).setTextColor(colorText);

        ImageButton invioTag = (ImageButton) findViewById(R.id.btn_invia_tag);
        invioTag.setColorFilter(colorText);
        ImageButton btnShare = (ImageButton) findViewById(R.id.btn_share);
        btnShare.setColorFilter(colorText);
        // Shares a plain-text link built from watchFaceId; any exception while starting the
        // chooser is swallowed.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intentShare = new Intent(Intent.ACTION_SEND);
                    intentShare.setType("text/plain");
                    Pattern.compile("[a-zA-Z]+&");
                    String subject = "Amazfit GTS WatchFaces";
                    intentShare.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intentShare.putExtra(Intent.EXTRA_TEXT, "https://watchfaces.example/watchfaces/id/" + watchFaceId);
                    startActivity(Intent.createChooser(intentShare, "choose one"));
                } catch (Exception e) { }
            }

        });
        invioTag.setOnClickListener(new TagClickListener(this, urlImage));
        ImageButton buttonInviaCommento = (ImageButton) findViewById(R.id.btn_invia_commento);
        buttonInviaCommento.setColorFilter(colorText);
        buttonInviaCommento.setOnClickListener(new CommentClickListener(this));

        // Pattern.quote is needed because split takes a regex and | is a metacharacter; for
        // example, a_|_b gives [a, b].
        String[] tagList = tags.split(Pattern.quote("_|_"));
        ((TagGroup) findViewById(R.id.tag_ricerca_confermati)).setTags(tagList);

        tagGroup = (TagGroup) findViewById(R.id.tag_ricerca_editor);

        // Comments load in the background, and their rows are added when the task finishes.
        loadComments();
        if (!MainActivity.adsRemoved) {
            // Reward gate: with a stored count of 5, the rewarded ad is loaded and the prompt is
            // shown; otherwise the count is incremented and saved. From a stored 1, four visits
            // raise it to 5 and the fifth visit prompts. Declining finishes the activity and
            // leaves 5 stored, so the next visit prompts again.
            rewardCount = preferences.getRewardCount(this);
            if (preferences.getRewardCount(WatchFaceActivity.this) == 5) {
                if (rewardedAd == null && !rewardLoading)
                    loadRewardedAd();
                showRewardDialog();
            } else {
                rewardCount++;
                preferences.setRewardCount(WatchFaceActivity.this, rewardCount);
            }
        }

        // Logs a view event carrying the watch face id.
        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("ID", watchFaceId);
        this.analytics.logEvent("VISTA_WF_GTS2", bundle);
    }

    /**
     * Closes the central manager only if an install created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.bleManager != null) {
            bleManager.close();
        }
    }

    /**
     * Home finishes the activity, and every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Closes a scan dialog left open, for example after the no-device button launched another app,
     * so returning to the screen does not show an old device list.
     */
    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = scanDialog;
        if (dialog != null && dialog.isShowing()) {
            scanDialog.dismiss();
        }
    }

    /**
     * Posts a new comment or reply, where the first parameter is the watch face id and the second
     * the parent comment id, and the text is read from commentInput when the task runs. The result
     * is OK only when a response arrives, its body parses as JSON and error is false; every other
     * outcome is KO.
     */
    class PostCommentTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;

        public PostCommentTask(Activity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected String doInBackground(String... aurl) {
            String commentoDainviare = commentInput.getText().toString();
            h.q.a_2 bodyBuilder = new h.q.a_2();
            bodyBuilder.a("oper", "invioCommentoNuovaGestioneGTS2");
            bodyBuilder.a("id_watchface", aurl[0]);
            bodyBuilder.a("commento", commentoDainviare);
            bodyBuilder.a("id_commento_padre", aurl[1]);
            h.q body = bodyBuilder.a();
            h.w client = new h.w();
            z.a_2 requestBuilder = new z.a_2();
            requestBuilder.b(cipher.decryptOrNull(getString(R.string.princ1)));
            requestBuilder.a(body);
            z request = requestBuilder.a();
            b0 response;
            try {
                response = client.a(request).D();
            } catch (IOException e) {
                Log.e("XXXXXXX", "errore invio tags");
                response = null;
            }
            if (response == null) return "KO";
            JSONObject resObj;
            try {
                resObj = new JSONObject(response.b().f());
            } catch (JSONException e) {
                e.printStackTrace();
                resObj = null;
            } catch (IOException e) {
                e.printStackTrace();
                resObj = null;
            }
            if (resObj == null) return "KO";
            boolean flagErrore;
            try {
                flagErrore = resObj.getBoolean("error");
            } catch (JSONException e) {
                e.printStackTrace();
                return "KO";
            }
            if (flagErrore) {
                return "KO";
            }
            return "OK";
        }

        @Override
        protected void onPostExecute(String ris) {
            this.dialog.dismiss();
            // Success clears the input; any failure shows the connection-error toast and keeps the
            // text.
            if (ris != null && ris.equals("OK")) {
                Toast.makeText(getApplicationContext(), R.string.commentoInviatoCorrettamente, Toast.LENGTH_LONG).show();
                commentInput.setText("");
            } else {
                Toast.makeText(getApplicationContext(), R.string.errore_connessione, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setMessage(getString(R.string.invioCommentoInCorso));
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
        }
    }

    /**
     * Sends every tag currently in the editor's tag group as one string joined by _|_, for the
     * watch face id given as the first parameter. It follows the same OK/KO rules as
     * PostCommentTask, and success empties the editor.
     */
    class PostTagsTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;

        public PostTagsTask(Activity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected String doInBackground(String... aurl) {
            String tagsDaInviare = TextUtils.join("_|_", tagGroup.getTags());
            h.q.a_2 bodyBuilder = new h.q.a_2();
            bodyBuilder.a("oper", "invioTagGTS2");
            bodyBuilder.a("id_watchface", aurl[0]);
            bodyBuilder.a("tags", tagsDaInviare);
            h.q body = bodyBuilder.a();
            h.w client = new h.w();
            z.a_2 requestBuilder = new z.a_2();
            requestBuilder.b(cipher.decryptOrNull(getString(R.string.princ1)));
            requestBuilder.a(body);
            z request = requestBuilder.a();
            b0 response;
            try {
                response = client.a(request).D();
            } catch (IOException e) {
                Log.e("XXXXXXX", "errore invio tags");
                response = null;
            }
            if (response == null) return "KO";
            JSONObject resObj;
            try {
                resObj = new JSONObject(response.b().f());
            } catch (JSONException e) {
                e.printStackTrace();
                resObj = null;
            } catch (IOException e) {
                e.printStackTrace();
                resObj = null;
            }
            if (resObj == null) return "KO";
            boolean flagErrore;
            try {
                flagErrore = resObj.getBoolean("error");
            } catch (JSONException e) {
                e.printStackTrace();
                return "KO";
            }
            if (flagErrore) {
                return "KO";
            }
            return "OK";
        }

        @Override
        protected void onPostExecute(String ris) {
            this.dialog.dismiss();
            if (ris != null && ris.equals("OK")) {
                Toast.makeText(getApplicationContext(), R.string.tagInviatiCorrettamente, Toast.LENGTH_LONG).show();
                tagGroup.removeAllViews();
            } else {
                Toast.makeText(getApplicationContext(), R.string.errore_connessione, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setMessage(getString(R.string.invioTagInCorso));
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
        }
    }

    /**
     * Sends the current star rating together with the previously saved vote for the id given as
     * the parameter. Only on OK is the new rating saved as this face's vote, which the next rating
     * then replaces in the totals.
     */
    private class RatingTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;

        public RatingTask(Activity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected String doInBackground(String... aurl) {
            String ult_voto = preferences.getVote(WatchFaceActivity.this, aurl[0]);
            h.q.a_2 bodyBuilder = new h.q.a_2();
            bodyBuilder.a("oper", cipher.decryptOrNull(getString(R.string.aggr1)));
            bodyBuilder.a("id", aurl[0]);
            bodyBuilder.a("rating", Float.toString(ratingBar.getRating()));
            bodyBuilder.a("voto_preced", ult_voto);
            h.q body = bodyBuilder.a();
            h.w client = new h.w();
            z.a_2 requestBuilder = new z.a_2();
            requestBuilder.b(cipher.decryptOrNull(getString(R.string.princ1)));
            requestBuilder.a(body);
            z request = requestBuilder.a();
            b0 response;
            try {
                response = client.a(request).D();
            } catch (IOException e) {
                Log.e("XXXXXXX", "errore agg wfs");
                response = null;
            }
            if (response == null) return "KO";
            JSONObject resObj;
            try {
                resObj = new JSONObject(response.b().f());
            } catch (JSONException e) {
                e.printStackTrace();
                resObj = null;
            } catch (IOException e) {
                e.printStackTrace();
                resObj = null;
            }
            if (resObj == null) return "KO";
            boolean flagErrore;
            try {
                flagErrore = resObj.getBoolean("error");
            } catch (JSONException e) {
                e.printStackTrace();
                return "KO";
            }
            if (flagErrore) {
                return "KO";
            }
            return "OK";
        }

        @Override
        protected void onPostExecute(String ris) {
            this.dialog.dismiss();
            if (ris != null && ris.equals("OK")) {
                preferences.saveVote(WatchFaceActivity.this, watchFaceId, Float.toString(ratingBar.getRating()));
            } else {
                Toast.makeText(getApplicationContext(), R.string.errore_connessione, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setMessage(getString(R.string.load));
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
        }
    }

    /**
     * Downloads the watch face binary (first parameter) and its image (second) into my_images in
     * the external cache, each named after the last segment of its URL path. It then posts a count
     * update for the id taken from the binary address. The result is OK or KO, a semicolon and the
     * saved binary path, and the path is null when an exception occurs before it is set.
     */
    private class DownloadWatchFaceTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;

        public DownloadWatchFaceTask(Activity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            String percorsoFileScaricato = null;
            String risultato = "KO;";
            long total = 0;
            long totPrev = 0;
            try {
                URL url = new URL(aurl[0]);
                URL urlPrev = new URL(aurl[1]);
                File cacheDirectory = new File(getExternalCacheDir(), "my_images/");
                cacheDirectory.mkdirs();
                File outputFile = new File(cacheDirectory, url.getPath().substring(url.getPath().lastIndexOf("/") + 1));
                File outputFilePrev = new File(cacheDirectory, urlPrev.getPath().substring(urlPrev.getPath().lastIndexOf("/") + 1));
                h.w client = new h.w();
                z.a_2 requestBuilder = new z.a_2();
                requestBuilder.a(url);
                z request = requestBuilder.a();
                b0 response;
                try {
                    response = client.a(request).D();
                } catch (IOException e) {
                    Log.e("XXXXXXX", "errore download wf");
                    response = null;
                }
                InputStream input = response.b().b();
                long lenghtOfFile = response.b().c();
                OutputStream output = new FileOutputStream(outputFile);
                OutputStream outputprev = new FileOutputStream(outputFilePrev);
                percorsoFileScaricato = outputFile.getAbsolutePath();
                // Companion app choice: with no stored preference (-1), the package checked for
                // isMiFit wins if it is installed, and otherwise isZepp is set when the other
                // package exists. A stored 1 checks only the first package, and any other value
                // only the second. The stored preference is reset right after it is read.
                isMiFit = false;
                isZepp = false;
                int appInstalled = preferences.detectWatchApp(getApplicationContext());
                preferences.resetDetection(getApplicationContext());
                PackageManager pm = getPackageManager();
                if (appInstalled == -1) {
                    if (pm.getLaunchIntentForPackage("com.xiaomi.hm.health") == null) {
                        if (pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager") != null) {
                            isZepp = true;
                        }
                    } else {
                        isMiFit = true;
                    }
                } else if (appInstalled == 1) {
                    if (pm.getLaunchIntentForPackage("com.xiaomi.hm.health") != null) {
                        isMiFit = true;
                    }
                } else {
                    if (pm.getLaunchIntentForPackage("com.huami.watch.hmwatchmanager") != null) {
                        isZepp = true;
                    }
                }
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percentage of the content length reported by the response.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                requestBuilder = new z.a_2();
                requestBuilder.a(urlPrev);
                request = requestBuilder.a();
                try {
                    response = client.a(request).D();
                } catch (IOException e) {
                    Log.e("XXXXXXX", "errore download preview");
                    response = null;
                }
                InputStream inputPrev = response.b().b();
                byte dataPrev[] = new byte[1024];
                while ((count = inputPrev.read(dataPrev)) != -1) {
                    totPrev += count;
                    publishProgress("" + (int) ((totPrev * 100) / lenghtOfFile));
                    outputprev.write(dataPrev, 0, count);
                }
                outputprev.flush();
                outputprev.close();
                inputPrev.close();
                h.q.a_2 bodyBuilder = new h.q.a_2();
                bodyBuilder.a("oper", cipher.decryptOrNull(getString(R.string.aggd1)));
                // Id for the count update: the last path segment of the binary address minus four
                // characters, so bin/123.bin gives 123.
                bodyBuilder.a("id", aurl[0].substring(aurl[0].lastIndexOf("/") + 1, aurl[0].length() - 4));
                h.q body = bodyBuilder.a();
                requestBuilder = new z.a_2();
                requestBuilder.b(cipher.decryptOrNull(getString(R.string.princ1)));
                requestBuilder.a(body);
                request = requestBuilder.a();
                try {
                    response = client.a(request).D();
                } catch (IOException e) {
                    Log.e("XXXXXXX", "errore agg wfs");
                    response = null;
                }
                JSONObject resObj;
                try {
                    resObj = new JSONObject(response.b().f());
                } catch (JSONException e) {
                    e.printStackTrace();
                    resObj = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    resObj = null;
                }
                // A missing or unparsable response still leaves the file on disk but returns KO,
                // so no upload starts.
                if (resObj == null) {
                    return "KO;" + percorsoFileScaricato;
                }
                try {
                    boolean flagErrore = resObj.getBoolean("error");
                    if (flagErrore) {
                        return "KO;" + percorsoFileScaricato;
                    }
                    Intent i = getIntent();
                    // Result code 100, with the original Intent, is set after the server accepts
                    // the update.
                    setResult(100, i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "OK;" + percorsoFileScaricato;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return risultato + percorsoFileScaricato;
        }

        /**
         * Splits the result at the semicolon, and only OK goes on. The saved file is shared
         * through the app's FileProvider, the central manager is created, connected devices are
         * listed, and the scan dialog is shown with them; showDeviceList closes the progress
         * dialog opened just before. Every other result ends in the connection-error toast.
         */
        @Override
        protected void onPostExecute(String result) {
            preferences.resetDetection(getApplicationContext());
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                String[] risultato = result.split(";");
                String percorsoFileScaricato = risultato[1];
                if (risultato[0].equals("OK")) {
                    File cacheDirectory = new File(getExternalCacheDir(), "my_images/");
                    cacheDirectory.mkdirs();
                    String nomeFile = percorsoFileScaricato.substring(percorsoFileScaricato.lastIndexOf("/") + 1, percorsoFileScaricato.length());
                    File file = new File(cacheDirectory, nomeFile);
                    fileUri = FileProvider.getUriForFile(WatchFaceActivity.this, "valdabex.gts2mini.watchfaces.file_provider", file);
                    initBleManager();
                    refreshDevices();
                    progressDialog = new ProgressDialog(WatchFaceActivity.this);
                    progressDialog.setMessage(getResources().getString(R.string.ricerca_gtr));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(WatchFaceActivity.this);
                    builder.customView(R.layout.lista_band, true);
                    builder.title(R.string.app_name);
                    builder.titleGravity(GravityEnum.CENTER);
                    scanDialog = builder.show();
                    View view = scanDialog.getCustomView();
                    showDeviceList(view);
                    return;
                }
            }
            Toast.makeText(getApplicationContext(), R.string.errore_connessione, Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage(getString(R.string.download));
            dialog.show();
        }
    }

    /**
     * Fetches this face's comments and renders them. The background step returns commentsJson,
     * which holds the last array received and stays unchanged when the device is offline, the
     * request fails, error is true or the body cannot be parsed.
     */
    private class LoadCommentsTask extends AsyncTask<String, Void, JSONArray> {
        private ProgressDialog dialog;

        public LoadCommentsTask(WatchFaceActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected JSONArray doInBackground(String... aurl) {
            ConnectivityChecker ctx = new ConnectivityChecker(WatchFaceActivity.this);
            if (!ctx.isOnline()) {
                return commentsJson;
            }
            h.q.a_2 bodyBuilder = new h.q.a_2();
            bodyBuilder.a("oper", "getCommentiGTS2");
            bodyBuilder.a("id_watchface", watchFaceId);
            h.q body = bodyBuilder.a();
            h.w.b_2 clientBuilder = new h.w().p();
            clientBuilder.a(20000L, TimeUnit.MILLISECONDS);
            clientBuilder.b(20000L, TimeUnit.MILLISECONDS);
            h.w client = clientBuilder.a();
            z.a_2 requestBuilder = new z.a_2();
            requestBuilder.b(cipher.decryptOrNull(getString(R.string.princ1)));
            requestBuilder.a(body);
            z request = requestBuilder.a();
            b0 response;
            try {
                response = client.a(request).D();
            } catch (IOException e) {
                Log.e("XXXXXXX", "errore get wfs");
                return commentsJson;
            }
            try {
                JSONObject resObj = new JSONObject(response.b().f());
                boolean flagErrore = resObj.getBoolean("error");
                if (!flagErrore) {
                    commentsJson = resObj.getJSONArray("commenti");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return commentsJson;
        }

        @Override
        protected void onPostExecute(JSONArray ris) {
            if (this.dialog.isShowing()) this.dialog.dismiss();
            if (ris != null) {
                // Rebuilds commentList; an entry missing a field is skipped, and the rest still
                // load.
                WatchFaceActivity.commentList.clear();
                for (int i = 0; i < ris.length(); i++) {
                    try {
                        JSONObject obj = ris.getJSONObject(i);
                        int idMessage = obj.getInt("id_messaggio");
                        String idWatchFace = obj.getString("id_watchface");
                        String commento = obj.getString("commento");
                        int idPadre = obj.getInt("id_commento_padre");
                        String dataInserimento = obj.getString("data_ins");
                        WatchFaceActivity.commentList.add(new Comment(idMessage, idWatchFace, commento, dataInserimento, idPadre, false));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Top-level comments are shown first, each followed by its replies.
                for (int i = 0; i < commentList.size(); i++) {
                    // Only top-level comments (parent 0) start a group, and only their direct
                    // replies follow, so a reply to a reply is not rendered. Example: ids 5
                    // (parent 0), 7 (parent 5) and 9 (parent 0) render as 5, 7, 9, with 7 in the
                    // reply layout.
                    if (commentList.get(i).getParentId() == 0) {
                        showComment(i, false);
                        for (int j = 0; j < commentList.size(); j++) {
                            if (commentList.get(j).getParentId() == commentList.get(i).getId()) {
                                showComment(j, true);
                            }
                        }
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setMessage(getString(R.string.leggoTxtWF));
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
        }
    }
}
