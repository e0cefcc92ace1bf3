// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAattributeHandle; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.AttributeHandle;

/** Encodes a AttributeHandle; decoding goes through the handle factory of the RTIambassador it was made with. */
public interface HLAattributeHandle extends DataElement {

    AttributeHandle getValue();

    HLAattributeHandle setValue(AttributeHandle value);
}
