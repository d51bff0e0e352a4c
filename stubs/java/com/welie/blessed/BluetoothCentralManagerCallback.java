// Replacement (stubs/): BluetoothCentralManagerCallback, callback of the small BLE central (BluetoothCentralManager), written from its callers in this app.
// All methods run on the central's Handler.
package com.welie.blessed;

import android.bluetooth.le.ScanResult;

public abstract class BluetoothCentralManagerCallback {

    // Bluetooth adapter state changed; this central does not watch the adapter, so it is never called.
    public void onBluetoothAdapterStateChanged(int state) {
    }

    // Connected and services discovered.
    public void onConnectedPeripheral(BluetoothPeripheral peripheral) {
    }

    // Peripheral found by a scan; this central never scans, so it is never called.
    public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
    }

    // Connecting failed.
    public void onConnectionFailed(BluetoothPeripheral peripheral, HciStatus status) {
    }

    // Scan failed; this central never scans, so it is never called.
    public void onScanFailed(ScanFailure reason) {
    }

    // Disconnected after being connected, or cancelled by the app (status SUCCESS).
    public void onDisconnectedPeripheral(BluetoothPeripheral peripheral, HciStatus status) {
    }
}
