/*
 * Backs the rti1516_202X member-information set interface with a plain HashSet, adding no
 * behaviour; duplicates follow each entry's equals and hashCode.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.FederationExecutionMemberInformation;
import hla.rti1516_202X.FederationExecutionMemberInformationSet;

import java.util.HashSet;

public class FederationExecutionMemberInformationSetImplHla4
    extends HashSet<FederationExecutionMemberInformation>
    implements FederationExecutionMemberInformationSet
{

}
