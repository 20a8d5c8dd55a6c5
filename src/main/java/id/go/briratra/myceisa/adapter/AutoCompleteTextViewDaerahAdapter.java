/*
 * Supplies region suggestions to an AutoCompleteTextView. The filter matches the typed text
 * against each region's "code - name" string in a private copy of the full list, then replaces the
 * adapter's visible items with the matches. getView draws each suggestion as a code and a name.
 * When a suggestion is picked, convertResultToString turns it into the "code - name" text put in
 * the field.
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
import id.go.briratra.myceisa.models.LhpEksporDaerahModel;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextViewDaerahAdapter extends ArrayAdapter<LhpEksporDaerahModel> {

    /**
     * A copy made before any filtering: publishResults clears and refills the list the adapter was
     * built with, so without this copy the items dropped by one search could not come back in the
     * next.
     */
    private List<LhpEksporDaerahModel> daerahListFull;
    String idSelected = "";

    public AutoCompleteTextViewDaerahAdapter(@NonNull Context context, @NonNull List<LhpEksporDaerahModel> daerahList) {
        super(context, 0, daerahList);
        daerahListFull = new ArrayList<>(daerahList);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return daerahFilter;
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

        LhpEksporDaerahModel daerahItem = getItem(position);

        if (daerahItem != null) {
            tv_id.setText(daerahItem.getKdDaerah());
            tv_nama.setText(daerahItem.getNmDaerah());
        }

        return convertView;
    }

    private Filter daerahFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<LhpEksporDaerahModel> suggestions = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                suggestions.addAll(daerahListFull);
            } else {
                String filterPattern = "";
                // Input with a hyphen is cut from index 6 on, capped by its length so a short
                // input gives an empty pattern instead of an exception. For AB1234 - Kota the
                // pattern becomes "- kota", which still matches that entry, while a 3-character
                // input like a-b gives an empty pattern that matches every region.
                if(constraint.toString().contains("-")){
                    // skip the leading code part of a "code - name" entry
                    filterPattern = constraint.toString().substring(Math.min(6, constraint.length()), constraint.length()).toLowerCase().trim();

                    for (LhpEksporDaerahModel item : daerahListFull) {
                        if ((item.getKdDaerah() + " - " + item.getNmDaerah()).toLowerCase().contains(filterPattern)) {
                            suggestions.add(item);
                        }
                    }

                }else{

                    // Matching is case-insensitive and may hit the code, the separator or the
                    // name, as it searches the joined string.
                    filterPattern = constraint.toString().toLowerCase().trim();

                    for (LhpEksporDaerahModel item : daerahListFull) {
                        if ((item.getKdDaerah() + " - " + item.getNmDaerah()).toLowerCase().contains(filterPattern)) {
                            suggestions.add(item);
                        }
                    }
                }

            }

            filterResults.values = suggestions;
            filterResults.count = suggestions.size();

            return filterResults;
        }

        // Runs on the UI thread after performFiltering, which runs on a worker thread; clear and
        // addAll change the adapter's own list, not daerahListFull.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            LhpEksporDaerahModel daerah = (LhpEksporDaerahModel) resultValue;
            // Each pair of adjacent spaces is removed, not shortened, so a name like A  B becomes
            // AB while single spaces stay.
            String daerahEditedString = daerah.getNmDaerah().replace("  ","");
            return daerah.getKdDaerah() + " - " + daerahEditedString;
        }

        public CharSequence resultId(Object resultId) {
            LhpEksporDaerahModel daerahId = (LhpEksporDaerahModel) resultId;
            return daerahId.getKdDaerah();
        }
    };
}
