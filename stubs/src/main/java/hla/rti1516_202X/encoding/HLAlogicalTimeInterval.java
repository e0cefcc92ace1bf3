// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAlogicalTimeInterval; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeInterval;

/** Encodes a logical time interval; decoding goes through the time factory of the RTIambassador it was made with. */
public interface HLAlogicalTimeInterval<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> extends DataElement {

    U getValue();

    HLAlogicalTimeInterval<T, U> setValue(U value);
}
