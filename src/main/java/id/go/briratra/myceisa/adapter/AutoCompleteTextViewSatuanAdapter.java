/*
 * Supplies unit suggestions to an auto-complete text field, showing each unit's code and
 * description in a two-text row. The constructor keeps its own copy of the full list, because
 * publishing filter results clears and refills the adapter's list with only the matches. Each
 * later search therefore matches against that copy. Picking a suggestion turns it into "code -
 * description" text and, as a side effect, records the code so getSatuanId can return it.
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
import id.go.briratra.myceisa.models.LhpEksporJenisSatuanModel;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextViewSatuanAdapter extends ArrayAdapter<LhpEksporJenisSatuanModel> {
    /**
     * Full unit list copied at construction; filtering never changes it, so every search starts
     * from all units.
     */
    private List<LhpEksporJenisSatuanModel> satuanListFull;
    /**
     * Code of the suggestion most recently turned into text; it stays empty until a suggestion is
     * converted.
     */
    String idSelected = "";

    public AutoCompleteTextViewSatuanAdapter(@NonNull Context context, @NonNull List<LhpEksporJenisSatuanModel> satuanList) {
        super(context, 0, satuanList);
        satuanListFull = new ArrayList<>(satuanList);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return satuanFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to reuse; passing false leaves
            // attaching the row to the list itself.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.lhp_ekspor_satuan_autocomplete_row, parent, false
            );
        }
        TextView jns = convertView.findViewById(R.id.jns);
        TextView ur = convertView.findViewById(R.id.ur)
                ;
        LhpEksporJenisSatuanModel satuanItem = getItem(position);
        if (satuanItem != null) {
            jns.setText(satuanItem.getJnsSatuan());
            ur.setText(satuanItem.getUrSatuan());
        }
        return convertView;
    }

    private Filter satuanFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<LhpEksporJenisSatuanModel> satuanSuggestions = new ArrayList<>();
            // A null or empty query brings back every unit.
            if (constraint == null || constraint.length() == 0) {
                satuanSuggestions.addAll(satuanListFull);
            } else {
                // When the query holds a hyphen, its first six characters are dropped before
                // matching, so "ABC - de" becomes the pattern "de". A three-character query such
                // as "a-b" leaves an empty pattern, which every item contains, so all units match.
                if(constraint.toString().contains("-")){
                    String filterPattern = constraint.toString().substring(Math.min(6, constraint.length()), constraint.length()).toLowerCase().trim();
                    for (LhpEksporJenisSatuanModel item : satuanListFull) {
                        // Matching is a case-insensitive substring search over the same "code -
                        // description" text that convertResultToString produces.
                        String item_string = item.getJnsSatuan()+" - "+item.getUrSatuan();
                        if (item_string.toLowerCase().contains(filterPattern)) {
                            satuanSuggestions.add(item);
                        }
                    }
                }else{
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (LhpEksporJenisSatuanModel item : satuanListFull) {
                        String item_string = item.getJnsSatuan()+" - "+item.getUrSatuan();
                        if (item_string.toLowerCase().contains(filterPattern)) {
                            satuanSuggestions.add(item);
                        }
                    }
                }
            }
            results.values = satuanSuggestions;
            results.count = satuanSuggestions.size();
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling the adapter changes the list handed to the constructor, which
            // is why the full list is kept apart.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            LhpEksporJenisSatuanModel item = (LhpEksporJenisSatuanModel) resultValue;
            // Stored here so getSatuanId reflects the suggestion most recently turned into text.
            idSelected =  item.getJnsSatuan();
            return idSelected+" - "+item.getUrSatuan();
        }

        public CharSequence resultId(Object resultValue) {
            LhpEksporJenisSatuanModel item = (LhpEksporJenisSatuanModel) resultValue;
            return item.getJnsSatuan();
        }
    };

    public String getSatuanId() {
        return idSelected.toString();
    }
}
