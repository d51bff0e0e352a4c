// Replacement (stubs/): ScanFailure, scan failure reasons of the small BLE central, written from its callers in this app.
// This central never scans, so no value is ever reported.
package com.welie.blessed;

public enum ScanFailure {
    ALREADY_STARTED,
    APPLICATION_REGISTRATION_FAILED,
    INTERNAL_ERROR,
    FEATURE_UNSUPPORTED
}
