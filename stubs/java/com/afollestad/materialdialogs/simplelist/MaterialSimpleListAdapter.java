// Replacement (stubs/): MaterialSimpleListAdapter, a simple list adapter (icon and text rows) for the material-style dialog com.afollestad.materialdialogs.MaterialDialog; written from its callers in this app.
package com.afollestad.materialdialogs.simplelist;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialSimpleListAdapter extends RecyclerView.Adapter<MaterialSimpleListAdapter.Holder> {

    private final Callback callback;
    private final List<MaterialSimpleListItem> items = new ArrayList<>();
    private MaterialDialog dialog;

    public MaterialSimpleListAdapter(Callback callback) {
        this.callback = callback;
    }

    public void add(MaterialSimpleListItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /** Called by the dialog that shows this adapter, so item clicks can hand it on. */
    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = dp(context, 16);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        ImageView icon = new ImageView(context);
        row.addView(icon, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        row.addView(text);
        final Holder holder = new Holder(row, icon, text);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION) callback.onMaterialListItemSelected(dialog, index, items.get(index));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MaterialSimpleListItem item = items.get(position);
        // A null icon leaves an empty 48 dp square here, while the library's adapter hides the
        // icon view.
        holder.icon.setImageDrawable(item.icon);
        holder.text.setText(item.content);
        // Here the colour fills the whole row, while the library tints only the icon's background.
        holder.itemView.setBackgroundColor(item.backgroundColor);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface Callback {
        void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;

        Holder(View itemView, ImageView icon, TextView text) {
            super(itemView);
            this.icon = icon;
            this.text = text;
        }
    }
}
