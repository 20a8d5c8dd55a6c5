/*
 * Carries seven String values as a serializable bean. It can be built empty and filled by setters,
 * or filled in one step by the all-values constructor. No accessor transforms or checks its value.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class NewLHPProsesStatus implements Serializable {
    String _id,nomorDokumen,idHeader,idLhpHeader,waktuMulai,waktuSelesai,kodeProses;

    public NewLHPProsesStatus() {
    }

    /**
     * All seven parameters are Strings, so passing them in the wrong order still compiles. The
     * assignments below map each one to the field of the same name, in declaration order.
     */
    public NewLHPProsesStatus(String _id, String nomorDokumen, String idHeader, String idLhpHeader, String waktuMulai, String waktuSelesai, String kodeProses) {
        this._id = _id;
        this.nomorDokumen = nomorDokumen;
        this.idHeader = idHeader;
        this.idLhpHeader = idLhpHeader;
        this.waktuMulai = waktuMulai;
        this.waktuSelesai = waktuSelesai;
        this.kodeProses = kodeProses;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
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

    /**
     * Start and end times are plain text, so nothing here checks that the end follows the start.
     */
    public String getWaktuMulai() {
        return waktuMulai;
    }

    public void setWaktuMulai(String waktuMulai) {
        this.waktuMulai = waktuMulai;
    }

    public String getWaktuSelesai() {
        return waktuSelesai;
    }

    public void setWaktuSelesai(String waktuSelesai) {
        this.waktuSelesai = waktuSelesai;
    }

    public String getKodeProses() {
        return kodeProses;
    }

    public void setKodeProses(String kodeProses) {
        this.kodeProses = kodeProses;
    }
}
