/*
 * Holds twenty-two private String fields, reachable only through the getter and setter pairs that
 * follow, with no checks, defaults or derived values. The class implements Serializable and
 * declares no constructor, so the implicit no-argument constructor leaves every field null until
 * it is set.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM computes one from the class shape. Adding,
 * removing or retyping a field changes it, and instances serialized earlier then fail to
 * deserialize with InvalidClassException.
 */
public class GateDokumen implements Serializable {
    /**
     * All fields are private, unlike EsealTracking, so the setters are the only way other classes
     * can change them.
     */
    private String idHeader;
    private String idProses;
    private String kodeDokumen;
    private String namaDokumen;
    private String kodeKantor;
    private String kodeJalur;
    private String nomorAju;
    private String nomorDaftar;
    private String idPerusahaan;
    private String kodeProses;
    private String namaProses;
    private String npwp;
    private String nip;
    private String namaPerusahaan;
    /**
     * jumlahKontainer and nomorKontainer are separate Strings with nothing tying one to the other,
     * so keeping them consistent is up to the caller.
     */
    private String jumlahKontainer;
    private String nomorKontainer;
    /**
     * tanggalDaftar and the waktu fields below are kept as text with no parsing or ordering check,
     * so any format the caller supplies comes back unchanged.
     */
    private String tanggalDaftar;
    private String waktuAreaTransit;
    private String waktuBongkar;
    private String waktuStuffing;
    private String waktuMulaiPfpd;
    private String waktuTerimaHardcopy;

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getIdProses() {
        return idProses;
    }

    public void setIdProses(String idProses) {
        this.idProses = idProses;
    }

    public String getKodeDokumen() {
        return kodeDokumen;
    }

    public void setKodeDokumen(String kodeDokumen) {
        this.kodeDokumen = kodeDokumen;
    }

    public String getNamaDokumen() {
        return namaDokumen;
    }

    public void setNamaDokumen(String namaDokumen) {
        this.namaDokumen = namaDokumen;
    }

    public String getKodeKantor() {
        return kodeKantor;
    }

    public void setKodeKantor(String kodeKantor) {
        this.kodeKantor = kodeKantor;
    }

    public String getKodeJalur() {
        return kodeJalur;
    }

    public void setKodeJalur(String kodeJalur) {
        this.kodeJalur = kodeJalur;
    }

    public String getNomorAju() {
        return nomorAju;
    }

    public void setNomorAju(String nomorAju) {
        this.nomorAju = nomorAju;
    }

    public String getNomorDaftar() {
        return nomorDaftar;
    }

    public void setNomorDaftar(String nomorDaftar) {
        this.nomorDaftar = nomorDaftar;
    }

    public String getIdPerusahaan() {
        return idPerusahaan;
    }

    public void setIdPerusahaan(String idPerusahaan) {
        this.idPerusahaan = idPerusahaan;
    }

    public String getKodeProses() {
        return kodeProses;
    }

    /**
     * kodeProses and namaProses are set independently; changing one does not update the other.
     */
    public void setKodeProses(String kodeProses) {
        this.kodeProses = kodeProses;
    }

    public String getNamaProses() {
        return namaProses;
    }

    public void setNamaProses(String namaProses) {
        this.namaProses = namaProses;
    }

    public String getNpwp() {
        return npwp;
    }

    public void setNpwp(String npwp) {
        this.npwp = npwp;
    }

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public String getNamaPerusahaan() {
        return namaPerusahaan;
    }

    public void setNamaPerusahaan(String namaPerusahaan) {
        this.namaPerusahaan = namaPerusahaan;
    }

    public String getJumlahKontainer() {
        return jumlahKontainer;
    }

    /**
     * Any counting or comparison on this value needs the caller to parse the String first, and an
     * empty or non-numeric String would then fail to parse.
     */
    public void setJumlahKontainer(String jumlahKontainer) {
        this.jumlahKontainer = jumlahKontainer;
    }

    public String getNomorKontainer() {
        return nomorKontainer;
    }

    public void setNomorKontainer(String nomorKontainer) {
        this.nomorKontainer = nomorKontainer;
    }

    public String getTanggalDaftar() {
        return tanggalDaftar;
    }

    public void setTanggalDaftar(String tanggalDaftar) {
        this.tanggalDaftar = tanggalDaftar;
    }

    public String getWaktuAreaTransit() {
        return waktuAreaTransit;
    }

    public void setWaktuAreaTransit(String waktuAreaTransit) {
        this.waktuAreaTransit = waktuAreaTransit;
    }

    public String getWaktuBongkar() {
        return waktuBongkar;
    }

    public void setWaktuBongkar(String waktuBongkar) {
        this.waktuBongkar = waktuBongkar;
    }

    public String getWaktuStuffing() {
        return waktuStuffing;
    }

    public void setWaktuStuffing(String waktuStuffing) {
        this.waktuStuffing = waktuStuffing;
    }

    public String getWaktuMulaiPfpd() {
        return waktuMulaiPfpd;
    }

    public void setWaktuMulaiPfpd(String waktuMulaiPfpd) {
        this.waktuMulaiPfpd = waktuMulaiPfpd;
    }

    public String getWaktuTerimaHardcopy() {
        return waktuTerimaHardcopy;
    }

    /**
     * As with every setter here, the argument is stored as given, so passing null clears the
     * field.
     */
    public void setWaktuTerimaHardcopy(String waktuTerimaHardcopy) {
        this.waktuTerimaHardcopy = waktuTerimaHardcopy;
    }
}
