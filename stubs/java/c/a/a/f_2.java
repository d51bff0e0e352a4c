// Replacement (stubs/): a material-style dialog built on androidx.appcompat AlertDialog; written from its callers in this app.
package c.a.a;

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

public class f_2 extends AlertDialog {

    private View customView;

    private f_2(Context context) {
        super(context);
    }

    /** The custom view given to the builder, as inflated (without the ScrollView wrapper). */
    public View m() {
        return customView;
    }

    /** The action button for which; valid once the dialog is shown. */
    public View a(b_2 which) {
        switch (which) {
            case POSITIVE:
                return getButton(BUTTON_POSITIVE);
            case NEGATIVE:
                return getButton(BUTTON_NEGATIVE);
            default:
                return getButton(BUTTON_NEUTRAL);
        }
    }

    public interface m_2 {
        void a(f_2 dialog, b_2 which);
    }

    public static class d_2 {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private Drawable icon;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private m_2 onPositive;
        private m_2 onNegative;
        private View customView;
        private boolean wrapInScrollView;
        private RecyclerView.Adapter<?> adapter;
        private RecyclerView.LayoutManager layoutManager;
        private e_2 contentGravity;
        private e_2 buttonsGravity;
        private e_2 titleGravity;

        public d_2(Context context) {
            this.context = context;
        }

        public d_2 j(int titleRes) {
            return e(context.getString(titleRes));
        }

        public d_2 e(String title) {
            this.title = title;
            return this;
        }

        public d_2 b(int contentRes) {
            return a(context.getString(contentRes));
        }

        public d_2 a(String content) {
            this.content = content;
            return this;
        }

        public d_2 a(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public d_2 c(int iconRes) {
            return a(iconRes == 0 ? null : ContextCompat.getDrawable(context, iconRes));
        }

        public d_2 i(int positiveRes) {
            return d(context.getString(positiveRes));
        }

        public d_2 d(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public d_2 f(int negativeRes) {
            return b(context.getString(negativeRes));
        }

        public d_2 b(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public d_2 c(m_2 onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public d_2 a(m_2 onNegative) {
            this.onNegative = onNegative;
            return this;
        }

        public d_2 b(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public d_2 a(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public d_2 a(e_2 gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public d_2 b(e_2 gravity) {
            this.buttonsGravity = gravity;
            return this;
        }

        public d_2 c(e_2 gravity) {
            this.titleGravity = gravity;
            return this;
        }

        /** Builds the dialog, shows it and returns it. */
        public f_2 e() {
            final f_2 dialog = new f_2(context);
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
                if (adapter instanceof c.a.a.r.a_2) {
                    ((c.a.a.r.a_2) adapter).setDialog(dialog);
                }
                dialog.setView(list);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onPositive != null) onPositive.a(dialog, b_2.POSITIVE);
                    }
                });
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onNegative != null) onNegative.a(dialog, b_2.NEGATIVE);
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

        private static void alignText(TextView view, e_2 gravity) {
            if (view == null) return;
            view.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            view.setGravity(gravity.gravity);
        }
    }
}
