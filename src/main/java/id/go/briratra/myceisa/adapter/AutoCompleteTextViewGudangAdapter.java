/*
 * Supplies warehouse suggestions to an AutoCompleteTextView and remembers the id of the chosen
 * one. The filter matches the typed text against each warehouse's "id - name" string in a private
 * copy of the full list and replaces the adapter's visible items with the matches. getView draws
 * each suggestion as an id and a name. convertResultToString, which AutoCompleteTextView calls for
 * a picked suggestion, both builds the field's text and stores the id that getGudangId then
 * returns.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.LhpEksporGudangModel;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextViewGudangAdapter extends ArrayAdapter<LhpEksporGudangModel> {

    /**
     * Copied at construction because publishResults clears and refills the list the adapter was
     * given; this copy is what each new search scans.
     */
    private List<LhpEksporGudangModel> gudangListFull;
    /**
     * Empty until a suggestion is converted to text, then the id of the last one converted;
     * nothing resets it when the user edits the field.
     */
    String idSelected = "";

    public AutoCompleteTextViewGudangAdapter(@NonNull Context context, @NonNull List<LhpEksporGudangModel> gudangList) {
        super(context, 0, gudangList);
        gudangListFull = new ArrayList<>(gudangList);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return gudangFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.lhp_ekspor_gudang_autocomplete_row, parent, false
            );
        }

        TextView tv_id = convertView.findViewById(R.id._id);
        TextView tv_nama = convertView.findViewById(R.id.nama);

        LhpEksporGudangModel gudangItem = getItem(position);

        if (gudangItem != null) {
            tv_id.setText(gudangItem.getIdGudang());
            tv_nama.setText(gudangItem.getNmGudang());
        }

        return convertView;
    }

    private Filter gudangFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<LhpEksporGudangModel> suggestions = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                suggestions.addAll(gudangListFull);
            } else {
                String filterPattern = "";
                // A hyphenated input is cut from index 6 on, or becomes empty if shorter: for
                // W00001 - Gudang Utama the pattern is "- gudang utama".
                if(constraint.toString().contains("-")){
                    // skip the leading id part of an "id - name" entry
                    filterPattern = constraint.toString().substring(Math.min(6, constraint.length()), constraint.length()).toLowerCase().trim();

                    for (LhpEksporGudangModel item : gudangListFull) {
                        if ((item.getIdGudang() + " - " + item.getNmGudang()).toLowerCase().contains(filterPattern)) {
                            suggestions.add(item);
                        }
                    }

                }else{

                    // Case-insensitive substring search over the joined id and name, so typing
                    // part of either finds the warehouse.
                    filterPattern = constraint.toString().toLowerCase().trim();

                    for (LhpEksporGudangModel item : gudangListFull) {
                        if ((item.getIdGudang() + " - " + item.getNmGudang()).toLowerCase().contains(filterPattern)) {
                            suggestions.add(item);
                        }
                    }
                }

            }

            filterResults.values = suggestions;
            filterResults.count = suggestions.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread once the worker-thread filtering is done; it rewrites the
            // adapter's own list and leaves gudangListFull intact.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            LhpEksporGudangModel gudang = (LhpEksporGudangModel) resultValue;
            idSelected = gudang.getIdGudang();
            return idSelected + " - " + gudang.getNmGudang();
        }

        public CharSequence resultId(Object resultId) {
            LhpEksporGudangModel gudangId = (LhpEksporGudangModel) resultId;
            return gudangId.getIdGudang();
        }
    };

    /**
     * Returns the id recorded by the last convertResultToString call, or an empty string before
     * any call.
     */
    public String getGudangId(){
        return idSelected.toString();
    }
}
