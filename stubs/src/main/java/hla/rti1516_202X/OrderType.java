// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.OrderType; written from this code's callers.
package hla.rti1516_202X;

/** The order in which messages are delivered. */
public enum OrderType {
    RECEIVE,
    TIMESTAMP
}
