// Replacement (stubs/): callback of the small BLE central (b_2), written from its callers in this app.
// All methods run on the central's Handler.
package c.i.a;

import android.bluetooth.le.ScanResult;

public abstract class c_2 {

    // Bluetooth adapter state changed; this central does not watch the adapter, so it is never called.
    public void a(int state) {
    }

    // Connected and services discovered.
    public void a(d_2 peripheral) {
    }

    // Peripheral found by a scan; this central never scans, so it is never called.
    public void a(d_2 peripheral, ScanResult scanResult) {
    }

    // Connecting failed.
    public void a(d_2 peripheral, i_2 status) {
    }

    // Scan failed; this central never scans, so it is never called.
    public void a(m_2 reason) {
    }

    // Disconnected after being connected, or cancelled by the app (status SUCCESS).
    public void b(d_2 peripheral, i_2 status) {
    }
}
