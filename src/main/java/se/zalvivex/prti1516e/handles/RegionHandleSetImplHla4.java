/*
 * A HashSet of region handles typed as the newer API's RegionHandleSet; all of its behaviour comes
 * from HashSet.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.RegionHandle;
import hla.rti1516_202X.RegionHandleSet;

import java.util.HashSet;

@SuppressWarnings("serial")
public final class RegionHandleSetImplHla4 extends HashSet<RegionHandle> implements RegionHandleSet {
}
