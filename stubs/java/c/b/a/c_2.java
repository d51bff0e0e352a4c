// Replacement (stubs/): a GIF dialog (title, message, image, two coloured buttons) built on androidx.appcompat AlertDialog; written from its callers in this app.
package c.b.a;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

public class c_2 {

    public static class b_2 {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String positiveColor;
        private String negativeText;
        private String negativeColor;
        private int gifRes;
        private boolean cancelable = true;
        private d_2 onPositive;
        private d_2 onNegative;

        public b_2(Context context) {
            this.context = context;
        }

        public b_2 f(String title) {
            this.title = title;
            return this;
        }

        public b_2 a(String message) {
            this.message = message;
            return this;
        }

        public b_2 e(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public b_2 d(String positiveColor) {
            this.positiveColor = positiveColor;
            return this;
        }

        public b_2 c(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public b_2 b(String negativeColor) {
            this.negativeColor = negativeColor;
            return this;
        }

        public b_2 a(int gifRes) {
            this.gifRes = gifRes;
            return this;
        }

        public b_2 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public b_2 b(d_2 onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public b_2 a(d_2 onNegative) {
            this.onNegative = onNegative;
            return this;
        }

        /** Builds the dialog and shows it. */
        public void a() {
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
                            if (onPositive != null) onPositive.a();
                        }
                    })
                    .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (onNegative != null) onNegative.a();
                        }
                    })
                    .show();
            if (positiveColor != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(positiveColor));
            }
            if (negativeColor != null) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(negativeColor));
            }
        }
    }
}
