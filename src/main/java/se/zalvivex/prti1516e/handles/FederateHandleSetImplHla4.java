/*
 * Satisfies the rti1516_202X federate-handle-set interface by inheriting all behaviour from
 * HashSet.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.FederateHandleSet;

import java.util.HashSet;

public class FederateHandleSetImplHla4 extends HashSet<FederateHandle> implements FederateHandleSet
{
}
