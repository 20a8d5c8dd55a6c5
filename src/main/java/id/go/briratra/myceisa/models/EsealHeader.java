/*
 * Gathers one eseal tracking record: identifiers, device make, model and type, container and
 * vehicle details, origin and destination TPS, vendor name, record time, address, status and event
 * text, plus a nested EsealLatestPosition. Every scalar is a String that its setter stores as
 * given. The one object field, set through setLatestPosition, stores the reference itself rather
 * than a copy, so later changes made through either reference are visible from both. The class
 * does not implement Serializable.
 */
package id.go.briratra.myceisa.models;

public class EsealHeader {
    /**
     * These fields are package-private, so same-package code can set them directly. idTracking,
     * idEseal, address, event and status also exist on EsealLatestPosition. The header and its
     * latestPosition keep separate values, and no setter here copies one to the other, so the two
     * can differ.
     */
    String idHeader, idTracking, idEseal, idVendor, merk, model, tipeEseal, noEseal, noImei, noKontainer, jnsKontainer,
            ukKontainer, nomorAju, noPolisi, tpsAsal, tpsTujuan, waktuRekam, address, namaVendor, status, event, filteredPosition;
    /**
     * This stays null until setLatestPosition is called, so a chain such as
     * getLatestPosition().getLatitude() throws NullPointerException on a header whose position was
     * never set.
     */
    EsealLatestPosition latestPosition;

    public String getIdHeader() {
        return idHeader;
    }

    public void setIdHeader(String idHeader) {
        this.idHeader = idHeader;
    }

    public String getIdTracking() {
        return idTracking;
    }

    public void setIdTracking(String idTracking) {
        this.idTracking = idTracking;
    }

    public String getIdEseal() {
        return idEseal;
    }

    public void setIdEseal(String idEseal) {
        this.idEseal = idEseal;
    }

    public String getIdVendor() {
        return idVendor;
    }

    public void setIdVendor(String idVendor) {
        this.idVendor = idVendor;
    }

    public String getNoKontainer() {
        return noKontainer;
    }

    public void setNoKontainer(String noKontainer) {
        this.noKontainer = noKontainer;
    }

    public String getJnsKontainer() {
        return jnsKontainer;
    }

    public void setJnsKontainer(String jnsKontainer) {
        this.jnsKontainer = jnsKontainer;
    }

    public String getUkKontainer() {
        return ukKontainer;
    }

    public void setUkKontainer(String ukKontainer) {
        this.ukKontainer = ukKontainer;
    }

    public String getNoPolisi() {
        return noPolisi;
    }

    public void setNoPolisi(String noPolisi) {
        this.noPolisi = noPolisi;
    }

    public String getNomorAju() {
        return nomorAju;
    }

    public void setNomorAju(String nomorAju) {
        this.nomorAju = nomorAju;
    }

    public String getTpsAsal() {
        return tpsAsal;
    }

    public void setTpsAsal(String tpsAsal) {
        this.tpsAsal = tpsAsal;
    }

    public String getTpsTujuan() {
        return tpsTujuan;
    }

    public void setTpsTujuan(String tpsTujuan) {
        this.tpsTujuan = tpsTujuan;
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

    public String getNoEseal() {
        return noEseal;
    }

    public void setNoEseal(String noEseal) {
        this.noEseal = noEseal;
    }

    public String getNoImei() {
        return noImei;
    }

    public void setNoImei(String noImei) {
        this.noImei = noImei;
    }

    public String getTipeEseal() {
        return tipeEseal;
    }

    public void setTipeEseal(String tipeEseal) {
        this.tipeEseal = tipeEseal;
    }

    public String getNamaVendor() {
        return namaVendor;
    }

    public void setNamaVendor(String namaVendor) {
        this.namaVendor = namaVendor;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWaktuRekam() {
        return waktuRekam;
    }

    public void setWaktuRekam(String waktuRekam) {
        this.waktuRekam = waktuRekam;
    }

    public EsealLatestPosition getLatestPosition() {
        return latestPosition;
    }

    public void setLatestPosition(EsealLatestPosition latestPosition) {
        this.latestPosition = latestPosition;
    }

    /**
     * filteredPosition is plain text, not a position object, and this class has no link between it
     * and latestPosition.
     */
    public String getFilteredPosition() {
        return filteredPosition;
    }

    public void setFilteredPosition(String filteredPosition) {
        this.filteredPosition = filteredPosition;
    }
}
