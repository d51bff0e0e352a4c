// Replacement (stubs/): GATT status codes of the small BLE central, written from its callers in this app.
package c.i.a;

public enum h_2 {
    SUCCESS(0),
    READ_NOT_PERMITTED(2),
    WRITE_NOT_PERMITTED(3),
    INSUFFICIENT_AUTHENTICATION(5),
    REQUEST_NOT_SUPPORTED(6),
    INVALID_OFFSET(7),
    INVALID_ATTRIBUTE_LENGTH(13),
    INSUFFICIENT_ENCRYPTION(15),
    ERROR(133),
    FAILURE(257),
    UNKNOWN(-1);

    final int value;

    h_2(int value) {
        this.value = value;
    }

    static h_2 of(int value) {
        for (h_2 status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
