/*
 * Shows short text rows from one of two sources: a list of packaging-type strings or text blocks
 * recognised by Firebase ML Vision. When the string list is present, it drives counting, binding
 * and getItemString, and the block list is used only when the string list is null. The layout is
 * chosen differently: the recognition layout is used whenever blocks were given. So passing both
 * lists gives recognition-layout rows that show the strings. With both lists null the adapter is
 * empty.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.ml.vision.text.FirebaseVisionText;

import id.go.briratra.myceisa.R;

import java.util.List;

public class LhpEksporJenisKemasanAdapter extends RecyclerView.Adapter<LhpEksporJenisKemasanAdapter.ViewHolder> {
    private List<String> topKemasan;
    Context context;
    String selectedKemasan = "";
    private List<FirebaseVisionText.Block> listBlock;

    /**
     * Either list may be null, and the non-null one decides the rows; see the overview for the
     * case where both are given.
     */
    public LhpEksporJenisKemasanAdapter(Context context, @Nullable List<String> topKemasan, @Nullable List<FirebaseVisionText.Block> listBlock) {
        this.context = context;
        this.topKemasan = topKemasan;
        this.listBlock = listBlock;
    }

    @NonNull
    @Override
    public LhpEksporJenisKemasanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (listBlock != null) {
            view = LayoutInflater.from(context).inflate(R.layout.text_recognition_result, null, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.lhp_ekspor_row_kemasan, null, false);
        }
        // setMargins takes pixel values, so each row gets 8 px on the left and right; the row is
        // inflated without a parent, so these params replace its root's layout_ attributes.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        view.setLayoutParams(params);
        return new LhpEksporJenisKemasanAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LhpEksporJenisKemasanAdapter.ViewHolder holder, final int position) {
        // Text comes from the string list when it is set and otherwise from the block's recognised
        // text, matching the source getItemCount counted.
        if (topKemasan != null) {
            holder.tv_jnsKemasan.setText(topKemasan.get(position));
        } else {
            holder.tv_jnsKemasan.setText(listBlock.get(position).getText().toString());
        }
    }

    @Override
    public int getItemCount() {
        if (topKemasan != null) {
            return topKemasan.size();
        } else if (listBlock != null) {
            return listBlock.size();
        }
        return 0;
    }

    /**
     * Returns the text at position from the same source that binding uses. Any exception, such as
     * an out-of-range position or both lists being null, is printed, and "" is returned.
     */
    public String getItemString(int position) {
        String s = "";
        try {
            if (topKemasan != null) {
                s = topKemasan.get(position);
            } else {
                s = listBlock.get(position).getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Only tv_jnsKemasan is looked up, so both row layouts must contain a view with that id for
     * binding to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_jnsKemasan;
        LinearLayout ll_row;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_jnsKemasan = itemView.findViewById(R.id.tv_jnsKemasan);

        }
    }


}
