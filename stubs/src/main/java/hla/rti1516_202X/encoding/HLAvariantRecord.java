// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAvariantRecord; written from this code's callers.
package hla.rti1516_202X.encoding;

/** A record holding one of several alternatives, chosen by a discriminant. */
public interface HLAvariantRecord<T extends DataElement> extends DataElement {

    HLAvariantRecord<T> setVariant(T discriminant, DataElement dataElement);

    HLAvariantRecord<T> setDiscriminant(T discriminant);

    T getDiscriminant();

    DataElement getValue();
}
