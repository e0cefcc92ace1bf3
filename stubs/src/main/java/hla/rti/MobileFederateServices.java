// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.MobileFederateServices; written from this code's callers.
package hla.rti;

/** The time and interval factories a federate hands to the RTI at join. */
public class MobileFederateServices {

    public LogicalTimeFactory _timeFactory;
    public LogicalTimeIntervalFactory _intervalFactory;

    public MobileFederateServices(LogicalTimeFactory timeFactory, LogicalTimeIntervalFactory intervalFactory) {
        _timeFactory = timeFactory;
        _intervalFactory = intervalFactory;
    }
}
