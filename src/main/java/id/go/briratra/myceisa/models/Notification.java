/*
 * Holds one notification record as ten independent String properties, each read and written
 * through its own getter and setter pair. Nothing ties one property to another, so callers may
 * fill them in any order and leave any of them null.
 */
package id.go.briratra.myceisa.models;

public class Notification
{
	/**
	 * Every field starts as null and stays null until its setter runs; no setter checks, trims or
	 * rejects its argument.
	 */
	private String kodeJenisNotification ;

	private String title ;

	private String subTitle ;

	private String detail ;

	private String idData ;

	private String kodeUrlNotification ;

	private String nipRekam ;

	/**
	 * Time values such as waktuRekam and waktuBaca are plain Strings, so their format is whatever
	 * the producer supplied and no date parsing or comparison happens here.
	 */
	private String waktuRekam ;

	private String waktuBaca ;

	/**
	 * idInboxNotificationUser is kept separate from idData; the class never derives one from the
	 * other.
	 */
	private String idInboxNotificationUser ;

	public String getKodeJenisNotification()
	{
		return this.kodeJenisNotification ;
	}

	public void setKodeJenisNotification(String kodeJenisNotification)
	{
		this.kodeJenisNotification = kodeJenisNotification ;
	}

	public String getTitle()
	{
		return this.title ;
	}

	public void setTitle(String title)
	{
		this.title = title ;
	}

	public String getSubTitle()
	{
		return this.subTitle ;
	}

	public void setSubTitle(String subTitle)
	{
		this.subTitle = subTitle ;
	}

	public String getDetail()
	{
		return this.detail ;
	}

	public void setDetail(String detail)
	{
		this.detail = detail ;
	}

	public String getIdData()
	{
		return this.idData ;
	}

	public void setIdData(String idData)
	{
		this.idData = idData ;
	}

	public String getKodeUrlNotification()
	{
		return this.kodeUrlNotification ;
	}

	public void setKodeUrlNotification(String kodeUrlNotification)
	{
		this.kodeUrlNotification = kodeUrlNotification ;
	}

	public String getNipRekam()
	{
		return this.nipRekam ;
	}

	public void setNipRekam(String nipRekam)
	{
		this.nipRekam = nipRekam ;
	}

	public String getWaktuRekam()
	{
		return this.waktuRekam ;
	}

	public void setWaktuRekam(String waktuRekam)
	{
		this.waktuRekam = waktuRekam ;
	}

	public String getWaktuBaca()
	{
		return this.waktuBaca ;
	}

	public void setWaktuBaca(String waktuBaca)
	{
		// Passing null clears the stored value, since the assignment is unconditional.
		this.waktuBaca = waktuBaca ;
	}

	public String getIdInboxNotificationUser()
	{
		return this.idInboxNotificationUser ;
	}

	public void setIdInboxNotificationUser(String idInboxNotificationUser)
	{
		this.idInboxNotificationUser = idInboxNotificationUser ;
	}
}
