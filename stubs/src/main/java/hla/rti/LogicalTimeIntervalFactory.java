// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.LogicalTimeIntervalFactory; written from this code's callers.
package hla.rti;

/** Makes and decodes the federate's LogicalTimeIntervals. */
public interface LogicalTimeIntervalFactory {

    LogicalTimeInterval makeZero();

    LogicalTimeInterval decode(byte[] buffer, int offset) throws CouldNotDecode;
}
