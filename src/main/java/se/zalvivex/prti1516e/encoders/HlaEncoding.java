/*
 * Static helpers that convert logical times, intervals, ints, booleans, strings, string arrays and
 * resign actions to and from byte arrays. Times and intervals are written by their own encode
 * method and then wrapped by encodeWithHeader in a 4-byte size field plus alignment padding. Ints
 * and strings go through IntEncoder, LabelEncoder and ByteWrapper.
 */
package se.zalvivex.prti1516e.encoders;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.ResignAction;
import hla.rti1516e.encoding.EncoderFactory;
import hla.rti1516e.encoding.HLAunicodeString;
import hla.rti1516e.encoding.HLAvariableArray;
import hla.rti1516e.exceptions.CouldNotEncode;

import se.zalvivex.encoders1516e.OmtEncoderFactory;

public class HlaEncoding {
    
    /**
     * Returned as is for a null time or interval, so all such callers get this same four-byte
     * array of zeros.
     */
    public static byte[] NULL_TIME = new byte[4];
    public static byte[] ZEROS = new byte[4];

    public static byte[] encodeTime(LogicalTime time) {
        if (time == null) {
            return NULL_TIME;
        }
        byte[] encodedTime = new byte[time.encodedLength()];
        try {
            time.encode(encodedTime, 0);
        } catch (CouldNotEncode ex) {
            // CouldNotEncode is a checked exception, so it is rethrown here as an unchecked
            // ArrayIndexOutOfBoundsException.
            throw new ArrayIndexOutOfBoundsException("Failed to encode logical time");
        }
        // Alignment 1 yields no padding, so an 8-byte time becomes 12 bytes: the size 8 followed
        // by the encoded time.
        return encodeWithHeader(encodedTime.length, 1, encodedTime);
    }

    public static byte[] encodeTimeInterval(LogicalTimeInterval interval) {
        if (interval == null) {
            return NULL_TIME;
        }
        byte[] encodedInterval = new byte[interval.encodedLength()];
        try {
            interval.encode(encodedInterval, 0);
        } catch (CouldNotEncode ex) {
            throw new ArrayIndexOutOfBoundsException("Failed to encode logical time interval");
        }
        return encodeWithHeader(encodedInterval.length, 1, encodedInterval);
    }

    public static byte[] encodeInt(int value) {
        return new IntEncoder(value).toByteArray();
    }

    public static int decodeInt(byte[] bytes, int from) {
        ByteWrapper byteWrapper = new ByteWrapper(bytes, from);
        return byteWrapper.getInt();
    }

    public static int decodeInt(byte[] bytes) {
        return decodeInt(bytes, 0);
    }

    public static byte[] encodeBoolean(boolean b) {
        return encodeInt(b ? 1 : 0);
    }

    public static ResignAction decodeResignAction(byte[] bytes) {
        // Codes 1 to 6 map to the six ResignAction values below, and any other code yields null,
        // so callers must handle a null result.
        return resignActionFromCode(decodeInt(bytes));
    }

    private static ResignAction resignActionFromCode(int code) {
        switch (code) {
            case 1:
                return ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES;
            case 2:
                return ResignAction.DELETE_OBJECTS;
            case 3:
                return ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS;
            case 4:
                return ResignAction.DELETE_OBJECTS_THEN_DIVEST;
            case 5:
                return ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
            case 6:
                return ResignAction.NO_ACTION;
            default:
                return null;
        }
    }

    /**
     * The search starts at 2 to the power 1, so the result is never below 2. An input of 1 or 2
     * gives 2, and 5 or 8 gives 8.
     */
    private static int nextPowerOfTwo(int value) {
        int i = 1;
        while (Math.pow(2, i) < value) {
            ++i;
        }
        return (int) Math.pow(2, i);
    }

    /**
     * Counts the bytes needed after the 4-byte size field so the data starts on a multiple of
     * alignment. Alignment 8 gives 4, and alignment 2 or 4 gives 0.
     */
    private static int alignmentPadding(int alignment) {
        int i = 0;
        while ((4 + i) % alignment != 0) {
            ++i;
        }
        return i;
    }

    /**
     * The size is written as passed in; the callers here pass data.length. The result is 4 +
     * padding + data.length bytes long.
     */
    public static byte[] encodeWithHeader(int size, int alignment, byte[] data) {
        int alignTo = nextPowerOfTwo(alignment);
        int padding = alignmentPadding(alignTo);
        ByteWrapper byteWrapper = new ByteWrapper(4 + padding + data.length);
        byteWrapper.putInt(size);
        byteWrapper.advance(padding);
        byteWrapper.put(data);
        return byteWrapper.array();
    }

    public static byte[] encodeString(String string) {
        return new LabelEncoder(string).toByteArray();
    }

    public static String decodeString(byte[] bytes) {
        LabelEncoder encoder = new LabelEncoder();
        encoder.decode(new ByteWrapper(bytes));
        return encoder.toString();
    }
    
    public static byte[] encodeStringArray(String[] strings) {
        EncoderFactory encoderFactory = OmtEncoderFactory.getInstance();
        // Starts from an empty variable array of HLAunicodeString and appends one element per
        // input string, in input order.
        HLAvariableArray array = encoderFactory.createHLAvariableArray(null, new HLAunicodeString[0]);        
        for(String str : strings) {
            array.addElement(encoderFactory.createHLAunicodeString(str));
        }
        return array.toByteArray();
    }

}
