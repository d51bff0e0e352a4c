// Replacement (stubs/): a simple list adapter (icon and text rows) for the material-style dialog c.a.a.f_2; written from its callers in this app.
package c.a.a.r;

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

import c.a.a.f_2;

public class a_2 extends RecyclerView.Adapter<a_2.Holder> {

    private final a_3 callback;
    private final List<b_2> items = new ArrayList<>();
    private f_2 dialog;

    public a_2(a_3 callback) {
        this.callback = callback;
    }

    public void a(b_2 item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /** Called by the dialog that shows this adapter, so item clicks can hand it on. */
    public void setDialog(f_2 dialog) {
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
                if (index != RecyclerView.NO_POSITION) callback.a(dialog, index, items.get(index));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        b_2 item = items.get(position);
        holder.icon.setImageDrawable(item.icon);
        holder.text.setText(item.content);
        holder.itemView.setBackgroundColor(item.backgroundColor);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface a_3 {
        void a(f_2 dialog, int index, b_2 item);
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
