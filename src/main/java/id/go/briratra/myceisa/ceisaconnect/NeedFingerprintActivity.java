/*
 * Declares an empty class with no members, fields or behavior of its own.
 */
package id.go.briratra.myceisa.ceisaconnect;

public class NeedFingerprintActivity {
}
