package id.go.briratra.myceisa.utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State of one LHP document shared by the examination screen (NewLHPPemeriksaanActivity) with its
 * tabs: the idLhpHeader the backend gave, the update status, the memo and container lists and the
 * examination round.
 */
public interface DataManagerNewLHP {

    void saveIdLhpHeader(String idLhpH);

    String getIdLhpH();

    void saveStatusUpdate(String status);

    String getStatusUpdate();

    void saveListMapMemoH(ArrayList<HashMap<String, String>> list);

    ArrayList<HashMap<String, String>> getListMapMemoH();

    void saveListMapMemoB(ArrayList<HashMap<String, String>> list);

    ArrayList<HashMap<String, String>> getListMapMemoB();

    void saveListMapKontainer(ArrayList<HashMap<String, String>> list);

    ArrayList<HashMap<String, String>> getListMapKontainer();

    void saveSeriPeriksa(int seriPeriksa);

    int getSeriPeriksa();
}
