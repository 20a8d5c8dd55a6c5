package id.go.briratra.myceisa.models;

/**
 * The e-seal vendor record (tr_eseal_vendor) inside an EsealLatestPosition, filled by Gson.
 */
public class EsealVendor {

    String idVendor, namaVendor;
}
