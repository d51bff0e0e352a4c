// Replacement (stubs/): FancyGifDialog, a GIF dialog (title, message, image, two coloured buttons) built on androidx.appcompat AlertDialog; written from its callers in this app.
package com.shashank.sony.fancygifdialoglib;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

public class FancyGifDialog {

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String positiveColor;
        private String negativeText;
        private String negativeColor;
        private int gifRes;
        private boolean cancelable = true;
        private FancyGifDialogListener onPositive;
        private FancyGifDialogListener onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveBtnBackground(String positiveColor) {
            this.positiveColor = positiveColor;
            return this;
        }

        public Builder setNegativeBtnText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeBtnBackground(String negativeColor) {
            this.negativeColor = negativeColor;
            return this;
        }

        public Builder setGifResource(int gifRes) {
            this.gifRes = gifRes;
            return this;
        }

        public Builder isCancellable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder OnPositiveClicked(FancyGifDialogListener onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public Builder OnNegativeClicked(FancyGifDialogListener onNegative) {
            this.onNegative = onNegative;
            return this;
        }

        /** Builds the dialog and shows it. */
        public void build() {
            // A plain ImageView shows the GIF here without animation, unlike the library's
            // animated GIF view.
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageResource(gifRes);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(image)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (onPositive != null) onPositive.OnClick();
                        }
                    })
                    .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (onNegative != null) onNegative.OnClick();
                        }
                    })
                    .show();
            // The colours set the button text here, while the library paints them as the button
            // background; Color.parseColor throws IllegalArgumentException on a string it cannot
            // read.
            if (positiveColor != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(positiveColor));
            }
            if (negativeColor != null) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(negativeColor));
            }
        }
    }
}
