/*
 * Mutable bean of fifteen package-private String fields with one getter and one setter each.
 * Nothing validates, converts or links the values, and every field is null until it is set.
 */
package id.go.briratra.myceisa.models;

public class AbsenPemeriksa {
    String nip;
    String kodeKantor;
    String kodeOtoritas;
    String idAbsenPetugas;

    String tanggalTugas;
    String grupGudang;
    /**
     * The flags are plain strings, so any text is accepted and callers must do their own
     * comparisons.
     */
    String flagTunjuk;
    String flagHadir;
    /**
     * A count held as a string; callers must parse it, and a null or non-numeric value fails only
     * at that point.
     */
    String jumlahTugas;
    /**
     * Times are stored as strings, with no format enforced here.
     */
    String waktuAbsenMasuk;
    String waktuTunjuk;
    /**
     * nipRekam with waktuRekam and nipUpdate with waktuUpdate come in pairs, but each setter
     * changes only its own field, so callers must set both halves.
     */
    String nipRekam;
    String waktuRekam;
    String nipUpdate;
    String waktuUpdate;

    public String getKodeKantor() {
        return kodeKantor;
    }

    public void setKodeKantor(String kodeKantor) {
        this.kodeKantor = kodeKantor;
    }

    public String getKodeOtoritas() {
        return kodeOtoritas;
    }

    public void setKodeOtoritas(String kodeOtoritas) {
        this.kodeOtoritas = kodeOtoritas;
    }

    public String getIdAbsenPetugas() {
        return idAbsenPetugas;
    }

    public void setIdAbsenPetugas(String idAbsenPetugas) {
        this.idAbsenPetugas = idAbsenPetugas;
    }

    public String getTanggalTugas() {
        return tanggalTugas;
    }

    public void setTanggalTugas(String tanggalTugas) {
        this.tanggalTugas = tanggalTugas;
    }

    public String getGrupGudang() {
        return grupGudang;
    }

    public void setGrupGudang(String grupGudang) {
        this.grupGudang = grupGudang;
    }

    public String getFlagTunjuk() {
        return flagTunjuk;
    }

    public void setFlagTunjuk(String flagTunjuk) {
        this.flagTunjuk = flagTunjuk;
    }

    public String getFlagHadir() {
        return flagHadir;
    }

    public void setFlagHadir(String flagHadir) {
        this.flagHadir = flagHadir;
    }

    public String getJumlahTugas() {
        return jumlahTugas;
    }

    public void setJumlahTugas(String jumlahTugas) {
        this.jumlahTugas = jumlahTugas;
    }

    public String getWaktuAbsenMasuk() {
        return waktuAbsenMasuk;
    }

    public void setWaktuAbsenMasuk(String waktuAbsenMasuk) {
        this.waktuAbsenMasuk = waktuAbsenMasuk;
    }

    public String getWaktuTunjuk() {
        return waktuTunjuk;
    }

    public void setWaktuTunjuk(String waktuTunjuk) {
        this.waktuTunjuk = waktuTunjuk;
    }

    public String getNipRekam() {
        return nipRekam;
    }

    public void setNipRekam(String nipRekam) {
        this.nipRekam = nipRekam;
    }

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

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }
}
