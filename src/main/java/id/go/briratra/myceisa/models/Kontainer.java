/*
 * Stores one container of a gate document as a Realm object, with every field, coordinates and
 * timestamps included, held as a String. Public getters and setters delegate to the
 * realmGet$/realmSet$ methods, so a managed proxy reads and writes the stored row while an
 * unmanaged copy uses its own fields. Every field has a setter, but most have no public getter,
 * from kodeTipeKontainer and the coordinates to the notification and size fields. Those are read
 * only through the proxy methods.
 */
package id.go.briratra.myceisa.models;

import io.realm.KontainerRealmProxyInterface;
import io.realm.RealmObject;

/**
 * One container of a gate document, as the gate services list it; every value is kept as text.
 */
public class Kontainer extends RealmObject implements KontainerRealmProxyInterface {

    private String idKontainer;
    /**
     * idHeader ties the container to its gate document by value; nothing in this class checks that
     * such a header exists.
     */
    private String idHeader;
    private String kesesuaianDokumen;
    private String keterangan;
    private String kodeTipeKontainer;
    /**
     * Coordinates are text, so any numeric use needs parsing; for example,
     * Double.parseDouble("-6.1") gives -6.1. A null or empty value throws at that point.
     */
    private String latitude;
    private String longitude;
    private String nomorKontainer;
    /**
     * nomorPolisi and nomorSegel each have a separate GateMandiri field below; setting one leaves
     * the other untouched.
     */
    private String nomorPolisi;
    private String nomorPolisiGateMandiri;
    private String nomorSegel;
    private String nomorSegelGateMandiri;
    /**
     * seriKontainer, like the kode and nama fields for type and size, is free text here. Codes and
     * names are stored separately, and nothing keeps them in step.
     */
    private String seriKontainer;
    private String urlImage;
    private String nipGateIn;
    /**
     * Gate-in, gate-out, notification and recording times are stored as the strings received; this
     * class neither parses nor orders them.
     */
    private String waktuGateIn;
    private String nipGateOut;
    private String waktuGateOut;
    private String nipNotifTpb;
    private String waktuNotifTpb;
    private String waktuRekamGateMandiri;
    private String namaTipeKontainer;
    private String namaUkuranKontainer;
    private String kodeProses;
    private String kodeUkuranKontainer;
    private String kodeJenisKontainer;

    /**
     * Realm needs a public no-argument constructor to build its proxies; the fields start as null.
     */
    public Kontainer() {
    }

    /**
     * Getters return through realmGet$ so that a managed proxy answers from the stored row;
     * reading the field on a managed object would skip the proxy.
     */
    public String getIdKontainer() {
        return realmGet$idKontainer();
    }

    /**
     * On a managed object, this setter and every setter below must run inside a Realm write
     * transaction.
     */
    public void setIdKontainer(String idKontainer) {
        realmSet$idKontainer(idKontainer);
    }

    public String getIdHeader() {
        return realmGet$idHeader();
    }

    public void setIdHeader(String idHeader) {
        realmSet$idHeader(idHeader);
    }

    public String getKesesuaianDokumen() {
        return realmGet$kesesuaianDokumen();
    }

    public void setKesesuaianDokumen(String kesesuaianDokumen) {
        realmSet$kesesuaianDokumen(kesesuaianDokumen);
    }

    public String getKeterangan() {
        return realmGet$keterangan();
    }

    public void setKeterangan(String keterangan) {
        realmSet$keterangan(keterangan);
    }

    /**
     * From here on, many setters have no matching getter; the value is read back only through the
     * realmGet$ method of the same name.
     */
    public void setKodeTipeKontainer(String kodeTipeKontainer) {
        realmSet$kodeTipeKontainer(kodeTipeKontainer);
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public String getNomorKontainer() {
        return realmGet$nomorKontainer();
    }

    public void setNomorKontainer(String nomorKontainer) {
        realmSet$nomorKontainer(nomorKontainer);
    }

    public String getNomorPolisi() {
        return realmGet$nomorPolisi();
    }

    public void setNomorPolisi(String nomorPolisi) {
        realmSet$nomorPolisi(nomorPolisi);
    }

    public void setNomorPolisiGateMandiri(String nomorPolisiGateMandiri) {
        realmSet$nomorPolisiGateMandiri(nomorPolisiGateMandiri);
    }

    public void setNomorSegel(String nomorSegel) {
        realmSet$nomorSegel(nomorSegel);
    }

    public void setNomorSegelGateMandiri(String nomorSegelGateMandiri) {
        realmSet$nomorSegelGateMandiri(nomorSegelGateMandiri);
    }

    public void setSeriKontainer(String seriKontainer) {
        realmSet$seriKontainer(seriKontainer);
    }

    public void setUrlImage(String urlImage) {
        realmSet$urlImage(urlImage);
    }

    /**
     * The NIP and time pairs for gate-in and gate-out are independent fields; setting one does not
     * fill or clear the other.
     */
    public String getNipGateIn() {
        return realmGet$nipGateIn();
    }

    public void setNipGateIn(String nipGateIn) {
        realmSet$nipGateIn(nipGateIn);
    }

    /**
     * Returns the stored string as it is, with no conversion to a date or time.
     */
    public String getWaktuGateIn() {
        return realmGet$waktuGateIn();
    }

    public void setWaktuGateIn(String waktuGateIn) {
        realmSet$waktuGateIn(waktuGateIn);
    }

    public String getNipGateOut() {
        return realmGet$nipGateOut();
    }

    public void setNipGateOut(String nipGateOut) {
        realmSet$nipGateOut(nipGateOut);
    }

    public String getWaktuGateOut() {
        return realmGet$waktuGateOut();
    }

    public void setWaktuGateOut(String waktuGateOut) {
        realmSet$waktuGateOut(waktuGateOut);
    }

    public void setNipNotifTpb(String nipNotifTpb) {
        realmSet$nipNotifTpb(nipNotifTpb);
    }

    public void setWaktuNotifTpb(String waktuNotifTpb) {
        realmSet$waktuNotifTpb(waktuNotifTpb);
    }

    public void setWaktuRekamGateMandiri(String waktuRekamGateMandiri) {
        realmSet$waktuRekamGateMandiri(waktuRekamGateMandiri);
    }

    public void setNamaTipeKontainer(String namaTipeKontainer) {
        realmSet$namaTipeKontainer(namaTipeKontainer);
    }

    public void setNamaUkuranKontainer(String namaUkuranKontainer) {
        realmSet$namaUkuranKontainer(namaUkuranKontainer);
    }

    /**
     * kodeProses is a plain text value with no check against any list of codes.
     */
    public void setKodeProses(String kodeProses) {
        realmSet$kodeProses(kodeProses);
    }

    public void setKodeUkuranKontainer(String kodeUkuranKontainer) {
        realmSet$kodeUkuranKontainer(kodeUkuranKontainer);
    }

    public void setKodeJenisKontainer(String kodeJenisKontainer) {
        realmSet$kodeJenisKontainer(kodeJenisKontainer);
    }

    // accessors of KontainerRealmProxyInterface, as Realm's bytecode transformer adds them to a model

    @Override
    public String realmGet$idKontainer() {
        // Plain field access for an unmanaged object; Realm's generated proxy overrides each of
        // these accessors on a managed one.
        return idKontainer;
    }

    @Override
    public void realmSet$idKontainer(String value) {
        this.idKontainer = value;
    }

    @Override
    public String realmGet$idHeader() {
        return idHeader;
    }

    @Override
    public void realmSet$idHeader(String value) {
        this.idHeader = value;
    }

    @Override
    public String realmGet$kesesuaianDokumen() {
        return kesesuaianDokumen;
    }

    @Override
    public void realmSet$kesesuaianDokumen(String value) {
        this.kesesuaianDokumen = value;
    }

    @Override
    public String realmGet$keterangan() {
        return keterangan;
    }

    @Override
    public void realmSet$keterangan(String value) {
        this.keterangan = value;
    }

    @Override
    public String realmGet$kodeTipeKontainer() {
        return kodeTipeKontainer;
    }

    @Override
    public void realmSet$kodeTipeKontainer(String value) {
        this.kodeTipeKontainer = value;
    }

    /**
     * Returns the raw text stored for latitude, which is null until set.
     */
    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(String value) {
        this.latitude = value;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(String value) {
        this.longitude = value;
    }

    @Override
    public String realmGet$nomorKontainer() {
        return nomorKontainer;
    }

    @Override
    public void realmSet$nomorKontainer(String value) {
        this.nomorKontainer = value;
    }

    @Override
    public String realmGet$nomorPolisi() {
        return nomorPolisi;
    }

    @Override
    public void realmSet$nomorPolisi(String value) {
        this.nomorPolisi = value;
    }

    @Override
    public String realmGet$nomorPolisiGateMandiri() {
        return nomorPolisiGateMandiri;
    }

    @Override
    public void realmSet$nomorPolisiGateMandiri(String value) {
        this.nomorPolisiGateMandiri = value;
    }

    @Override
    public String realmGet$nomorSegel() {
        return nomorSegel;
    }

    @Override
    public void realmSet$nomorSegel(String value) {
        this.nomorSegel = value;
    }

    @Override
    public String realmGet$nomorSegelGateMandiri() {
        return nomorSegelGateMandiri;
    }

    @Override
    public void realmSet$nomorSegelGateMandiri(String value) {
        this.nomorSegelGateMandiri = value;
    }

    @Override
    public String realmGet$seriKontainer() {
        return seriKontainer;
    }

    @Override
    public void realmSet$seriKontainer(String value) {
        this.seriKontainer = value;
    }

    /**
     * The image link is kept as given; nothing here loads or checks it.
     */
    @Override
    public String realmGet$urlImage() {
        return urlImage;
    }

    @Override
    public void realmSet$urlImage(String value) {
        this.urlImage = value;
    }

    @Override
    public String realmGet$nipGateIn() {
        return nipGateIn;
    }

    @Override
    public void realmSet$nipGateIn(String value) {
        this.nipGateIn = value;
    }

    @Override
    public String realmGet$waktuGateIn() {
        return waktuGateIn;
    }

    @Override
    public void realmSet$waktuGateIn(String value) {
        this.waktuGateIn = value;
    }

    @Override
    public String realmGet$nipGateOut() {
        return nipGateOut;
    }

    @Override
    public void realmSet$nipGateOut(String value) {
        this.nipGateOut = value;
    }

    @Override
    public String realmGet$waktuGateOut() {
        // Null until set, since the no-argument constructor leaves every field unset.
        return waktuGateOut;
    }

    @Override
    public void realmSet$waktuGateOut(String value) {
        this.waktuGateOut = value;
    }

    @Override
    public String realmGet$nipNotifTpb() {
        return nipNotifTpb;
    }

    @Override
    public void realmSet$nipNotifTpb(String value) {
        this.nipNotifTpb = value;
    }

    @Override
    public String realmGet$waktuNotifTpb() {
        return waktuNotifTpb;
    }

    @Override
    public void realmSet$waktuNotifTpb(String value) {
        this.waktuNotifTpb = value;
    }

    /**
     * Read path for waktuRekamGateMandiri, which has no public getter.
     */
    @Override
    public String realmGet$waktuRekamGateMandiri() {
        return waktuRekamGateMandiri;
    }

    @Override
    public void realmSet$waktuRekamGateMandiri(String value) {
        this.waktuRekamGateMandiri = value;
    }

    @Override
    public String realmGet$namaTipeKontainer() {
        return namaTipeKontainer;
    }

    @Override
    public void realmSet$namaTipeKontainer(String value) {
        this.namaTipeKontainer = value;
    }

    @Override
    public String realmGet$namaUkuranKontainer() {
        return namaUkuranKontainer;
    }

    @Override
    public void realmSet$namaUkuranKontainer(String value) {
        this.namaUkuranKontainer = value;
    }

    @Override
    public String realmGet$kodeProses() {
        return kodeProses;
    }

    @Override
    public void realmSet$kodeProses(String value) {
        this.kodeProses = value;
    }

    @Override
    public String realmGet$kodeUkuranKontainer() {
        return kodeUkuranKontainer;
    }

    @Override
    public void realmSet$kodeUkuranKontainer(String value) {
        this.kodeUkuranKontainer = value;
    }

    @Override
    public String realmGet$kodeJenisKontainer() {
        // kodeJenisKontainer sits beside kodeTipeKontainer and kodeUkuranKontainer; each is stored
        // and returned on its own.
        return kodeJenisKontainer;
    }

    @Override
    public void realmSet$kodeJenisKontainer(String value) {
        // Each field in this class has one realmGet$/realmSet$ pair, and the public accessors rely
        // on these pairs.
        this.kodeJenisKontainer = value;
    }
}
