// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAlogicalTime; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeInterval;

/** Encodes a logical time; decoding goes through the time factory of the RTIambassador it was made with. */
public interface HLAlogicalTime<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> extends DataElement {

    T getValue();

    HLAlogicalTime<T, U> setValue(T value);
}
