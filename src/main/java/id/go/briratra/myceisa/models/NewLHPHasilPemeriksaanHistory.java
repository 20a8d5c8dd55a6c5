/*
 * Holds one item-level examination record as a serializable bean: thirty-seven String fields plus
 * a list of NewLhpFotoBarang. It can be filled field by field after the no-argument constructor or
 * all at once through the all-fields constructor. Each getter returns its field as stored and each
 * setter overwrites it with no checks, so null, empty or malformed text passes through unchanged.
 * Values such as jumlahKemasan, panjangKemasan, latitude and longitude are kept as String, so any
 * arithmetic or range check has to be done wherever they are read.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance writes every field, including the list. It succeeds only if
 * the runtime list object and each NewLhpFotoBarang in it are serializable; otherwise writeObject
 * throws NotSerializableException. No serialVersionUID is declared, so the runtime derives one
 * from the class structure, and adding, removing or retyping a field makes earlier serialized
 * instances unreadable.
 */
public class NewLHPHasilPemeriksaanHistory implements Serializable {

    /**
     * Fields have no access modifier, so any class in id.go.briratra.myceisa.models can read and
     * write them directly without the setters; logic later added to a setter would be skipped by
     * such direct access.
     */
    String id;
    String asalBarang;
    String asalBarangUraian;
    String asalNegaraBarang;
    String asalNegaraUraian;
    String catatan;
    /**
     * flagAmbil is text, not a boolean, so whatever marker it carries is compared as a string by
     * its readers, and case or surrounding spaces make two values differ.
     */
    String flagAmbil;
    /**
     * id, idHeader, idLhpHeader, idProses and idLhpBarang are set independently, and nothing in
     * this class keeps them consistent with one another or checks that any is present.
     */
    String idHeader;
    String idLhpHeader;
    String idProses;
    String jumlahKemasan;
    String jumlahSatuan;
    String kapasitas;
    String keteranganTambahan;
    String kodeJenisKemasan;
    String uraianJenisKemasan;
    String kodeJenisSatuan;
    String kodeKapasitas;
    String kondisiBarang;
    String kondisiBarangUraian;
    /**
     * latitude and longitude are separate strings with no parsing, so a pair like "-6.2" and
     * "106.8" and a malformed value are accepted alike; converting them to numbers, and checking
     * that both are set, falls to whoever reads them.
     */
    String latitude;
    String lebarKemasan;
    String longitude;
    String merk;
    String model;
    String panjangKemasan;
    String seriBarangAsal;
    String tinggiKemasan;
    String type;
    String ukuranKemasan;
    String ukuranKemasanUraian;
    String uraianBarang;
    String nomorDokumen;
    String uraianJenisSatuan;
    String uraianKapasitas;
    String idLhpBarang;
    String kesesuaianBarang;
    /**
     * Its declared type is the List interface, so whether an instance can be serialized depends on
     * the concrete list class passed in, not on this declaration.
     */
    List<NewLhpFotoBarang> lhpFotoBarangList;

    /**
     * Leaves every field null, including lhpFotoBarangList, so reading the list before a setter
     * runs yields null rather than an empty list.
     */
    public NewLHPHasilPemeriksaanHistory() {
    }

    /**
     * Assigns all 38 arguments positionally in field-declaration order. Because 37 of them are
     * String, swapping two neighbours compiles without error: passing the model value before the
     * merk value stores each in the other's field. Every call site must therefore follow this
     * exact order, and the list argument is kept as the same reference the caller passed.
     */
    public NewLHPHasilPemeriksaanHistory(String id, String asalBarang, String asalBarangUraian, String asalNegaraBarang, String asalNegaraUraian, String catatan, String flagAmbil, String idHeader, String idLhpHeader, String idProses, String jumlahKemasan, String jumlahSatuan, String kapasitas, String keteranganTambahan, String kodeJenisKemasan, String uraianJenisKemasan, String kodeJenisSatuan, String kodeKapasitas, String kondisiBarang, String kondisiBarangUraian, String latitude, String lebarKemasan, String longitude, String merk, String model, String panjangKemasan, String seriBarangAsal, String tinggiKemasan, String type, String ukuranKemasan, String ukuranKemasanUraian, String uraianBarang, String nomorDokumen, String uraianJenisSatuan, String uraianKapasitas, String idLhpBarang, String kesesuaianBarang, List<NewLhpFotoBarang> lhpFotoBarangList) {
        this.id = id;
        this.asalBarang = asalBarang;
        this.asalBarangUraian = asalBarangUraian;
        this.asalNegaraBarang = asalNegaraBarang;
        this.asalNegaraUraian = asalNegaraUraian;
        this.catatan = catatan;
        this.flagAmbil = flagAmbil;
        this.idHeader = idHeader;
        this.idLhpHeader = idLhpHeader;
        this.idProses = idProses;
        this.jumlahKemasan = jumlahKemasan;
        this.jumlahSatuan = jumlahSatuan;
        this.kapasitas = kapasitas;
        this.keteranganTambahan = keteranganTambahan;
        this.kodeJenisKemasan = kodeJenisKemasan;
        this.uraianJenisKemasan = uraianJenisKemasan;
        this.kodeJenisSatuan = kodeJenisSatuan;
        this.kodeKapasitas = kodeKapasitas;
        this.kondisiBarang = kondisiBarang;
        this.kondisiBarangUraian = kondisiBarangUraian;
        this.latitude = latitude;
        this.lebarKemasan = lebarKemasan;
        this.longitude = longitude;
        this.merk = merk;
        this.model = model;
        this.panjangKemasan = panjangKemasan;
        this.seriBarangAsal = seriBarangAsal;
        this.tinggiKemasan = tinggiKemasan;
        this.type = type;
        this.ukuranKemasan = ukuranKemasan;
        this.ukuranKemasanUraian = ukuranKemasanUraian;
        this.uraianBarang = uraianBarang;
        this.nomorDokumen = nomorDokumen;
        this.uraianJenisSatuan = uraianJenisSatuan;
        this.uraianKapasitas = uraianKapasitas;
        this.idLhpBarang = idLhpBarang;
        this.kesesuaianBarang = kesesuaianBarang;
        this.lhpFotoBarangList = lhpFotoBarangList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAsalBarang() {
        return asalBarang;
    }

    public void setAsalBarang(String asalBarang) {
        this.asalBarang = asalBarang;
    }

    public String getAsalBarangUraian() {
        return asalBarangUraian;
    }

    public void setAsalBarangUraian(String asalBarangUraian) {
        this.asalBarangUraian = asalBarangUraian;
    }

    public String getAsalNegaraBarang() {
        return asalNegaraBarang;
    }

    public void setAsalNegaraBarang(String asalNegaraBarang) {
        this.asalNegaraBarang = asalNegaraBarang;
    }

    public String getAsalNegaraUraian() {
        return asalNegaraUraian;
    }

    public void setAsalNegaraUraian(String asalNegaraUraian) {
        this.asalNegaraUraian = asalNegaraUraian;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    public String getFlagAmbil() {
        return flagAmbil;
    }

    public void setFlagAmbil(String flagAmbil) {
        this.flagAmbil = flagAmbil;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getIdLhpHeader() {
        return idLhpHeader;
    }

    public void setIdLhpHeader(String idLhpHeader) {
        this.idLhpHeader = idLhpHeader;
    }

    public String getIdProses() {
        return idProses;
    }

    public void setIdProses(String idProses) {
        this.idProses = idProses;
    }

    public String getJumlahKemasan() {
        return jumlahKemasan;
    }

    /**
     * Stores the argument as given: "12" and "12 pcs" are accepted alike, so a caller that needs a
     * number must parse it and handle NumberFormatException itself.
     */
    public void setJumlahKemasan(String jumlahKemasan) {
        this.jumlahKemasan = jumlahKemasan;
    }

    public String getJumlahSatuan() {
        return jumlahSatuan;
    }

    public void setJumlahSatuan(String jumlahSatuan) {
        this.jumlahSatuan = jumlahSatuan;
    }

    public String getKapasitas() {
        return kapasitas;
    }

    public void setKapasitas(String kapasitas) {
        this.kapasitas = kapasitas;
    }

    public String getKeteranganTambahan() {
        return keteranganTambahan;
    }

    public void setKeteranganTambahan(String keteranganTambahan) {
        this.keteranganTambahan = keteranganTambahan;
    }

    public String getKodeJenisKemasan() {
        return kodeJenisKemasan;
    }

    public void setKodeJenisKemasan(String kodeJenisKemasan) {
        this.kodeJenisKemasan = kodeJenisKemasan;
    }

    public String getUraianJenisKemasan() {
        return uraianJenisKemasan;
    }

    public void setUraianJenisKemasan(String uraianJenisKemasan) {
        this.uraianJenisKemasan = uraianJenisKemasan;
    }

    public String getKodeJenisSatuan() {
        return kodeJenisSatuan;
    }

    public void setKodeJenisSatuan(String kodeJenisSatuan) {
        this.kodeJenisSatuan = kodeJenisSatuan;
    }

    public String getKodeKapasitas() {
        return kodeKapasitas;
    }

    public void setKodeKapasitas(String kodeKapasitas) {
        this.kodeKapasitas = kodeKapasitas;
    }

    public String getKondisiBarang() {
        return kondisiBarang;
    }

    public void setKondisiBarang(String kondisiBarang) {
        this.kondisiBarang = kondisiBarang;
    }

    public String getKondisiBarangUraian() {
        return kondisiBarangUraian;
    }

    public void setKondisiBarangUraian(String kondisiBarangUraian) {
        this.kondisiBarangUraian = kondisiBarangUraian;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLebarKemasan() {
        return lebarKemasan;
    }

    public void setLebarKemasan(String lebarKemasan) {
        this.lebarKemasan = lebarKemasan;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMerk() {
        return merk;
    }

    public void setMerk(String merk) {
        this.merk = merk;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPanjangKemasan() {
        return panjangKemasan;
    }

    public void setPanjangKemasan(String panjangKemasan) {
        this.panjangKemasan = panjangKemasan;
    }

    public String getSeriBarangAsal() {
        return seriBarangAsal;
    }

    public void setSeriBarangAsal(String seriBarangAsal) {
        this.seriBarangAsal = seriBarangAsal;
    }

    public String getTinggiKemasan() {
        return tinggiKemasan;
    }

    public void setTinggiKemasan(String tinggiKemasan) {
        this.tinggiKemasan = tinggiKemasan;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUkuranKemasan() {
        return ukuranKemasan;
    }

    public void setUkuranKemasan(String ukuranKemasan) {
        this.ukuranKemasan = ukuranKemasan;
    }

    public String getUkuranKemasanUraian() {
        return ukuranKemasanUraian;
    }

    public void setUkuranKemasanUraian(String ukuranKemasanUraian) {
        this.ukuranKemasanUraian = ukuranKemasanUraian;
    }

    public String getUraianBarang() {
        return uraianBarang;
    }

    public void setUraianBarang(String uraianBarang) {
        this.uraianBarang = uraianBarang;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
    }

    public String getUraianJenisSatuan() {
        return uraianJenisSatuan;
    }

    public void setUraianJenisSatuan(String uraianJenisSatuan) {
        this.uraianJenisSatuan = uraianJenisSatuan;
    }

    public String getUraianKapasitas() {
        return uraianKapasitas;
    }

    public void setUraianKapasitas(String uraianKapasitas) {
        this.uraianKapasitas = uraianKapasitas;
    }

    public String getIdLhpBarang() {
        return idLhpBarang;
    }

    public void setIdLhpBarang(String idLhpBarang) {
        this.idLhpBarang = idLhpBarang;
    }

    public String getKesesuaianBarang() {
        return kesesuaianBarang;
    }

    public void setKesesuaianBarang(String kesesuaianBarang) {
        this.kesesuaianBarang = kesesuaianBarang;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this record. It is null when neither the full constructor nor the setter supplied a list, so
     * check for null before iterating.
     */
    public List<NewLhpFotoBarang> getLhpFotoBarangList() {
        return lhpFotoBarangList;
    }

    /**
     * Replaces the reference without copying; later changes the caller makes to the passed list
     * show up here, and passing null clears it.
     */
    public void setLhpFotoBarangList(List<NewLhpFotoBarang> lhpFotoBarangList) {
        this.lhpFotoBarangList = lhpFotoBarangList;
    }
}
