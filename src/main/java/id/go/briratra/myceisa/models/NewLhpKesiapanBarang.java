/*
 * Declares a public class with no fields or methods, so its instances carry no data.
 */
package id.go.briratra.myceisa.models;

public class NewLhpKesiapanBarang {
}
