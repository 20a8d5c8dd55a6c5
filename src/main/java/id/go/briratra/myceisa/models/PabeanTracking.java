/*
 * Groups four String header properties with a list of PabeanStatus entries, so one object carries
 * a header plus its status entries in list order.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;
import java.util.List;

public class PabeanTracking implements Serializable
{
	/**
	 * Fields have package access, so code in the same package can read or assign them without the
	 * accessors.
	 */
	String aju ;

	String npwp ;

	String perusahaan ;

	String status ;

	List<PabeanStatus> detil ;

	public String getAju()
	{
		return this.aju ;
	}

	public void setAju(String aju)
	{
		this.aju = aju ;
	}

	public String getNpwp()
	{
		return this.npwp ;
	}

	public void setNpwp(String npwp)
	{
		this.npwp = npwp ;
	}

	public String getPerusahaan()
	{
		return this.perusahaan ;
	}

	public void setPerusahaan(String perusahaan)
	{
		this.perusahaan = perusahaan ;
	}

	public String getStatus()
	{
		return this.status ;
	}

	public void setStatus(String status)
	{
		this.status = status ;
	}

	public List<PabeanStatus> getDetil()
	{
		return this.detil ;
	}

	/**
	 * Stores the caller's list reference itself, not a copy, so later changes to that list, or to
	 * the one returned by getDetil, show up here.
	 */
	public void setDetil(List<PabeanStatus> detil)
	{
		this.detil = detil ;
	}
}
