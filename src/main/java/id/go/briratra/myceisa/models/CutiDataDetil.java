/*
 * Serializable flat record of 38 fields, nine ints and 29 strings, with a matching all-fields
 * constructor and a getter and setter for each field. An instance is either built empty and filled
 * by setters or built in one constructor call. No method derives one field from another or checks
 * a value, so keeping related fields consistent is left to whoever fills the object. Examples are
 * lamaCuti against tglAwal and tglAkhir, or kdCutiJenis against nmCutiJenis.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class CutiDataDetil implements Serializable {

    /**
     * idFlowData and idFlowCuti are ints, so they default to 0 under the empty constructor; a 0
     * here cannot be told apart from an id that was never set.
     */
    private int idFlowData;
    private int idFlowCuti;
    private String nip;
    private String nmPegawai;
    private String kdKantor;
    private String kdUnitOrganisasi;
    private String nmUnitOrganisasi;
    /**
     * Each kd value that has an nm partner, such as kdCutiPengajuan with nmCutiPengajuan or
     * kdCutiJenis with nmCutiJenis, is stored separately; changing one through its setter leaves
     * the other as it was.
     */
    private int kdCutiPengajuan;
    private String nmCutiPengajuan;
    private int kdCutiJenis;
    private String nmCutiJenis;
    /**
     * wkRekam is a string; nothing here parses it or checks its format.
     */
    private String wkRekam;
    /**
     * tahunCuti is an int with no range check, so any value, including 0 or a negative number, is
     * kept.
     */
    private int tahunCuti;
    /**
     * lamaCuti is stored, not computed: setting tglAwal or tglAkhir does not update it, and
     * setting it changes neither string.
     */
    private int lamaCuti;
    private String tglAwal;
    private String tglAkhir;
    /**
     * lamaCutiDisetujui, tglAwalDisetujui and tglAkhirDisetujui mirror lamaCuti, tglAwal and
     * tglAkhir as separate fields; nothing ties the two sets together, so these may differ from
     * the first set or stay at 0 and null.
     */
    private int lamaCutiDisetujui;
    private String tglAwalDisetujui;
    private String tglAkhirDisetujui;
    private int kdFlowProses;
    private String nmProses;
    private String alamat;
    private String alasan;
    private String nipAtasan;
    private String nmAtasan;
    private String kdUnitOrganisasiAtasan;
    private String nmUnitOrganisasiAtasan;
    /**
     * nipAtasanPlh has only a kdUnitOrganisasi partner and no nm fields, unlike nipAtasan;
     * nipTtdPlh and kdUnitOrganisasiTtdPlh follow the same pattern.
     */
    private String nipAtasanPlh;
    private String kdUnitOrganisasiAtasanPlh;
    private String nipTtd;
    private String nmTtd;
    private String kdUnitOrganisasiTtd;
    private String nmUnitOrganisasiTtd;
    private String nipTtdPlh;
    private String kdUnitOrganisasiTtdPlh;
    /**
     * persalinanKe is held as a string, not an int, so any text is accepted.
     */
    private String persalinanKe;
    /**
     * sisaCuti is a string here and also in CutiData; the two are independent fields, and neither
     * class copies one into the other.
     */
    private String sisaCuti;
    /**
     * kdCutiSakit is an int like the other kd fields, so it defaults to 0.
     */
    private int kdCutiSakit;

    /**
     * Leaves every int at 0 and every string at null until the setters run.
     */
    public CutiDataDetil() {
    }

    /**
     * Takes all 38 values by position in field order. Many neighbouring parameters share a type,
     * so swapping two adjacent String arguments such as nipAtasan and nmAtasan, or the int pair
     * tahunCuti and lamaCuti, still compiles and silently stores the values in the wrong fields.
     */
    public CutiDataDetil(int idFlowData, int idFlowCuti, String nip, String nmPegawai, String kdKantor, String kdUnitOrganisasi,
                         String nmUnitOrganisasi, int kdCutiPengajuan, String nmCutiPengajuan, int kdCutiJenis, String nmCutiJenis,
                         String wkRekam, int tahunCuti, int lamaCuti, String tglAwal, String tglAkhir, int lamaCutiDisetujui,
                         String tglAwalDisetujui, String tglAkhirDisetujui, int kdFlowProses, String nmProses, String alamat, String alasan,
                         String nipAtasan, String nmAtasan, String kdUnitOrganisasiAtasan, String nmUnitOrganisasiAtasan, String nipAtasanPlh,
                         String kdUnitOrganisasiAtasanPlh, String nipTtd, String nmTtd, String kdUnitOrganisasiTtd, String nmUnitOrganisasiTtd,
                         String nipTtdPlh, String kdUnitOrganisasiTtdPlh, String persalinanKe, String sisaCuti, int kdCutiSakit) {
        // Plain field copies with no checks; null strings and negative ints are kept exactly as
        // passed.
        this.idFlowData = idFlowData;
        this.idFlowCuti = idFlowCuti;
        this.nip = nip;
        this.nmPegawai = nmPegawai;
        this.kdKantor = kdKantor;
        this.kdUnitOrganisasi = kdUnitOrganisasi;
        this.nmUnitOrganisasi = nmUnitOrganisasi;
        this.kdCutiPengajuan = kdCutiPengajuan;
        this.nmCutiPengajuan = nmCutiPengajuan;
        this.kdCutiJenis = kdCutiJenis;
        this.nmCutiJenis = nmCutiJenis;
        this.wkRekam = wkRekam;
        this.tahunCuti = tahunCuti;
        this.lamaCuti = lamaCuti;
        this.tglAwal = tglAwal;
        this.tglAkhir = tglAkhir;
        this.lamaCutiDisetujui = lamaCutiDisetujui;
        this.tglAwalDisetujui = tglAwalDisetujui;
        this.tglAkhirDisetujui = tglAkhirDisetujui;
        this.kdFlowProses = kdFlowProses;
        this.nmProses = nmProses;
        this.alamat = alamat;
        this.alasan = alasan;
        this.nipAtasan = nipAtasan;
        this.nmAtasan = nmAtasan;
        this.kdUnitOrganisasiAtasan = kdUnitOrganisasiAtasan;
        this.nmUnitOrganisasiAtasan = nmUnitOrganisasiAtasan;
        this.nipAtasanPlh = nipAtasanPlh;
        this.kdUnitOrganisasiAtasanPlh = kdUnitOrganisasiAtasanPlh;
        this.nipTtd = nipTtd;
        this.nmTtd = nmTtd;
        this.kdUnitOrganisasiTtd = kdUnitOrganisasiTtd;
        this.nmUnitOrganisasiTtd = nmUnitOrganisasiTtd;
        this.nipTtdPlh = nipTtdPlh;
        this.kdUnitOrganisasiTtdPlh = kdUnitOrganisasiTtdPlh;
        this.persalinanKe = persalinanKe;
        this.sisaCuti = sisaCuti;
        this.kdCutiSakit = kdCutiSakit;
    }

    public int getIdFlowData() {
        return idFlowData;
    }

    public void setIdFlowData(int idFlowData) {
        this.idFlowData = idFlowData;
    }

    public int getIdFlowCuti() {
        return idFlowCuti;
    }

    public void setIdFlowCuti(int idFlowCuti) {
        this.idFlowCuti = idFlowCuti;
    }

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public String getNmPegawai() {
        return nmPegawai;
    }

    public void setNmPegawai(String nmPegawai) {
        this.nmPegawai = nmPegawai;
    }

    public String getKdKantor() {
        return kdKantor;
    }

    public void setKdKantor(String kdKantor) {
        this.kdKantor = kdKantor;
    }

    public String getKdUnitOrganisasi() {
        return kdUnitOrganisasi;
    }

    public void setKdUnitOrganisasi(String kdUnitOrganisasi) {
        this.kdUnitOrganisasi = kdUnitOrganisasi;
    }

    public String getNmUnitOrganisasi() {
        return nmUnitOrganisasi;
    }

    public void setNmUnitOrganisasi(String nmUnitOrganisasi) {
        this.nmUnitOrganisasi = nmUnitOrganisasi;
    }

    public int getKdCutiPengajuan() {
        return kdCutiPengajuan;
    }

    public void setKdCutiPengajuan(int kdCutiPengajuan) {
        this.kdCutiPengajuan = kdCutiPengajuan;
    }

    public String getNmCutiPengajuan() {
        return nmCutiPengajuan;
    }

    public void setNmCutiPengajuan(String nmCutiPengajuan) {
        this.nmCutiPengajuan = nmCutiPengajuan;
    }

    public int getKdCutiJenis() {
        return kdCutiJenis;
    }

    public void setKdCutiJenis(int kdCutiJenis) {
        this.kdCutiJenis = kdCutiJenis;
    }

    public String getNmCutiJenis() {
        return nmCutiJenis;
    }

    public void setNmCutiJenis(String nmCutiJenis) {
        this.nmCutiJenis = nmCutiJenis;
    }

    public String getWkRekam() {
        return wkRekam;
    }

    public void setWkRekam(String wkRekam) {
        this.wkRekam = wkRekam;
    }

    public int getTahunCuti() {
        return tahunCuti;
    }

    public void setTahunCuti(int tahunCuti) {
        this.tahunCuti = tahunCuti;
    }

    public int getLamaCuti() {
        return lamaCuti;
    }

    /**
     * No check that the value is positive or that it matches the span given by tglAwal and
     * tglAkhir.
     */
    public void setLamaCuti(int lamaCuti) {
        this.lamaCuti = lamaCuti;
    }

    public String getTglAwal() {
        return tglAwal;
    }

    public void setTglAwal(String tglAwal) {
        this.tglAwal = tglAwal;
    }

    public String getTglAkhir() {
        return tglAkhir;
    }

    public void setTglAkhir(String tglAkhir) {
        this.tglAkhir = tglAkhir;
    }

    public int getLamaCutiDisetujui() {
        return lamaCutiDisetujui;
    }

    /**
     * Not checked against lamaCuti; it may be larger than, smaller than or equal to it.
     */
    public void setLamaCutiDisetujui(int lamaCutiDisetujui) {
        this.lamaCutiDisetujui = lamaCutiDisetujui;
    }

    public String getTglAwalDisetujui() {
        return tglAwalDisetujui;
    }

    public void setTglAwalDisetujui(String tglAwalDisetujui) {
        this.tglAwalDisetujui = tglAwalDisetujui;
    }

    public String getTglAkhirDisetujui() {
        return tglAkhirDisetujui;
    }

    public void setTglAkhirDisetujui(String tglAkhirDisetujui) {
        this.tglAkhirDisetujui = tglAkhirDisetujui;
    }

    public int getKdFlowProses() {
        return kdFlowProses;
    }

    /**
     * Sets only kdFlowProses; nmProses is not updated to match.
     */
    public void setKdFlowProses(int kdFlowProses) {
        this.kdFlowProses = kdFlowProses;
    }

    public String getNmProses() {
        return nmProses;
    }

    public void setNmProses(String nmProses) {
        this.nmProses = nmProses;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getAlasan() {
        return alasan;
    }

    public void setAlasan(String alasan) {
        this.alasan = alasan;
    }

    public String getNipAtasan() {
        return nipAtasan;
    }

    public void setNipAtasan(String nipAtasan) {
        this.nipAtasan = nipAtasan;
    }

    public String getNmAtasan() {
        return nmAtasan;
    }

    public void setNmAtasan(String nmAtasan) {
        this.nmAtasan = nmAtasan;
    }

    public String getKdUnitOrganisasiAtasan() {
        return kdUnitOrganisasiAtasan;
    }

    public void setKdUnitOrganisasiAtasan(String kdUnitOrganisasiAtasan) {
        this.kdUnitOrganisasiAtasan = kdUnitOrganisasiAtasan;
    }

    public String getNmUnitOrganisasiAtasan() {
        return nmUnitOrganisasiAtasan;
    }

    public void setNmUnitOrganisasiAtasan(String nmUnitOrganisasiAtasan) {
        this.nmUnitOrganisasiAtasan = nmUnitOrganisasiAtasan;
    }

    public String getNipAtasanPlh() {
        return nipAtasanPlh;
    }

    public void setNipAtasanPlh(String nipAtasanPlh) {
        this.nipAtasanPlh = nipAtasanPlh;
    }

    public String getKdUnitOrganisasiAtasanPlh() {
        return kdUnitOrganisasiAtasanPlh;
    }

    public void setKdUnitOrganisasiAtasanPlh(String kdUnitOrganisasiAtasanPlh) {
        this.kdUnitOrganisasiAtasanPlh = kdUnitOrganisasiAtasanPlh;
    }

    public String getNipTtd() {
        return nipTtd;
    }

    public void setNipTtd(String nipTtd) {
        this.nipTtd = nipTtd;
    }

    public String getNmTtd() {
        return nmTtd;
    }

    public void setNmTtd(String nmTtd) {
        this.nmTtd = nmTtd;
    }

    public String getKdUnitOrganisasiTtd() {
        return kdUnitOrganisasiTtd;
    }

    public void setKdUnitOrganisasiTtd(String kdUnitOrganisasiTtd) {
        this.kdUnitOrganisasiTtd = kdUnitOrganisasiTtd;
    }

    public String getNmUnitOrganisasiTtd() {
        return nmUnitOrganisasiTtd;
    }

    public void setNmUnitOrganisasiTtd(String nmUnitOrganisasiTtd) {
        this.nmUnitOrganisasiTtd = nmUnitOrganisasiTtd;
    }

    public String getNipTtdPlh() {
        return nipTtdPlh;
    }

    public void setNipTtdPlh(String nipTtdPlh) {
        this.nipTtdPlh = nipTtdPlh;
    }

    public String getKdUnitOrganisasiTtdPlh() {
        return kdUnitOrganisasiTtdPlh;
    }

    public void setKdUnitOrganisasiTtdPlh(String kdUnitOrganisasiTtdPlh) {
        this.kdUnitOrganisasiTtdPlh = kdUnitOrganisasiTtdPlh;
    }

    public String getPersalinanKe() {
        return persalinanKe;
    }

    public void setPersalinanKe(String persalinanKe) {
        this.persalinanKe = persalinanKe;
    }

    public String getSisaCuti() {
        return sisaCuti;
    }

    /**
     * Writes only this object's sisaCuti; a CutiData holding this row keeps its own separate
     * value.
     */
    public void setSisaCuti(String sisaCuti) {
        this.sisaCuti = sisaCuti;
    }

    public int getKdCutiSakit() {
        return kdCutiSakit;
    }

    public void setKdCutiSakit(int kdCutiSakit) {
        this.kdCutiSakit = kdCutiSakit;
    }
}
