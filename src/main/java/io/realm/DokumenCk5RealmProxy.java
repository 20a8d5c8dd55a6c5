/*
 * Keeps a DokumenCk5 model object backed by one row of the class_DokumenCk5 table in a Realm
 * database. Each realmGet$ and realmSet$ accessor reads or writes one column of the row held in
 * proxyState, using column positions cached in DokumenCk5ColumnInfo. Static helpers cover the rest
 * of an object's life: declaring and checking the 24 columns, building managed objects from JSON
 * or from plain objects, bulk row writes through native table calls, and detaching rows back into
 * plain objects. The integer idProses is the primary key, and elements of dokumenCk5DetailList are
 * handled by DokumenCk5DetailRealmProxy. A proxy must get its realm, row and column info from the
 * current thread's object context before its constructor body runs.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import id.go.briratra.myceisa.models.DokumenCk5;
import id.go.briratra.myceisa.models.DokumenCk5Detail;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a managed row can be handed out wherever a DokumenCk5 is expected. It
 * overrides the model's realmGet$ and realmSet$ accessors so that reads and writes go to the
 * stored row. The interface it implements is also what the static helpers cast plain DokumenCk5
 * objects to when they read or write fields generically.
 */
public class DokumenCk5RealmProxy extends DokumenCk5
    implements RealmObjectProxy, DokumenCk5RealmProxyInterface {

    /**
     * Caches the column position of each of the 24 persisted fields, so accessors pass a number to
     * Row and Table instead of resolving a name on every call. Instances come from validateTable
     * or from the schema's column info lookup, and one instance is shared by every proxy that
     * reads it from the object context.
     */
    static final class DokumenCk5ColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field holds the position of the column with the same name in
         * class_DokumenCk5, as resolved when this info was built. Accessors, insert and
         * insertOrUpdate use these numbers directly, so a wrong value makes them read or write a
         * different column without any error.
         */
        long noAjuIndex;
        long kdKantorIndex;
        long tglAjuIndex;
        long noCk5Index;
        long tglCk5Index;
        long seqNppbkcAsalIndex;
        long jnsBkcIndex;
        long caraPelunasanIndex;
        long statusCukaiIndex;
        long jenisPemberitahuanIndex;
        long flagImporIndex;
        long nmPerusahaanIndex;
        long npwpIndex;
        long nppbkcIndex;
        long alamatAsalIndex;
        long namaTujuanIndex;
        long alamatTujuanIndex;
        long kdKantorTujuanIndex;
        long narasiPemeriksaanIndex;
        long idProsesIndex;
        long idJenisPemberitahuIndex;
        long lhpTujuanMandiriIndex;
        long kdKantorTimbunIndex;
        /**
         * Position of the LIST column. Its cell is not a value but a link view onto rows of the
         * DokumenCk5Detail table, which the list getter, the list setter and the native insert
         * paths open with this index.
         */
        long dokumenCk5DetailListIndex;

        /**
         * Resolves every index by column name through addColumnDetails, so the physical order of
         * columns in the file does not matter, only their names. The capacity passed to super is
         * 24, the same count that validateTable demands of the table. A field added to the model
         * needs a line here, in the copy method below and in FIELD_NAMES.
         */
        DokumenCk5ColumnInfo(SharedRealm realm, Table table) {
            super(24);
            this.noAjuIndex = addColumnDetails(table, "noAju", RealmFieldType.STRING);
            this.kdKantorIndex = addColumnDetails(table, "kdKantor", RealmFieldType.STRING);
            this.tglAjuIndex = addColumnDetails(table, "tglAju", RealmFieldType.STRING);
            this.noCk5Index = addColumnDetails(table, "noCk5", RealmFieldType.STRING);
            this.tglCk5Index = addColumnDetails(table, "tglCk5", RealmFieldType.STRING);
            this.seqNppbkcAsalIndex = addColumnDetails(table, "seqNppbkcAsal", RealmFieldType.STRING);
            this.jnsBkcIndex = addColumnDetails(table, "jnsBkc", RealmFieldType.STRING);
            this.caraPelunasanIndex = addColumnDetails(table, "caraPelunasan", RealmFieldType.STRING);
            this.statusCukaiIndex = addColumnDetails(table, "statusCukai", RealmFieldType.STRING);
            this.jenisPemberitahuanIndex = addColumnDetails(table, "jenisPemberitahuan", RealmFieldType.STRING);
            this.flagImporIndex = addColumnDetails(table, "flagImpor", RealmFieldType.STRING);
            this.nmPerusahaanIndex = addColumnDetails(table, "nmPerusahaan", RealmFieldType.STRING);
            this.npwpIndex = addColumnDetails(table, "npwp", RealmFieldType.STRING);
            this.nppbkcIndex = addColumnDetails(table, "nppbkc", RealmFieldType.STRING);
            this.alamatAsalIndex = addColumnDetails(table, "alamatAsal", RealmFieldType.STRING);
            this.namaTujuanIndex = addColumnDetails(table, "namaTujuan", RealmFieldType.STRING);
            this.alamatTujuanIndex = addColumnDetails(table, "alamatTujuan", RealmFieldType.STRING);
            this.kdKantorTujuanIndex = addColumnDetails(table, "kdKantorTujuan", RealmFieldType.STRING);
            this.narasiPemeriksaanIndex = addColumnDetails(table, "narasiPemeriksaan", RealmFieldType.STRING);
            // idProses is the only INTEGER column. Every other scalar column is STRING, and the
            // last column is the LIST of detail rows.
            this.idProsesIndex = addColumnDetails(table, "idProses", RealmFieldType.INTEGER);
            this.idJenisPemberitahuIndex = addColumnDetails(table, "idJenisPemberitahu", RealmFieldType.STRING);
            this.lhpTujuanMandiriIndex = addColumnDetails(table, "lhpTujuanMandiri", RealmFieldType.STRING);
            this.kdKantorTimbunIndex = addColumnDetails(table, "kdKantorTimbun", RealmFieldType.STRING);
            this.dokumenCk5DetailListIndex = addColumnDetails(table, "dokumenCk5DetailList", RealmFieldType.LIST);
        }

        /**
         * Builds a copy of another column info. super(src, mutable) sets up the base state, then
         * copy(src, this) transfers all 24 index fields. This is the constructor that
         * copy(boolean) relies on.
         */
        DokumenCk5ColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DokumenCk5ColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is a ColumnInfo of a
            // different model class. Callers must pair this class only with its own type.
            final DokumenCk5ColumnInfo src = (DokumenCk5ColumnInfo) rawSrc;
            final DokumenCk5ColumnInfo dst = (DokumenCk5ColumnInfo) rawDst;
            dst.noAjuIndex = src.noAjuIndex;
            dst.kdKantorIndex = src.kdKantorIndex;
            dst.tglAjuIndex = src.tglAjuIndex;
            dst.noCk5Index = src.noCk5Index;
            dst.tglCk5Index = src.tglCk5Index;
            dst.seqNppbkcAsalIndex = src.seqNppbkcAsalIndex;
            dst.jnsBkcIndex = src.jnsBkcIndex;
            dst.caraPelunasanIndex = src.caraPelunasanIndex;
            dst.statusCukaiIndex = src.statusCukaiIndex;
            dst.jenisPemberitahuanIndex = src.jenisPemberitahuanIndex;
            dst.flagImporIndex = src.flagImporIndex;
            dst.nmPerusahaanIndex = src.nmPerusahaanIndex;
            dst.npwpIndex = src.npwpIndex;
            dst.nppbkcIndex = src.nppbkcIndex;
            dst.alamatAsalIndex = src.alamatAsalIndex;
            dst.namaTujuanIndex = src.namaTujuanIndex;
            dst.alamatTujuanIndex = src.alamatTujuanIndex;
            dst.kdKantorTujuanIndex = src.kdKantorTujuanIndex;
            dst.narasiPemeriksaanIndex = src.narasiPemeriksaanIndex;
            dst.idProsesIndex = src.idProsesIndex;
            dst.idJenisPemberitahuIndex = src.idJenisPemberitahuIndex;
            dst.lhpTujuanMandiriIndex = src.lhpTujuanMandiriIndex;
            dst.kdKantorTimbunIndex = src.kdKantorTimbunIndex;
            dst.dokumenCk5DetailListIndex = src.dokumenCk5DetailListIndex;
        }
    }

    /**
     * Column positions for this proxy. They are assigned only in realm$injectObjectContext, so
     * every accessor depends on that method having run first.
     */
    private DokumenCk5ColumnInfo columnInfo;
    /**
     * Holds this proxy's realm, row, construction flag, default-value flag and excluded field
     * names. It stays null until injection, and realm$injectObjectContext uses that null to tell
     * whether it has already run.
     */
    private ProxyState<DokumenCk5> proxyState;
    /**
     * Lazily created wrapper around the row's detail link view. The list getter creates it on
     * first use and returns the same instance after that, so callers share one RealmList per
     * proxy.
     */
    private RealmList<DokumenCk5Detail> dokumenCk5DetailListRealmList;

    /**
     * Names of the persisted fields in schema order, returned by getFieldNames. It is wrapped as
     * unmodifiable, so callers that try to add or remove names get UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The 24 names appear in the same order as the columns declared in createRealmObjectSchema
        // and the indices resolved in DokumenCk5ColumnInfo.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("noAju");
        fieldNames.add("kdKantor");
        fieldNames.add("tglAju");
        fieldNames.add("noCk5");
        fieldNames.add("tglCk5");
        fieldNames.add("seqNppbkcAsal");
        fieldNames.add("jnsBkc");
        fieldNames.add("caraPelunasan");
        fieldNames.add("statusCukai");
        fieldNames.add("jenisPemberitahuan");
        fieldNames.add("flagImpor");
        fieldNames.add("nmPerusahaan");
        fieldNames.add("npwp");
        fieldNames.add("nppbkc");
        fieldNames.add("alamatAsal");
        fieldNames.add("namaTujuan");
        fieldNames.add("alamatTujuan");
        fieldNames.add("kdKantorTujuan");
        fieldNames.add("narasiPemeriksaan");
        fieldNames.add("idProses");
        fieldNames.add("idJenisPemberitahu");
        fieldNames.add("lhpTujuanMandiri");
        fieldNames.add("kdKantorTimbun");
        fieldNames.add("dokumenCk5DetailList");
        // The temporary ArrayList is reachable only through this wrapper, so the published list
        // cannot change after class initialisation.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Constructed only after the object context for this thread has been set, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do. The body dereferences proxyState, which
     * only realm$injectObjectContext assigns, so injection must already have happened by the time
     * this body runs.
     */
    DokumenCk5RealmProxy() {
        // Ends the construction phase. Setter calls made before this point take their "under
        // construction" branch, which handles default values. Calls made after it check validity
        // and write through the managed row.
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returning early when proxyState already exists makes the method idempotent: a second
        // call keeps the first row and realm instead of rebinding the proxy to whatever context is
        // current.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the caller must have set it on this same thread just
        // before construction. The callers here clear it in a finally block afterwards so that a
        // stale row cannot leak into the next proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds this class's column info. A context prepared for
        // another model would throw ClassCastException here.
        this.columnInfo = (DokumenCk5ColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DokumenCk5>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two settings are consulted only by the setters while the proxy is under
        // construction. They decide whether initial values are written and which list fields are
        // skipped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$noAju() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, as validateTable requires, so this returns null for a cell that
        // holds null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noAjuIndex);
    }

    /**
     * Shared pattern for every String setter. During construction, a value is written only if
     * default values are accepted. Afterwards, the setter checks validity and writes through the
     * Row, turning a null argument into setNull.
     */
    public void realmSet$noAju(String value) {
        // True only while the constructor has not yet called setConstructionFinished, which is
        // when the model's own initial values reach this setter.
        if (proxyState.isUnderConstruction()) {
            // When the creator passed false for default values, as copy does through
            // createObjectInternal, an initial value is silently dropped. The column then keeps
            // what the row creation stored, and copy writes the real value afterwards.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the Table with a trailing true flag, which the managed branch
                // below never does. This marks the write as an initial value of a row still being
                // created.
                row.getTable().setNull(columnInfo.noAjuIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.noAjuIndex, row.getIndex(), value, true);
            return;
        }

        // Fails before any write if the Realm instance can no longer be used from here, so an
        // invalid proxy never touches the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Nulls go through setNull because setString is not given a null here. Every string
            // column passes validateTable's nullable check, so this is accepted for all of them.
            proxyState.getRow$realm().setNull(columnInfo.noAjuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noAjuIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$kdKantor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kdKantorIndex);
    }

    /**
     * Same branching as realmSet$noAju, with kdKantorIndex in every write. Both the
     * construction-time Table write and the managed Row write use this one index.
     */
    public void realmSet$kdKantor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.kdKantorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.kdKantorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kdKantorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.kdKantorIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$tglAju() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tglAjuIndex);
    }

    public void realmSet$tglAju(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tglAjuIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tglAjuIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tglAjuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tglAjuIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$noCk5() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noCk5Index);
    }

    public void realmSet$noCk5(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noCk5Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.noCk5Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noCk5Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noCk5Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$tglCk5() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tglCk5Index);
    }

    public void realmSet$tglCk5(String value) {
        // While under construction with defaults accepted, a null initial value for tglCk5 is
        // written as null through the Table, not skipped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tglCk5Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tglCk5Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tglCk5Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tglCk5Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$seqNppbkcAsal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.seqNppbkcAsalIndex);
    }

    public void realmSet$seqNppbkcAsal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.seqNppbkcAsalIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.seqNppbkcAsalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.seqNppbkcAsalIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.seqNppbkcAsalIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$jnsBkc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jnsBkcIndex);
    }

    public void realmSet$jnsBkc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.jnsBkcIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.jnsBkcIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jnsBkcIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.jnsBkcIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$caraPelunasan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.caraPelunasanIndex);
    }

    public void realmSet$caraPelunasan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.caraPelunasanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.caraPelunasanIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.caraPelunasanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.caraPelunasanIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$statusCukai() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusCukaiIndex);
    }

    public void realmSet$statusCukai(String value) {
        // After construction, assigning null to statusCukai clears the cell through setNull
        // instead of storing an empty string.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusCukaiIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusCukaiIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusCukaiIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusCukaiIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$jenisPemberitahuan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jenisPemberitahuanIndex);
    }

    public void realmSet$jenisPemberitahuan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.jenisPemberitahuanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.jenisPemberitahuanIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jenisPemberitahuanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.jenisPemberitahuanIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$flagImpor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.flagImporIndex);
    }

    public void realmSet$flagImpor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.flagImporIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.flagImporIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.flagImporIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.flagImporIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$nmPerusahaan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nmPerusahaanIndex);
    }

    public void realmSet$nmPerusahaan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nmPerusahaanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nmPerusahaanIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nmPerusahaanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nmPerusahaanIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$npwp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.npwpIndex);
    }

    public void realmSet$npwp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.npwpIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.npwpIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.npwpIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.npwpIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$nppbkc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nppbkcIndex);
    }

    public void realmSet$nppbkc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nppbkcIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nppbkcIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nppbkcIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nppbkcIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$alamatAsal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.alamatAsalIndex);
    }

    public void realmSet$alamatAsal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.alamatAsalIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.alamatAsalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.alamatAsalIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.alamatAsalIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$namaTujuan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.namaTujuanIndex);
    }

    public void realmSet$namaTujuan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.namaTujuanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.namaTujuanIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.namaTujuanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.namaTujuanIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$alamatTujuan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.alamatTujuanIndex);
    }

    public void realmSet$alamatTujuan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.alamatTujuanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.alamatTujuanIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.alamatTujuanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.alamatTujuanIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$kdKantorTujuan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kdKantorTujuanIndex);
    }

    public void realmSet$kdKantorTujuan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.kdKantorTujuanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.kdKantorTujuanIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kdKantorTujuanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.kdKantorTujuanIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$narasiPemeriksaan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.narasiPemeriksaanIndex);
    }

    public void realmSet$narasiPemeriksaan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.narasiPemeriksaanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.narasiPemeriksaanIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.narasiPemeriksaanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.narasiPemeriksaanIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$idProses() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idProsesIndex);
    }

    /**
     * The primary key cannot be reassigned through a managed proxy. Its value is fixed when
     * createObjectInternal or addEmptyRowWithPrimaryKey creates the row.
     */
    public void realmSet$idProses(int value) {
        // Unlike the other setters, this ignores the initial value even when default values are
        // accepted. The primary key column keeps the value supplied at row creation.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs first, so a closed Realm reports that problem. Otherwise every
        // call after construction throws RealmException, even when the new value equals the stored
        // one.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'idProses' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$idJenisPemberitahu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idJenisPemberitahuIndex);
    }

    public void realmSet$idJenisPemberitahu(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idJenisPemberitahuIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idJenisPemberitahuIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idJenisPemberitahuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idJenisPemberitahuIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$lhpTujuanMandiri() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lhpTujuanMandiriIndex);
    }

    public void realmSet$lhpTujuanMandiri(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lhpTujuanMandiriIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lhpTujuanMandiriIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lhpTujuanMandiriIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lhpTujuanMandiriIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$kdKantorTimbun() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kdKantorTimbunIndex);
    }

    public void realmSet$kdKantorTimbun(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.kdKantorTimbunIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.kdKantorTimbunIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kdKantorTimbunIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.kdKantorTimbunIndex, value);
    }

    /**
     * Returns a live RealmList over this row's link column. Adding to or removing from it changes
     * the stored links directly, which createOrUpdateUsingJsonObject and copy rely on when they
     * fill the list element by element.
     */
    public RealmList<DokumenCk5Detail> realmGet$dokumenCk5DetailList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dokumenCk5DetailListRealmList != null) {
            return dokumenCk5DetailListRealmList;
        } else {
            // Opens the link view for this row's list column. It is wrapped only once per proxy
            // because the result is stored in dokumenCk5DetailListRealmList.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.dokumenCk5DetailListIndex);
            dokumenCk5DetailListRealmList = new RealmList<DokumenCk5Detail>(DokumenCk5Detail.class, linkView, proxyState.getRealm$realm());
            return dokumenCk5DetailListRealmList;
        }
    }

    /**
     * Replaces every link in the list column with the rows behind the given list. A null argument
     * leaves the list empty. During construction it may first copy unmanaged elements into the
     * Realm.
     */
    public void realmSet$dokumenCk5DetailList(RealmList<DokumenCk5Detail> value) {
        // Only the construction phase runs the extra steps below. After construction, the elements
        // must already be managed, valid objects of this same Realm instance.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts this field into the excluded names when its JSON
            // carries the list. The model's initial list is then not written, because the JSON
            // contents replace it right afterwards.
            if (proxyState.getExcludeFields$realm().contains("dokumenCk5DetailList")) {
                return;
            }
            // An unmanaged list is rebuilt: managed and null entries are kept as they are, and
            // each unmanaged entry is replaced by the managed copy from copyToRealm. For example,
            // [a managed, b unmanaged] becomes [a, copy of b].
            if (value != null && !value.isManaged()) {
                // Assumes this proxy's realm is a Realm; any other kind of realm instance would
                // throw ClassCastException here.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DokumenCk5Detail> original = value;
                value = new RealmList<DokumenCk5Detail>();
                for (DokumenCk5Detail item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and the managed path end up here, so the link rewrite below
        // is the same for initial values and later assignments.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.dokumenCk5DetailListIndex);
        // Existing links are dropped before anything is added. Assigning an empty or null list
        // therefore leaves the column empty.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Each element is checked as it is linked, after the clear. If one element is
            // rejected, the column keeps only the links added before it.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The owning realm instances are compared by reference. An object from another
            // instance of the same file is rejected just like one from a different file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links store only the target row's index in the DokumenCk5Detail table, so the
            // element must already have a row there.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Declares the DokumenCk5 object schema with its 24 fields, or returns the existing one if the
     * schema already has it. Calling it twice therefore does not add the fields twice.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("DokumenCk5")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("DokumenCk5");
            realmObjectSchema.add("noAju", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("kdKantor", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("tglAju", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("noCk5", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("tglCk5", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("seqNppbkcAsal", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("jnsBkc", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("caraPelunasan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("statusCukai", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("jenisPemberitahuan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("flagImpor", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("nmPerusahaan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("npwp", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("nppbkc", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("alamatAsal", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("namaTujuan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("alamatTujuan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("kdKantorTujuan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("narasiPemeriksaan", RealmFieldType.STRING, false, false, false);
            // Only idProses gets all three flags set. These match what validateTable later demands
            // of it: the table's primary key, a search index, and no null values.
            realmObjectSchema.add("idProses", RealmFieldType.INTEGER, true, true, true);
            realmObjectSchema.add("idJenisPemberitahu", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("lhpTujuanMandiri", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("kdKantorTimbun", RealmFieldType.STRING, false, false, false);
            // The detail schema is created first when it is missing, because the LIST field below
            // needs its target object schema to exist.
            if (!realmSchema.contains("DokumenCk5Detail")) {
                DokumenCk5DetailRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // Links the list field to the DokumenCk5Detail schema. That schema is guaranteed to
            // exist by the check just above.
            realmObjectSchema.add("dokumenCk5DetailList", RealmFieldType.LIST, realmSchema.get("DokumenCk5Detail"));
            return realmObjectSchema;
        }
        return realmSchema.get("DokumenCk5");
    }

    /**
     * Checks an existing file's class_DokumenCk5 table against the shape this class expects:
     * column count, primary key, and each column's name, type and nullability. It returns the
     * column info that accessors will use. Any mismatch throws, mostly
     * RealmMigrationNeededException carrying the file path.
     */
    public static DokumenCk5ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Tables are named with a "class_" prefix on the model name, the same name getTableName
        // returns.
        if (!sharedRealm.hasTable("class_DokumenCk5")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'DokumenCk5' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_DokumenCk5");
        final long columnCount = table.getColumnCount();
        // Example: 23 columns always throws. With 25 columns, the call only logs a debug line when
        // allowExtraColumns is true and throws when it is false. Exactly 24 skips this block.
        if (columnCount != 24) {
            if (columnCount < 24) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 24 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 24 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 24 but was " + columnCount);
            }
        }
        // Columns are looked up by name from here on, so the checks below do not depend on the
        // order of columns in the file.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, and the same instance is what this method returns
        // once every check has passed.
        final DokumenCk5ColumnInfo columnInfo = new DokumenCk5ColumnInfo(sharedRealm, table);

        // The table must have a primary key, and it must sit on the idProses column. A key on any
        // other column is reported together with that column's name.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'idProses' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.idProsesIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field idProses");
            }
        }

        // Each string field goes through three checks in turn: the column exists, its type is
        // STRING, and it is nullable. Checking nullability matches the false required flag given
        // to every string field in createRealmObjectSchema.
        if (!columnTypes.containsKey("noAju")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'noAju' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("noAju") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'noAju' in existing Realm file.");
        }
        // A non-nullable column in the file would reject the nulls that the setters write with
        // setNull, so it is treated as a schema mismatch.
        if (!table.isColumnNullable(columnInfo.noAjuIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'noAju' is required. Either set @Required to field 'noAju' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("kdKantor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'kdKantor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("kdKantor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'kdKantor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.kdKantorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'kdKantor' is required. Either set @Required to field 'kdKantor' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("tglAju")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tglAju' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tglAju") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'tglAju' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tglAjuIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'tglAju' is required. Either set @Required to field 'tglAju' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("noCk5")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'noCk5' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("noCk5") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'noCk5' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.noCk5Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'noCk5' is required. Either set @Required to field 'noCk5' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("tglCk5")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tglCk5' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tglCk5") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'tglCk5' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tglCk5Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'tglCk5' is required. Either set @Required to field 'tglCk5' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("seqNppbkcAsal")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'seqNppbkcAsal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("seqNppbkcAsal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'seqNppbkcAsal' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.seqNppbkcAsalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'seqNppbkcAsal' is required. Either set @Required to field 'seqNppbkcAsal' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("jnsBkc")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'jnsBkc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("jnsBkc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'jnsBkc' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.jnsBkcIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'jnsBkc' is required. Either set @Required to field 'jnsBkc' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("caraPelunasan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'caraPelunasan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("caraPelunasan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'caraPelunasan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.caraPelunasanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'caraPelunasan' is required. Either set @Required to field 'caraPelunasan' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("statusCukai")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'statusCukai' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("statusCukai") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'statusCukai' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.statusCukaiIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'statusCukai' is required. Either set @Required to field 'statusCukai' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("jenisPemberitahuan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'jenisPemberitahuan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("jenisPemberitahuan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'jenisPemberitahuan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.jenisPemberitahuanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'jenisPemberitahuan' is required. Either set @Required to field 'jenisPemberitahuan' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("flagImpor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'flagImpor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("flagImpor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'flagImpor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.flagImporIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'flagImpor' is required. Either set @Required to field 'flagImpor' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("nmPerusahaan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nmPerusahaan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nmPerusahaan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nmPerusahaan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nmPerusahaanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nmPerusahaan' is required. Either set @Required to field 'nmPerusahaan' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("npwp")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'npwp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("npwp") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'npwp' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.npwpIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'npwp' is required. Either set @Required to field 'npwp' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("nppbkc")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nppbkc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nppbkc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nppbkc' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nppbkcIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nppbkc' is required. Either set @Required to field 'nppbkc' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("alamatAsal")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'alamatAsal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("alamatAsal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'alamatAsal' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.alamatAsalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'alamatAsal' is required. Either set @Required to field 'alamatAsal' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("namaTujuan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'namaTujuan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("namaTujuan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'namaTujuan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.namaTujuanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'namaTujuan' is required. Either set @Required to field 'namaTujuan' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("alamatTujuan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'alamatTujuan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("alamatTujuan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'alamatTujuan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.alamatTujuanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'alamatTujuan' is required. Either set @Required to field 'alamatTujuan' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("kdKantorTujuan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'kdKantorTujuan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("kdKantorTujuan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'kdKantorTujuan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.kdKantorTujuanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'kdKantorTujuan' is required. Either set @Required to field 'kdKantorTujuan' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("narasiPemeriksaan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'narasiPemeriksaan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("narasiPemeriksaan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'narasiPemeriksaan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.narasiPemeriksaanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'narasiPemeriksaan' is required. Either set @Required to field 'narasiPemeriksaan' or migrate using RealmObjectSchema.setNullable().");
        }

        // idProses must exist and be INTEGER. Unlike the string columns, it is not required to be
        // nullable, because it was declared required.
        if (!columnTypes.containsKey("idProses")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idProses' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idProses") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'idProses' in existing Realm file.");
        }
        // A nullable idProses column is accepted only if no row holds null. If one does, the
        // method throws IllegalStateException rather than a migration exception, because the data
        // itself must change first.
        if (table.isColumnNullable(columnInfo.idProsesIndex) && table.findFirstNull(columnInfo.idProsesIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'idProses'. Either maintain the same type for primary key field 'idProses', or remove the object with null value before migration.");
        }
        // The primary key column must carry a search index, matching the index flag set in
        // createRealmObjectSchema.
        if (!table.hasSearchIndex(table.getColumnIndex("idProses"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'idProses' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("idJenisPemberitahu")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idJenisPemberitahu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idJenisPemberitahu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'idJenisPemberitahu' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.idJenisPemberitahuIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'idJenisPemberitahu' is required. Either set @Required to field 'idJenisPemberitahu' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("lhpTujuanMandiri")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lhpTujuanMandiri' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lhpTujuanMandiri") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'lhpTujuanMandiri' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lhpTujuanMandiriIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lhpTujuanMandiri' is required. Either set @Required to field 'lhpTujuanMandiri' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("kdKantorTimbun")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'kdKantorTimbun' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("kdKantorTimbun") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'kdKantorTimbun' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.kdKantorTimbunIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'kdKantorTimbun' is required. Either set @Required to field 'kdKantorTimbun' or migrate using RealmObjectSchema.setNullable().");
        }

        // The list column must exist, have type LIST, and point at a class_DokumenCk5Detail table
        // that exists in the file.
        if (!columnTypes.containsKey("dokumenCk5DetailList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dokumenCk5DetailList'");
        }
        if (columnTypes.get("dokumenCk5DetailList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'DokumenCk5Detail' for field 'dokumenCk5DetailList'");
        }
        if (!sharedRealm.hasTable("class_DokumenCk5Detail")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_DokumenCk5Detail' for field 'dokumenCk5DetailList'");
        }
        Table table_20 = sharedRealm.getTable("class_DokumenCk5Detail");
        // The link target must have the same schema as the DokumenCk5Detail table. Otherwise the
        // message names both the linked table and the expected one.
        if (!table.getLinkTarget(columnInfo.dokumenCk5DetailListIndex).hasSameSchema(table_20)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'dokumenCk5DetailList': '" + table.getLinkTarget(columnInfo.dokumenCk5DetailListIndex).getName() + "' expected - was '" + table_20.getName() + "'");
        }

        // Reached only if every check passed. Callers keep this info for the proxies they create.
        return columnInfo;
    }

    /**
     * Name of the backing table, which is the model name with the "class_" prefix that
     * validateTable also uses.
     */
    public static String getTableName() {
        return "class_DokumenCk5";
    }

    /**
     * Returns the shared unmodifiable list rather than a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static DokumenCk5 createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity one is enough because only the list field is ever added to the excluded names.
        final List<String> excludeFields = new ArrayList<String>(1);
        DokumenCk5RealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DokumenCk5.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true for a missing key as well as for an explicit null. In both
            // cases no lookup happens and the creation branch below runs.
            if (!json.isNull("idProses")) {
                // The lookup reads the key as a long, while the creation branch reads it as an
                // int.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idProses"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row to a new proxy through the thread context, with default
                    // values refused, so the model's initial values cannot overwrite stored
                    // columns. The finally block clears the context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(DokumenCk5.class), false, Collections.<String> emptyList());
                    obj = new io.realm.DokumenCk5RealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the key is null or missing, or when no row has this
        // key.
        if (obj == null) {
            // Marking the list as excluded stops the list setter from writing the model's initial
            // list, so the JSON list below is the only content.
            if (json.has("dokumenCk5DetailList")) {
                excludeFields.add("dokumenCk5DetailList");
            }
            if (json.has("idProses")) {
                if (json.isNull("idProses")) {
                    // An explicit JSON null key is passed as a null primary key. What that yields
                    // depends on createObjectInternal.
                    obj = (io.realm.DokumenCk5RealmProxy) realm.createObjectInternal(DokumenCk5.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.DokumenCk5RealmProxy) realm.createObjectInternal(DokumenCk5.class, json.getInt("idProses"), true, excludeFields);
                }
            } else {
                // A missing idProses key is only an error when a row must be created. An update
                // that found its row never reaches this line.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idProses'.");
            }
        }
        // Each field follows this pattern: an absent key leaves the column unchanged, so an update
        // keeps the old value, and an explicit null stores null. For example,
        // {"idProses":7,"noAju":null} on an existing row 7 nulls noAju and leaves all other
        // columns as they were.
        if (json.has("noAju")) {
            if (json.isNull("noAju")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$noAju(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$noAju((String) json.getString("noAju"));
            }
        }
        if (json.has("kdKantor")) {
            if (json.isNull("kdKantor")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantor(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantor((String) json.getString("kdKantor"));
            }
        }
        if (json.has("tglAju")) {
            if (json.isNull("tglAju")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$tglAju(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$tglAju((String) json.getString("tglAju"));
            }
        }
        if (json.has("noCk5")) {
            if (json.isNull("noCk5")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$noCk5(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$noCk5((String) json.getString("noCk5"));
            }
        }
        if (json.has("tglCk5")) {
            if (json.isNull("tglCk5")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$tglCk5(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$tglCk5((String) json.getString("tglCk5"));
            }
        }
        if (json.has("seqNppbkcAsal")) {
            if (json.isNull("seqNppbkcAsal")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$seqNppbkcAsal(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$seqNppbkcAsal((String) json.getString("seqNppbkcAsal"));
            }
        }
        if (json.has("jnsBkc")) {
            if (json.isNull("jnsBkc")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$jnsBkc(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$jnsBkc((String) json.getString("jnsBkc"));
            }
        }
        if (json.has("caraPelunasan")) {
            if (json.isNull("caraPelunasan")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$caraPelunasan(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$caraPelunasan((String) json.getString("caraPelunasan"));
            }
        }
        if (json.has("statusCukai")) {
            if (json.isNull("statusCukai")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$statusCukai(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$statusCukai((String) json.getString("statusCukai"));
            }
        }
        if (json.has("jenisPemberitahuan")) {
            if (json.isNull("jenisPemberitahuan")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$jenisPemberitahuan(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$jenisPemberitahuan((String) json.getString("jenisPemberitahuan"));
            }
        }
        if (json.has("flagImpor")) {
            if (json.isNull("flagImpor")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$flagImpor(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$flagImpor((String) json.getString("flagImpor"));
            }
        }
        if (json.has("nmPerusahaan")) {
            if (json.isNull("nmPerusahaan")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$nmPerusahaan(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$nmPerusahaan((String) json.getString("nmPerusahaan"));
            }
        }
        if (json.has("npwp")) {
            if (json.isNull("npwp")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$npwp(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$npwp((String) json.getString("npwp"));
            }
        }
        if (json.has("nppbkc")) {
            if (json.isNull("nppbkc")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$nppbkc(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$nppbkc((String) json.getString("nppbkc"));
            }
        }
        if (json.has("alamatAsal")) {
            if (json.isNull("alamatAsal")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$alamatAsal(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$alamatAsal((String) json.getString("alamatAsal"));
            }
        }
        if (json.has("namaTujuan")) {
            if (json.isNull("namaTujuan")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$namaTujuan(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$namaTujuan((String) json.getString("namaTujuan"));
            }
        }
        if (json.has("alamatTujuan")) {
            if (json.isNull("alamatTujuan")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$alamatTujuan(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$alamatTujuan((String) json.getString("alamatTujuan"));
            }
        }
        if (json.has("kdKantorTujuan")) {
            if (json.isNull("kdKantorTujuan")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantorTujuan(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantorTujuan((String) json.getString("kdKantorTujuan"));
            }
        }
        if (json.has("narasiPemeriksaan")) {
            if (json.isNull("narasiPemeriksaan")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$narasiPemeriksaan(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$narasiPemeriksaan((String) json.getString("narasiPemeriksaan"));
            }
        }
        if (json.has("idJenisPemberitahu")) {
            if (json.isNull("idJenisPemberitahu")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$idJenisPemberitahu(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$idJenisPemberitahu((String) json.getString("idJenisPemberitahu"));
            }
        }
        if (json.has("lhpTujuanMandiri")) {
            if (json.isNull("lhpTujuanMandiri")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$lhpTujuanMandiri(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$lhpTujuanMandiri((String) json.getString("lhpTujuanMandiri"));
            }
        }
        if (json.has("kdKantorTimbun")) {
            if (json.isNull("kdKantorTimbun")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantorTimbun(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantorTimbun((String) json.getString("kdKantorTimbun"));
            }
        }
        // A JSON null clears the links through the setter. An array first clears the current links
        // and then appends one child per element, keeping the array order.
        if (json.has("dokumenCk5DetailList")) {
            if (json.isNull("dokumenCk5DetailList")) {
                ((DokumenCk5RealmProxyInterface) obj).realmSet$dokumenCk5DetailList(null);
            } else {
                ((DokumenCk5RealmProxyInterface) obj).realmGet$dokumenCk5DetailList().clear();
                // Each child goes through DokumenCk5DetailRealmProxy with the same update flag, so
                // children can also reuse existing rows. Each returned child is appended through
                // the list getter, which writes the link straight into this row.
                JSONArray array = json.getJSONArray("dokumenCk5DetailList");
                for (int i = 0; i < array.length(); i++) {
                    DokumenCk5Detail item = DokumenCk5DetailRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((DokumenCk5RealmProxyInterface) obj).realmGet$dokumenCk5DetailList().add(item);
                }
            }
        }
        // The result is a managed proxy: either one built over the found row or the object
        // returned by createObjectInternal.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DokumenCk5 createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The fields are set on an unmanaged model instance. Nothing is written to the Realm until
        // the final copyToRealm.
        DokumenCk5 obj = new DokumenCk5();
        reader.beginObject();
        // Keys may arrive in any order. Each name is matched against the known fields, and the
        // reader must consume exactly one value per name to stay aligned.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("noAju")) {
                // A null token still has to be consumed with skipValue. Otherwise the next
                // nextName call would find a value where it expects a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$noAju(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$noAju((String) reader.nextString());
                }
            } else if (name.equals("kdKantor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantor(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantor((String) reader.nextString());
                }
            } else if (name.equals("tglAju")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$tglAju(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$tglAju((String) reader.nextString());
                }
            } else if (name.equals("noCk5")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$noCk5(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$noCk5((String) reader.nextString());
                }
            } else if (name.equals("tglCk5")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$tglCk5(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$tglCk5((String) reader.nextString());
                }
            } else if (name.equals("seqNppbkcAsal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$seqNppbkcAsal(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$seqNppbkcAsal((String) reader.nextString());
                }
            } else if (name.equals("jnsBkc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$jnsBkc(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$jnsBkc((String) reader.nextString());
                }
            } else if (name.equals("caraPelunasan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$caraPelunasan(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$caraPelunasan((String) reader.nextString());
                }
            } else if (name.equals("statusCukai")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$statusCukai(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$statusCukai((String) reader.nextString());
                }
            } else if (name.equals("jenisPemberitahuan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$jenisPemberitahuan(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$jenisPemberitahuan((String) reader.nextString());
                }
            } else if (name.equals("flagImpor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$flagImpor(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$flagImpor((String) reader.nextString());
                }
            } else if (name.equals("nmPerusahaan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$nmPerusahaan(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$nmPerusahaan((String) reader.nextString());
                }
            } else if (name.equals("npwp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$npwp(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$npwp((String) reader.nextString());
                }
            } else if (name.equals("nppbkc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$nppbkc(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$nppbkc((String) reader.nextString());
                }
            } else if (name.equals("alamatAsal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$alamatAsal(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$alamatAsal((String) reader.nextString());
                }
            } else if (name.equals("namaTujuan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$namaTujuan(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$namaTujuan((String) reader.nextString());
                }
            } else if (name.equals("alamatTujuan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$alamatTujuan(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$alamatTujuan((String) reader.nextString());
                }
            } else if (name.equals("kdKantorTujuan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantorTujuan(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantorTujuan((String) reader.nextString());
                }
            } else if (name.equals("narasiPemeriksaan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$narasiPemeriksaan(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$narasiPemeriksaan((String) reader.nextString());
                }
            } else if (name.equals("idProses")) {
                // A null primary key is rejected right away. The null token is skipped first,
                // which leaves the reader consistent, although the method does not continue.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'idProses' to null.");
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$idProses((int) reader.nextInt());
                }
                // Set only after a non-null key has been read, because the null case has already
                // thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("idJenisPemberitahu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$idJenisPemberitahu(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$idJenisPemberitahu((String) reader.nextString());
                }
            } else if (name.equals("lhpTujuanMandiri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$lhpTujuanMandiri(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$lhpTujuanMandiri((String) reader.nextString());
                }
            } else if (name.equals("kdKantorTimbun")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantorTimbun(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$kdKantorTimbun((String) reader.nextString());
                }
            } else if (name.equals("dokumenCk5DetailList")) {
                // For an array, an empty RealmList is attached first, so that the getter returns
                // it while children are appended one by one.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$dokumenCk5DetailList(null);
                } else {
                    ((DokumenCk5RealmProxyInterface) obj).realmSet$dokumenCk5DetailList(new RealmList<DokumenCk5Detail>());
                    // Each child object is read in place by DokumenCk5DetailRealmProxy from the
                    // same reader. The loop ends when the array's closing bracket is reached.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DokumenCk5Detail item = DokumenCk5DetailRealmProxy.createUsingJsonStream(realm, reader);
                        ((DokumenCk5RealmProxyInterface) obj).realmGet$dokumenCk5DetailList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys have their whole value skipped, including nested objects or arrays,
                // so extra JSON fields are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so JSON without idProses is rejected only after the whole
        // object has been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idProses'.");
        }
        // The copy goes through the Realm's copyToRealm, which turns the plain object and its list
        // into managed rows.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns a DokumenCk5 into a managed object of this Realm. A proxy already in this file is
     * returned unchanged. An object already converted in this call is taken from the cache. With
     * update true and a row already holding its key, that row is updated; otherwise a new row is
     * copied.
     */
    public static DokumenCk5 copyOrUpdate(Realm realm, DokumenCk5 object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy whose realm has a different thread id is refused before any cache lookup or
        // table access.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object is already stored here, so it is returned without a
        // copy. The check compares paths, not realm instances.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies made for them during one top-level copy.
        // Reusing those entries keeps shared or cyclic references from producing duplicate rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DokumenCk5) cachedRealmObject;
        } else {
            DokumenCk5 realmObject = null;
            boolean canUpdate = update;
            // Update is attempted only if a row with the same idProses exists. If none is found,
            // canUpdate falls back to false and the object is copied instead.
            if (canUpdate) {
                Table table = realm.getTable(DokumenCk5.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The int key is widened to long for findFirstLong on the primary key column.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((DokumenCk5RealmProxyInterface) object).realmGet$idProses());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Builds a proxy over the existing row with default values refused. It is
                        // stored in the cache before update runs, so a link back to this object
                        // during the update finds it.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(DokumenCk5.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.DokumenCk5RealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites the found row's fields; copy creates a new row.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row keyed by the source's idProses and copies every field into it.
     * Detail elements are copied recursively, reusing cached results.
     */
    public static DokumenCk5 copy(Realm realm, DokumenCk5 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DokumenCk5) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            DokumenCk5 realmObject = realm.createObjectInternal(DokumenCk5.class, ((DokumenCk5RealmProxyInterface) newObject).realmGet$idProses(), false, Collections.<String>emptyList());
            // The new object is cached before any field is copied. A detail chain that leads back
            // to this source then links to this row instead of copying it again.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$noAju(((DokumenCk5RealmProxyInterface) newObject).realmGet$noAju());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$kdKantor(((DokumenCk5RealmProxyInterface) newObject).realmGet$kdKantor());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$tglAju(((DokumenCk5RealmProxyInterface) newObject).realmGet$tglAju());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$noCk5(((DokumenCk5RealmProxyInterface) newObject).realmGet$noCk5());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$tglCk5(((DokumenCk5RealmProxyInterface) newObject).realmGet$tglCk5());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$seqNppbkcAsal(((DokumenCk5RealmProxyInterface) newObject).realmGet$seqNppbkcAsal());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$jnsBkc(((DokumenCk5RealmProxyInterface) newObject).realmGet$jnsBkc());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$caraPelunasan(((DokumenCk5RealmProxyInterface) newObject).realmGet$caraPelunasan());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$statusCukai(((DokumenCk5RealmProxyInterface) newObject).realmGet$statusCukai());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$jenisPemberitahuan(((DokumenCk5RealmProxyInterface) newObject).realmGet$jenisPemberitahuan());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$flagImpor(((DokumenCk5RealmProxyInterface) newObject).realmGet$flagImpor());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$nmPerusahaan(((DokumenCk5RealmProxyInterface) newObject).realmGet$nmPerusahaan());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$npwp(((DokumenCk5RealmProxyInterface) newObject).realmGet$npwp());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$nppbkc(((DokumenCk5RealmProxyInterface) newObject).realmGet$nppbkc());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$alamatAsal(((DokumenCk5RealmProxyInterface) newObject).realmGet$alamatAsal());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$namaTujuan(((DokumenCk5RealmProxyInterface) newObject).realmGet$namaTujuan());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$alamatTujuan(((DokumenCk5RealmProxyInterface) newObject).realmGet$alamatTujuan());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$kdKantorTujuan(((DokumenCk5RealmProxyInterface) newObject).realmGet$kdKantorTujuan());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$narasiPemeriksaan(((DokumenCk5RealmProxyInterface) newObject).realmGet$narasiPemeriksaan());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$idJenisPemberitahu(((DokumenCk5RealmProxyInterface) newObject).realmGet$idJenisPemberitahu());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$lhpTujuanMandiri(((DokumenCk5RealmProxyInterface) newObject).realmGet$lhpTujuanMandiri());
            ((DokumenCk5RealmProxyInterface) realmObject).realmSet$kdKantorTimbun(((DokumenCk5RealmProxyInterface) newObject).realmGet$kdKantorTimbun());

            // A null source list leaves the new row's list empty. Otherwise elements are appended
            // in source order.
            RealmList<DokumenCk5Detail> dokumenCk5DetailListList = ((DokumenCk5RealmProxyInterface) newObject).realmGet$dokumenCk5DetailList();
            if (dokumenCk5DetailListList != null) {
                RealmList<DokumenCk5Detail> dokumenCk5DetailListRealmList = ((DokumenCk5RealmProxyInterface) realmObject).realmGet$dokumenCk5DetailList();
                for (int i = 0; i < dokumenCk5DetailListList.size(); i++) {
                    DokumenCk5Detail dokumenCk5DetailListItem = dokumenCk5DetailListList.get(i);
                    // A detail already converted in this operation is linked again rather than
                    // copied a second time.
                    DokumenCk5Detail cache_dokumenCk5DetailList = (DokumenCk5Detail) cache.get(dokumenCk5DetailListItem);
                    if (cache_dokumenCk5DetailList != null) {
                        dokumenCk5DetailListRealmList.add(cache_dokumenCk5DetailList);
                    } else {
                        // Uncached details go through DokumenCk5DetailRealmProxy.copyOrUpdate with
                        // the same update flag, so they may update existing rows when update is
                        // true.
                        dokumenCk5DetailListRealmList.add(DokumenCk5DetailRealmProxy.copyOrUpdate(realm, dokumenCk5DetailListList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object as a new row through native table calls, without creating a proxy, and
     * returns its row index. The primary key must not already be in the table. String fields that
     * are null are left unwritten, and detail elements are inserted first if the cache has no row
     * for them.
     */
    public static long insert(Realm realm, DokumenCk5 object, Map<RealmModel, Long> cache) {
        // An object already managed by this file just reports its row index. Nothing is written
        // and the cache is left as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DokumenCk5.class);
        long tableNativePtr = table.getNativePtr();
        DokumenCk5ColumnInfo columnInfo = (DokumenCk5ColumnInfo) realm.schema.getColumnInfo(DokumenCk5.class);
        long pkColumnIndex = table.getPrimaryKey();
        // The int key is boxed into an Integer, which is never null, so the lookup below runs for
        // every object.
        Object primaryKeyValue = ((DokumenCk5RealmProxyInterface) object).realmGet$idProses();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DokumenCk5RealmProxyInterface) object).realmGet$idProses());
        }
        if (rowIndex == Table.NO_MATCH) {
            // No row holds this key, so a new empty row is created with the key set. The remaining
            // columns are filled below.
            rowIndex = table.addEmptyRowWithPrimaryKey(((DokumenCk5RealmProxyInterface) object).realmGet$idProses(), false);
        } else {
            // An existing row with this key makes insert fail through
            // throwDuplicatePrimaryKeyException. Use insertOrUpdate to overwrite existing rows.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the fields and links are written, so recursive inserts
        // that reach this object again reuse the row.
        cache.put(object, rowIndex);
        String realmGet$noAju = ((DokumenCk5RealmProxyInterface) object).realmGet$noAju();
        // Only non-null strings are written. A null field leaves the column as the new empty row
        // had it.
        if (realmGet$noAju != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noAjuIndex, rowIndex, realmGet$noAju, false);
        }
        String realmGet$kdKantor = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantor();
        if (realmGet$kdKantor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kdKantorIndex, rowIndex, realmGet$kdKantor, false);
        }
        String realmGet$tglAju = ((DokumenCk5RealmProxyInterface) object).realmGet$tglAju();
        if (realmGet$tglAju != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tglAjuIndex, rowIndex, realmGet$tglAju, false);
        }
        String realmGet$noCk5 = ((DokumenCk5RealmProxyInterface) object).realmGet$noCk5();
        if (realmGet$noCk5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noCk5Index, rowIndex, realmGet$noCk5, false);
        }
        String realmGet$tglCk5 = ((DokumenCk5RealmProxyInterface) object).realmGet$tglCk5();
        if (realmGet$tglCk5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tglCk5Index, rowIndex, realmGet$tglCk5, false);
        }
        String realmGet$seqNppbkcAsal = ((DokumenCk5RealmProxyInterface) object).realmGet$seqNppbkcAsal();
        if (realmGet$seqNppbkcAsal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seqNppbkcAsalIndex, rowIndex, realmGet$seqNppbkcAsal, false);
        }
        String realmGet$jnsBkc = ((DokumenCk5RealmProxyInterface) object).realmGet$jnsBkc();
        if (realmGet$jnsBkc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jnsBkcIndex, rowIndex, realmGet$jnsBkc, false);
        }
        String realmGet$caraPelunasan = ((DokumenCk5RealmProxyInterface) object).realmGet$caraPelunasan();
        if (realmGet$caraPelunasan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.caraPelunasanIndex, rowIndex, realmGet$caraPelunasan, false);
        }
        String realmGet$statusCukai = ((DokumenCk5RealmProxyInterface) object).realmGet$statusCukai();
        if (realmGet$statusCukai != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusCukaiIndex, rowIndex, realmGet$statusCukai, false);
        }
        String realmGet$jenisPemberitahuan = ((DokumenCk5RealmProxyInterface) object).realmGet$jenisPemberitahuan();
        if (realmGet$jenisPemberitahuan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jenisPemberitahuanIndex, rowIndex, realmGet$jenisPemberitahuan, false);
        }
        String realmGet$flagImpor = ((DokumenCk5RealmProxyInterface) object).realmGet$flagImpor();
        if (realmGet$flagImpor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagImporIndex, rowIndex, realmGet$flagImpor, false);
        }
        String realmGet$nmPerusahaan = ((DokumenCk5RealmProxyInterface) object).realmGet$nmPerusahaan();
        if (realmGet$nmPerusahaan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nmPerusahaanIndex, rowIndex, realmGet$nmPerusahaan, false);
        }
        String realmGet$npwp = ((DokumenCk5RealmProxyInterface) object).realmGet$npwp();
        if (realmGet$npwp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.npwpIndex, rowIndex, realmGet$npwp, false);
        }
        String realmGet$nppbkc = ((DokumenCk5RealmProxyInterface) object).realmGet$nppbkc();
        if (realmGet$nppbkc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nppbkcIndex, rowIndex, realmGet$nppbkc, false);
        }
        String realmGet$alamatAsal = ((DokumenCk5RealmProxyInterface) object).realmGet$alamatAsal();
        if (realmGet$alamatAsal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alamatAsalIndex, rowIndex, realmGet$alamatAsal, false);
        }
        String realmGet$namaTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$namaTujuan();
        if (realmGet$namaTujuan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.namaTujuanIndex, rowIndex, realmGet$namaTujuan, false);
        }
        String realmGet$alamatTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$alamatTujuan();
        if (realmGet$alamatTujuan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alamatTujuanIndex, rowIndex, realmGet$alamatTujuan, false);
        }
        String realmGet$kdKantorTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantorTujuan();
        if (realmGet$kdKantorTujuan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kdKantorTujuanIndex, rowIndex, realmGet$kdKantorTujuan, false);
        }
        String realmGet$narasiPemeriksaan = ((DokumenCk5RealmProxyInterface) object).realmGet$narasiPemeriksaan();
        if (realmGet$narasiPemeriksaan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.narasiPemeriksaanIndex, rowIndex, realmGet$narasiPemeriksaan, false);
        }
        String realmGet$idJenisPemberitahu = ((DokumenCk5RealmProxyInterface) object).realmGet$idJenisPemberitahu();
        if (realmGet$idJenisPemberitahu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idJenisPemberitahuIndex, rowIndex, realmGet$idJenisPemberitahu, false);
        }
        String realmGet$lhpTujuanMandiri = ((DokumenCk5RealmProxyInterface) object).realmGet$lhpTujuanMandiri();
        if (realmGet$lhpTujuanMandiri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lhpTujuanMandiriIndex, rowIndex, realmGet$lhpTujuanMandiri, false);
        }
        String realmGet$kdKantorTimbun = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantorTimbun();
        if (realmGet$kdKantorTimbun != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kdKantorTimbunIndex, rowIndex, realmGet$kdKantorTimbun, false);
        }

        RealmList<DokumenCk5Detail> dokumenCk5DetailListList = ((DokumenCk5RealmProxyInterface) object).realmGet$dokumenCk5DetailList();
        if (dokumenCk5DetailListList != null) {
            // The native link view of the new row receives one link per source element, in order.
            long dokumenCk5DetailListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.dokumenCk5DetailListIndex, rowIndex);
            for (DokumenCk5Detail dokumenCk5DetailListItem : dokumenCk5DetailListList) {
                // A detail already inserted in this call reuses its cached row index. Otherwise
                // DokumenCk5DetailRealmProxy.insert adds it and returns its index.
                Long cacheItemIndexdokumenCk5DetailList = cache.get(dokumenCk5DetailListItem);
                if (cacheItemIndexdokumenCk5DetailList == null) {
                    cacheItemIndexdokumenCk5DetailList = DokumenCk5DetailRealmProxy.insert(realm, dokumenCk5DetailListItem, cache);
                }
                LinkView.nativeAdd(dokumenCk5DetailListNativeLinkViewPtr, cacheItemIndexdokumenCk5DetailList);
            }
        }
        // The returned index is also the one stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert over an iterator, with the table, native pointer and column info looked
     * up once for all objects. The per-object steps match the single-object insert, duplicate-key
     * failure included.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DokumenCk5.class);
        long tableNativePtr = table.getNativePtr();
        DokumenCk5ColumnInfo columnInfo = (DokumenCk5ColumnInfo) realm.schema.getColumnInfo(DokumenCk5.class);
        long pkColumnIndex = table.getPrimaryKey();
        DokumenCk5 object = null;
        while (objects.hasNext()) {
            object = (DokumenCk5) objects.next();
            // An object already in the cache, for example one that appeared earlier in the same
            // iterator, is skipped, so each object is written at most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed by this file only have their existing row index
                    // recorded.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    Object primaryKeyValue = ((DokumenCk5RealmProxyInterface) object).realmGet$idProses();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DokumenCk5RealmProxyInterface) object).realmGet$idProses());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = table.addEmptyRowWithPrimaryKey(((DokumenCk5RealmProxyInterface) object).realmGet$idProses(), false);
                    } else {
                        // One duplicate key aborts the whole loop. Objects written before it keep
                        // their rows.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$noAju = ((DokumenCk5RealmProxyInterface) object).realmGet$noAju();
                    if (realmGet$noAju != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.noAjuIndex, rowIndex, realmGet$noAju, false);
                    }
                    String realmGet$kdKantor = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantor();
                    if (realmGet$kdKantor != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.kdKantorIndex, rowIndex, realmGet$kdKantor, false);
                    }
                    String realmGet$tglAju = ((DokumenCk5RealmProxyInterface) object).realmGet$tglAju();
                    if (realmGet$tglAju != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.tglAjuIndex, rowIndex, realmGet$tglAju, false);
                    }
                    String realmGet$noCk5 = ((DokumenCk5RealmProxyInterface) object).realmGet$noCk5();
                    if (realmGet$noCk5 != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.noCk5Index, rowIndex, realmGet$noCk5, false);
                    }
                    String realmGet$tglCk5 = ((DokumenCk5RealmProxyInterface) object).realmGet$tglCk5();
                    if (realmGet$tglCk5 != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.tglCk5Index, rowIndex, realmGet$tglCk5, false);
                    }
                    String realmGet$seqNppbkcAsal = ((DokumenCk5RealmProxyInterface) object).realmGet$seqNppbkcAsal();
                    if (realmGet$seqNppbkcAsal != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.seqNppbkcAsalIndex, rowIndex, realmGet$seqNppbkcAsal, false);
                    }
                    String realmGet$jnsBkc = ((DokumenCk5RealmProxyInterface) object).realmGet$jnsBkc();
                    if (realmGet$jnsBkc != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.jnsBkcIndex, rowIndex, realmGet$jnsBkc, false);
                    }
                    String realmGet$caraPelunasan = ((DokumenCk5RealmProxyInterface) object).realmGet$caraPelunasan();
                    if (realmGet$caraPelunasan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.caraPelunasanIndex, rowIndex, realmGet$caraPelunasan, false);
                    }
                    String realmGet$statusCukai = ((DokumenCk5RealmProxyInterface) object).realmGet$statusCukai();
                    if (realmGet$statusCukai != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.statusCukaiIndex, rowIndex, realmGet$statusCukai, false);
                    }
                    String realmGet$jenisPemberitahuan = ((DokumenCk5RealmProxyInterface) object).realmGet$jenisPemberitahuan();
                    if (realmGet$jenisPemberitahuan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.jenisPemberitahuanIndex, rowIndex, realmGet$jenisPemberitahuan, false);
                    }
                    String realmGet$flagImpor = ((DokumenCk5RealmProxyInterface) object).realmGet$flagImpor();
                    if (realmGet$flagImpor != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.flagImporIndex, rowIndex, realmGet$flagImpor, false);
                    }
                    String realmGet$nmPerusahaan = ((DokumenCk5RealmProxyInterface) object).realmGet$nmPerusahaan();
                    if (realmGet$nmPerusahaan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nmPerusahaanIndex, rowIndex, realmGet$nmPerusahaan, false);
                    }
                    String realmGet$npwp = ((DokumenCk5RealmProxyInterface) object).realmGet$npwp();
                    if (realmGet$npwp != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.npwpIndex, rowIndex, realmGet$npwp, false);
                    }
                    String realmGet$nppbkc = ((DokumenCk5RealmProxyInterface) object).realmGet$nppbkc();
                    if (realmGet$nppbkc != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nppbkcIndex, rowIndex, realmGet$nppbkc, false);
                    }
                    String realmGet$alamatAsal = ((DokumenCk5RealmProxyInterface) object).realmGet$alamatAsal();
                    if (realmGet$alamatAsal != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.alamatAsalIndex, rowIndex, realmGet$alamatAsal, false);
                    }
                    String realmGet$namaTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$namaTujuan();
                    if (realmGet$namaTujuan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.namaTujuanIndex, rowIndex, realmGet$namaTujuan, false);
                    }
                    String realmGet$alamatTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$alamatTujuan();
                    if (realmGet$alamatTujuan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.alamatTujuanIndex, rowIndex, realmGet$alamatTujuan, false);
                    }
                    String realmGet$kdKantorTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantorTujuan();
                    if (realmGet$kdKantorTujuan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.kdKantorTujuanIndex, rowIndex, realmGet$kdKantorTujuan, false);
                    }
                    String realmGet$narasiPemeriksaan = ((DokumenCk5RealmProxyInterface) object).realmGet$narasiPemeriksaan();
                    if (realmGet$narasiPemeriksaan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.narasiPemeriksaanIndex, rowIndex, realmGet$narasiPemeriksaan, false);
                    }
                    String realmGet$idJenisPemberitahu = ((DokumenCk5RealmProxyInterface) object).realmGet$idJenisPemberitahu();
                    if (realmGet$idJenisPemberitahu != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.idJenisPemberitahuIndex, rowIndex, realmGet$idJenisPemberitahu, false);
                    }
                    String realmGet$lhpTujuanMandiri = ((DokumenCk5RealmProxyInterface) object).realmGet$lhpTujuanMandiri();
                    if (realmGet$lhpTujuanMandiri != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.lhpTujuanMandiriIndex, rowIndex, realmGet$lhpTujuanMandiri, false);
                    }
                    String realmGet$kdKantorTimbun = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantorTimbun();
                    if (realmGet$kdKantorTimbun != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.kdKantorTimbunIndex, rowIndex, realmGet$kdKantorTimbun, false);
                    }

                    RealmList<DokumenCk5Detail> dokumenCk5DetailListList = ((DokumenCk5RealmProxyInterface) object).realmGet$dokumenCk5DetailList();
                    if (dokumenCk5DetailListList != null) {
                        long dokumenCk5DetailListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.dokumenCk5DetailListIndex, rowIndex);
                        for (DokumenCk5Detail dokumenCk5DetailListItem : dokumenCk5DetailListList) {
                            Long cacheItemIndexdokumenCk5DetailList = cache.get(dokumenCk5DetailListItem);
                            if (cacheItemIndexdokumenCk5DetailList == null) {
                                cacheItemIndexdokumenCk5DetailList = DokumenCk5DetailRealmProxy.insert(realm, dokumenCk5DetailListItem, cache);
                            }
                            LinkView.nativeAdd(dokumenCk5DetailListNativeLinkViewPtr, cacheItemIndexdokumenCk5DetailList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same idProses is overwritten instead of rejected.
     * Every column is written, null included, and the detail links are replaced completely, so the
     * row ends up matching the object exactly.
     */
    public static long insertOrUpdate(Realm realm, DokumenCk5 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DokumenCk5.class);
        long tableNativePtr = table.getNativePtr();
        DokumenCk5ColumnInfo columnInfo = (DokumenCk5ColumnInfo) realm.schema.getColumnInfo(DokumenCk5.class);
        long pkColumnIndex = table.getPrimaryKey();
        Object primaryKeyValue = ((DokumenCk5RealmProxyInterface) object).realmGet$idProses();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DokumenCk5RealmProxyInterface) object).realmGet$idProses());
        }
        // The row is created only when the key is not found. Otherwise the existing row is
        // rewritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((DokumenCk5RealmProxyInterface) object).realmGet$idProses(), false);
        }
        cache.put(object, rowIndex);
        String realmGet$noAju = ((DokumenCk5RealmProxyInterface) object).realmGet$noAju();
        if (realmGet$noAju != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noAjuIndex, rowIndex, realmGet$noAju, false);
        } else {
            // Nulls are written explicitly here, unlike in insert, so an update clears a value
            // that is null in the object.
            Table.nativeSetNull(tableNativePtr, columnInfo.noAjuIndex, rowIndex, false);
        }
        String realmGet$kdKantor = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantor();
        if (realmGet$kdKantor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kdKantorIndex, rowIndex, realmGet$kdKantor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kdKantorIndex, rowIndex, false);
        }
        String realmGet$tglAju = ((DokumenCk5RealmProxyInterface) object).realmGet$tglAju();
        if (realmGet$tglAju != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tglAjuIndex, rowIndex, realmGet$tglAju, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tglAjuIndex, rowIndex, false);
        }
        String realmGet$noCk5 = ((DokumenCk5RealmProxyInterface) object).realmGet$noCk5();
        if (realmGet$noCk5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noCk5Index, rowIndex, realmGet$noCk5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noCk5Index, rowIndex, false);
        }
        String realmGet$tglCk5 = ((DokumenCk5RealmProxyInterface) object).realmGet$tglCk5();
        if (realmGet$tglCk5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tglCk5Index, rowIndex, realmGet$tglCk5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tglCk5Index, rowIndex, false);
        }
        String realmGet$seqNppbkcAsal = ((DokumenCk5RealmProxyInterface) object).realmGet$seqNppbkcAsal();
        if (realmGet$seqNppbkcAsal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seqNppbkcAsalIndex, rowIndex, realmGet$seqNppbkcAsal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.seqNppbkcAsalIndex, rowIndex, false);
        }
        String realmGet$jnsBkc = ((DokumenCk5RealmProxyInterface) object).realmGet$jnsBkc();
        if (realmGet$jnsBkc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jnsBkcIndex, rowIndex, realmGet$jnsBkc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jnsBkcIndex, rowIndex, false);
        }
        String realmGet$caraPelunasan = ((DokumenCk5RealmProxyInterface) object).realmGet$caraPelunasan();
        if (realmGet$caraPelunasan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.caraPelunasanIndex, rowIndex, realmGet$caraPelunasan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.caraPelunasanIndex, rowIndex, false);
        }
        String realmGet$statusCukai = ((DokumenCk5RealmProxyInterface) object).realmGet$statusCukai();
        if (realmGet$statusCukai != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusCukaiIndex, rowIndex, realmGet$statusCukai, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusCukaiIndex, rowIndex, false);
        }
        String realmGet$jenisPemberitahuan = ((DokumenCk5RealmProxyInterface) object).realmGet$jenisPemberitahuan();
        if (realmGet$jenisPemberitahuan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jenisPemberitahuanIndex, rowIndex, realmGet$jenisPemberitahuan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jenisPemberitahuanIndex, rowIndex, false);
        }
        String realmGet$flagImpor = ((DokumenCk5RealmProxyInterface) object).realmGet$flagImpor();
        if (realmGet$flagImpor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagImporIndex, rowIndex, realmGet$flagImpor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flagImporIndex, rowIndex, false);
        }
        String realmGet$nmPerusahaan = ((DokumenCk5RealmProxyInterface) object).realmGet$nmPerusahaan();
        if (realmGet$nmPerusahaan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nmPerusahaanIndex, rowIndex, realmGet$nmPerusahaan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nmPerusahaanIndex, rowIndex, false);
        }
        String realmGet$npwp = ((DokumenCk5RealmProxyInterface) object).realmGet$npwp();
        if (realmGet$npwp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.npwpIndex, rowIndex, realmGet$npwp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.npwpIndex, rowIndex, false);
        }
        String realmGet$nppbkc = ((DokumenCk5RealmProxyInterface) object).realmGet$nppbkc();
        if (realmGet$nppbkc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nppbkcIndex, rowIndex, realmGet$nppbkc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nppbkcIndex, rowIndex, false);
        }
        String realmGet$alamatAsal = ((DokumenCk5RealmProxyInterface) object).realmGet$alamatAsal();
        if (realmGet$alamatAsal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alamatAsalIndex, rowIndex, realmGet$alamatAsal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.alamatAsalIndex, rowIndex, false);
        }
        String realmGet$namaTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$namaTujuan();
        if (realmGet$namaTujuan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.namaTujuanIndex, rowIndex, realmGet$namaTujuan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.namaTujuanIndex, rowIndex, false);
        }
        String realmGet$alamatTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$alamatTujuan();
        if (realmGet$alamatTujuan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alamatTujuanIndex, rowIndex, realmGet$alamatTujuan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.alamatTujuanIndex, rowIndex, false);
        }
        String realmGet$kdKantorTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantorTujuan();
        if (realmGet$kdKantorTujuan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kdKantorTujuanIndex, rowIndex, realmGet$kdKantorTujuan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kdKantorTujuanIndex, rowIndex, false);
        }
        String realmGet$narasiPemeriksaan = ((DokumenCk5RealmProxyInterface) object).realmGet$narasiPemeriksaan();
        if (realmGet$narasiPemeriksaan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.narasiPemeriksaanIndex, rowIndex, realmGet$narasiPemeriksaan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.narasiPemeriksaanIndex, rowIndex, false);
        }
        String realmGet$idJenisPemberitahu = ((DokumenCk5RealmProxyInterface) object).realmGet$idJenisPemberitahu();
        if (realmGet$idJenisPemberitahu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idJenisPemberitahuIndex, rowIndex, realmGet$idJenisPemberitahu, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idJenisPemberitahuIndex, rowIndex, false);
        }
        String realmGet$lhpTujuanMandiri = ((DokumenCk5RealmProxyInterface) object).realmGet$lhpTujuanMandiri();
        if (realmGet$lhpTujuanMandiri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lhpTujuanMandiriIndex, rowIndex, realmGet$lhpTujuanMandiri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lhpTujuanMandiriIndex, rowIndex, false);
        }
        String realmGet$kdKantorTimbun = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantorTimbun();
        if (realmGet$kdKantorTimbun != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kdKantorTimbunIndex, rowIndex, realmGet$kdKantorTimbun, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kdKantorTimbunIndex, rowIndex, false);
        }

        // Existing links are cleared before the new ones are added. Without the clear, an updated
        // row would keep its old detail links alongside the new ones.
        long dokumenCk5DetailListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.dokumenCk5DetailListIndex, rowIndex);
        LinkView.nativeClear(dokumenCk5DetailListNativeLinkViewPtr);
        RealmList<DokumenCk5Detail> dokumenCk5DetailListList = ((DokumenCk5RealmProxyInterface) object).realmGet$dokumenCk5DetailList();
        if (dokumenCk5DetailListList != null) {
            for (DokumenCk5Detail dokumenCk5DetailListItem : dokumenCk5DetailListList) {
                Long cacheItemIndexdokumenCk5DetailList = cache.get(dokumenCk5DetailListItem);
                if (cacheItemIndexdokumenCk5DetailList == null) {
                    // Uncached details go through insertOrUpdate too, so existing detail rows are
                    // updated instead of raising duplicate-key errors.
                    cacheItemIndexdokumenCk5DetailList = DokumenCk5DetailRealmProxy.insertOrUpdate(realm, dokumenCk5DetailListItem, cache);
                }
                LinkView.nativeAdd(dokumenCk5DetailListNativeLinkViewPtr, cacheItemIndexdokumenCk5DetailList);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Objects already in the cache are skipped, and each remaining
     * one has its row created or overwritten, with every column and every link rewritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DokumenCk5.class);
        long tableNativePtr = table.getNativePtr();
        DokumenCk5ColumnInfo columnInfo = (DokumenCk5ColumnInfo) realm.schema.getColumnInfo(DokumenCk5.class);
        long pkColumnIndex = table.getPrimaryKey();
        DokumenCk5 object = null;
        while (objects.hasNext()) {
            object = (DokumenCk5) objects.next();
            // Within one call, an object repeated in the iterator is written only once, at its
            // first occurrence.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    Object primaryKeyValue = ((DokumenCk5RealmProxyInterface) object).realmGet$idProses();
                    long rowIndex = Table.NO_MATCH;
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DokumenCk5RealmProxyInterface) object).realmGet$idProses());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = table.addEmptyRowWithPrimaryKey(((DokumenCk5RealmProxyInterface) object).realmGet$idProses(), false);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$noAju = ((DokumenCk5RealmProxyInterface) object).realmGet$noAju();
                    if (realmGet$noAju != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.noAjuIndex, rowIndex, realmGet$noAju, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.noAjuIndex, rowIndex, false);
                    }
                    String realmGet$kdKantor = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantor();
                    if (realmGet$kdKantor != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.kdKantorIndex, rowIndex, realmGet$kdKantor, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.kdKantorIndex, rowIndex, false);
                    }
                    String realmGet$tglAju = ((DokumenCk5RealmProxyInterface) object).realmGet$tglAju();
                    if (realmGet$tglAju != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.tglAjuIndex, rowIndex, realmGet$tglAju, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.tglAjuIndex, rowIndex, false);
                    }
                    String realmGet$noCk5 = ((DokumenCk5RealmProxyInterface) object).realmGet$noCk5();
                    if (realmGet$noCk5 != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.noCk5Index, rowIndex, realmGet$noCk5, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.noCk5Index, rowIndex, false);
                    }
                    String realmGet$tglCk5 = ((DokumenCk5RealmProxyInterface) object).realmGet$tglCk5();
                    if (realmGet$tglCk5 != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.tglCk5Index, rowIndex, realmGet$tglCk5, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.tglCk5Index, rowIndex, false);
                    }
                    String realmGet$seqNppbkcAsal = ((DokumenCk5RealmProxyInterface) object).realmGet$seqNppbkcAsal();
                    if (realmGet$seqNppbkcAsal != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.seqNppbkcAsalIndex, rowIndex, realmGet$seqNppbkcAsal, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.seqNppbkcAsalIndex, rowIndex, false);
                    }
                    String realmGet$jnsBkc = ((DokumenCk5RealmProxyInterface) object).realmGet$jnsBkc();
                    if (realmGet$jnsBkc != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.jnsBkcIndex, rowIndex, realmGet$jnsBkc, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.jnsBkcIndex, rowIndex, false);
                    }
                    String realmGet$caraPelunasan = ((DokumenCk5RealmProxyInterface) object).realmGet$caraPelunasan();
                    if (realmGet$caraPelunasan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.caraPelunasanIndex, rowIndex, realmGet$caraPelunasan, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.caraPelunasanIndex, rowIndex, false);
                    }
                    String realmGet$statusCukai = ((DokumenCk5RealmProxyInterface) object).realmGet$statusCukai();
                    if (realmGet$statusCukai != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.statusCukaiIndex, rowIndex, realmGet$statusCukai, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.statusCukaiIndex, rowIndex, false);
                    }
                    String realmGet$jenisPemberitahuan = ((DokumenCk5RealmProxyInterface) object).realmGet$jenisPemberitahuan();
                    if (realmGet$jenisPemberitahuan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.jenisPemberitahuanIndex, rowIndex, realmGet$jenisPemberitahuan, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.jenisPemberitahuanIndex, rowIndex, false);
                    }
                    String realmGet$flagImpor = ((DokumenCk5RealmProxyInterface) object).realmGet$flagImpor();
                    if (realmGet$flagImpor != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.flagImporIndex, rowIndex, realmGet$flagImpor, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.flagImporIndex, rowIndex, false);
                    }
                    String realmGet$nmPerusahaan = ((DokumenCk5RealmProxyInterface) object).realmGet$nmPerusahaan();
                    if (realmGet$nmPerusahaan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nmPerusahaanIndex, rowIndex, realmGet$nmPerusahaan, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.nmPerusahaanIndex, rowIndex, false);
                    }
                    String realmGet$npwp = ((DokumenCk5RealmProxyInterface) object).realmGet$npwp();
                    if (realmGet$npwp != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.npwpIndex, rowIndex, realmGet$npwp, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.npwpIndex, rowIndex, false);
                    }
                    String realmGet$nppbkc = ((DokumenCk5RealmProxyInterface) object).realmGet$nppbkc();
                    if (realmGet$nppbkc != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nppbkcIndex, rowIndex, realmGet$nppbkc, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.nppbkcIndex, rowIndex, false);
                    }
                    String realmGet$alamatAsal = ((DokumenCk5RealmProxyInterface) object).realmGet$alamatAsal();
                    if (realmGet$alamatAsal != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.alamatAsalIndex, rowIndex, realmGet$alamatAsal, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.alamatAsalIndex, rowIndex, false);
                    }
                    String realmGet$namaTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$namaTujuan();
                    if (realmGet$namaTujuan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.namaTujuanIndex, rowIndex, realmGet$namaTujuan, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.namaTujuanIndex, rowIndex, false);
                    }
                    String realmGet$alamatTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$alamatTujuan();
                    if (realmGet$alamatTujuan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.alamatTujuanIndex, rowIndex, realmGet$alamatTujuan, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.alamatTujuanIndex, rowIndex, false);
                    }
                    String realmGet$kdKantorTujuan = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantorTujuan();
                    if (realmGet$kdKantorTujuan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.kdKantorTujuanIndex, rowIndex, realmGet$kdKantorTujuan, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.kdKantorTujuanIndex, rowIndex, false);
                    }
                    String realmGet$narasiPemeriksaan = ((DokumenCk5RealmProxyInterface) object).realmGet$narasiPemeriksaan();
                    if (realmGet$narasiPemeriksaan != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.narasiPemeriksaanIndex, rowIndex, realmGet$narasiPemeriksaan, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.narasiPemeriksaanIndex, rowIndex, false);
                    }
                    String realmGet$idJenisPemberitahu = ((DokumenCk5RealmProxyInterface) object).realmGet$idJenisPemberitahu();
                    if (realmGet$idJenisPemberitahu != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.idJenisPemberitahuIndex, rowIndex, realmGet$idJenisPemberitahu, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.idJenisPemberitahuIndex, rowIndex, false);
                    }
                    String realmGet$lhpTujuanMandiri = ((DokumenCk5RealmProxyInterface) object).realmGet$lhpTujuanMandiri();
                    if (realmGet$lhpTujuanMandiri != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.lhpTujuanMandiriIndex, rowIndex, realmGet$lhpTujuanMandiri, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.lhpTujuanMandiriIndex, rowIndex, false);
                    }
                    String realmGet$kdKantorTimbun = ((DokumenCk5RealmProxyInterface) object).realmGet$kdKantorTimbun();
                    if (realmGet$kdKantorTimbun != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.kdKantorTimbunIndex, rowIndex, realmGet$kdKantorTimbun, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.kdKantorTimbunIndex, rowIndex, false);
                    }

                    // Each processed object's link list is cleared and rebuilt, just as in the
                    // single-object form.
                    long dokumenCk5DetailListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.dokumenCk5DetailListIndex, rowIndex);
                    LinkView.nativeClear(dokumenCk5DetailListNativeLinkViewPtr);
                    RealmList<DokumenCk5Detail> dokumenCk5DetailListList = ((DokumenCk5RealmProxyInterface) object).realmGet$dokumenCk5DetailList();
                    if (dokumenCk5DetailListList != null) {
                        for (DokumenCk5Detail dokumenCk5DetailListItem : dokumenCk5DetailListList) {
                            Long cacheItemIndexdokumenCk5DetailList = cache.get(dokumenCk5DetailListItem);
                            if (cacheItemIndexdokumenCk5DetailList == null) {
                                cacheItemIndexdokumenCk5DetailList = DokumenCk5DetailRealmProxy.insertOrUpdate(realm, dokumenCk5DetailListItem, cache);
                            }
                            LinkView.nativeAdd(dokumenCk5DetailListNativeLinkViewPtr, cacheItemIndexdokumenCk5DetailList);
                        }
                    }

                }
            }
        }
    }

    /**
     * Copies a row into a plain DokumenCk5 that follows detail links down to maxDepth. The cache
     * maps each row to its plain copy and the smallest depth at which it was filled, so shared
     * rows map to one plain object.
     */
    public static DokumenCk5 createDetachedCopy(DokumenCk5 realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, the top object at depth 0 gets its details at depth 1, and
        // those details' own links (depth 2) come back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DokumenCk5 standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object, or refill it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DokumenCk5)cachedObject.object;
            } else {
                // This row was first copied deeper in the graph, where less of its tree was
                // allowed. It is filled again at this smaller depth, which may now reach further
                // links.
                standaloneObject = (DokumenCk5)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new DokumenCk5();
            // The new plain object is cached before its fields are copied, so a link back to this
            // row during the list copy returns this same plain object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$noAju(((DokumenCk5RealmProxyInterface) realmObject).realmGet$noAju());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$kdKantor(((DokumenCk5RealmProxyInterface) realmObject).realmGet$kdKantor());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$tglAju(((DokumenCk5RealmProxyInterface) realmObject).realmGet$tglAju());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$noCk5(((DokumenCk5RealmProxyInterface) realmObject).realmGet$noCk5());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$tglCk5(((DokumenCk5RealmProxyInterface) realmObject).realmGet$tglCk5());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$seqNppbkcAsal(((DokumenCk5RealmProxyInterface) realmObject).realmGet$seqNppbkcAsal());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$jnsBkc(((DokumenCk5RealmProxyInterface) realmObject).realmGet$jnsBkc());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$caraPelunasan(((DokumenCk5RealmProxyInterface) realmObject).realmGet$caraPelunasan());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$statusCukai(((DokumenCk5RealmProxyInterface) realmObject).realmGet$statusCukai());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$jenisPemberitahuan(((DokumenCk5RealmProxyInterface) realmObject).realmGet$jenisPemberitahuan());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$flagImpor(((DokumenCk5RealmProxyInterface) realmObject).realmGet$flagImpor());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$nmPerusahaan(((DokumenCk5RealmProxyInterface) realmObject).realmGet$nmPerusahaan());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$npwp(((DokumenCk5RealmProxyInterface) realmObject).realmGet$npwp());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$nppbkc(((DokumenCk5RealmProxyInterface) realmObject).realmGet$nppbkc());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$alamatAsal(((DokumenCk5RealmProxyInterface) realmObject).realmGet$alamatAsal());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$namaTujuan(((DokumenCk5RealmProxyInterface) realmObject).realmGet$namaTujuan());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$alamatTujuan(((DokumenCk5RealmProxyInterface) realmObject).realmGet$alamatTujuan());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$kdKantorTujuan(((DokumenCk5RealmProxyInterface) realmObject).realmGet$kdKantorTujuan());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$narasiPemeriksaan(((DokumenCk5RealmProxyInterface) realmObject).realmGet$narasiPemeriksaan());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$idProses(((DokumenCk5RealmProxyInterface) realmObject).realmGet$idProses());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$idJenisPemberitahu(((DokumenCk5RealmProxyInterface) realmObject).realmGet$idJenisPemberitahu());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$lhpTujuanMandiri(((DokumenCk5RealmProxyInterface) realmObject).realmGet$lhpTujuanMandiri());
        ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$kdKantorTimbun(((DokumenCk5RealmProxyInterface) realmObject).realmGet$kdKantorTimbun());

        // Deep copy of dokumenCk5DetailList
        if (currentDepth == maxDepth) {
            ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$dokumenCk5DetailList(null);
        } else {
            // Below maxDepth, the detail list is copied element by element into a new plain
            // RealmList, preserving order and size.
            RealmList<DokumenCk5Detail> manageddokumenCk5DetailList = ((DokumenCk5RealmProxyInterface) realmObject).realmGet$dokumenCk5DetailList();
            RealmList<DokumenCk5Detail> standalonedokumenCk5DetailList = new RealmList<DokumenCk5Detail>();
            ((DokumenCk5RealmProxyInterface) standaloneObject).realmSet$dokumenCk5DetailList(standalonedokumenCk5DetailList);
            // Children are copied one level deeper. At depth 0 with maxDepth 2, children use depth
            // 1 and their own links use depth 2.
            int nextDepth = currentDepth + 1;
            int size = manageddokumenCk5DetailList.size();
            for (int i = 0; i < size; i++) {
                DokumenCk5Detail item = DokumenCk5DetailRealmProxy.createDetachedCopy(manageddokumenCk5DetailList.get(i), nextDepth, maxDepth, cache);
                standalonedokumenCk5DetailList.add(item);
            }
        }
        return standaloneObject;
    }

    /**
     * Overwrites every non-key field of a managed row with the values of newObject. It is called
     * by copyOrUpdate once a row with the same key has been found. idProses is not copied because
     * the key setter rejects changes.
     */
    static DokumenCk5 update(Realm realm, DokumenCk5 realmObject, DokumenCk5 newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$noAju(((DokumenCk5RealmProxyInterface) newObject).realmGet$noAju());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$kdKantor(((DokumenCk5RealmProxyInterface) newObject).realmGet$kdKantor());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$tglAju(((DokumenCk5RealmProxyInterface) newObject).realmGet$tglAju());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$noCk5(((DokumenCk5RealmProxyInterface) newObject).realmGet$noCk5());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$tglCk5(((DokumenCk5RealmProxyInterface) newObject).realmGet$tglCk5());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$seqNppbkcAsal(((DokumenCk5RealmProxyInterface) newObject).realmGet$seqNppbkcAsal());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$jnsBkc(((DokumenCk5RealmProxyInterface) newObject).realmGet$jnsBkc());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$caraPelunasan(((DokumenCk5RealmProxyInterface) newObject).realmGet$caraPelunasan());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$statusCukai(((DokumenCk5RealmProxyInterface) newObject).realmGet$statusCukai());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$jenisPemberitahuan(((DokumenCk5RealmProxyInterface) newObject).realmGet$jenisPemberitahuan());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$flagImpor(((DokumenCk5RealmProxyInterface) newObject).realmGet$flagImpor());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$nmPerusahaan(((DokumenCk5RealmProxyInterface) newObject).realmGet$nmPerusahaan());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$npwp(((DokumenCk5RealmProxyInterface) newObject).realmGet$npwp());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$nppbkc(((DokumenCk5RealmProxyInterface) newObject).realmGet$nppbkc());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$alamatAsal(((DokumenCk5RealmProxyInterface) newObject).realmGet$alamatAsal());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$namaTujuan(((DokumenCk5RealmProxyInterface) newObject).realmGet$namaTujuan());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$alamatTujuan(((DokumenCk5RealmProxyInterface) newObject).realmGet$alamatTujuan());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$kdKantorTujuan(((DokumenCk5RealmProxyInterface) newObject).realmGet$kdKantorTujuan());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$narasiPemeriksaan(((DokumenCk5RealmProxyInterface) newObject).realmGet$narasiPemeriksaan());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$idJenisPemberitahu(((DokumenCk5RealmProxyInterface) newObject).realmGet$idJenisPemberitahu());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$lhpTujuanMandiri(((DokumenCk5RealmProxyInterface) newObject).realmGet$lhpTujuanMandiri());
        ((DokumenCk5RealmProxyInterface) realmObject).realmSet$kdKantorTimbun(((DokumenCk5RealmProxyInterface) newObject).realmGet$kdKantorTimbun());
        // The managed list is cleared and rebuilt, so after the update the links match newObject's
        // list exactly. A null source list leaves it empty.
        RealmList<DokumenCk5Detail> dokumenCk5DetailListList = ((DokumenCk5RealmProxyInterface) newObject).realmGet$dokumenCk5DetailList();
        RealmList<DokumenCk5Detail> dokumenCk5DetailListRealmList = ((DokumenCk5RealmProxyInterface) realmObject).realmGet$dokumenCk5DetailList();
        dokumenCk5DetailListRealmList.clear();
        if (dokumenCk5DetailListList != null) {
            for (int i = 0; i < dokumenCk5DetailListList.size(); i++) {
                DokumenCk5Detail dokumenCk5DetailListItem = dokumenCk5DetailListList.get(i);
                // A detail already converted during this copy is linked again instead of copied
                // once more.
                DokumenCk5Detail cachedNtDetail = (DokumenCk5Detail) cache.get(dokumenCk5DetailListItem);
                if (cachedNtDetail != null) {
                    dokumenCk5DetailListRealmList.add(cachedNtDetail);
                } else {
                    // Uncached details always use update true, even though this method has no
                    // update parameter, since update is reached only in update mode.
                    dokumenCk5DetailListRealmList.add(DokumenCk5DetailRealmProxy.copyOrUpdate(realm, dokumenCk5DetailListList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or otherwise invalid row gives this fixed text instead of reading columns,
        // which would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like DokumenCk5 =
        // proxy[{noAju:A1},{kdKantor:null},...,{idProses:7},...,{dokumenCk5DetailList:RealmList<DokumenCk5Detail>[2]}],
        // with null fields printed as the text null.
        StringBuilder stringBuilder = new StringBuilder("DokumenCk5 = proxy[");
        stringBuilder.append("{noAju:");
        stringBuilder.append(realmGet$noAju() != null ? realmGet$noAju() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kdKantor:");
        stringBuilder.append(realmGet$kdKantor() != null ? realmGet$kdKantor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tglAju:");
        stringBuilder.append(realmGet$tglAju() != null ? realmGet$tglAju() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noCk5:");
        stringBuilder.append(realmGet$noCk5() != null ? realmGet$noCk5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tglCk5:");
        stringBuilder.append(realmGet$tglCk5() != null ? realmGet$tglCk5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seqNppbkcAsal:");
        stringBuilder.append(realmGet$seqNppbkcAsal() != null ? realmGet$seqNppbkcAsal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jnsBkc:");
        stringBuilder.append(realmGet$jnsBkc() != null ? realmGet$jnsBkc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caraPelunasan:");
        stringBuilder.append(realmGet$caraPelunasan() != null ? realmGet$caraPelunasan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusCukai:");
        stringBuilder.append(realmGet$statusCukai() != null ? realmGet$statusCukai() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jenisPemberitahuan:");
        stringBuilder.append(realmGet$jenisPemberitahuan() != null ? realmGet$jenisPemberitahuan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flagImpor:");
        stringBuilder.append(realmGet$flagImpor() != null ? realmGet$flagImpor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nmPerusahaan:");
        stringBuilder.append(realmGet$nmPerusahaan() != null ? realmGet$nmPerusahaan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{npwp:");
        stringBuilder.append(realmGet$npwp() != null ? realmGet$npwp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nppbkc:");
        stringBuilder.append(realmGet$nppbkc() != null ? realmGet$nppbkc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alamatAsal:");
        stringBuilder.append(realmGet$alamatAsal() != null ? realmGet$alamatAsal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{namaTujuan:");
        stringBuilder.append(realmGet$namaTujuan() != null ? realmGet$namaTujuan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alamatTujuan:");
        stringBuilder.append(realmGet$alamatTujuan() != null ? realmGet$alamatTujuan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kdKantorTujuan:");
        stringBuilder.append(realmGet$kdKantorTujuan() != null ? realmGet$kdKantorTujuan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{narasiPemeriksaan:");
        stringBuilder.append(realmGet$narasiPemeriksaan() != null ? realmGet$narasiPemeriksaan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idProses:");
        // idProses is an int, so it is printed directly with no null check.
        stringBuilder.append(realmGet$idProses());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idJenisPemberitahu:");
        stringBuilder.append(realmGet$idJenisPemberitahu() != null ? realmGet$idJenisPemberitahu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lhpTujuanMandiri:");
        stringBuilder.append(realmGet$lhpTujuanMandiri() != null ? realmGet$lhpTujuanMandiri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kdKantorTimbun:");
        stringBuilder.append(realmGet$kdKantorTimbun() != null ? realmGet$kdKantorTimbun() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dokumenCk5DetailList:");
        // Only the element count of the detail list is printed, not the elements themselves.
        stringBuilder.append("RealmList<DokumenCk5Detail>[").append(realmGet$dokumenCk5DetailList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into an int by XORing its high half onto its low half
        // before narrowing.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another DokumenCk5RealmProxy can be equal. A plain DokumenCk5 with the same values
        // is not.
        if (o == null || getClass() != o.getClass()) return false;

        DokumenCk5RealmProxy aDokumenCk5 = (DokumenCk5RealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDokumenCk5.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDokumenCk5.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aDokumenCk5.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
