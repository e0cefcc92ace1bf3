package se.zalvivex.prti1516e.crc;

/**
 * Visits the parts of the CRC; each element calls the method for its kind.
 */
public interface InspectionVisitor {
    void visitCrc(InspectionElement crc);
}
