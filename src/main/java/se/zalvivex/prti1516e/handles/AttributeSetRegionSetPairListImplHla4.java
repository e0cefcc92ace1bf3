/*
 * Satisfies the rti1516_202X pair-list interface with a plain ArrayList, inheriting every list
 * operation unchanged.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.AttributeRegionAssociation;
import hla.rti1516_202X.AttributeSetRegionSetPairList;

import java.util.ArrayList;

public class AttributeSetRegionSetPairListImplHla4
    extends ArrayList<AttributeRegionAssociation> implements AttributeSetRegionSetPairList
{
    
}
