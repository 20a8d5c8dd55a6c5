/*
 * Holds one record of twenty String values, each with a plain getter and setter and no validation,
 * conversion or derived state. No constructor is declared, so the implicit no-argument one leaves
 * every field null until a setter or same-package code assigns it.
 */
package id.go.briratra.myceisa.models;

/**
 * Unlike GateDokumen, Kemasan and KeteranganSappModel, this class does not implement Serializable,
 * so Java serialization of an instance throws NotSerializableException.
 */
public class EsealTracking {
    /**
     * The fields carry no access modifier, so any class in the models package can read or
     * overwrite them directly, bypassing the setters.
     */
    String idTracking;
    String idEseal;
    String alamatAreaAsal;
    String koordinatAsal;
    String alamatAreaTujuan;
    String koordinatTujuan;
    String tpsAsal;
    String tpsTujuan;
    String noAju;
    String noKontainer;
    String jnsKontainer;
    String ukKontainer;
    String noPolisi;
    String idVendor;
    String eventType;
    String wkRekam;
    /**
     * wkRekam and wkLastUpdate are plain Strings; nothing here parses them or keeps them in order,
     * so whatever text a caller sets is returned unchanged.
     */
    String wkLastUpdate;
    String theEseal;

    /**
     * theVendor is declared further down. Java lets methods use a field declared later in the
     * class, so its position changes nothing at run time.
     */
    public String getTheVendor() {
        return theVendor;
    }

    public void setTheVendor(String theVendor) {
        this.theVendor = theVendor;
    }

    String theVendor;

    public String getTheDocument() {
        return theDocument;
    }

    public void setTheDocument(String theDocument) {
        this.theDocument = theDocument;
    }

    String theDocument;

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

    public String getAlamatAreaAsal() {
        return alamatAreaAsal;
    }

    public void setAlamatAreaAsal(String alamatAreaAsal) {
        this.alamatAreaAsal = alamatAreaAsal;
    }

    public String getKoordinatAsal() {
        return koordinatAsal;
    }

    public void setKoordinatAsal(String koordinatAsal) {
        this.koordinatAsal = koordinatAsal;
    }

    public String getAlamatAreaTujuan() {
        return alamatAreaTujuan;
    }

    public void setAlamatAreaTujuan(String alamatAreaTujuan) {
        this.alamatAreaTujuan = alamatAreaTujuan;
    }

    public String getKoordinatTujuan() {
        return koordinatTujuan;
    }

    public void setKoordinatTujuan(String koordinatTujuan) {
        this.koordinatTujuan = koordinatTujuan;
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

    public String getNoAju() {
        return noAju;
    }

    public void setNoAju(String noAju) {
        this.noAju = noAju;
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

    public String getIdVendor() {
        return idVendor;
    }

    public void setIdVendor(String idVendor) {
        this.idVendor = idVendor;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getWkRekam() {
        return wkRekam;
    }

    public void setWkRekam(String wkRekam) {
        this.wkRekam = wkRekam;
    }

    public String getWkLastUpdate() {
        return wkLastUpdate;
    }

    public void setWkLastUpdate(String wkLastUpdate) {
        this.wkLastUpdate = wkLastUpdate;
    }

    public String getTheEseal() {
        return theEseal;
    }

    /**
     * Like every setter here, it stores the given reference as is, so null or an empty String is
     * accepted and later returned by the matching getter.
     */
    public void setTheEseal(String theEseal) {
        this.theEseal = theEseal;
    }
}
