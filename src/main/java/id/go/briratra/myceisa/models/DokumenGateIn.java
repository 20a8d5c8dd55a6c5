package id.go.briratra.myceisa.models;

/**
 * A gate-in document row: the same record as GateDokumen, the one the gate lists are built from.
 */
public class DokumenGateIn extends GateDokumen {
}
