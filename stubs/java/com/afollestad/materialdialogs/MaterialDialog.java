// Replacement (stubs/): MaterialDialog, a material-style dialog (with its Builder and SingleButtonCallback) built on androidx.appcompat AlertDialog; written from its callers in this app.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;

/**
 * This stub is built on AlertDialog, so the title, message and buttons use the platform alert
 * layout and not the library's own dialog layout.
 */
public class MaterialDialog extends AlertDialog {

    private View customView;

    private MaterialDialog(Context context) {
        super(context);
    }

    /** The custom view given to the builder, as inflated (without the ScrollView wrapper). */
    public View getCustomView() {
        return customView;
    }

    /** The action button for which; valid once the dialog is shown. */
    public View getActionButton(DialogAction which) {
        switch (which) {
            case POSITIVE:
                return getButton(BUTTON_POSITIVE);
            case NEGATIVE:
                return getButton(BUTTON_NEGATIVE);
            default:
                return getButton(BUTTON_NEUTRAL);
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private Drawable icon;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private View customView;
        private boolean wrapInScrollView;
        private RecyclerView.Adapter<?> adapter;
        private RecyclerView.LayoutManager layoutManager;
        private GravityEnum contentGravity;
        private GravityEnum buttonsGravity;
        private GravityEnum titleGravity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getString(titleRes));
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getString(contentRes));
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder iconRes(int iconRes) {
            return icon(iconRes == 0 ? null : ContextCompat.getDrawable(context, iconRes));
        }

        public Builder positiveText(int positiveRes) {
            return positiveText(context.getString(positiveRes));
        }

        public Builder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            return negativeText(context.getString(negativeRes));
        }

        public Builder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder onPositive(SingleButtonCallback onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public Builder onNegative(SingleButtonCallback onNegative) {
            this.onNegative = onNegative;
            return this;
        }

        /**
         * Nothing here stops a custom view from being combined with content or an adapter: the
         * content then shows above the view, and the adapter is dropped at show(). The library's
         * builder throws IllegalStateException for those mixes.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder buttonsGravity(GravityEnum gravity) {
            this.buttonsGravity = gravity;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        /** Builds the dialog, shows it and returns it. */
        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setIcon(icon);
            if (content != null) {
                dialog.setMessage(content);
            }
            if (customView != null) {
                dialog.customView = customView;
                View view = customView;
                if (wrapInScrollView) {
                    ScrollView scrollView = new ScrollView(context);
                    scrollView.addView(customView);
                    view = scrollView;
                }
                dialog.setView(view);
            } else if (adapter != null) {
                RecyclerView list = new RecyclerView(context);
                list.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(context));
                list.setAdapter(adapter);
                if (adapter instanceof MaterialSimpleListAdapter) {
                    ((MaterialSimpleListAdapter) adapter).setDialog(dialog);
                }
                dialog.setView(list);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onPositive != null) onPositive.onClick(dialog, DialogAction.POSITIVE);
                    }
                });
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onNegative != null) onNegative.onClick(dialog, DialogAction.NEGATIVE);
                    }
                });
            }
            dialog.show();
            if (titleGravity != null) {
                alignText((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle), titleGravity);
            }
            if (contentGravity != null) {
                alignText((TextView) dialog.findViewById(android.R.id.message), contentGravity);
            }
            if (buttonsGravity != null) {
                // The button bar spreads the buttons with a spacer: hide it and let the gravity place them.
                ViewGroup bar = (ViewGroup) dialog.getButton(BUTTON_POSITIVE).getParent();
                for (int i = 0; i < bar.getChildCount(); i++) {
                    if (!(bar.getChildAt(i) instanceof Button)) bar.getChildAt(i).setVisibility(View.GONE);
                }
                ((LinearLayout) bar).setGravity(buttonsGravity.gravity);
            }
            return dialog;
        }

        private static void alignText(TextView view, GravityEnum gravity) {
            if (view == null) return;
            view.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            view.setGravity(gravity.gravity);
        }
    }
}
