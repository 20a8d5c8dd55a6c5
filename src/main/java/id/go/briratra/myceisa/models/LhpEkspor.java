package id.go.briratra.myceisa.models;

/**
 * Holder for the 3D search screen. The screen creates one but keeps the search result in the
 * intent extras, so no member of it is read.
 */
public class LhpEkspor {
}
