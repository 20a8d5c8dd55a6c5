package id.go.briratra.myceisa.models;

/**
 * A report kept as a draft (status 2 in the local table hsl_periksa). It holds the same fields as
 * a sent report, so it is a LhpEksporSendModel.
 */
public class LhpEksporDraftModel extends LhpEksporSendModel {
}
