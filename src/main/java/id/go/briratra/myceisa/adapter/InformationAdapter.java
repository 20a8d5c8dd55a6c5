/*
 * Binds a list of information items to RecyclerView rows. Title and headline are parsed as HTML
 * before display, and the recorded time is shown as plain text. Each row's click forwards only its
 * position, so the listener must look the item up in its own copy of the same list. The list is
 * held by reference, so the owner must notify the adapter after changing it.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.Information;

import java.util.List;

/**
 * Rows of an information feed: title, date and headline. A tap goes to the listener with the row's
 * position.
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {

    private final Context context;
    private final List<Information> infos;
    /**
     * Called with no null check, so the constructor needs a non-null listener.
     */
    private final InformationAdapterListener listener;

    public interface InformationAdapterListener {
        void onMessageRowClicked(int position);
    }

    public InformationAdapter(Context context, List<Information> infos, InformationAdapterListener listener) {
        this.context = context;
        this.infos = infos;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.information_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Information info = infos.get(position);
        // Html.fromHtml turns markup in the title into styled text. A title without tags is shown
        // unchanged.
        holder.tvTitle.setText(Html.fromHtml(info.getTitle()));
        holder.tvWkRekam.setText(info.getWkRekam());
        holder.tvHeadline.setText(Html.fromHtml(info.getHeadline()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position captured when the row was bound, not one looked up at click
                // time.
                listener.onMessageRowClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle, tvWkRekam, tvHeadline;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvWkRekam = itemView.findViewById(R.id.tv_wk_rekam);
            tvHeadline = itemView.findViewById(R.id.tv_headline);
        }
    }
}
