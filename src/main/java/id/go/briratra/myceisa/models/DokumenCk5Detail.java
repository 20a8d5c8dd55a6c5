/*
 * Stores one goods line of a CK5 draft as a Realm object with text ids and four integer
 * quantities. As in DokumenCk5, the public accessors delegate to realmGet$/realmSet$, so a managed
 * proxy reads and writes the stored row. idDetil and idProses can be set but are read only through
 * those proxy getters.
 */
package id.go.briratra.myceisa.models;

import io.realm.DokumenCk5DetailRealmProxyInterface;
import io.realm.RealmObject;

/**
 * One goods line of a CK5 document: reported quantity, the origin and destination LHP quantities
 * and the quantity counted at inspection.
 */
public class DokumenCk5Detail extends RealmObject implements DokumenCk5DetailRealmProxyInterface {

    /**
     * No field is a primary key, so Realm does not stop two lines with the same idDetil from being
     * stored.
     */
    private String idDetil;
    /**
     * Holds the owning document's idProses as a plain value; nothing here keeps it equal to the
     * parent's key.
     */
    private int idProses;
    private String uraianJnsBarang;
    /**
     * Quantities are ints and default to 0, so an unset count cannot be told apart from a real
     * zero.
     */
    private int jmlBarang;
    private int jmlBarangLhpAsal;
    private int jmlBarangLhpTujuan;
    private int jmlBarangPemeriksaan;

    public DokumenCk5Detail() {
    }

    public void setIdDetil(String idDetil) {
        realmSet$idDetil(idDetil);
    }

    public void setIdProses(int idProses) {
        realmSet$idProses(idProses);
    }

    public String getUraianJnsBarang() {
        return realmGet$uraianJnsBarang();
    }

    public void setUraianJnsBarang(String uraianJnsBarang) {
        realmSet$uraianJnsBarang(uraianJnsBarang);
    }

    public int getJmlBarang() {
        return realmGet$jmlBarang();
    }

    public void setJmlBarang(int jmlBarang) {
        realmSet$jmlBarang(jmlBarang);
    }

    public int getJmlBarangLhpAsal() {
        return realmGet$jmlBarangLhpAsal();
    }

    public void setJmlBarangLhpAsal(int jmlBarangLhpAsal) {
        realmSet$jmlBarangLhpAsal(jmlBarangLhpAsal);
    }

    public int getJmlBarangLhpTujuan() {
        return realmGet$jmlBarangLhpTujuan();
    }

    public void setJmlBarangLhpTujuan(int jmlBarangLhpTujuan) {
        realmSet$jmlBarangLhpTujuan(jmlBarangLhpTujuan);
    }

    /**
     * The inspection count sits beside the reported count and the two LHP counts; this class makes
     * no comparison between them.
     */
    public int getJmlBarangPemeriksaan() {
        return realmGet$jmlBarangPemeriksaan();
    }

    public void setJmlBarangPemeriksaan(int jmlBarangPemeriksaan) {
        realmSet$jmlBarangPemeriksaan(jmlBarangPemeriksaan);
    }

    // accessors of DokumenCk5DetailRealmProxyInterface, as Realm's bytecode transformer adds them to a model

    @Override
    public String realmGet$idDetil() {
        return idDetil;
    }

    @Override
    public void realmSet$idDetil(String value) {
        this.idDetil = value;
    }

    @Override
    public int realmGet$idProses() {
        return idProses;
    }

    @Override
    public void realmSet$idProses(int value) {
        this.idProses = value;
    }

    @Override
    public String realmGet$uraianJnsBarang() {
        return uraianJnsBarang;
    }

    @Override
    public void realmSet$uraianJnsBarang(String value) {
        this.uraianJnsBarang = value;
    }

    @Override
    public int realmGet$jmlBarang() {
        return jmlBarang;
    }

    @Override
    public void realmSet$jmlBarang(int value) {
        this.jmlBarang = value;
    }

    @Override
    public int realmGet$jmlBarangLhpAsal() {
        return jmlBarangLhpAsal;
    }

    @Override
    public void realmSet$jmlBarangLhpAsal(int value) {
        this.jmlBarangLhpAsal = value;
    }

    @Override
    public int realmGet$jmlBarangLhpTujuan() {
        return jmlBarangLhpTujuan;
    }

    @Override
    public void realmSet$jmlBarangLhpTujuan(int value) {
        this.jmlBarangLhpTujuan = value;
    }

    @Override
    public int realmGet$jmlBarangPemeriksaan() {
        // Same plain-field pattern as DokumenCk5: the field is used directly when the object is
        // unmanaged and overridden by Realm's proxy when it is managed.
        return jmlBarangPemeriksaan;
    }

    @Override
    public void realmSet$jmlBarangPemeriksaan(int value) {
        this.jmlBarangPemeriksaan = value;
    }
}
