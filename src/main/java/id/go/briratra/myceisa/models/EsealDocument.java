/*
 * Holds a document reference as ten String fields: application and registration numbers,
 * registration date, document code, office, company and kodeTps codes and names. Each field has a
 * plain getter and setter, nothing is validated or derived, and an unset field reads as null.
 * EsealLatestPosition holds an instance of this type in its theDocument field.
 */
package id.go.briratra.myceisa.models;

public class EsealDocument {
    /**
     * The fields are package-private. Each code is paired with a name (kodeKantor with namaKantor,
     * idPengusaha with namaPengusaha, kodeTps with namaGudang), but the two are set independently,
     * and nothing here stops a code from being stored without its name or with a mismatched one.
     */
    String nomorAju, kodeDokumen, nomorDaftar, tanggalDaftar, kodeKantor, namaKantor, idPengusaha, namaPengusaha, kodeTps, namaGudang;

    public String getNomorAju() {
        return nomorAju;
    }

    public void setNomorAju(String nomorAju) {
        this.nomorAju = nomorAju;
    }

    public String getKodeDokumen() {
        return kodeDokumen;
    }

    public void setKodeDokumen(String kodeDokumen) {
        this.kodeDokumen = kodeDokumen;
    }

    public String getNomorDaftar() {
        return nomorDaftar;
    }

    public void setNomorDaftar(String nomorDaftar) {
        this.nomorDaftar = nomorDaftar;
    }

    public String getTanggalDaftar() {
        return tanggalDaftar;
    }

    public void setTanggalDaftar(String tanggalDaftar) {
        this.tanggalDaftar = tanggalDaftar;
    }

    public String getKodeKantor() {
        return kodeKantor;
    }

    public void setKodeKantor(String kodeKantor) {
        this.kodeKantor = kodeKantor;
    }

    public String getNamaKantor() {
        return namaKantor;
    }

    public void setNamaKantor(String namaKantor) {
        this.namaKantor = namaKantor;
    }

    public String getIdPengusaha() {
        return idPengusaha;
    }

    public void setIdPengusaha(String idPengusaha) {
        this.idPengusaha = idPengusaha;
    }

    public String getNamaPengusaha() {
        return namaPengusaha;
    }

    public void setNamaPengusaha(String namaPengusaha) {
        this.namaPengusaha = namaPengusaha;
    }

    public String getKodeTps() {
        return kodeTps;
    }

    public void setKodeTps(String kodeTps) {
        this.kodeTps = kodeTps;
    }

    public String getNamaGudang() {
        return namaGudang;
    }

    public void setNamaGudang(String namaGudang) {
        this.namaGudang = namaGudang;
    }
}
