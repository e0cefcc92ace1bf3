/*
 * A HashSet of HLA 4 attribute handles. clone narrows HashSet's shallow copy to the
 * AttributeHandleSet type.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;

import java.util.HashSet;

public class AttributeHandleSetImplHla4 extends HashSet<AttributeHandle> implements AttributeHandleSet {
    @Override
    public AttributeHandleSet clone() {
        return (AttributeHandleSet) super.clone();
    }
}
