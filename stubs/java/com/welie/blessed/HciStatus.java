// Replacement (stubs/): HciStatus, HCI status codes of a connection or disconnection, for the small BLE central written from its callers in this app.
package com.welie.blessed;

public enum HciStatus {
    SUCCESS(0),
    CONNECTION_TIMEOUT(8),
    REMOTE_USER_TERMINATED_CONNECTION(19),
    CONNECTION_TERMINATED_BY_LOCAL_HOST(22),
    CONNECTION_FAILED_ESTABLISHMENT(62),
    ERROR(133),
    UNKNOWN_STATUS_CODE(-1);

    final int value;

    HciStatus(int value) {
        this.value = value;
    }

    /**
     * Fewer codes than blessed: any other gives UNKNOWN_STATUS_CODE here.
     */
    static HciStatus fromValue(int value) {
        for (HciStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN_STATUS_CODE;
    }
}
