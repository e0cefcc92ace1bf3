/*
 * Converts HLA 1.3 logical times and intervals to and from IEEE 1516e ones by encoding with one
 * API into a byte buffer and decoding it with the other, so both sides must use the same byte
 * encoding. The 1.3 factories sit in a MobileFederateServices set by createMobileServices, and the
 * 1516e factory is set by setTimeFactory. EvolvedAdapter.configureTime sets both before
 * checkTimeCompatibility runs, which verifies the pairing by round-tripping values.
 */
package se.zalvivex.prti.evolvedadapter13;

import hla.rti.IllegalTimeArithmetic;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeInterval;
import hla.rti.LogicalTimeIntervalFactory;
import hla.rti.MobileFederateServices;
import hla.rti.RTIinternalError;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.NotConnected;

public class TimeConverter {

    EvolvedAdapter adapter;
    /**
     * Copied from the adapter at construction and used only by checkTimeCompatibility; the
     * conversions use timeFactory instead.
     */
    private RTIambassador ambassador;
    private MobileFederateServices mobileServices;
    /**
     * Null until setTimeFactory; the two to-1516 conversions decode with it.
     */
    private LogicalTimeFactory timeFactory;

    public TimeConverter(EvolvedAdapter adapter) {
        this.adapter = adapter;
        this.ambassador = this.adapter.getRtiAmbassador();
    }

    /**
     * Check that it is possible to actually use the classes configured.
     */
    public void checkTimeCompatibility() {

        // Failures are collected rather than stopping at the first, so the warning lists every
        // mismatch found.
        boolean result = true;
        String msg = "";
        try {
            LogicalTime lt13_0 = mobileServices._timeFactory.makeInitial();   // 1.3 instance

            // Here the 1516e factory is taken straight from the ambassador, not from the stored
            // timeFactory.
            hla.rti1516e.LogicalTime lt16 = ambassador.getTimeFactory().makeInitial();   // 1516e instance

            LogicalTimeInterval delta13_0 = mobileServices._intervalFactory.makeZero();
            hla.rti1516e.LogicalTimeInterval delta16 = ambassador.getTimeFactory().makeEpsilon();


            if (lt13_0.encodedLength() != lt16.encodedLength()) {
                msg += "    Incompatible time classes - Different encoded lengths.\n";
                result = false;
            }

            // The zero interval is turned into the 1.3 epsilon so its length and value can be
            // compared with the 1516e epsilon.
            delta13_0.setEpsilon();
            if (delta13_0.encodedLength() != delta16.encodedLength()) {
                msg += "    Incompatible interval classes - Different encoded lengths.\n";
                result = false;
            }

            // The time is moved past initial by one epsilon so the round trip below tests a
            // non-initial value.
            lt13_0.increaseBy(delta13_0);
            // Check instance support
            hla.rti1516e.LogicalTime x16 = convertTimeTo1516(lt13_0);
            LogicalTime lt13_1 = convertTimeFrom1516(x16);

            if (lt13_1.getClass() != lt13_0.getClass()) {
                msg += "    Converted classes doesn't match.\n";
                result = false;
            }

            if (!lt13_0.isEqualTo(lt13_1)) {
                msg += "    Incompatible time classes - Conversion failed.\n";
                result = false;
            }
            if (!delta13_0.isEqualTo(convertIntervalFrom1516(convertIntervalTo1516(delta13_0)))) {
                msg += "Incompatible interval classes - Conversion failed.\n";
                result = false;
            }


            // Compares the 1.3 epsilon with the 1516e epsilon decoded into 1.3 form.
            if (!delta13_0.isEqualTo(convertIntervalFrom1516(delta16))) {
                convertIntervalFrom1516(delta16);
                msg += "    Incompatible interval classes - Epsilon differs.";
                result = false;
            }

            // A failed check only prints a warning, and the exceptions below are only printed, so
            // initialize goes on either way.
            if (!result) {
                System.out.println("\nWARNING!");
                System.out.println("  HLA 1.3 Time Class()                 = " + lt13_0.getClass());
                System.out.println("  HLA 1.3 Time Interval Class()        = " + delta13_0.getClass());
                System.out.println("  IEEE 1516-2010 Time Class()          = " + lt16.getClass());
                System.out.println("  IEEE 1516-2010 Time Interval Class() = " + delta16.getClass());
                System.out.println("  EvolvedAdapter13: Time Class Compatibility Verification Failed:\n" + msg);
            }

        } catch (FederateNotExecutionMember e) {
            e.printStackTrace();
        } catch (NotConnected e) {
            e.printStackTrace();
        } catch (IllegalTimeArithmetic e) {
            e.printStackTrace();
        } catch (hla.rti.RTIinternalError e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any conversion from 1516 or the compatibility check, which read the
     * factories from these services.
     */
    public void createMobileServices(hla.rti.LogicalTimeFactory timeFactory, LogicalTimeIntervalFactory intervalFactory) {
        this.mobileServices = new MobileFederateServices(timeFactory, intervalFactory);
    }

    public MobileFederateServices getMobileServices() {
        return mobileServices;
    }

    public void setTimeFactory(LogicalTimeFactory timeFactory) {
        this.timeFactory = timeFactory;
    }

    /**
     * The buffer is sized by the interval's own encodedLength. A decode failure becomes
     * RTIinternalError without the original cause.
     */
    public hla.rti1516e.LogicalTimeInterval convertIntervalTo1516(LogicalTimeInterval interval)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError {
        byte[] buffer = new byte[interval.encodedLength()];
        interval.encode(buffer, 0);
        try {
            return timeFactory.decodeInterval(buffer, 0);
        } catch (hla.rti1516e.exceptions.CouldNotDecode couldNotDecode) {
            throw new RTIinternalError("Unable to convert logical time interval");
        }

    }

    /**
     * Same encode-then-decode path as convertIntervalTo1516, for a point in time.
     */
    public hla.rti1516e.LogicalTime convertTimeTo1516(LogicalTime time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError {
        byte[] buffer = new byte[time.encodedLength()];
        time.encode(buffer, 0);
        try {
            return timeFactory.decodeTime(buffer, 0);
        } catch (hla.rti1516e.exceptions.CouldNotDecode couldNotDecode) {
            throw new RTIinternalError("Unable to convert logical time");
        }
    }

    /**
     * Reverse path that decodes with the 1.3 time factory. Both encode and decode failures surface
     * as RTIinternalError.
     */
    public LogicalTime convertTimeFrom1516(hla.rti1516e.LogicalTime time) throws RTIinternalError {
        try {
            byte[] buffer = new byte[time.encodedLength()];
            time.encode(buffer, 0);
            return mobileServices._timeFactory.decode(buffer, 0);
        } catch (hla.rti.CouldNotDecode couldNotDecode) {
            throw new RTIinternalError("Unable to convert logical time");
        } catch (hla.rti1516e.exceptions.CouldNotEncode couldNotEncode) {
            throw new RTIinternalError("Unable to convert logical time");
        }
    }

    /**
     * Reverse interval path that decodes with the 1.3 interval factory held in mobileServices.
     */
    public LogicalTimeInterval convertIntervalFrom1516(hla.rti1516e.LogicalTimeInterval interval) throws RTIinternalError {
        try {
            byte[] buffer = new byte[interval.encodedLength()];
            interval.encode(buffer, 0);
            return mobileServices._intervalFactory.decode(buffer, 0);
        } catch (hla.rti.CouldNotDecode couldNotDecode) {
            throw new RTIinternalError("Unable to convert logical time interval");
        } catch (hla.rti1516e.exceptions.CouldNotEncode couldNotEncode) {
            throw new RTIinternalError("Unable to convert logical time");
        }

    }

}
