// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAparameterHandle; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.ParameterHandle;

/** Encodes a ParameterHandle; decoding goes through the handle factory of the RTIambassador it was made with. */
public interface HLAparameterHandle extends DataElement {

    ParameterHandle getValue();

    HLAparameterHandle setValue(ParameterHandle value);
}
