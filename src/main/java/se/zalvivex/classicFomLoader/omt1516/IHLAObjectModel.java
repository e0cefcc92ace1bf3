package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAObjectModel {

    void fireDataChanged(ObjectModelEvent e);

    IHLADatatypes getDatatypes();

    IHLADimensions getDimensions();

    IHLAIdentification getIdentification();

    IHLAInteractionClass getInteractionClassRoot();

    IHLANotes getNotes();

    IHLAObjectClass getObjectClassRoot();

    IHLASwitches getSwitches();

    IHLASynchronizationPoints getSynchronizationPoints();

    IHLATimeRepresentation getTimeRepresentation();

    IHLATransportationTypes getTransportations();

    IHLAUserSuppliedTags getUserSuppliedTags();

    void setNoUpdate(boolean noUpdate);
}
