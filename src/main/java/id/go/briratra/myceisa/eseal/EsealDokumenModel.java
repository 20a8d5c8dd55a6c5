package id.go.briratra.myceisa.eseal;

import id.go.briratra.myceisa.models.EsealDocument;

/**
 * A customs document of an e-seal shipment as DetailEsealActivity fills it. It is the same data as
 * EsealDocument, under the names the screen uses: aju, registration number, document code and
 * registration date.
 */
public class EsealDokumenModel extends EsealDocument {

    public void setNoAju(String noAju) {
        setNomorAju(noAju);
    }

    public void setNoDokumen(String noDokumen) {
        setNomorDaftar(noDokumen);
    }

    public void setJnsDokumen(String jnsDokumen) {
        setKodeDokumen(jnsDokumen);
    }

    public void setTglDokumen(String tglDokumen) {
        setTanggalDaftar(tglDokumen);
    }
}
