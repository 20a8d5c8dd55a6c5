/*
 * Declares a realmGet$ and realmSet$ pair for each of the twenty-four fields: twenty-two Strings,
 * one int idProses and a RealmList of DokumenCk5Detail. Every getter has a setter with the same
 * value type, and the setters follow the getters' order.
 */
package io.realm;

import id.go.briratra.myceisa.models.DokumenCk5Detail;

public interface DokumenCk5RealmProxyInterface {
    public String realmGet$noCk5();
    public String realmGet$statusCukai();
    public String realmGet$npwp();
    public String realmGet$nppbkc();
    public String realmGet$narasiPemeriksaan();
    /**
     * The only list-valued field. Its setter replaces the whole RealmList rather than adding
     * single items.
     */
    public RealmList<DokumenCk5Detail> realmGet$dokumenCk5DetailList();
    public String realmGet$alamatAsal();
    public String realmGet$namaTujuan();
    public String realmGet$lhpTujuanMandiri();
    public String realmGet$flagImpor();
    public String realmGet$tglAju();
    public String realmGet$caraPelunasan();
    public String realmGet$noAju();
    public String realmGet$nmPerusahaan();
    public String realmGet$jnsBkc();
    public String realmGet$kdKantorTimbun();
    public String realmGet$alamatTujuan();
    public String realmGet$tglCk5();
    /**
     * Unlike the String identifiers here, idProses is a primitive int and cannot be null.
     */
    public int realmGet$idProses();
    public String realmGet$seqNppbkcAsal();
    public String realmGet$kdKantorTujuan();
    public String realmGet$kdKantor();
    public String realmGet$jenisPemberitahuan();
    public String realmGet$idJenisPemberitahu();
    public void realmSet$noCk5(String value);
    public void realmSet$statusCukai(String value);
    public void realmSet$npwp(String value);
    public void realmSet$nppbkc(String value);
    public void realmSet$narasiPemeriksaan(String value);
    public void realmSet$dokumenCk5DetailList(RealmList<DokumenCk5Detail> value);
    public void realmSet$alamatAsal(String value);
    public void realmSet$namaTujuan(String value);
    public void realmSet$lhpTujuanMandiri(String value);
    public void realmSet$flagImpor(String value);
    public void realmSet$tglAju(String value);
    public void realmSet$caraPelunasan(String value);
    public void realmSet$noAju(String value);
    public void realmSet$nmPerusahaan(String value);
    public void realmSet$jnsBkc(String value);
    public void realmSet$kdKantorTimbun(String value);
    public void realmSet$alamatTujuan(String value);
    public void realmSet$tglCk5(String value);
    public void realmSet$idProses(int value);
    public void realmSet$seqNppbkcAsal(String value);
    public void realmSet$kdKantorTujuan(String value);
    public void realmSet$kdKantor(String value);
    public void realmSet$jenisPemberitahuan(String value);
    public void realmSet$idJenisPemberitahu(String value);
}
