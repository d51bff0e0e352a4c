// Replacement (stubs/): callback of one peripheral (d_2) of the small BLE central, written from its callers in this app.
// All methods run on the central's Handler.
package c.i.a;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public abstract class e_2 {

    // Not reported by this central.
    public void a(d_2 peripheral) {
    }

    // MTU changed.
    public void a(d_2 peripheral, int mtu, h_2 status) {
    }

    // Notifications were switched on or off (CCCD written).
    public void a(d_2 peripheral, BluetoothGattCharacteristic characteristic, h_2 status) {
    }

    // A characteristic was read, or a notification arrived.
    public void a(d_2 peripheral, byte[] value, BluetoothGattCharacteristic characteristic, h_2 status) {
    }

    // A descriptor was read; this central never reads descriptors, so it is never called.
    public void a(d_2 peripheral, byte[] value, BluetoothGattDescriptor descriptor, h_2 status) {
    }

    // Not reported by this central.
    public void b(d_2 peripheral) {
    }

    // A characteristic write finished.
    public void b(d_2 peripheral, byte[] value, BluetoothGattCharacteristic characteristic, h_2 status) {
    }

    // A descriptor other than the CCCD was written; this central writes only the CCCD, so it is never called.
    public void b(d_2 peripheral, byte[] value, BluetoothGattDescriptor descriptor, h_2 status) {
    }

    // Not reported by this central.
    public void c(d_2 peripheral) {
    }

    // Not reported by this central.
    public void d(d_2 peripheral) {
    }
}
