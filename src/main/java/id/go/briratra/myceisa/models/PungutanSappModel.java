/*
 * Pairs a list of DataPungutanModel entries with a total_nilai String, and is embedded in
 * SappModel as its pungutanSapp part.
 */
package id.go.briratra.myceisa.models;

import java.io.Serializable;
import java.util.List;

public class PungutanSappModel implements Serializable
{
	List<DataPungutanModel> listDataPungutanModel ;

	/**
	 * total_nilai is stored as given; nothing here computes it from the list, so callers must keep
	 * the two consistent.
	 */
	String total_nilai;

	public String getTotal_nilai()
	{
		return this.total_nilai ;
	}

	public void setTotal_nilai(String total_nilai)
	{
		this.total_nilai = total_nilai ;
	}

    public List<DataPungutanModel> getListDataPungutanModel() {
        return listDataPungutanModel;
    }

    public void setListDataPungutanModel(List<DataPungutanModel> listDataPungutanModel) {
        this.listDataPungutanModel = listDataPungutanModel;
    }
}
