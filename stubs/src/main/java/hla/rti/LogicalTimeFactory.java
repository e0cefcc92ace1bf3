// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.LogicalTimeFactory; written from this code's callers.
package hla.rti;

/** Makes and decodes the federate's LogicalTimes. */
public interface LogicalTimeFactory {

    LogicalTime makeInitial();

    LogicalTime decode(byte[] buffer, int offset) throws CouldNotDecode;
}
