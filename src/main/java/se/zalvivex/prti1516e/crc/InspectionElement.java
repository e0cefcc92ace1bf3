package se.zalvivex.prti1516e.crc;

/**
 * A part of the CRC that an inspection can visit.
 */
public interface InspectionElement {
    void accept(InspectionVisitor visitor);
}
