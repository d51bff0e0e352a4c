package valdabex.gts2mini.scan;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.List;

import com.welie.blessed.BluetoothPeripheral;
import valdabex.gts2mini.watchfaces.R;

/**
 * Rows use item_rv_scan_devices. The casts in bindViewHolder throw ClassCastException if tv_name
 * or tv_address in that layout are not TextViews.
 */
public class ScanDevicesAdapter extends BaseRecyclerAdapter<BluetoothPeripheral> {

    public ScanDevicesAdapter(Context context, List<BluetoothPeripheral> list, SparseArray<int[]> binders) {
        super(context, list, binders);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_rv_scan_devices;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BluetoothPeripheral item, int position) {
        // The name view gets item.getName() and the address view gets item.getAddress(). No null or empty check
        // is made before setText.
        TextView tvName = (TextView) holder.views.get(R.id.tv_name);
        TextView tvAddress = (TextView) holder.views.get(R.id.tv_address);
        tvName.setText(item.getName());
        tvAddress.setText(item.getAddress());
    }
}
