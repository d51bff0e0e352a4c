/*
 * Generic RecyclerView adapter. A subclass names the row layout and fills each row; this class
 * inflates rows, caches their child views and reports taps. onCreateViewHolder inflates the layout
 * from getItemLayout and finds the ids that binders lists for it. onBindViewHolder passes the
 * holder, item and position to bindViewHolder and attaches the tap handler. The items list is
 * stored by reference and getItems returns that same list, so callers change it in place and then
 * call a notify method.
 */
package valdabex.gts2mini.scan;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of T. binders maps each item layout to the ids of the views
 * its ViewHolder looks up once, so subclasses only read holder.views in bindViewHolder.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Maps each view id to the view found under the row. An id that is not in the row maps to
         * null.
         */
        public SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView, int[] ids) {
            super(itemView);
            // A layout with no entry in binders gives null here, and the holder's map stays empty.
            if (ids != null) {
                for (int id : ids) {
                    views.put(id, itemView.findViewById(id));
                }
            }
        }
    }

    private final LayoutInflater inflater;
    private final List<T> items;
    private final SparseArray<int[]> binders;
    /**
     * Optional: taps on rows do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> items, SparseArray<int[]> binders) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.binders = binders;
    }

    public abstract int getItemLayout(int viewType);

    public abstract void bindViewHolder(ViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = getItemLayout(viewType);
        View itemView = inflater.inflate(layout, parent, false);
        // The layout id is also the key into binders, so binders must use the same layout ids that
        // getItemLayout returns.
        return new ViewHolder(itemView, binders.get(layout));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        bindViewHolder(holder, items.get(position), position);
        // A new listener is set on every bind and replaces the one left from the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, so it reflects moves made after
                    // the row was bound.
                    onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            }
        });
    }
}
