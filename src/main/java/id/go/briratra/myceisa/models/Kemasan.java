/*
 * Carries twenty-four private String fields and three constructors that fill different subsets of
 * them: none, five or sixteen. Fields a constructor does not set stay null until their setters
 * run. Each getter returns the stored reference and each setter replaces it with no checks. The
 * class implements Serializable without declaring a serialVersionUID, so changing the field set
 * alters the computed one and breaks reading of older serialized instances.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class Kemasan implements Serializable {

    /**
     * Both argument-taking constructors assign idHeader and idKemasan; which of the remaining
     * fields are filled depends on the constructor used.
     */
    private String idHeader;
    private String idKemasan;
    private String jumlahKemasan;
    private String kodeJenisKemasan;
    private String kesesuaianDokumen;
    private String keterangan;
    private String longitude;
    private String latitude;
    private String nipGateOut;
    private String nipGateIn;
    private String nomorSegel;
    private String nomorPolisi;
    private String urlImage;
    private String merkKemasan;
    private String nipNotifTpb;
    /**
     * No constructor sets the GateMandiri, NotifTpb, namaKemasan, seriKemasan,
     * waktuRekamGateMandiri or kodeProses fields, so they can only be filled through their
     * setters.
     */
    private String nomorSegelGateMandiri;
    private String nomorPolisiGateMandiri;
    private String waktuGateIn;
    private String waktuGateOut;
    private String waktuNotifTpb;
    private String namaKemasan;
    private String seriKemasan;
    private String waktuRekamGateMandiri;
    private String kodeProses;

    /**
     * Declaring the other constructors removes Java's implicit no-argument one. This explicit
     * empty constructor keeps new Kemasan() available, and it leaves every field null.
     */
    public Kemasan(){}

    /**
     * The parameter names differ from the fields they fill: idUploadTpb goes to idHeader,
     * jumlahPeti to jumlahKemasan and merk to merkKemasan. The other nineteen fields stay null.
     */
    public Kemasan(String idUploadTpb,String idKemasan, String jumlahPeti, String kodeJenisKemasan, String merk) {
        this.idHeader = idUploadTpb;
        this.idKemasan = idKemasan;
        this.jumlahKemasan = jumlahPeti;
        this.kodeJenisKemasan = kodeJenisKemasan;
        this.merkKemasan = merk;
    }

    // waktuGateIn and waktuGateOut are accepted and stored
    public Kemasan(String idHeader, String idKemasan, String jumlahKemasan, String kodeJenisKemasan, String merkKemasan, String nipGateOut, String nipGateIn, String nomorSegel, String nomorPolisi, String kesesuaianDokumen, String keterangan, String longitude, String latitude,String urlImage, String waktuGateIn, String waktuGateOut) {
        // The argument order does not match the field declaration order: merkKemasan comes fifth
        // and nipGateOut precedes nipGateIn. Because all sixteen parameters are String, a call
        // that swaps two of them still compiles and silently stores values in the wrong fields.
        this.idHeader = idHeader;
        this.idKemasan = idKemasan;
        this.jumlahKemasan = jumlahKemasan;
        this.kodeJenisKemasan = kodeJenisKemasan;
        this.merkKemasan = merkKemasan;
        this.nipGateOut = nipGateOut;
        this.nipGateIn = nipGateIn;
        this.nomorSegel = nomorSegel;
        this.nomorPolisi = nomorPolisi;
        this.kesesuaianDokumen = kesesuaianDokumen;
        this.keterangan = keterangan;
        this.longitude = longitude;
        this.latitude = latitude;
        this.urlImage = urlImage;
        this.waktuGateIn = waktuGateIn;
        this.waktuGateOut = waktuGateOut;
    }


    public String getIdKemasan() {
        return idKemasan;
    }

    public void setIdKemasan(String idKemasan) {
        this.idKemasan = idKemasan;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getJumlahKemasan() {
        return jumlahKemasan;
    }

    public void setJumlahKemasan(String jumlahKemasan) {
        this.jumlahKemasan = jumlahKemasan;
    }

    public String getKesesuaianDokumen() {
        return kesesuaianDokumen;
    }

    public void setKesesuaianDokumen(String kesesuaianDokumen) {
        this.kesesuaianDokumen = kesesuaianDokumen;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public String getKodeJenisKemasan() {
        return kodeJenisKemasan;
    }

    public void setKodeJenisKemasan(String kodeJenisKemasan) {
        this.kodeJenisKemasan = kodeJenisKemasan;
    }


    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMerkKemasan() {
        return merkKemasan;
    }

    public void setMerkKemasan(String merkKemasan) {
        this.merkKemasan = merkKemasan;
    }

    public String getNomorPolisi() {
        return nomorPolisi;
    }

    public void setNomorPolisi(String nomorPolisi) {
        this.nomorPolisi = nomorPolisi;
    }

    public String getNomorPolisiGateMandiri() {
        return nomorPolisiGateMandiri;
    }

    /**
     * The GateMandiri variants are stored apart from nomorSegel and nomorPolisi, so setting one
     * does not change the other.
     */
    public void setNomorPolisiGateMandiri(String nomorPolisiGateMandiri) {
        this.nomorPolisiGateMandiri = nomorPolisiGateMandiri;
    }

    public String getNomorSegel() {
        return nomorSegel;
    }

    public void setNomorSegel(String nomorSegel) {
        this.nomorSegel = nomorSegel;
    }

    public String getNomorSegelGateMandiri() {
        return nomorSegelGateMandiri;
    }

    public void setNomorSegelGateMandiri(String nomorSegelGateMandiri) {
        this.nomorSegelGateMandiri = nomorSegelGateMandiri;
    }

    public String getSeriKemasan() {
        return seriKemasan;
    }

    public void setSeriKemasan(String seriKemasan) {
        this.seriKemasan = seriKemasan;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    /**
     * nipGateIn with waktuGateIn and nipGateOut with waktuGateOut are independent pairs, so
     * setting one member leaves its partner as it was.
     */
    public String getNipGateIn() {
        return nipGateIn;
    }

    public void setNipGateIn(String nipGateIn) {
        this.nipGateIn = nipGateIn;
    }

    public String getWaktuGateIn() {
        return waktuGateIn;
    }

    public void setWaktuGateIn(String waktuGateIn) {
        this.waktuGateIn = waktuGateIn;
    }

    public String getNipGateOut() {
        return nipGateOut;
    }

    public void setNipGateOut(String nipGateOut) {
        this.nipGateOut = nipGateOut;
    }

    public String getWaktuGateOut() {
        return waktuGateOut;
    }

    public void setWaktuGateOut(String waktuGateOut) {
        this.waktuGateOut = waktuGateOut;
    }

    public String getNipNotifTpb() {
        return nipNotifTpb;
    }

    public void setNipNotifTpb(String nipNotifTpb) {
        this.nipNotifTpb = nipNotifTpb;
    }

    public String getWaktuNotifTpb() {
        return waktuNotifTpb;
    }

    public void setWaktuNotifTpb(String waktuNotifTpb) {
        this.waktuNotifTpb = waktuNotifTpb;
    }

    public String getWaktuRekamGateMandiri() {
        return waktuRekamGateMandiri;
    }

    /**
     * Only this setter assigns waktuRekamGateMandiri, so it reads null until called.
     */
    public void setWaktuRekamGateMandiri(String waktuRekamGateMandiri) {
        this.waktuRekamGateMandiri = waktuRekamGateMandiri;
    }

    public String getNamaKemasan() {
        return namaKemasan;
    }

    public void setNamaKemasan(String namaKemasan) {
        this.namaKemasan = namaKemasan;
    }

    public String getKodeProses() {
        return kodeProses;
    }

    /**
     * Only this setter assigns kodeProses; no constructor does, so it is null until called.
     */
    public void setKodeProses(String kodeProses) {
        this.kodeProses = kodeProses;
    }


}
