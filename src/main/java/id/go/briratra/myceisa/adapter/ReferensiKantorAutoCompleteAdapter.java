/*
 * Backs an autocomplete field for offices. The ArrayAdapter shows matching ReferensiKantor rows as
 * "code - short name", while a full copy of the list is kept for filtering. When the user types,
 * performFiltering picks matches from that copy and publishResults replaces the shown items.
 * Choosing a suggestion calls convertResultToString, which records the office code that
 * getKodeKantor later returns.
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
import id.go.briratra.myceisa.models.ReferensiKantor;

import java.util.ArrayList;
import java.util.List;

public class ReferensiKantorAutoCompleteAdapter extends ArrayAdapter<ReferensiKantor> {

    /**
     * Holds the full source list. The shown items change with every filter but this copy does not,
     * so clearing the text brings back all offices.
     */
    private List<ReferensiKantor> referensiKantorList;
    /**
     * Holds "" until filtering or a selection changes it. After a suggestion is picked it holds
     * that office's code; after filtering passes over a non-matching office it holds "nodata".
     */
    String idSelected = "";


    public ReferensiKantorAutoCompleteAdapter(@NonNull Context context,
                                              @NonNull List<ReferensiKantor> giro) {
        super(context, 0, giro);
        referensiKantorList = new ArrayList<>(giro);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return kantorFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses the recycled row when one is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.autocomplete_row, parent, false);
        }

        TextView kantorComplete = (TextView) convertView.findViewById(R.id.nama);
        ReferensiKantor kantor  = getItem(position);

        if (kantor != null) {
            kantorComplete.setText(kantor.getKodeKantor() + " - " +kantor.getNamaKantorPendek());
        }

        return convertView;
    }

    private Filter kantorFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<ReferensiKantor> suggestion = new ArrayList<>();

            // Empty or null text lists every office.
            if (constraint == null || constraint.length() == 0) {
                suggestion.addAll(referensiKantorList);
            } else {
                // Text containing "-" is matched only against the short name, using the part after
                // the first "-", lowercased and trimmed.
                if (constraint.toString().contains("-")) {
                    // An input of "ABC - Kantor Pusat" gives the pattern "kantor pusat". This is
                    // the same shape convertResultToString writes into the field.
                    String filterPattern = constraint.toString().
                            substring(constraint.toString().indexOf("-") + 1,constraint.length()).toLowerCase().trim();
                    for (ReferensiKantor referensiKantor : referensiKantorList) {
                        if (referensiKantor.getNamaKantorPendek().toLowerCase().contains(filterPattern)) {
                            suggestion.add(referensiKantor);
                        } else {
                            // Any office that misses the pattern sets "nodata", even when other
                            // offices match.
                            idSelected = "nodata";
                        }
                    }
                } else {
                    // Plain text is matched case-insensitively against the short name, the long
                    // name and the code.
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (ReferensiKantor referensiKantor : referensiKantorList) {
                        if (referensiKantor.getNamaKantorPendek().toLowerCase().contains(filterPattern) ||
                                referensiKantor.getNamaKantorPanjang().toLowerCase().contains(filterPattern) ||
                                referensiKantor.getKodeKantor().toLowerCase().contains(filterPattern)) {
                            suggestion.add(referensiKantor);
                        } else {
                            idSelected = "nodata";
                        }
                    }
                }
            }

            results.values = suggestion;
            results.count = suggestion.size();

            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown items with the new matches and redraws the dropdown.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Storing the code here is what makes getKodeKantor return the chosen office.
            idSelected = ((ReferensiKantor) resultValue).getKodeKantor();
            return ((ReferensiKantor) resultValue).getKodeKantor() + " - " +((ReferensiKantor) resultValue).getNamaKantorPendek();
        }
    };

    public String getKodeKantor() {
        return idSelected;
    }
}
