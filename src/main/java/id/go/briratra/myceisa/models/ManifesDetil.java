/*
 * Holds twenty-five String values as a Serializable record with no declared constructor, so each
 * instance starts with every field null and is filled through setters. Each field has exactly one
 * setter and one getter that store and return the value unchanged, with no checks or conversion.
 * The accessors follow a different order than the field list, which is alphabetical.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serial identity is derived from the class shape and
 * changes when a field is added or removed; data serialized under the earlier shape then fails to
 * deserialize.
 */
public class ManifesDetil implements Serializable {
	/**
	 * The single private modifier applies to every name in this comma-separated list, so a field
	 * added here is private and needs its own setter and getter below to be reachable from
	 * outside.
	 */
	private
	String
    alamatPemilik,
    alamatPenerima,
    alamatPengangkut,
    alamatPengirim,
    idPelabuhanAsal,
    idPelabuhanBongkar,
    idPelabuhanMuat,
    kdKantor,
    merkKemasan,
    namaPemilik,
    namaPenerima,
    namaPengirim,
    namaSaranaPengangkut,
    noBc11,
    noBl,
    noHostBl,
    noPos,
    noVoyage,
    perusahaanPengangkut,
    tglBc11,
    tglBl,
    tglHostBl,
    tglTiba,
    tglVoyage,
    uraianBarang;

	public void setKdKantor(String kdKantor) {
		this.kdKantor = kdKantor;
	}

	public String getKdKantor() {
		return kdKantor;
	}

	public void setNoBc11(String noBc11) {
		this.noBc11 = noBc11;
	}

	public String getNoBc11() {
		return noBc11;
	}

	/**
	 * tglBc11, like tglVoyage, tglTiba, tglBl and tglHostBl, is kept as a plain String; no format
	 * is enforced, so callers must agree on one.
	 */
	public void setTglBc11(String tglBc11) {
		this.tglBc11 = tglBc11;
	}

	public String getTglBc11() {
		return tglBc11;
	}

	public void setNoVoyage(String noVoyage) {
		this.noVoyage = noVoyage;
	}

	public String getNoVoyage() {
		return noVoyage;
	}

	public void setTglVoyage(String tglVoyage) {
		this.tglVoyage = tglVoyage;
	}

	public String getTglVoyage() {
		return tglVoyage;
	}

	public void setTglTiba(String tglTiba) {
		this.tglTiba = tglTiba;
	}

	public String getTglTiba() {
		return tglTiba;
	}

	public void setNamaSaranaPengangkut(String namaSaranaPengangkut) {
		this.namaSaranaPengangkut = namaSaranaPengangkut;
	}

	public String getNamaSaranaPengangkut() {
		return namaSaranaPengangkut;
	}

	public void setNoPos(String noPos) {
		this.noPos = noPos;
	}

	public String getNoPos() {
		return noPos;
	}

	public void setNoBl(String noBl) {
		this.noBl = noBl;
	}

	public String getNoBl() {
		return noBl;
	}

	public void setTglBl(String tglBl) {
		this.tglBl = tglBl;
	}

	public String getTglBl() {
		return tglBl;
	}

	public void setNoHostBl(String noHostBl) {
		this.noHostBl = noHostBl;
	}

	public String getNoHostBl() {
		return noHostBl;
	}

	public void setTglHostBl(String tglHostBl) {
		this.tglHostBl = tglHostBl;
	}

	public String getTglHostBl() {
		return tglHostBl;
	}

	public void setUraianBarang(String uraianBarang) {
		this.uraianBarang = uraianBarang;
	}

	public String getUraianBarang() {
		return uraianBarang;
	}

	public void setMerkKemasan(String merkKemasan) {
		this.merkKemasan = merkKemasan;
	}

	public String getMerkKemasan() {
		return merkKemasan;
	}

	public void setNamaPengirim(String namaPengirim) {
		this.namaPengirim = namaPengirim;
	}

	public String getNamaPengirim() {
		return namaPengirim;
	}

	public void setAlamatPengirim(String alamatPengirim) {
		this.alamatPengirim = alamatPengirim;
	}

	public String getAlamatPengirim() {
		return alamatPengirim;
	}

	public void setNamaPenerima(String namaPenerima) {
		this.namaPenerima = namaPenerima;
	}

	public String getNamaPenerima() {
		return namaPenerima;
	}

	public void setAlamatPenerima(String alamatPenerima) {
		this.alamatPenerima = alamatPenerima;
	}

	public String getAlamatPenerima() {
		return alamatPenerima;
	}

	public void setNamaPemilik(String namaPemilik) {
		this.namaPemilik = namaPemilik;
	}

	public String getNamaPemilik() {
		return namaPemilik;
	}

	public void setAlamatPemilik(String alamatPemilik) {
		this.alamatPemilik = alamatPemilik;
	}

	public String getAlamatPemilik() {
		return alamatPemilik;
	}

	public void setPerusahaanPengangkut(String perusahaanPengangkut) {
		this.perusahaanPengangkut = perusahaanPengangkut;
	}

	public String getPerusahaanPengangkut() {
		return perusahaanPengangkut;
	}

	public void setAlamatPengangkut(String alamatPengangkut) {
		this.alamatPengangkut = alamatPengangkut;
	}

	public String getAlamatPengangkut() {
		return alamatPengangkut;
	}

	/**
	 * idPelabuhanAsal, idPelabuhanMuat and idPelabuhanBongkar are stored as String ids only; no
	 * lookup or check against known values happens here.
	 */
	public void setIdPelabuhanAsal(String idPelabuhanAsal) {
		this.idPelabuhanAsal = idPelabuhanAsal;
	}

	public String getIdPelabuhanAsal() {
		return idPelabuhanAsal;
	}

	public void setIdPelabuhanMuat(String idPelabuhanMuat) {
		this.idPelabuhanMuat = idPelabuhanMuat;
	}

	public String getIdPelabuhanMuat() {
		return idPelabuhanMuat;
	}

	public void setIdPelabuhanBongkar(String idPelabuhanBongkar) {
		this.idPelabuhanBongkar = idPelabuhanBongkar;
	}

	public String getIdPelabuhanBongkar() {
		return idPelabuhanBongkar;
	}
}
