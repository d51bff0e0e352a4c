// Replacement (stubs/): Content, the button labels of the storage file chooser StorageChooser; written from its callers in this app.
package com.codekidlabs.storagechooser;

public class Content {
    String cancel;
    String select;

    public void setCancelLabel(String cancel) {
        this.cancel = cancel;
    }

    public void setSelectLabel(String select) {
        this.select = select;
    }

    // The chooser has no create, storage or drive buttons: these labels are taken and not used.
    public void setCreateLabel(String create) {
    }

    public void setInternalStorageText(String storage) {
    }

    public void setOverviewHeading(String drive) {
    }
}
