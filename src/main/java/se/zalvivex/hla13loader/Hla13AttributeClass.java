/*
 * Describes one attribute of an object class: its owner, id and name are fixed at construction,
 * while the MOM flag, transport type, order type and routing space are set afterwards through
 * setters.
 */
package se.zalvivex.hla13loader;

public class Hla13AttributeClass {
    private final Hla13ObjectClass objectClass;
    private final int id;
    private final String attributeName;
    private boolean predefinedMOMclass;
    private int transportType;
    private int orderType;
    private String spaceName;
    private Hla13RoutingSpace space;

    public Hla13AttributeClass(Hla13ObjectClass objectClass, int id, String attributeName) {
        this.objectClass = objectClass;
        this.id = id;
        this.attributeName = attributeName;
    }

    public void setPredefinedMOMclass(boolean predefinedMOMclass) {
        this.predefinedMOMclass = predefinedMOMclass;
    }

    public String getName() {

        return attributeName;
    }

    /**
     * Transport and order types are raw ints with no range check here.
     */
    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public int getTransportType() {

        return transportType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {

        return orderType;
    }

    /**
     * spaceName and space are stored independently; neither setter updates the other, so callers
     * must keep them consistent.
     */
    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getSpaceName() {

        return spaceName;
    }

    public void setSpace(Hla13RoutingSpace space) {
        this.space = space;
    }

    public Hla13RoutingSpace getSpace() {

        return space;
    }
}
