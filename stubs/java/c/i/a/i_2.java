// Replacement (stubs/): HCI status codes of a connection or disconnection, for the small BLE central written from its callers in this app.
package c.i.a;

public enum i_2 {
    SUCCESS(0),
    CONNECTION_TIMEOUT(8),
    REMOTE_USER_TERMINATED_CONNECTION(19),
    CONNECTION_TERMINATED_BY_LOCAL_HOST(22),
    CONNECTION_FAILED_ESTABLISHMENT(62),
    ERROR(133),
    UNKNOWN(-1);

    final int value;

    i_2(int value) {
        this.value = value;
    }

    static i_2 of(int value) {
        for (i_2 status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
