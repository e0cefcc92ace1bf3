// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.ResignAction; the codes
// resignFederationExecution takes (CodeConverter.resignActionFromCode maps them to the 1516e actions).
package hla.rti;

public final class ResignAction {

    public static final int RELEASE_ATTRIBUTES = 1;
    public static final int DELETE_OBJECTS = 2;
    public static final int DELETE_OBJECTS_AND_RELEASE_ATTRIBUTES = 3;
    public static final int NO_ACTION = 4;

    private ResignAction() {
    }
}
