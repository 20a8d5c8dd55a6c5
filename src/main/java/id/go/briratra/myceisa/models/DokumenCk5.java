/*
 * Holds a CK5 excise document as a Realm object: scalar header fields, all but the id kept as
 * text, plus a RealmList of its goods lines. Each public getter and setter goes through the
 * matching realmGet$/realmSet$ method rather than the field. When Realm hands back a managed
 * proxy, its overrides read and write the stored row, while an unmanaged instance simply uses its
 * own fields. Four fields, narasiPemeriksaan, idJenisPemberitahu, lhpTujuanMandiri and
 * kdKantorTimbun, are reached only through those proxy accessors.
 */
package id.go.briratra.myceisa.models;

import io.realm.DokumenCk5RealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A CK5 excise document kept as a local draft: its header, origin and destination and its goods
 * lines, keyed by the process id.
 */
public class DokumenCk5 extends RealmObject implements DokumenCk5RealmProxyInterface {

    /**
     * Realm keeps one row per idProses. copyToRealmOrUpdate and insertOrUpdate overwrite a row
     * with the same id, while copyToRealm throws for an existing one. An id that is never set
     * stays 0, so two such drafts share the key.
     */
    @PrimaryKey
    private int idProses;
    private String kdKantor;
    /**
     * Dates such as tglAju and tglCk5 are stored as strings, with no parsing or format check here.
     */
    private String noAju;
    private String tglAju;
    private String noCk5;
    private String tglCk5;
    private String jnsBkc;
    private String caraPelunasan;
    private String statusCukai;
    private String jenisPemberitahuan;
    private String flagImpor;
    private String npwp;
    private String nppbkc;
    /**
     * Has a setter but no public getter; read it through realmGet$seqNppbkcAsal.
     */
    private String seqNppbkcAsal;
    private String nmPerusahaan;
    private String alamatAsal;
    private String namaTujuan;
    private String alamatTujuan;
    private String kdKantorTujuan;
    /**
     * This field and the three after it have no public accessors; realmGet$ and realmSet$ are the
     * only way in.
     */
    private String narasiPemeriksaan;
    private String idJenisPemberitahu;
    private String lhpTujuanMandiri;
    private String kdKantorTimbun;
    /**
     * Starts empty so an unmanaged draft can collect goods lines before it is saved. Once the
     * object is managed, the proxy's realmGet$dokumenCk5DetailList supplies the stored list
     * instead.
     */
    private RealmList<DokumenCk5Detail> dokumenCk5DetailList = new RealmList<>();

    public DokumenCk5() {
    }

    /**
     * Reading the field directly would bypass the proxy, so on a managed object it would not
     * return the stored value.
     */
    public int getIdProses() {
        return realmGet$idProses();
    }

    /**
     * On a managed object Realm allows this only inside a write transaction; an unmanaged one just
     * takes the value.
     */
    public void setIdProses(int idProses) {
        realmSet$idProses(idProses);
    }

    /**
     * Each getter below follows the same route through its realmGet$ method, so a managed instance
     * reflects the database row.
     */
    public String getKdKantor() {
        return realmGet$kdKantor();
    }

    /**
     * kdKantor, like every code and number here except idProses, is kept as text, so any leading
     * zeros are kept.
     */
    public void setKdKantor(String kdKantor) {
        realmSet$kdKantor(kdKantor);
    }

    public String getNoAju() {
        return realmGet$noAju();
    }

    public void setNoAju(String noAju) {
        realmSet$noAju(noAju);
    }

    public String getTglAju() {
        return realmGet$tglAju();
    }

    public void setTglAju(String tglAju) {
        realmSet$tglAju(tglAju);
    }

    public String getNoCk5() {
        return realmGet$noCk5();
    }

    public void setNoCk5(String noCk5) {
        realmSet$noCk5(noCk5);
    }

    public String getTglCk5() {
        return realmGet$tglCk5();
    }

    public void setTglCk5(String tglCk5) {
        realmSet$tglCk5(tglCk5);
    }

    public String getJnsBkc() {
        return realmGet$jnsBkc();
    }

    public void setJnsBkc(String jnsBkc) {
        realmSet$jnsBkc(jnsBkc);
    }

    public String getCaraPelunasan() {
        return realmGet$caraPelunasan();
    }

    public void setCaraPelunasan(String caraPelunasan) {
        realmSet$caraPelunasan(caraPelunasan);
    }

    public String getStatusCukai() {
        return realmGet$statusCukai();
    }

    public void setStatusCukai(String statusCukai) {
        realmSet$statusCukai(statusCukai);
    }

    public String getJenisPemberitahuan() {
        return realmGet$jenisPemberitahuan();
    }

    public void setJenisPemberitahuan(String jenisPemberitahuan) {
        realmSet$jenisPemberitahuan(jenisPemberitahuan);
    }

    public String getFlagImpor() {
        return realmGet$flagImpor();
    }

    public void setFlagImpor(String flagImpor) {
        realmSet$flagImpor(flagImpor);
    }

    public String getNpwp() {
        return realmGet$npwp();
    }

    public void setNpwp(String npwp) {
        realmSet$npwp(npwp);
    }

    public String getNppbkc() {
        return realmGet$nppbkc();
    }

    public void setNppbkc(String nppbkc) {
        realmSet$nppbkc(nppbkc);
    }

    public void setSeqNppbkcAsal(String seqNppbkcAsal) {
        realmSet$seqNppbkcAsal(seqNppbkcAsal);
    }

    public String getNmPerusahaan() {
        return realmGet$nmPerusahaan();
    }

    public void setNmPerusahaan(String nmPerusahaan) {
        realmSet$nmPerusahaan(nmPerusahaan);
    }

    public String getAlamatAsal() {
        return realmGet$alamatAsal();
    }

    public void setAlamatAsal(String alamatAsal) {
        realmSet$alamatAsal(alamatAsal);
    }

    public String getNamaTujuan() {
        return realmGet$namaTujuan();
    }

    public void setNamaTujuan(String namaTujuan) {
        realmSet$namaTujuan(namaTujuan);
    }

    public String getAlamatTujuan() {
        return realmGet$alamatTujuan();
    }

    public void setAlamatTujuan(String alamatTujuan) {
        realmSet$alamatTujuan(alamatTujuan);
    }

    public String getKdKantorTujuan() {
        return realmGet$kdKantorTujuan();
    }

    public void setKdKantorTujuan(String kdKantorTujuan) {
        realmSet$kdKantorTujuan(kdKantorTujuan);
    }

    /**
     * The returned list is the object's own list, not a copy. Adding to it changes the draft's
     * goods lines directly, inside a write transaction when the object is managed.
     */
    public RealmList<DokumenCk5Detail> getDokumenCk5DetailList() {
        return realmGet$dokumenCk5DetailList();
    }

    /**
     * On an unmanaged object the passed list itself is kept, so later changes to that list show
     * through; on a managed object the proxy handles the assignment instead.
     */
    public void setDokumenCk5DetailList(RealmList<DokumenCk5Detail> dokumenCk5DetailList) {
        realmSet$dokumenCk5DetailList(dokumenCk5DetailList);
    }

    // accessors of DokumenCk5RealmProxyInterface, as Realm's bytecode transformer adds them to a model

    @Override
    public int realmGet$idProses() {
        // Plain field access, used as it is on an unmanaged object; Realm's managed proxy
        // overrides these accessors.
        return idProses;
    }

    @Override
    public void realmSet$idProses(int value) {
        // On an unmanaged draft, a new idProses changes which row a later save creates or
        // overwrites; Realm rejects changing the primary key of an object it already manages.
        this.idProses = value;
    }

    @Override
    public String realmGet$kdKantor() {
        return kdKantor;
    }

    @Override
    public void realmSet$kdKantor(String value) {
        this.kdKantor = value;
    }

    @Override
    public String realmGet$noAju() {
        return noAju;
    }

    @Override
    public void realmSet$noAju(String value) {
        this.noAju = value;
    }

    @Override
    public String realmGet$tglAju() {
        return tglAju;
    }

    @Override
    public void realmSet$tglAju(String value) {
        this.tglAju = value;
    }

    @Override
    public String realmGet$noCk5() {
        return noCk5;
    }

    @Override
    public void realmSet$noCk5(String value) {
        this.noCk5 = value;
    }

    @Override
    public String realmGet$tglCk5() {
        return tglCk5;
    }

    @Override
    public void realmSet$tglCk5(String value) {
        this.tglCk5 = value;
    }

    @Override
    public String realmGet$jnsBkc() {
        return jnsBkc;
    }

    @Override
    public void realmSet$jnsBkc(String value) {
        this.jnsBkc = value;
    }

    @Override
    public String realmGet$caraPelunasan() {
        return caraPelunasan;
    }

    @Override
    public void realmSet$caraPelunasan(String value) {
        this.caraPelunasan = value;
    }

    @Override
    public String realmGet$statusCukai() {
        return statusCukai;
    }

    @Override
    public void realmSet$statusCukai(String value) {
        this.statusCukai = value;
    }

    @Override
    public String realmGet$jenisPemberitahuan() {
        return jenisPemberitahuan;
    }

    @Override
    public void realmSet$jenisPemberitahuan(String value) {
        this.jenisPemberitahuan = value;
    }

    @Override
    public String realmGet$flagImpor() {
        return flagImpor;
    }

    @Override
    public void realmSet$flagImpor(String value) {
        this.flagImpor = value;
    }

    @Override
    public String realmGet$npwp() {
        return npwp;
    }

    @Override
    public void realmSet$npwp(String value) {
        this.npwp = value;
    }

    @Override
    public String realmGet$nppbkc() {
        return nppbkc;
    }

    @Override
    public void realmSet$nppbkc(String value) {
        this.nppbkc = value;
    }

    /**
     * The only getter for seqNppbkcAsal.
     */
    @Override
    public String realmGet$seqNppbkcAsal() {
        return seqNppbkcAsal;
    }

    @Override
    public void realmSet$seqNppbkcAsal(String value) {
        this.seqNppbkcAsal = value;
    }

    @Override
    public String realmGet$nmPerusahaan() {
        return nmPerusahaan;
    }

    @Override
    public void realmSet$nmPerusahaan(String value) {
        this.nmPerusahaan = value;
    }

    @Override
    public String realmGet$alamatAsal() {
        return alamatAsal;
    }

    @Override
    public void realmSet$alamatAsal(String value) {
        this.alamatAsal = value;
    }

    @Override
    public String realmGet$namaTujuan() {
        return namaTujuan;
    }

    @Override
    public void realmSet$namaTujuan(String value) {
        this.namaTujuan = value;
    }

    @Override
    public String realmGet$alamatTujuan() {
        return alamatTujuan;
    }

    @Override
    public void realmSet$alamatTujuan(String value) {
        this.alamatTujuan = value;
    }

    @Override
    public String realmGet$kdKantorTujuan() {
        return kdKantorTujuan;
    }

    @Override
    public void realmSet$kdKantorTujuan(String value) {
        this.kdKantorTujuan = value;
    }

    /**
     * These getters return null for a text field that was never set, because nothing in this class
     * gives the String fields a default.
     */
    @Override
    public String realmGet$narasiPemeriksaan() {
        return narasiPemeriksaan;
    }

    @Override
    public void realmSet$narasiPemeriksaan(String value) {
        this.narasiPemeriksaan = value;
    }

    @Override
    public String realmGet$idJenisPemberitahu() {
        return idJenisPemberitahu;
    }

    @Override
    public void realmSet$idJenisPemberitahu(String value) {
        this.idJenisPemberitahu = value;
    }

    @Override
    public String realmGet$lhpTujuanMandiri() {
        return lhpTujuanMandiri;
    }

    @Override
    public void realmSet$lhpTujuanMandiri(String value) {
        this.lhpTujuanMandiri = value;
    }

    @Override
    public String realmGet$kdKantorTimbun() {
        return kdKantorTimbun;
    }

    @Override
    public void realmSet$kdKantorTimbun(String value) {
        this.kdKantorTimbun = value;
    }

    /**
     * Returns the field as it is: the empty RealmList from construction until a setter replaces
     * it, or null if null was set.
     */
    @Override
    public RealmList<DokumenCk5Detail> realmGet$dokumenCk5DetailList() {
        return dokumenCk5DetailList;
    }

    @Override
    public void realmSet$dokumenCk5DetailList(RealmList<DokumenCk5Detail> value) {
        // Takes the reference it is given, including null, without copying.
        this.dokumenCk5DetailList = value;
    }
}
