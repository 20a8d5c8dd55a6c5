package id.go.briratra.myceisa.models;

/**
 * The examination report as it is stored and sent. It is a LhpEksporSendModel; its Gson form is
 * the "detail" of the report, so the field names are the keys the server reads. seqPeb is sent as
 * its own parameter and left null here, so Gson leaves it out.
 */
public class LHPEksporFinal extends LhpEksporSendModel {
}
