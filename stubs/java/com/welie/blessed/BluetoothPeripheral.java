// Replacement (stubs/): BluetoothPeripheral, one peripheral of the small BLE central (BluetoothCentralManager) over android.bluetooth, written from its callers in this app.
// GATT operations run one at a time from a queue; results reach the BluetoothPeripheralCallback on the central's Handler.
package com.welie.blessed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

public class BluetoothPeripheral {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final BluetoothDevice device;
    private final Handler handler;
    private final BluetoothCentralManagerCallback centralCallback;
    private final Queue<Runnable> queue = new ArrayDeque<>();
    private BluetoothPeripheralCallback callback;
    private BluetoothGatt gatt;
    private boolean connected;
    private boolean busy;
    private int mtu = 23;
    private byte[] writtenValue;

    BluetoothPeripheral(Context context, BluetoothDevice device, Handler handler, BluetoothCentralManagerCallback centralCallback) {
        this.context = context;
        this.device = device;
        this.handler = handler;
        this.centralCallback = centralCallback;
    }

    public String getName() {
        return device.getName();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getMaximumWriteValueLength(WriteType writeType) {
        return writeType == WriteType.WITHOUT_RESPONSE ? mtu - 3 : 512;
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID service, UUID characteristic) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService s = gatt.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    public void requestMtu(final int size) {
        // Unlike blessed, which throws IllegalArgumentException for a size outside 23 to 517, any
        // size is passed to requestMtu here.
        enqueue(() -> gatt.requestMtu(size));
    }

    public void readCharacteristic(UUID service, UUID characteristic) {
        final BluetoothGattCharacteristic ch = getCharacteristic(service, characteristic);
        if (ch != null) {
            enqueue(() -> gatt.readCharacteristic(ch));
        }
    }

    public void setNotify(final BluetoothGattCharacteristic ch, final boolean enable) {
        enqueue(() -> {
            BluetoothGattDescriptor cccd = ch.getDescriptor(CCCD);
            if (!gatt.setCharacteristicNotification(ch, enable) || cccd == null) {
                return false;
            }
            byte[] value;
            if (!enable) {
                value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            } else if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            } else {
                value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            }
            if (Build.VERSION.SDK_INT >= 33) {
                return gatt.writeDescriptor(cccd, value) == 0;
            }
            cccd.setValue(value);
            return gatt.writeDescriptor(cccd);
        });
    }

    /**
     * Blessed copies the value and throws IllegalArgumentException when it is longer than
     * getMaximumWriteValueLength; here the array is kept as given, so changes made to it before
     * the write starts are sent, and an over-long value is left to the Android stack.
     */
    public void writeCharacteristic(final BluetoothGattCharacteristic ch, final byte[] value, final WriteType writeType) {
        enqueue(() -> {
            writtenValue = value;
            if (Build.VERSION.SDK_INT >= 33) {
                return gatt.writeCharacteristic(ch, value, writeType.value) == 0;
            }
            ch.setWriteType(writeType.value);
            ch.setValue(value);
            return gatt.writeCharacteristic(ch);
        });
    }

    void connect(BluetoothPeripheralCallback callback) {
        this.callback = callback;
        // Blessed asks for TRANSPORT_LE on API 23 and up; this call uses the platform's default
        // transport.
        gatt = device.connectGatt(context, false, gattCallback);
    }

    // Disconnects; the app hears a disconnect with SUCCESS later.
    void cancel() {
        if (gatt == null) {
            return;
        }
        close();
        handler.post(() -> centralCallback.onDisconnectedPeripheral(this, HciStatus.SUCCESS));
    }

    void close() {
        if (gatt == null) {
            return;
        }
        gatt.disconnect();
        gatt.close();
        gatt = null;
        connected = false;
        busy = false;
        queue.clear();
    }

    private interface Op {
        boolean start();
    }

    private void enqueue(final Op op) {
        if (gatt == null) {
            return;
        }
        queue.add(() -> {
            if (!op.start()) {
                done();
            }
        });
        if (!busy) {
            handler.post(this::next);
        }
    }

    private void next() {
        if (busy || queue.isEmpty()) {
            return;
        }
        busy = true;
        queue.poll().run();
    }

    // The running operation has finished; start the next one.
    private void done() {
        busy = false;
        handler.post(this::next);
    }

    // Runs r on the handler, unless g has been closed or replaced by then.
    private void onGatt(final BluetoothGatt g, final Runnable r) {
        handler.post(() -> {
            if (g == gatt) {
                r.run();
            }
        });
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            onGatt(g, () -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!g.discoverServices()) {
                        close();
                        centralCallback.onConnectionFailed(BluetoothPeripheral.this, HciStatus.ERROR);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    boolean wasConnected = connected;
                    close();
                    if (wasConnected) {
                        centralCallback.onDisconnectedPeripheral(BluetoothPeripheral.this, HciStatus.fromValue(status));
                    } else {
                        centralCallback.onConnectionFailed(BluetoothPeripheral.this, HciStatus.fromValue(status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            onGatt(g, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    centralCallback.onConnectedPeripheral(BluetoothPeripheral.this);
                } else {
                    close();
                    centralCallback.onConnectionFailed(BluetoothPeripheral.this, HciStatus.fromValue(status));
                }
            });
        }

        @Override
        public void onMtuChanged(final BluetoothGatt g, final int newMtu, final int status) {
            onGatt(g, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtu = newMtu;
                }
                callback.onMtuChanged(BluetoothPeripheral.this, newMtu, GattStatus.fromValue(status));
                done();
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
            onGatt(g, () -> {
                callback.onNotificationStateUpdate(BluetoothPeripheral.this, descriptor.getCharacteristic(), GattStatus.fromValue(status));
                done();
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic ch, final int status) {
            onGatt(g, () -> {
                callback.onCharacteristicWrite(BluetoothPeripheral.this, writtenValue, ch, GattStatus.fromValue(status));
                done();
            });
        }

        // Android 13+ calls this form only.
        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value, int status) {
            read(g, ch, value, status);
        }

        // Before Android 13.
        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            read(g, ch, ch.getValue(), status);
        }

        private void read(final BluetoothGatt g, final BluetoothGattCharacteristic ch, final byte[] value, final int status) {
            onGatt(g, () -> {
                callback.onCharacteristicUpdate(BluetoothPeripheral.this, value, ch, GattStatus.fromValue(status));
                done();
            });
        }

        // Android 13+ calls this form only.
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            changed(g, ch, value);
        }

        // Before Android 13; the value is copied because the characteristic object is reused.
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            byte[] value = ch.getValue();
            changed(g, ch, value == null ? null : value.clone());
        }

        private void changed(final BluetoothGatt g, final BluetoothGattCharacteristic ch, final byte[] value) {
            onGatt(g, () -> callback.onCharacteristicUpdate(BluetoothPeripheral.this, value, ch, GattStatus.SUCCESS));
        }
    };
}
