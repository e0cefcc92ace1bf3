package se.zalvivex.prti1516e.protocol;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;

import se.zalvivex.prti1516e.util.PropertiesWriter;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * One CRC<->LRC message being written (see CrcMessages for the fields of each message). Times are
 * written as an int length (0 = no time) and their encoding; byte arrays as an int length (-1 =
 * null) and the bytes. The first write failure is kept and reported by check.
 */
public class MessageWriter {
    public final ExposedByteArrayOutputStream buffer = new ExposedByteArrayOutputStream();
    public final DataOutputStream out = new DataOutputStream(buffer);
    private IOException failure;

    public void utf(String s) {
        try {
            out.writeUTF(s);
        } catch (IOException e) {
            failure = e;
        }
    }

    public void integer(int i) {
        try {
            out.writeInt(i);
        } catch (IOException e) {
            failure = e;
        }
    }

    public void longValue(long l) {
        try {
            out.writeLong(l);
        } catch (IOException e) {
            failure = e;
        }
    }

    public void bool(boolean b) {
        try {
            out.writeBoolean(b);
        } catch (IOException e) {
            failure = e;
        }
    }

    public void bytes(byte[] data) {
        try {
            if (data == null) {
                out.writeInt(-1);
            } else {
                out.writeInt(data.length);
                out.write(data);
            }
        } catch (IOException e) {
            failure = e;
        }
    }

    public void properties(Properties properties) {
        try {
            PropertiesWriter.write(out, properties);
        } catch (IOException e) {
            failure = e;
        }
    }

    public void time(LogicalTime time) throws RTIinternalError {
        if (time == null) {
            integer(0);
            return;
        }
        byte[] data = new byte[time.encodedLength()];
        try {
            time.encode(data, 0);
        } catch (CouldNotEncode e) {
            throw new RTIinternalError("Cannot encode time " + time, e);
        }
        bytes(data);
    }

    public void interval(LogicalTimeInterval interval) throws RTIinternalError {
        if (interval == null) {
            integer(0);
            return;
        }
        byte[] data = new byte[interval.encodedLength()];
        try {
            interval.encode(data, 0);
        } catch (CouldNotEncode e) {
            throw new RTIinternalError("Cannot encode interval " + interval, e);
        }
        bytes(data);
    }

    /** Flushes the message and throws if any write failed; message names it in the error. */
    public void check(String message) throws RTIinternalError {
        try {
            out.flush();
        } catch (IOException e) {
            failure = e;
        }
        if (failure != null) {
            throw new RTIinternalError("Cannot encode message " + message, failure);
        }
    }
}
