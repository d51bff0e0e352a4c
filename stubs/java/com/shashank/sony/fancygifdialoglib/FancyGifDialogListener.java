// Replacement (stubs/): FancyGifDialogListener, the button listener of the GIF dialog FancyGifDialog; written from its callers in this app.
package com.shashank.sony.fancygifdialoglib;

public interface FancyGifDialogListener {
    void OnClick();
}
