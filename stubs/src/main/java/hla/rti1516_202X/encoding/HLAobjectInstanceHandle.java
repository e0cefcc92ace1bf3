// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAobjectInstanceHandle; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.ObjectInstanceHandle;

/** Encodes a ObjectInstanceHandle; decoding goes through the handle factory of the RTIambassador it was made with. */
public interface HLAobjectInstanceHandle extends DataElement {

    ObjectInstanceHandle getValue();

    HLAobjectInstanceHandle setValue(ObjectInstanceHandle value);
}
