/*
 * Carries a single response entry as four properties with paired setters and getters, and is
 * Serializable so it can travel inside the detil list of PabeanTracking.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;

public class PabeanStatus implements Serializable
{
	/**
	 * seqRespon is a boxed Long, so it may be null; unboxing it to a long in calling code would
	 * then throw NullPointerException.
	 */
	private Long seqRespon ;

	private String jnsRespon ;

	private String wkRespon ;

	private String namaRespon ;

	public void setSeqRespon(Long seqRespon)
	{
		this.seqRespon = seqRespon ;
	}

	public Long getSeqRespon()
	{
		return this.seqRespon ;
	}

	public void setJnsRespon(String jnsRespon)
	{
		this.jnsRespon = jnsRespon ;
	}

	public String getJnsRespon()
	{
		return this.jnsRespon ;
	}

	public void setWkRespon(String wkRespon)
	{
		this.wkRespon = wkRespon ;
	}

	public String getWkRespon()
	{
		return this.wkRespon ;
	}

	public void setNamaRespon(String namaRespon)
	{
		this.namaRespon = namaRespon ;
	}

	public String getNamaRespon()
	{
		return this.namaRespon ;
	}
}
