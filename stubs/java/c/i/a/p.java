// Replacement (stubs/): GATT write type of the small BLE central, written from its callers in this app.
package c.i.a;

import android.bluetooth.BluetoothGattCharacteristic;

public enum p {
    WITH_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT),
    WITHOUT_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

    final int value;

    p(int value) {
        this.value = value;
    }
}
