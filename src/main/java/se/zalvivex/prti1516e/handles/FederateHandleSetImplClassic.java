package se.zalvivex.prti1516e.handles;

import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleSet;

import java.util.HashSet;

/**
 * Set of FederateHandles of the hla.rti1516 API.
 */
public class FederateHandleSetImplClassic extends HashSet<FederateHandle> implements FederateHandleSet {
    private static final long serialVersionUID = 1L;
}
