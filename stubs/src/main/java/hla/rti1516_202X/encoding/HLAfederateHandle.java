// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAfederateHandle; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.FederateHandle;

/** Encodes a FederateHandle; decoding goes through the handle factory of the RTIambassador it was made with. */
public interface HLAfederateHandle extends DataElement {

    FederateHandle getValue();

    HLAfederateHandle setValue(FederateHandle value);
}
