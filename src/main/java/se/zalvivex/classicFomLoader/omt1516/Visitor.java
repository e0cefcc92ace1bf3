package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Visits the parts of a classic object model; each part passes itself to the matching overload.
 */
public interface Visitor {

    void visit(IHLABasicData basicData);

    void visit(IHLASimpleDatatype simpleDatatype);

    void visit(IHLAEnumeratedDatatype enumeratedDatatype);

    void visit(IHLAArrayDatatype arrayDatatype);

    void visit(IHLAFixedRecordDatatype fixedRecordDatatype);

    void visit(IHLAVariantRecordDatatype variantRecordDatatype);

    void visit(IHLADatatypes datatypes);

    void visit(IHLADimension dimension);

    void visit(IHLADimensions dimensions);

    void visit(IHLAEnumerator enumerator);

    void visit(IHLAField field);

    void visit(IHLAIdentification identification);

    void visit(IHLAInteractionClass interactionClass);

    void visit(IHLANote note);

    void visit(IHLANotes notes);

    void visit(IHLASwitches switches);

    void visit(IHLASynchronizationPoint synchronizationPoint);

    void visit(IHLASynchronizationPoints synchronizationPoints);

    void visit(IHLATimeRepresentation timeRepresentation);

    void visit(IHLATransportationType transportationType);

    void visit(IHLATransportationTypes transportationTypes);

    void visit(IHLAUserSuppliedTags userSuppliedTags);

    void visit(IHLAObjectModel objectModel);

    void visit(IHLAObjectClass objectClass);

    void visit(IHLAParameter parameter);

    void visit(IHLAParameters parameters);
}
