// Replacement (stubs/): BluetoothCentralManager, a small BLE central over android.bluetooth, written from its callers in this app.
// The watch itself is a device and is not rebuilt. Callbacks reach the app later, on the given Handler.
package com.welie.blessed;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class BluetoothCentralManager {
    private final Context context;
    private final BluetoothCentralManagerCallback callback;
    private final Handler handler;
    private final Map<String, BluetoothPeripheral> peripherals = new HashMap<>();

    public BluetoothCentralManager(Context context, BluetoothCentralManagerCallback callback, Handler handler) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.handler = handler;
    }

    // The peripheral for an address, one per address.
    public BluetoothPeripheral getPeripheral(String address) {
        BluetoothPeripheral peripheral = peripherals.get(address);
        if (peripheral == null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            peripheral = new BluetoothPeripheral(context, manager.getAdapter().getRemoteDevice(address), handler, callback);
            peripherals.put(address, peripheral);
        }
        return peripheral;
    }

    /**
     * Unlike blessed, which ignores a peripheral that is already connected or connecting, this
     * always calls connectGatt again.
     */
    public void connectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        peripheral.connect(peripheralCallback);
    }

    public void cancelConnection(BluetoothPeripheral peripheral) {
        peripheral.cancel();
    }

    // Stops scanning; this central never starts a scan, so there is nothing to stop.
    public void stopScan() {
    }

    public void close() {
        for (BluetoothPeripheral peripheral : peripherals.values()) {
            peripheral.close();
        }
    }
}
