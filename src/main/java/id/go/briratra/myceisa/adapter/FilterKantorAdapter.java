/*
 * Supplies office suggestions to an autocomplete field. getView shows each office as "code - short
 * name". The filter matches typed text against short name, long name and code, ignoring case. A
 * full copy of the offices is kept so each filtering pass starts from the whole set, not from the
 * last narrowed result. When a suggestion is chosen, its code is stored and can be read back
 * through getKodeKantor.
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
import id.go.briratra.myceisa.models.FilterKantorModel;

import java.util.ArrayList;
import java.util.List;

public class FilterKantorAdapter extends ArrayAdapter<FilterKantorModel> {

    /**
     * Starts as "". convertResultToString sets it to the chosen office's code. A filtering pass
     * sets it to "nodata" whenever an office fails all three tests.
     */
    String idSelected = "";
    /**
     * Copied in the constructor because publishResults clears and refills the adapter's own list,
     * which is the list passed to super.
     */
    private List<FilterKantorModel> filterKantorModelListFull;

    public FilterKantorAdapter(@NonNull Context context, @NonNull List<FilterKantorModel> filterKantorModels) {
        // The resource id is 0 because getView inflates autocomplete_row itself.
        super(context, 0, filterKantorModels);
        filterKantorModelListFull = new ArrayList<>(filterKantorModels);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Returns the single shared filter, so the autocomplete view uses the matching rules
        // below.
        return kantorFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row view is reused; only a missing one is inflated.
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.autocomplete_row, parent, false);
        }

        TextView textViewName = convertView.findViewById(R.id.nama);

        FilterKantorModel filterKantorModel = getItem(position);

        if (filterKantorModel != null){
            // Uses the same "code - short name" format as convertResultToString. The field's text
            // after a selection therefore contains a dash, which performFiltering strips.
            String nama = filterKantorModel.getKodeKantor() + " - " + filterKantorModel.getNamaKantorPendek();
            textViewName.setText(nama);
        }

        return convertView;
    }

    private Filter kantorFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs performFiltering off the main thread and then publishResults on it. This
            // method only builds a new list and leaves the adapter untouched.
            FilterResults results = new FilterResults();
            List<FilterKantorModel> suggestions = new ArrayList<>();

            // Empty or null input offers every office.
            if (constraint == null || constraint.length() == 0){
                suggestions.addAll(filterKantorModelListFull);
            }else {
                // The pattern starts after the first dash, so "001 - Pusat" becomes "pusat"
                // before matching.
                if (constraint.toString().contains("-")){
                    int firstIdx = constraint.toString().indexOf("-");
                    int lastIdx = constraint.length();
                    String filterPattern = constraint.toString().substring(firstIdx + 1, lastIdx);
                    filterPattern = filterPattern.toLowerCase().trim();

                    for (FilterKantorModel item : filterKantorModelListFull){
                        // The else-if chain adds an office at most once, even when several of its
                        // fields match.
                        if (item.getNamaKantorPendek().toLowerCase().contains(filterPattern)){
                            suggestions.add(item);
                        }else if (item.getNamaKantorPanjang().toLowerCase().contains(filterPattern)){
                            suggestions.add(item);
                        }else if (item.getKodeKantor().toLowerCase().contains(filterPattern)){
                            suggestions.add(item);
                        }else {
                            idSelected = "nodata";
                        }
                    }
                }else {
                    // Without a dash, the whole input is used. For example, "BDG" is lowercased to
                    // "bdg" and matched as a substring.
                    String filterPattern = constraint.toString().toLowerCase().trim();

                    for (FilterKantorModel item : filterKantorModelListFull){
                        if (item.getNamaKantorPendek().toLowerCase().contains(filterPattern)){
                            suggestions.add(item);
                        }else if (item.getNamaKantorPanjang().toLowerCase().contains(filterPattern)){
                            suggestions.add(item);
                        }else if (item.getKodeKantor().toLowerCase().contains(filterPattern)){
                            suggestions.add(item);
                        }else {
                            idSelected = "nodata";
                        }
                    }
                }
            }

            results.values = suggestions;
            results.count = suggestions.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the adapter's current items with the suggestions and redraws. This runs on
            // the main thread, where the adapter's data may be changed.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The autocomplete view calls this with the chosen office to get the text it writes
            // into the field. That is why the selected code is recorded here.
            idSelected = ((FilterKantorModel) resultValue).getKodeKantor();
            String s = idSelected + " - " +((FilterKantorModel) resultValue).getNamaKantorPendek();
            return s;
        }
    };

    /**
     * Returns "", "nodata" or the last selected office code, whichever was set most recently.
     */
    public String getKodeKantor(){
        return idSelected;
    }
}
