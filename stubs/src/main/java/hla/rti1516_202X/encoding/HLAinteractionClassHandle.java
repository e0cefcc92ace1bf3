// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAinteractionClassHandle; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.InteractionClassHandle;

/** Encodes a InteractionClassHandle; decoding goes through the handle factory of the RTIambassador it was made with. */
public interface HLAinteractionClassHandle extends DataElement {

    InteractionClassHandle getValue();

    HLAinteractionClassHandle setValue(InteractionClassHandle value);
}
