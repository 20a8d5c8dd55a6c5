/*
 * Represents one recorded eseal position. It holds identifiers, record time, address with city and
 * province, event and alert status, speed and coordinates, battery readings, flat document fields
 * and company name, all as Strings, plus six references to related objects. Getters return and
 * setters store values unchanged, and no field is parsed, checked or derived from another. An
 * EsealHeader reaches this class through its latestPosition field. This class in turn carries the
 * device detail, the vendor, the document, start and stop tracking objects and an event object. It
 * does not implement Serializable.
 */
package id.go.briratra.myceisa.models;

public class EsealLatestPosition {
    /**
     * The numeric readings (speed, latitude, longitude, altitude, battery, dayaAki) are stored as
     * text, so callers must parse them. For example, Double.parseDouble(getLatitude()) throws
     * NullPointerException when the value is unset and NumberFormatException on non-numeric text.
     */
    String idTracking, idEseal, idPosition, wkRekam, address, kota, provinsi, event, statusAlert, speed, latitude, longitude, altitude, battery, dayaAki, status, jenisDokumen, nomorDokumen, tanggalDokumen, namaPerusahaan;
    /**
     * The nested objects start as null and are stored by reference, so one EsealDetail set on
     * several positions is shared among them, not copied.
     */
    EsealDetail td_eseal;
    EsealVendor tr_eseal_vendor;
    /**
     * jenisDokumen, nomorDokumen and tanggalDokumen above are flat document fields kept apart from
     * theDocument; setting one never updates the other, so they can disagree.
     */
    EsealDocument theDocument;
    /**
     * Start and stop share the EsealTracking type; nothing here checks that both are set or that
     * they refer to different objects.
     */
    EsealTracking td_tracking_start, td_tracking_stop;
    EsealEvent tr_eseal_event;

    public String getIdPosition() {
        return idPosition;
    }

    public void setIdPosition(String idPosition) {
        this.idPosition = idPosition;
    }

    public String getWkRekam() {
        return wkRekam;
    }

    public void setWkRekam(String wkRekam) {
        this.wkRekam = wkRekam;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getProvinsi() {
        return provinsi;
    }

    public void setProvinsi(String provinsi) {
        this.provinsi = provinsi;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getStatusAlert() {
        return statusAlert;
    }

    public void setStatusAlert(String statusAlert) {
        this.statusAlert = statusAlert;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getDayaAki() {
        return dayaAki;
    }

    public void setDayaAki(String dayaAki) {
        this.dayaAki = dayaAki;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJenisDokumen() {
        return jenisDokumen;
    }

    public void setJenisDokumen(String jenisDokumen) {
        this.jenisDokumen = jenisDokumen;
    }

    public String getNomorDokumen() {
        return nomorDokumen;
    }

    public void setNomorDokumen(String nomorDokumen) {
        this.nomorDokumen = nomorDokumen;
    }

    public String getTanggalDokumen() {
        return tanggalDokumen;
    }

    public void setTanggalDokumen(String tanggalDokumen) {
        this.tanggalDokumen = tanggalDokumen;
    }

    public String getNamaPerusahaan() {
        return namaPerusahaan;
    }

    public void setNamaPerusahaan(String namaPerusahaan) {
        this.namaPerusahaan = namaPerusahaan;
    }

    /**
     * These accessor names keep the fields' underscores, so JavaBeans introspection derives
     * property names such as td_eseal, tr_eseal_vendor and td_tracking_start. Renaming a field or
     * accessor changes the name that any name-based mapping of this class depends on.
     */
    public EsealDetail getTd_eseal() {
        return td_eseal;
    }

    public void setTd_eseal(EsealDetail td_eseal) {
        this.td_eseal = td_eseal;
    }

    public EsealVendor getTr_eseal_vendor() {
        return tr_eseal_vendor;
    }

    public void setTr_eseal_vendor(EsealVendor tr_eseal_vendor) {
        this.tr_eseal_vendor = tr_eseal_vendor;
    }

    public EsealDocument getTheDocument() {
        return theDocument;
    }

    public void setTheDocument(EsealDocument theDocument) {
        this.theDocument = theDocument;
    }

    public EsealTracking getTd_tracking_start() {
        return td_tracking_start;
    }

    public void setTd_tracking_start(EsealTracking td_tracking_start) {
        this.td_tracking_start = td_tracking_start;
    }

    public EsealTracking getTd_tracking_stop() {
        return td_tracking_stop;
    }

    public void setTd_tracking_stop(EsealTracking td_tracking_stop) {
        this.td_tracking_stop = td_tracking_stop;
    }

    public EsealEvent getTr_eseal_event() {
        return tr_eseal_event;
    }

    public void setTr_eseal_event(EsealEvent tr_eseal_event) {
        this.tr_eseal_event = tr_eseal_event;
    }
}
