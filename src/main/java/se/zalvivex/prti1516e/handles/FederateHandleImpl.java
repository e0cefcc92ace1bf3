package se.zalvivex.prti1516e.handles;

import hla.rti1516.FederateHandle;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 *  Representative class of a <code>Handle</code> for a Federate.
 */
public class FederateHandleImpl implements FederateHandle, hla.rti1516_202X.FederateHandle, hla.rti1516e.FederateHandle
{
//    ====================================================================
//           Dynamic variables
//    ====================================================================

    private final int _federateId;

//    ====================================================================
//           Private constructor
//    ====================================================================
    private FederateHandleImpl(final int federateId)
    {
        _federateId = federateId;
    }

//    ====================================================================
//           Implementation specific methods
//    ====================================================================
    public int getFederateId() { return _federateId; }

    public int getHandleId() { return _federateId; }

    /**
     * Boxing of the id is left to IntegerBoxing.
     */
    public Integer getBoxedId()
    {
        return IntegerBoxing.box(_federateId);
    }

//    ====================================================================
//           Standard handle methods
//    ====================================================================

    /**
     * Compares the federate specified by this handle to the given
     * handle. Returns true if they both refer to the same federate,
     * and false otherwise, as well as if the given handle was null
     * or not an object of type <code>FederateHandleImpl</code>.
     *
     * @param obj Object to compare this handle with
     * @return True if they both refer to the same federate, false
     * otherwise
     */
    @Override
    public boolean equals(final Object obj)
    {
        if(obj == null || !(obj instanceof FederateHandleImpl)) return false;
        else
        {
            FederateHandleImpl that = (FederateHandleImpl)obj;
            // Handles with the same id are equal even if only one of them came from intern.
            return _federateId == that._federateId;
        }
    }

    /**
     * Returns a hash value that should be the same for objects representing
     * the same federate.
     * Specified by the java.lang.Object class.
     *
     * @return A hash code value for the federate which this handle represents
     */
    @Override
    public int hashCode()
    {
        // The id itself is the hash, which stays consistent with equals.
        return _federateId;
    }

    /**
     * Returns the length of the encoded handle.
     *
     * @return Length of the encoded handle
     */
    @Override
    public int encodedLength()
    {
        // Always 4, because encode writes the id as one 32-bit int.
        return 4;
    }

    /**
     * Converts the handle into a byte array with the federate identifier in
     * it starting at a given byte position in the array.
     *
     * @param buffer Buffer to put the federate identifier in
     * @param offset The byte position at which to begin putting the federate
     */
    @Override
    public void encode(final byte[] buffer, final int offset)
    {
        // The caller's buffer needs at least offset + 4 bytes, or ArrayIndexOutOfBoundsException
        // is thrown after a partial write.
        int pos = offset;
            // Big-endian, most significant byte first. Example: id 258 (0x00000102) writes 00 00
            // 01 02 at offset..offset+3.
            buffer[pos++] = (byte)((_federateId >> 24) & 0xFF);
            buffer[pos++] = (byte)((_federateId >> 16) & 0xFF);
            buffer[pos++] = (byte)((_federateId >> 8) & 0xFF);
            buffer[pos++] = (byte)((_federateId >> 0) & 0xFF);
    }

    /**
     * Returns a string representation of the handle. 
     *
     * @return Representation of the handle as a string
     */
    @Override
    public String toString()
    {
        return "federate<" + Integer.toString(_federateId) + ">";
    }

//    ====================================================================
//           Other methods
//    ====================================================================
    private static ConcurrentMap<Integer, FederateHandleImpl> instances =
                        new ConcurrentHashMap<Integer, FederateHandleImpl>(10);
    
    
    
    /**
     * Returns one shared instance per id. A candidate is built on every call, and putIfAbsent
     * keeps whichever was stored first, so concurrent callers with the same id all get the same
     * object. Entries are never removed.
     */
    public static FederateHandleImpl intern(final int federateId)
    {
        final FederateHandleImpl newInstance = new FederateHandleImpl(federateId);
        final FederateHandleImpl oldInstance = instances.putIfAbsent(federateId, newInstance);
        return (oldInstance == null) ? newInstance : oldInstance;
    }

    public static FederateHandleImpl create(final int federateId) { return intern(federateId); }
}
