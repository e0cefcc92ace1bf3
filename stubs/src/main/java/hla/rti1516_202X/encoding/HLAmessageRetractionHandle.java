// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.HLAmessageRetractionHandle; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.MessageRetractionHandle;

/** Encodes a MessageRetractionHandle; decoding goes through the handle factory of the RTIambassador it was made with. */
public interface HLAmessageRetractionHandle extends DataElement {

    MessageRetractionHandle getValue();

    HLAmessageRetractionHandle setValue(MessageRetractionHandle value);
}
