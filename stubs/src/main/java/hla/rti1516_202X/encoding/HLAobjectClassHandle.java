// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAobjectClassHandle; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.ObjectClassHandle;

/** Encodes a ObjectClassHandle; decoding goes through the handle factory of the RTIambassador it was made with. */
public interface HLAobjectClassHandle extends DataElement {

    ObjectClassHandle getValue();

    HLAobjectClassHandle setValue(ObjectClassHandle value);
}
