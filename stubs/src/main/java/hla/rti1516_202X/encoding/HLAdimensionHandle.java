// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAdimensionHandle; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.DimensionHandle;

/** Encodes a DimensionHandle; decoding goes through the handle factory of the RTIambassador it was made with. */
public interface HLAdimensionHandle extends DataElement {

    DimensionHandle getValue();

    HLAdimensionHandle setValue(DimensionHandle value);
}
