// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAregionHandle; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.RegionHandle;

/** Encodes a RegionHandle; decoding goes through the handle factory of the RTIambassador it was made with. */
public interface HLAregionHandle extends DataElement {

    RegionHandle getValue();

    HLAregionHandle setValue(RegionHandle value);
}
