// Replacement (stubs/): GattStatus, GATT status codes of the small BLE central, written from its callers in this app.
package com.welie.blessed;

public enum GattStatus {
    SUCCESS(0),
    READ_NOT_PERMITTED(2),
    WRITE_NOT_PERMITTED(3),
    INSUFFICIENT_AUTHENTICATION(5),
    REQUEST_NOT_SUPPORTED(6),
    INVALID_OFFSET(7),
    INVALID_ATTRIBUTE_VALUE_LENGTH(13),
    INSUFFICIENT_ENCRYPTION(15),
    ERROR(133),
    FAILURE(257),
    UNKNOWN_STATUS_CODE(-1);

    final int value;

    GattStatus(int value) {
        this.value = value;
    }

    /**
     * Fewer codes than blessed: any other gives UNKNOWN_STATUS_CODE here.
     */
    static GattStatus fromValue(int value) {
        for (GattStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN_STATUS_CODE;
    }
}
