/*
 * Binds a list of feature models to grid tiles for a BaseAdapter-backed grid, such as the home
 * grid or its editor. getView recycles a row layout, fills icon and name from the model, and shows
 * the add or remove mark only when the adapter was built in edit mode. The click listener is
 * optional: it is set after construction, and while it is unset a tap does nothing. The list is
 * held by reference.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.AddFiturModel;

import java.util.List;

/**
 * The feature tiles of a grid: icon and name. In edit mode each tile also shows whether a tap adds
 * it to the home grid ("+") or removes it ("-"). A tap on a tile goes to the OnItemClickListener.
 */
public class HomeFiturAdapter extends BaseAdapter {

    /**
     * A model whose status equals this value shows "-" in edit mode. Any other status shows "+".
     */
    private static final int SHOW = 2;

    private final Context context;
    private final List<AddFiturModel> list;
    private final boolean isEditMode;
    /**
     * Stays null until setOnItemClickListener is called. Each tap reads it at that moment, so a
     * listener set later still takes effect.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, AddFiturModel model, int position);
    }

    public HomeFiturAdapter(Context context, List<AddFiturModel> list, boolean isEditMode) {
        this.context = context;
        this.list = list;
        this.isEditMode = isEditMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The grid uses the model's own id as the row id rather than the position.
        return list.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled tile keeps its earlier content until each field below is set again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.home_fitur_row, parent, false);
        final AddFiturModel model = list.get(position);

        ImageView ivFitur = view.findViewById(R.id.iv_fitur);
        TextView tvFitur = view.findViewById(R.id.tv_fitur);
        TextView tvStatus = view.findViewById(R.id.tv_status);

        // The icon is stored as encoded image bytes and decoded on every bind. When there are no
        // bytes the image view is left as it is.
        byte[] icon = model.getIconFitur();
        if (icon != null) {
            ivFitur.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
        }
        tvFitur.setText(model.getNamaFitur());
        if (isEditMode) {
            // For example, status 2 gives "-" and status 0 or 1 gives "+".
            tvStatus.setText(model.getStatus() == SHOW ? "-" : "+");
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so a recycled tile reports the model and position
        // it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, model, position);
                }
            }
        });
        return view;
    }
}
