/*
 * Holds one result record as thirty-seven String fields and nothing else. It can be filled either
 * through the no-argument constructor plus setters or through one positional constructor that
 * takes every field in declaration order. No method converts, checks or links fields, so each
 * value comes back exactly as it was set, null included. Because every field is a String,
 * serialization writes only text.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class NewLHPHasilPemeriksaan implements Serializable {
    /**
     * Even this identifier is a String, so an id such as "7" and "07" are different values here,
     * with no numeric comparison.
     */
    String id;
    String asalBarang;
    String asalBarangUraian;
    String asalNegaraBarang;
    String asalNegaraUraian;
    String catatan;
    String flagAmbil;
    String idHeader;
    String idLhpHeader;
    String idProses;
    /**
     * Counts and sizes such as jumlahKemasan, jumlahSatuan and kapasitas, along with the panjang,
     * lebar and tinggi fields, are Strings. They get no arithmetic or range check, so "12" and
     * "12.0" stay distinct, and a caller that computes with them must parse them and handle a
     * failed parse.
     */
    String jumlahKemasan;
    String jumlahSatuan;
    String kapasitas;
    String keteranganTambahan;
    /**
     * Fields that share a stem, such as kodeJenisKemasan and uraianJenisKemasan, are set
     * independently, and nothing in this class keeps one in step with the other.
     */
    String kodeJenisKemasan;
    String uraianJenisKemasan;
    String kodeJenisSatuan;
    String kodeKapasitas;
    String kondisiBarang;
    String kondisiBarangUraian;
    /**
     * latitude is text, not a number. In the constructor it sits at position 21 and longitude at
     * 23, with lebarKemasan between them at 22, so a caller that passes the two coordinates side
     * by side shifts values into the wrong fields.
     */
    String latitude;
    String lebarKemasan;
    String longitude;
    String merk;
    String model;
    String panjangKemasan;
    String seriBarang;
    String tinggiKemasan;
    String type;
    String ukuranKemasan;
    String ukuranKemasanUraian;
    String uraianBarang;
    String nomorDokumen;
    String uraianJenisSatuan;
    String uraianKapasitas;
    /**
     * idLhpBarang, id and idLhpHeader are separate fields that are set independently, and the
     * class does not relate any of them.
     */
    String idLhpBarang;
    String kesesuaianBarang;

    /**
     * Leaves all thirty-seven fields null. Callers must set each value they later read, because
     * the getters return null and not a default.
     */
    public NewLHPHasilPemeriksaan() {
    }

    /**
     * Assigns all thirty-seven String parameters by position, in the same order the fields are
     * declared. The compiler cannot catch two swapped arguments, such as merk and model at
     * positions 24 and 25, because both are String. Adding a field means updating this list and
     * every call that uses it.
     */
    public NewLHPHasilPemeriksaan(String id, String asalBarang, String asalBarangUraian, String asalNegaraBarang, String asalNegaraUraian, String catatan, String flagAmbil, String idHeader, String idLhpHeader, String idProses, String jumlahKemasan, String jumlahSatuan, String kapasitas, String keteranganTambahan, String kodeJenisKemasan, String uraianJenisKemasan, String kodeJenisSatuan, String kodeKapasitas, String kondisiBarang, String kondisiBarangUraian, String latitude, String lebarKemasan, String longitude, String merk, String model, String panjangKemasan, String seriBarang, String tinggiKemasan, String type, String ukuranKemasan, String ukuranKemasanUraian, String uraianBarang, String nomorDokumen, String uraianJenisSatuan, String uraianKapasitas, String idLhpBarang, String kesesuaianBarang) {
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
        this.seriBarang = seriBarang;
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

    /**
     * Returns the stored text without trimming or conversion, so an empty string and null stay
     * distinct to callers.
     */
    public String getJumlahKemasan() {
        return jumlahKemasan;
    }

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

    /**
     * Hands back exactly what setLatitude or the constructor stored, with no conversion, and the
     * same holds for getLongitude.
     */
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

    public String getSeriBarang() {
        return seriBarang;
    }

    public void setSeriBarang(String seriBarang) {
        this.seriBarang = seriBarang;
    }

    public String getTinggiKemasan() {
        return tinggiKemasan;
    }

    public void setTinggiKemasan(String tinggiKemasan) {
        this.tinggiKemasan = tinggiKemasan;
    }

    /**
     * A plain String accessor. Its name matches a common word, but nothing here restricts the
     * values it accepts.
     */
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

    /**
     * kesesuaianBarang is the constructor's last, thirty-seventh parameter. A call with one
     * argument too few fails to compile, but a call with all thirty-seven in a different order
     * compiles and stores them in the wrong fields.
     */
    public String getKesesuaianBarang() {
        return kesesuaianBarang;
    }

    public void setKesesuaianBarang(String kesesuaianBarang) {
        this.kesesuaianBarang = kesesuaianBarang;
    }
}
