/*
 * Holds one record of twenty-one String values as a mutable bean that is filled through its
 * implicit no-argument constructor and setters and read back through matching getters. No method
 * validates, converts or combines values, so every getter returns exactly what the last setter
 * stored, or null if no setter was called. Flags, dates, times and the document URL are all kept
 * as raw text, so any parsing or formatting is left to the callers.
 */
package id.go.briratra.myceisa.models;

public class NewLHPPreviewModel {
    /**
     * These fields have no access modifier, so any class in this package can read or write them
     * directly without going through the accessors. Keep both paths in mind before adding logic to
     * a setter. Every field starts as null.
     */
    String idDokumen,idHeader,flagSudahDipenuhi,flagTerima,kodeDokumen,kodeFasilitas,kodeIjin,nomorDokumen,seriBarang,seriDokumen,tanggalDokumen,urlDokumen,waktuTerimaSka,waktuTerimaHc,nipRekam,waktuRekam,nipUpdate,waktuUpdate,namaDokumen,namaFasilitas,
    kodeNegara;

    public String getIdDokumen() {
        return idDokumen;
    }

    public void setIdDokumen(String idDokumen) {
        this.idDokumen = idDokumen;
    }

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    /**
     * Both flag fields are Strings rather than booleans, so this class enforces no set of allowed
     * values and callers must compare the text themselves.
     */
    public String getFlagSudahDipenuhi() {
        return flagSudahDipenuhi;
    }

    public void setFlagSudahDipenuhi(String flagSudahDipenuhi) {
        this.flagSudahDipenuhi = flagSudahDipenuhi;
    }

    public String getFlagTerima() {
        return flagTerima;
    }

    public void setFlagTerima(String flagTerima) {
        this.flagTerima = flagTerima;
    }

    public String getKodeDokumen() {
        return kodeDokumen;
    }

    public void setKodeDokumen(String kodeDokumen) {
        this.kodeDokumen = kodeDokumen;
    }

    public String getKodeFasilitas() {
        return kodeFasilitas;
    }

    public void setKodeFasilitas(String kodeFasilitas) {
        this.kodeFasilitas = kodeFasilitas;
    }

    public String getKodeIjin() {
        return kodeIjin;
    }

    public void setKodeIjin(String kodeIjin) {
        this.kodeIjin = kodeIjin;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
    }

    public String getSeriBarang() {
        return seriBarang;
    }

    public void setSeriBarang(String seriBarang) {
        this.seriBarang = seriBarang;
    }

    public String getSeriDokumen() {
        return seriDokumen;
    }

    public void setSeriDokumen(String seriDokumen) {
        this.seriDokumen = seriDokumen;
    }

    /**
     * The date is returned as stored text with no parsing, so its format is whatever the producer
     * of the value used.
     */
    public String getTanggalDokumen() {
        return tanggalDokumen;
    }

    public void setTanggalDokumen(String tanggalDokumen) {
        this.tanggalDokumen = tanggalDokumen;
    }

    public String getUrlDokumen() {
        return urlDokumen;
    }

    public void setUrlDokumen(String urlDokumen) {
        this.urlDokumen = urlDokumen;
    }

    public String getWaktuTerimaSka() {
        return waktuTerimaSka;
    }

    public void setWaktuTerimaSka(String waktuTerimaSka) {
        this.waktuTerimaSka = waktuTerimaSka;
    }

    public String getWaktuTerimaHc() {
        return waktuTerimaHc;
    }

    public void setWaktuTerimaHc(String waktuTerimaHc) {
        this.waktuTerimaHc = waktuTerimaHc;
    }

    public String getNipRekam() {
        return nipRekam;
    }

    public void setNipRekam(String nipRekam) {
        this.nipRekam = nipRekam;
    }

    /**
     * Like the other time fields, waktuRekam and waktuUpdate are plain strings, so comparing or
     * ordering them as times needs parsing by the caller.
     */
    public String getWaktuRekam() {
        return waktuRekam;
    }

    public void setWaktuRekam(String waktuRekam) {
        this.waktuRekam = waktuRekam;
    }

    public String getNipUpdate() {
        return nipUpdate;
    }

    public void setNipUpdate(String nipUpdate) {
        this.nipUpdate = nipUpdate;
    }

    public String getWaktuUpdate() {
        return waktuUpdate;
    }

    public void setWaktuUpdate(String waktuUpdate) {
        this.waktuUpdate = waktuUpdate;
    }

    public String getNamaDokumen() {
        return namaDokumen;
    }

    public void setNamaDokumen(String namaDokumen) {
        this.namaDokumen = namaDokumen;
    }

    public String getNamaFasilitas() {
        return namaFasilitas;
    }

    public void setNamaFasilitas(String namaFasilitas) {
        this.namaFasilitas = namaFasilitas;
    }

    public String getKodeNegara() {
        return kodeNegara;
    }

    public void setKodeNegara(String kodeNegara) {
        this.kodeNegara = kodeNegara;
    }
}
