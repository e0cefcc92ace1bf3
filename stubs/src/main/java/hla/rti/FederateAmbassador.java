// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.FederateAmbassador; only the
// callbacks se.zalvivex.prti.evolvedadapter13.AmbassadorHolder delivers (int handles, as in the 1.3 API).
package hla.rti;

/** The federate callbacks of the HLA 1.3 API. */
public interface FederateAmbassador {

    void discoverObjectInstance(int theObject, int theObjectClass, String objectName)
        throws FederateInternalError;

    void reflectAttributeValues(int theObject, ReflectedAttributes theAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void receiveInteraction(int interactionClass, ReceivedInteraction theInteraction, byte[] userSuppliedTag)
        throws FederateInternalError;

    void removeObjectInstance(int theObject, byte[] userSuppliedTag)
        throws FederateInternalError;
}
