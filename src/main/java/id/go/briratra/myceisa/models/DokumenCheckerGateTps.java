package id.go.briratra.myceisa.models;

/**
 * A warehouse/TPS in the checker's list: the same record (code and name of a gudang) as
 * NewLhpGudangTps.
 */
public class DokumenCheckerGateTps extends NewLhpGudangTps {
}
