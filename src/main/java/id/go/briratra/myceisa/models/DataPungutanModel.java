/*
 * Serializable holder of eleven package-private strings for one entry, each with a plain getter
 * and setter and no validation.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class DataPungutanModel implements Serializable {

    /**
     * idHeader is a String here, while DataKontainer keys on a Long idHeader; matching the two
     * needs a conversion such as Long.parseLong, which throws NumberFormatException on non-numeric
     * text.
     */
    String idHeader;
    String idPungutan;
    String kode;
    /**
     * nilai, nilaiDiberitahukan, nilaiPenetapan, lebihBayar, koreksiKurang and koreksiTambah are
     * all text, and nothing here parses or adds them. Any sum or comparison must parse them first,
     * because plain string comparison puts "100" before "9".
     */
    String nilai;
    String nilaiDiberitahukan;
    String nilaiPenetapan;
    String lebihBayar;
    String koreksiKurang;
    String koreksiTambah;
    String namaAkun;
    /**
     * seri is also text, so any leading zeros are kept as given.
     */
    String seri;

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getKoreksiTambah() {
        return koreksiTambah;
    }

    public void setKoreksiTambah(String koreksiTambah) {
        this.koreksiTambah = koreksiTambah;
    }

    public String getKoreksiKurang() {
        return koreksiKurang;
    }

    public void setKoreksiKurang(String koreksiKurang) {
        this.koreksiKurang = koreksiKurang;
    }

    public String getIdPungutan() {
        return idPungutan;
    }

    public void setIdPungutan(String idPungutan) {
        this.idPungutan = idPungutan;
    }

    public String getSeri() {
        return seri;
    }

    public void setSeri(String seri) {
        this.seri = seri;
    }

    public String getNamaAkun() {
        return namaAkun;
    }

    public void setNamaAkun(String namaAkun) {
        this.namaAkun = namaAkun;
    }

    public String getKode() {
        return kode;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public String getNilai() {
        return nilai;
    }

    public void setNilai(String nilai) {
        this.nilai = nilai;
    }

    public String getLebihBayar() {
        return lebihBayar;
    }

    public void setLebihBayar(String lebihBayar) {
        this.lebihBayar = lebihBayar;
    }

    public String getNilaiDiberitahukan() {
        return nilaiDiberitahukan;
    }

    public void setNilaiDiberitahukan(String nilaiDiberitahukan) {
        this.nilaiDiberitahukan = nilaiDiberitahukan;
    }

    public String getNilaiPenetapan() {
        return nilaiPenetapan;
    }

    public void setNilaiPenetapan(String nilaiPenetapan) {
        this.nilaiPenetapan = nilaiPenetapan;
    }
}
