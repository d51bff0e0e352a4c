// Replacement (stubs/): a small BLE central over android.bluetooth, written from its callers in this app.
// The watch itself is a device and is not rebuilt. Callbacks reach the app later, on the given Handler.
package c.i.a;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final Context context;
    private final c_2 callback;
    private final Handler handler;
    private final Map<String, d_2> peripherals = new HashMap<>();

    public b_2(Context context, c_2 callback, Handler handler) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.handler = handler;
    }

    // The peripheral for an address, one per address.
    public d_2 a(String address) {
        d_2 peripheral = peripherals.get(address);
        if (peripheral == null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            peripheral = new d_2(context, manager.getAdapter().getRemoteDevice(address), handler, callback);
            peripherals.put(address, peripheral);
        }
        return peripheral;
    }

    public void a(d_2 peripheral, e_2 peripheralCallback) {
        peripheral.connect(peripheralCallback);
    }

    public void a(d_2 peripheral) {
        peripheral.cancel();
    }

    // Stops scanning; this central never starts a scan, so there is nothing to stop.
    public void d() {
    }

    public void a() {
        for (d_2 peripheral : peripherals.values()) {
            peripheral.close();
        }
    }
}
