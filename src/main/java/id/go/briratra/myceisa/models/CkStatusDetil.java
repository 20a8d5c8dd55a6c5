package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * One stage of an excise process (CkStatus.detil): its name, status and start and finish times.
 * Serializable because CkStatus travels as an extra with its stages.
 */
public class CkStatusDetil implements Serializable {

    private String nama;
    private String status;
    private String wkMulai;
    private String wkSelesai;

    public CkStatusDetil() {
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWkMulai() {
        return wkMulai;
    }

    public void setWkMulai(String wkMulai) {
        this.wkMulai = wkMulai;
    }

    public String getWkSelesai() {
        return wkSelesai;
    }

    public void setWkSelesai(String wkSelesai) {
        this.wkSelesai = wkSelesai;
    }
}
