/*
 * Describes one eseal record by its ids, number, make, model, type, vendor, IMEI number and its
 * record and update times, all as Strings, each with a plain getter and setter and no further
 * logic. Unlike the Dokumen models, it does not implement Serializable, so writing an instance
 * through Java object serialization throws NotSerializableException.
 */
package id.go.briratra.myceisa.models;

public class EsealDetail {
    /**
     * These fields are package-private and declared in one list, so same-package code can bypass
     * the accessors. idVendor and vendor are separate fields, and nothing here keeps them
     * consistent. wkRekam and wkUpdate are unparsed text.
     */
    String idEseal, noEseal, merk, model, tipe, wkRekam, wkUpdate, idVendor, vendor, noImei;

    public String getIdEseal() {
        return idEseal;
    }

    public void setIdEseal(String idEseal) {
        this.idEseal = idEseal;
    }

    public String getNoEseal() {
        return noEseal;
    }

    public void setNoEseal(String noEseal) {
        this.noEseal = noEseal;
    }

    public String getMerk() {
        return merk;
    }

    public void setMerk(String merk) {
        this.merk = merk;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTipe() {
        return tipe;
    }

    public void setTipe(String tipe) {
        this.tipe = tipe;
    }

    public String getIdVendor() {
        return idVendor;
    }

    public void setIdVendor(String idVendor) {
        this.idVendor = idVendor;
    }

    public String getNoImei() {
        return noImei;
    }

    public void setNoImei(String noImei) {
        this.noImei = noImei;
    }

    public String getWkRekam() {
        return wkRekam;
    }

    public void setWkRekam(String wkRekam) {
        this.wkRekam = wkRekam;
    }

    public String getWkUpdate() {
        return wkUpdate;
    }

    public void setWkUpdate(String wkUpdate) {
        this.wkUpdate = wkUpdate;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
