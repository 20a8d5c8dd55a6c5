package id.go.briratra.myceisa.utils;

/**
 * The transport set-up of SecureTransportLayer, made by the screens that talk to the DJBC office
 * servers (MainActivity creates both).
 */
public class SecureOfficeDjbc extends SecureTransportLayer {
}
