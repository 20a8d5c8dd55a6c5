/*
 * Three package-private Strings share one declaration, with getters and setters that store and
 * return them unchanged. Being Serializable, an instance can be put in a Bundle or written with
 * Java serialization.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * One warehouse/TPS of the reference table gudangtps: id, code and name.
 */
public class NewLhpGudangTps implements Serializable {
    /**
     * idGudangTps and kodeGudang are separate values, so a lookup by id and a lookup by code use
     * different keys.
     */
    String idGudangTps, kodeGudang, namaGudang;

    public String getIdGudangTps() {
        return idGudangTps;
    }

    public void setIdGudangTps(String idGudangTps) {
        this.idGudangTps = idGudangTps;
    }

    public String getKodeGudang() {
        return kodeGudang;
    }

    public void setKodeGudang(String kodeGudang) {
        this.kodeGudang = kodeGudang;
    }

    public String getNamaGudang() {
        return namaGudang;
    }

    public void setNamaGudang(String namaGudang) {
        this.namaGudang = namaGudang;
    }
}
