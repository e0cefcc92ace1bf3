// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAextendableVariantRecord; written from this code's callers.
package hla.rti1516_202X.encoding;

/** A record holding one of several alternatives, chosen by a discriminant. */
public interface HLAextendableVariantRecord<T extends DataElement> extends DataElement {

    HLAextendableVariantRecord<T> setVariant(T discriminant, DataElement dataElement);

    HLAextendableVariantRecord<T> setDiscriminant(T discriminant);

    T getDiscriminant();

    DataElement getValue();
}
