// Replacement (stubs/): BluetoothPeripheralCallback, callback of one peripheral (BluetoothPeripheral) of the small BLE central, written from its callers in this app.
// All methods run on the central's Handler.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public abstract class BluetoothPeripheralCallback {

    // Not reported by this central.
    public void onBondLost(BluetoothPeripheral peripheral) {
    }

    // MTU changed.
    public void onMtuChanged(BluetoothPeripheral peripheral, int mtu, GattStatus status) {
    }

    // Notifications were switched on or off (CCCD written).
    public void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    // A characteristic was read, or a notification arrived.
    public void onCharacteristicUpdate(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    // A descriptor was read; this central never reads descriptors, so it is never called.
    public void onDescriptorRead(BluetoothPeripheral peripheral, byte[] value, BluetoothGattDescriptor descriptor, GattStatus status) {
    }

    // Not reported by this central.
    public void onBondingFailed(BluetoothPeripheral peripheral) {
    }

    // A characteristic write finished.
    public void onCharacteristicWrite(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    // A descriptor other than the CCCD was written; this central writes only the CCCD, so it is never called.
    public void onDescriptorWrite(BluetoothPeripheral peripheral, byte[] value, BluetoothGattDescriptor descriptor, GattStatus status) {
    }

    // Not reported by this central.
    public void onBondingStarted(BluetoothPeripheral peripheral) {
    }

    // Not reported by this central.
    public void onBondingSucceeded(BluetoothPeripheral peripheral) {
    }
}
