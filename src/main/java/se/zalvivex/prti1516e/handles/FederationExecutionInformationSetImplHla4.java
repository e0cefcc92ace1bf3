/*
 * Satisfies the rti1516_202X federation-information set interface with a plain HashSet; duplicates
 * follow the entries' equals and hashCode.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.FederationExecutionInformation;
import hla.rti1516_202X.FederationExecutionInformationSet;

import java.util.HashSet;

public class FederationExecutionInformationSetImplHla4
    extends HashSet<FederationExecutionInformation>
    implements FederationExecutionInformationSet{
}
