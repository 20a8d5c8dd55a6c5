/*
 * Backs a RecyclerView that lists one kind of reference record, picked by a mode string given to
 * the constructor, in the newlhp_row_popup row layout. Every adapter callback goes through
 * checkingParam. It switches on the mode to choose the list, and on an operation string to bind a
 * row, report the size, snapshot the list or filter it. The constructor copies the chosen list
 * into a private snapshot once. filter() then rebuilds the caller's list in place from that
 * snapshot using a lower-cased substring match and calls notifyDataSetChanged, after which
 * getItemCount reads the new size. A row tap is forwarded to the listener registered for that
 * record type, with the tapped record and its position in the current list.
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

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPReferensiBarang;
import id.go.briratra.myceisa.models.NewLhpAlasanPeriksa;
import id.go.briratra.myceisa.models.NewLhpAsalBarang;
import id.go.briratra.myceisa.models.NewLhpGudangTps;
import id.go.briratra.myceisa.models.NewLhpJenisBarang;
import id.go.briratra.myceisa.models.NewLhpKendalaPeriksa;
import id.go.briratra.myceisa.models.NewLhpKondisiBarang;
import id.go.briratra.myceisa.models.NewLhpNegaraAsal;
import id.go.briratra.myceisa.models.NewLhpPendamping;
import id.go.briratra.myceisa.models.NewLhpSatuanBarang;
import id.go.briratra.myceisa.models.NewLhpTingkatIp;
import id.go.briratra.myceisa.models.NewLhpUkuranBarang;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds twelve list references and twelve listener fields, but each checkingParam branch reads
 * only the list, snapshot and listener of its own mode, so the others may stay null.
 */
public class NewLHPReferensiAdapter extends RecyclerView.Adapter<NewLHPReferensiAdapter.myViewHolder> {

    /**
     * Used only to obtain the LayoutInflater when rows are created.
     */
    Context context;
    /**
     * The adapter keeps the very list objects the caller passed in, so filtering clears and
     * refills the caller's own list rather than a copy.
     */
    List<NewLhpSatuanBarang> mListSatuan;
    List<NewLhpJenisBarang> mListJenis;
    List<NewLhpKondisiBarang> mListKondisi;
    List<NewLhpNegaraAsal> mListNegara;
    List<NewLhpUkuranBarang> mListUkuran;
    List<NewLhpAsalBarang> mListAsal;
    List<NewLhpGudangTps> mListGudangTps;
    List<NewLhpTingkatIp> mListTingkatIp;
    List<NewLhpAlasanPeriksa> mListAlasanPeriksa;
    List<NewLhpPendamping> mListPendamping;
    List<NewLHPReferensiBarang> mListBarang;
    List<NewLhpKendalaPeriksa> mListKendala;
    /**
     * Listener fields are read when a row is tapped, not when it is bound, so a listener set after
     * rows appear still receives taps, and a null field makes a tap do nothing.
     */
    onSatuanClickListener satuanClickListener;
    onJenisClickListener jenisClickListener;
    onKondisiClickListener kondisiClickListener;
    onNegaraClickListener negaraClickListener;
    onUkuranClickListener ukuranClickListener;
    onAsalClickListener asalClickListener;
    onGudangClickListener gudangClickListener;
    onTingkatIpClickListener tingkatIpClickListener;
    onAlasanPeriksaClickListener alasanPeriksaClickListener;
    onPendampingClickListener pendampingClickListener;
    onBarangClickListener barangClickListener;
    onKendalaClickListener kendalaClickListener;

    /**
     * Row count written by the counter branch of checkingParam. getItemCount refreshes it on each
     * call, so with a 10-item snapshot and a filter that keeps 3 records it returns 3, and 10
     * again once the query is cleared.
     */
    int count = 0;
    /**
     * Unfiltered copies taken once from the constructor; every filter rebuilds the display list
     * from these, so they must keep all items. Only the snapshot for the active mode is ever
     * filled.
     */
    ArrayList<NewLhpSatuanBarang> satuanAl = new ArrayList<>();
    ArrayList<NewLhpJenisBarang> jenisAl = new ArrayList<>();
    ArrayList<NewLhpKondisiBarang> kondisiAl = new ArrayList<>();
    ArrayList<NewLhpNegaraAsal> negaraAl = new ArrayList<>();
    ArrayList<NewLhpUkuranBarang> ukuranAl = new ArrayList<>();
    ArrayList<NewLhpAsalBarang> asalAl = new ArrayList<>();
    ArrayList<NewLhpGudangTps> gudangAl = new ArrayList<>();
    ArrayList<NewLhpTingkatIp> tingkatAl = new ArrayList<>();
    ArrayList<NewLhpAlasanPeriksa> alasanAl = new ArrayList<>();
    ArrayList<NewLhpPendamping> pendampingAl = new ArrayList<>();
    ArrayList<NewLHPReferensiBarang> barangAl = new ArrayList<>();
    ArrayList<NewLhpKendalaPeriksa> kendalaAl = new ArrayList<>();

    /**
     * Mode that decides which list the adapter serves; it is compared with the case labels in
     * checkingParam. An empty string makes every call return at once, and an unknown value matches
     * no case, so in both cases nothing binds or filters and count stays 0.
     */
    String param = "";
    /**
     * Operation selectors passed as the third argument of checkingParam: bind one row, refresh
     * count, take the snapshot, or filter.
     */
    String paramHolder = "holder";
    String paramCounter = "counter";
    String paramArray = "array";
    String paramFilter = "filter";
    String paramSatuan = "satuan";
    String paramJenis = "jenis";
    String paramUkuran = "ukuran";
    String paramNegara = "negara";
    String paramAsal = "asal";
    String paramKondisi = "kondisi";
    String paramBarang = "barang";

    /**
     * The list that matches param must be non-null, because the snapshot step calls addAll on it
     * and ArrayList.addAll throws NullPointerException for a null collection; lists for other
     * modes may be null. param should be one of the case labels in checkingParam, for example
     * "satuan" or "barang".
     */
    public NewLHPReferensiAdapter(Context context,
                                  @Nullable List<NewLhpSatuanBarang> mListSatuan,
                                  @Nullable List<NewLhpJenisBarang> mListJenis,
                                  @Nullable List<NewLhpKondisiBarang> mListKondisi,
                                  @Nullable List<NewLhpNegaraAsal> mListNegara,
                                  @Nullable List<NewLhpUkuranBarang> mListUkuran,
                                  @Nullable List<NewLhpAsalBarang> mListAsal,
                                  @Nullable List<NewLhpGudangTps> mListGudangTps,
                                  @Nullable List<NewLhpTingkatIp> mListTingkatIp,
                                  @Nullable List<NewLhpAlasanPeriksa> mListAlasanPeriksa,
                                  @Nullable List<NewLHPReferensiBarang> mListBarang,
                                  List<NewLhpKendalaPeriksa> mListKendala, String param) {
        this.context = context;
        this.mListSatuan = mListSatuan;
        this.mListJenis = mListJenis;
        this.mListKondisi = mListKondisi;
        this.mListNegara = mListNegara;
        this.mListUkuran = mListUkuran;
        this.mListAsal = mListAsal;
        this.mListGudangTps = mListGudangTps;
        this.mListTingkatIp = mListTingkatIp;
        this.mListAlasanPeriksa = mListAlasanPeriksa;
        this.mListBarang = mListBarang;
        this.mListKendala = mListKendala;
        this.param = param;

        // Must run after this.param is assigned, since checkingParam does nothing while the mode
        // is empty. It copies the chosen list as it is now, so items added to that list later are
        // not in the snapshot and disappear on the next filter call.
        checkingParam(null, 0, paramArray, null);
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView attaches the row itself. Every
        // mode shares this one layout, and the holder decides which section of it is visible.
        View view = LayoutInflater.from(context).inflate(R.layout.newlhp_row_popup, parent, false);

        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        // The bind branch reads the item at position from the live, possibly filtered list, so
        // position indexes that list and not the snapshot.
        checkingParam(holder, position, paramHolder, null);
    }

    @Override
    public int getItemCount() {
        // Recomputes count from the live list on every call, so no separate bookkeeping is needed
        // after filtering. With an empty or unknown mode count keeps its previous value, which
        // starts at 0.
        checkingParam(null, 0, paramCounter, null);
        return count;
    }


    /**
     * Non-static inner class so it can read the adapter's mode field when choosing which row
     * section to show.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row has two alternative sections: llRefOther with a single text in item, used by the
         * single-text modes through the clickable ll_item, and llRefBarang with three columns for
         * the barang mode.
         */
        LinearLayout ll_item, llRefBarang, llRefOther;
        TextView item, number, tvHSCode, tvUraian, tvSatuan;

        public myViewHolder(@NonNull View view) {
            super(view);
            llRefOther = view.findViewById(R.id.llRefOther);
            item = view.findViewById(R.id.item);
            ll_item = view.findViewById(R.id.ll_item);
            number = view.findViewById(R.id.number);
            // Hidden for every mode; no branch of checkingParam writes to it.
            number.setVisibility(View.GONE);
            tvHSCode = view.findViewById(R.id.tv_hscode);
            tvUraian = view.findViewById(R.id.tv_uraian);
            tvSatuan = view.findViewById(R.id.tv_satuan);
            llRefBarang = view.findViewById(R.id.ll_refBarang);

            // Only the barang mode swaps sections. For any other mode both sections keep the
            // visibility the layout file gives them.
            if (param.equals(paramBarang)) {
                llRefBarang.setVisibility(View.VISIBLE);
                llRefOther.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Single dispatcher for all adapter work. The field this.param (the mode) chooses the list,
     * snapshot and listener, while the parameter named param, which shadows it, chooses the
     * operation. holder and finalI are used only when binding and filter only when filtering, so
     * callers pass null or 0 for the rest. filter must already be lower-case, because each branch
     * lower-cases only the record text before the contains test.
     */
    private void checkingParam(myViewHolder holder, int finalI, String param, String filter) {
        // Guards against the empty mode; a non-empty mode matching no label also falls through the
        // switch without effect.
        if (!this.param.equals("")) {
            switch (this.param) {
                // Shows "(code) name"; for example, code "M" and name "Meter" give "(M) Meter".
                // The filter matches on either field.
                case "satuan":
                    if (param.equals(paramHolder)) {
                        // The record and finalI are captured for the click handler, so a tap
                        // reports the record shown at bind time and its index in the list as it
                        // stood then.
                        final NewLhpSatuanBarang satuan = mListSatuan.get(finalI);
                        holder.item.setText("(" + satuan.getKodeSatuanBarang() + ") " + satuan.getNamaSatuanBarang());
                        // Binding sets a new handler each time, replacing the one from the row's
                        // previous use, so a recycled row never reports the record it showed
                        // earlier.
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The null check lets the adapter work with no listener
                                // registered; taps are then ignored.
                                if (satuanClickListener != null) {
                                    satuanClickListener.onItemClick(v, satuan, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListSatuan.size();
                    else if (param.equals(paramArray))
                        satuanAl.addAll(mListSatuan);
                    else if (param.equals(paramFilter)) {
                        // Clearing first and rebuilding from satuanAl means each filter searches
                        // the whole snapshot, never the previous result: a query of "me" followed
                        // by "m" still considers every record.
                        mListSatuan.clear();
                        // An empty query restores the full snapshot in its original order.
                        if (filter.length() == 0) {
                            mListSatuan.addAll(satuanAl);
                        } else {
                            for (NewLhpSatuanBarang model : satuanAl) {
                                // Case-insensitive substring test. The query arrives lower-cased
                                // from filter(), and the record text is lower-cased here with the
                                // same default locale, so a query "ME" becomes "me" and matches
                                // "Meter".
                                if (model.getNamaSatuanBarang().toLowerCase(Locale.getDefault()).contains(filter) ||
                                        model.getKodeSatuanBarang().toLowerCase(Locale.getDefault()).contains(filter)) {
                                    // Matches are appended in snapshot order, so filtered rows
                                    // keep the original ordering.
                                    mListSatuan.add(model);
                                }
                            }
                        }
                    }
                    break;

                // Shares the list, snapshot and satuan listener with "satuan", but shows only the
                // name and filters by name only, so a query that matches only a code yields no
                // rows here.
                case "kapasitas":
                    if (param.equals(paramHolder)) {
                        final NewLhpSatuanBarang satuan = mListSatuan.get(finalI);
                        holder.item.setText(satuan.getNamaSatuanBarang());
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (satuanClickListener != null) {
                                    satuanClickListener.onItemClick(v, satuan, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListSatuan.size();
                    else if (param.equals(paramArray))
                        satuanAl.addAll(mListSatuan);
                    else if (param.equals(paramFilter)) {
                        mListSatuan.clear();
                        if (filter.length() == 0) {
                            mListSatuan.addAll(satuanAl);
                        } else {
                            for (NewLhpSatuanBarang model : satuanAl) {
                                if (model.getNamaSatuanBarang().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListSatuan.add(model);
                            }
                        }
                    }
                    break;

                // Displays and filters by the same getter, so the query searches exactly the
                // visible text. The asal, kondisi, gudang, tingkat, alasan, pendamping and kendala
                // branches follow the same pattern.
                case "jenis":
                    if (param.equals(paramHolder)) {
                        final NewLhpJenisBarang jenis = mListJenis.get(finalI);
                        holder.item.setText(jenis.getNamaKemasan());
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (jenisClickListener != null) {
                                    jenisClickListener.onItemClick(v, jenis, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListJenis.size();
                    else if (param.equals(paramArray))
                        jenisAl.addAll(mListJenis);
                    else if (param.equals(paramFilter)) {
                        mListJenis.clear();
                        if (filter.length() == 0) {
                            mListJenis.addAll(jenisAl);
                        } else {
                            for (NewLhpJenisBarang model : jenisAl) {
                                if (model.getNamaKemasan().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListJenis.add(model);
                            }
                        }
                    }
                    break;

                case "ukuran":
                    if (param.equals(paramHolder)) {
                        final NewLhpUkuranBarang ukuran = mListUkuran.get(finalI);
                        // Shows "code (name)" but filters on the name alone, so text that appears
                        // only in the code part of a row does not match.
                        holder.item.setText(ukuran.getKodeSatuanJarak() + " (" + ukuran.getNamaSatuanJarak() + ")");
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ukuranClickListener != null) {
                                    ukuranClickListener.onItemClick(v, ukuran, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListUkuran.size();
                    else if (param.equals(paramArray))
                        ukuranAl.addAll(mListUkuran);
                    else if (param.equals(paramFilter)) {
                        mListUkuran.clear();
                        if (filter.length() == 0) {
                            mListUkuran.addAll(ukuranAl);
                        } else {
                            for (NewLhpUkuranBarang model : ukuranAl) {
                                if (model.getNamaSatuanJarak().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListUkuran.add(model);
                            }
                        }
                    }
                    break;

                // Shows only the country name.
                case "negara":
                    if (param.equals(paramHolder)) {
                        final NewLhpNegaraAsal negara = mListNegara.get(finalI);
                        holder.item.setText(negara.getNamaNegara());
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (negaraClickListener != null) {
                                    negaraClickListener.onItemClick(v, negara, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListNegara.size();
                    else if (param.equals(paramArray))
                        negaraAl.addAll(mListNegara);
                    else if (param.equals(paramFilter)) {
                        mListNegara.clear();
                        if (filter.length() == 0) {
                            mListNegara.addAll(negaraAl);
                        } else {
                            for (NewLhpNegaraAsal model : negaraAl) {
                                // Also matches the country code, so a row can match a query whose
                                // text does not appear in its visible name.
                                if (model.getNamaNegara().toLowerCase(Locale.getDefault()).contains(filter) ||
                                        model.getKodeNegara().toLowerCase(Locale.getDefault()).contains(filter)) {
                                    mListNegara.add(model);
                                }
                            }
                        }
                    }
                    break;

                // Single-text branch keyed by the literal "asal"; it displays and searches
                // getAsalBarang.
                case "asal":
                    if (param.equals(paramHolder)) {
                        final NewLhpAsalBarang asal = mListAsal.get(finalI);
                        holder.item.setText(asal.getAsalBarang());
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (asalClickListener != null) {
                                    asalClickListener.onItemClick(v, asal, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListAsal.size();
                    else if (param.equals(paramArray))
                        asalAl.addAll(mListAsal);
                    else if (param.equals(paramFilter)) {
                        mListAsal.clear();
                        if (filter.length() == 0) {
                            mListAsal.addAll(asalAl);
                        } else {
                            for (NewLhpAsalBarang model : asalAl) {
                                if (model.getAsalBarang().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListAsal.add(model);
                            }
                        }
                    }
                    break;

                // Single-text branch for condition records, searched by their displayed name.
                case "kondisi":
                    if (param.equals(paramHolder)) {
                        final NewLhpKondisiBarang kondisi = mListKondisi.get(finalI);
                        holder.item.setText(kondisi.getNamaKondisiBarang());
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (kondisiClickListener != null) {
                                    kondisiClickListener.onItemClick(v, kondisi, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListKondisi.size();
                    else if (param.equals(paramArray))
                        kondisiAl.addAll(mListKondisi);
                    else if (param.equals(paramFilter)) {
                        mListKondisi.clear();
                        if (filter.length() == 0) {
                            mListKondisi.addAll(kondisiAl);
                        } else {
                            for (NewLhpKondisiBarang model : kondisiAl) {
                                if (model.getNamaKondisiBarang().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListKondisi.add(model);
                            }
                        }
                    }
                    break;

                // Single-text branch for gudang records, shown and searched by getNamaGudang.
                case "gudang":
                    if (param.equals(paramHolder)) {
                        final NewLhpGudangTps gudangTps = mListGudangTps.get(finalI);
                        holder.item.setText(gudangTps.getNamaGudang());
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (gudangClickListener != null) {
                                    gudangClickListener.onItemClick(v, gudangTps, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListGudangTps.size();
                    else if (param.equals(paramArray))
                        gudangAl.addAll(mListGudangTps);
                    else if (param.equals(paramFilter)) {
                        mListGudangTps.clear();
                        if (filter.length() == 0) {
                            mListGudangTps.addAll(gudangAl);
                        } else {
                            for (NewLhpGudangTps model : gudangAl) {
                                if (model.getNamaGudang().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListGudangTps.add(model);
                            }
                        }
                    }
                    break;

                // Selected by the label "tingkat" and backed by mListTingkatIp, with a single-text
                // row.
                case "tingkat":
                    if (param.equals(paramHolder)) {
                        final NewLhpTingkatIp tingkatIp = mListTingkatIp.get(finalI);
                        holder.item.setText(tingkatIp.getTingkatIp());
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tingkatIpClickListener != null) {
                                    tingkatIpClickListener.onItemClick(v, tingkatIp, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListTingkatIp.size();
                    else if (param.equals(paramArray))
                        tingkatAl.addAll(mListTingkatIp);
                    else if (param.equals(paramFilter)) {
                        mListTingkatIp.clear();
                        if (filter.length() == 0) {
                            mListTingkatIp.addAll(tingkatAl);
                        } else {
                            for (NewLhpTingkatIp model : tingkatAl) {
                                if (model.getTingkatIp().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListTingkatIp.add(model);
                            }
                        }
                    }
                    break;

                // Selected by the label "alasan" and backed by mListAlasanPeriksa, with a
                // single-text row.
                case "alasan":
                    if (param.equals(paramHolder)) {
                        final NewLhpAlasanPeriksa alasanPeriksa = mListAlasanPeriksa.get(finalI);
                        holder.item.setText(alasanPeriksa.getAlasanPkb());
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (alasanPeriksaClickListener != null) {
                                    alasanPeriksaClickListener.onItemClick(v, alasanPeriksa, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListAlasanPeriksa.size();
                    else if (param.equals(paramArray))
                        alasanAl.addAll(mListAlasanPeriksa);
                    else if (param.equals(paramFilter)) {
                        mListAlasanPeriksa.clear();
                        if (filter.length() == 0) {
                            mListAlasanPeriksa.addAll(alasanAl);
                        } else {
                            for (NewLhpAlasanPeriksa model : alasanAl) {
                                if (model.getAlasanPkb().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListAlasanPeriksa.add(model);
                            }
                        }
                    }
                    break;

                case "pendamping":
                    if (param.equals(paramHolder)) {
                        final NewLhpPendamping pendamping = mListPendamping.get(finalI);
                        holder.item.setText(pendamping.getNamaPendamping());
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pendampingClickListener != null) {
                                    pendampingClickListener.onItemClick(v, pendamping, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListPendamping.size();
                    else if (param.equals(paramArray))
                        pendampingAl.addAll(mListPendamping);
                    else if (param.equals(paramFilter)) {
                        mListPendamping.clear();
                        if (filter.length() == 0) {
                            mListPendamping.addAll(pendampingAl);
                        } else {
                            for (NewLhpPendamping model : pendampingAl) {
                                if (model.getNamaPendamping().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListPendamping.add(model);
                            }
                        }
                    }
                    break;

                // Selected by the label "kendala" and backed by mListKendala, with a single-text
                // row.
                case "kendala":
                    if (param.equals(paramHolder)) {
                        final NewLhpKendalaPeriksa kendalaPeriksa = mListKendala.get(finalI);
                        holder.item.setText(kendalaPeriksa.getJenisKendalaPeriksa());
                        holder.ll_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (kendalaClickListener != null) {
                                    kendalaClickListener.onItemClick(v, kendalaPeriksa, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListKendala.size();
                    else if (param.equals(paramArray))
                        kendalaAl.addAll(mListKendala);
                    else if (param.equals(paramFilter)) {
                        mListKendala.clear();
                        if (filter.length() == 0) {
                            mListKendala.addAll(kendalaAl);
                        } else {
                            for (NewLhpKendalaPeriksa model : kendalaAl) {
                                if (model.getJenisKendalaPeriksa().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListKendala.add(model);
                            }
                        }
                    }
                    break;

                // The only mode that fills the three-column section made visible by the holder.
                case "barang":
                    if (param.equals(paramHolder)) {
                        final NewLHPReferensiBarang barang = mListBarang.get(finalI);
                        holder.tvHSCode.setText(barang.getHsCode());
                        holder.tvUraian.setText(barang.getUraian());
                        holder.tvSatuan.setText(barang.getKodeSatuanBarang());
                        // The handler is attached to llRefBarang instead of ll_item, because that
                        // is the section visible in this mode.
                        holder.llRefBarang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (barangClickListener != null) {
                                    barangClickListener.onItemClick(v, barang, finalI);
                                }
                            }
                        });
                    } else if (param.equals(paramCounter))
                        count = mListBarang.size();
                    else if (param.equals(paramArray))
                        barangAl.addAll(mListBarang);
                    else if (param.equals(paramFilter)) {
                        mListBarang.clear();
                        if (filter.length() == 0) {
                            mListBarang.addAll(barangAl);
                        } else {
                            for (NewLHPReferensiBarang model : barangAl) {
                                // Only the description is searched; the HS code and unit are shown
                                // but never matched.
                                if (model.getUraian().toLowerCase(Locale.getDefault()).contains(filter))
                                    mListBarang.add(model);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Each record type has its own interface so the callback receives a typed record. All share
     * the same shape: the tapped view, the record, and its position in the list as filtered at
     * bind time.
     */
    public interface onSatuanClickListener {
        void onItemClick(View v, NewLhpSatuanBarang data, int position);
    }

    /**
     * Can be called at any time after construction. Because handlers read the field on each tap, a
     * later call also affects rows already on screen, and passing null stops delivery.
     */
    public void setOnSatuanClickListener(onSatuanClickListener satuanClickListener) {
        this.satuanClickListener = satuanClickListener;
    }

    public interface onJenisClickListener {
        void onItemClick(View v, NewLhpJenisBarang data, int position);
    }

    public void setOnJenisClickListener(onJenisClickListener jenisClickListener) {
        this.jenisClickListener = jenisClickListener;
    }

    public interface onKondisiClickListener {
        void onItemClick(View v, NewLhpKondisiBarang data, int position);
    }

    public void setOnKondisiClickListener(onKondisiClickListener kondisiClickListener) {
        this.kondisiClickListener = kondisiClickListener;
    }

    public interface onNegaraClickListener {
        void onItemClick(View v, NewLhpNegaraAsal data, int position);
    }

    public void setOnNegaraClickListener(onNegaraClickListener negaraClickListener) {
        this.negaraClickListener = negaraClickListener;
    }

    public interface onUkuranClickListener {
        void onItemClick(View v, NewLhpUkuranBarang data, int position);
    }

    public void setOnUkuranClickListener(onUkuranClickListener ukuranClickListener) {
        this.ukuranClickListener = ukuranClickListener;
    }

    public interface onAsalClickListener {
        void onItemClick(View v, NewLhpAsalBarang data, int position);
    }

    public void setOnAsalClickListener(onAsalClickListener asalClickListener) {
        this.asalClickListener = asalClickListener;
    }

    public interface onGudangClickListener {
        void onItemClick(View v, NewLhpGudangTps data, int position);
    }

    public void setOnGudangClickListener(onGudangClickListener gudangClickListener) {
        this.gudangClickListener = gudangClickListener;
    }

    public interface onTingkatIpClickListener {
        void onItemClick(View v, NewLhpTingkatIp data, int position);
    }

    public void setOnTingkatIpClickListener(onTingkatIpClickListener tingkatIpClickListener) {
        this.tingkatIpClickListener = tingkatIpClickListener;
    }

    public interface onAlasanPeriksaClickListener {
        void onItemClick(View v, NewLhpAlasanPeriksa data, int position);
    }

    public void setOnAlasanPeriksaClickListener(onAlasanPeriksaClickListener alasanPeriksaClickListener) {
        this.alasanPeriksaClickListener = alasanPeriksaClickListener;
    }

    public interface onPendampingClickListener {
        void onItemClick(View v, NewLhpPendamping data, int position);
    }

    public void setOnPendampingClickListener(onPendampingClickListener pendampingClickListener) {
        this.pendampingClickListener = pendampingClickListener;
    }

    public interface onBarangClickListener {
        void onItemClick(View v, NewLHPReferensiBarang data, int position);
    }

    public void setOnBarangClickListener(onBarangClickListener barangClickListener) {
        this.barangClickListener = barangClickListener;
    }

    public interface onKendalaClickListener {
        void onItemClick(View v, NewLhpKendalaPeriksa data, int position);
    }

    public void setOnKendalaClickListener(onKendalaClickListener kendalaClickListener) {
        this.kendalaClickListener = kendalaClickListener;
    }

    /**
     * Search entry point: rebuilds the active list from its snapshot, then refreshes the view.
     * charText must be non-null, since toLowerCase on null throws NullPointerException.
     */
    public void filter(String charText) {
        // Lower-cases with the same Locale.getDefault() that checkingParam uses on the record
        // text, so both sides of the contains test are folded the same way.
        charText = charText.toLowerCase(Locale.getDefault());

        // Applies the filter to the list of the current mode only; the other lists and snapshots
        // are untouched.
        checkingParam(null, 0, paramFilter, charText);

        // A filter can remove or restore any number of rows, so the whole data set is invalidated.
        // RecyclerView then calls getItemCount, which picks up the new size, and rebinds the
        // visible rows.
        notifyDataSetChanged();
    }
}
