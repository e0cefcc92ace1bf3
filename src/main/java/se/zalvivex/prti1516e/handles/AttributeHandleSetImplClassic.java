package se.zalvivex.prti1516e.handles;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;

import java.util.HashSet;

/**
 * Set of AttributeHandles of the hla.rti1516 API.
 */
public class AttributeHandleSetImplClassic extends HashSet<AttributeHandle> implements AttributeHandleSet {
    private static final long serialVersionUID = 1L;
}
