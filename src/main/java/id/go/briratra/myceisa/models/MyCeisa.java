/*
 * Keeps session values in public static fields shared by the whole process, so a value set from
 * one place is seen by every later reader until it is overwritten. Each value starts null until
 * set. The fields can also be assigned directly, bypassing the setters.
 */
package id.go.briratra.myceisa.models;

public class MyCeisa {
  public static String kdKantor;  // hold kode kantor
  public static String nip;        // hold nip user
  public static String token;      // hold token
  public static String isMockLoc;  // hold kondisi mock location
  public static String MockLocAppList; // hold list of application that use MockLocation

  public static String getNip() {
    return nip;
  }

  public static void setNip(String nip) {
    MyCeisa.nip = nip;
  }

  public static String getKdKantor() {
    return kdKantor;
  }

  public static void setKdKantor(String kdKantor) {
    MyCeisa.kdKantor = kdKantor;
  }

  public static String getToken() {
    return token;
  }

  public static void setToken(String token) {
    MyCeisa.token = token;
  }

  public static String getIsMockLoc() {
    return isMockLoc;
  }

  public static void setIsMockLoc(String isMockLoc) {
    MyCeisa.isMockLoc = isMockLoc;
  }

  public  static String getMockLocAppList() {
    return MockLocAppList;
  }

  /**
   * No MyCeisa prefix is needed because the parameter name differs in case from the field.
   */
  public static void setMockLocAppList(String mockLocAppList) {
    MockLocAppList = mockLocAppList;
  }

  public static String hashData(String  s){
    return "";
  }
}
