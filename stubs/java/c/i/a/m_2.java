// Replacement (stubs/): scan failure reasons of the small BLE central, written from its callers in this app.
// This central never scans, so no value is ever reported.
package c.i.a;

public enum m_2 {
    SCAN_FAILED_ALREADY_STARTED,
    SCAN_FAILED_APPLICATION_REGISTRATION_FAILED,
    SCAN_FAILED_INTERNAL_ERROR,
    SCAN_FAILED_FEATURE_UNSUPPORTED
}
