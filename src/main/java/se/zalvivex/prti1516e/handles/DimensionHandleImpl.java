package se.zalvivex.prti1516e.handles;

import hla.rti1516.DimensionHandle;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** 
 *  Representative class of a <code>Handle</code> for a dimension.
 */
public class DimensionHandleImpl implements DimensionHandle, hla.rti1516_202X.DimensionHandle, hla.rti1516e.DimensionHandle
{
//    ====================================================================
//           Static variables
//    ====================================================================

    private static final long serialVersionUID = 5528750711155473294L;

//    ====================================================================
//           Dynamic variables
//    ====================================================================

    private final int _dimensionId;

//    ====================================================================
//           Private constructor
//    ====================================================================
    private DimensionHandleImpl(final int dimensionId)
    {
        _dimensionId = dimensionId;
    }

//    ====================================================================
//           Implementation specific methods
//    ====================================================================
    public int getDimensionId()
    {
        return _dimensionId;
    }

    public int getHandleValue() { return _dimensionId; }

    /**
     * Boxing of the id is left to IntegerBoxing.
     */
    public Integer getBoxedId()
    {
        return IntegerBoxing.box(_dimensionId);
    }

//    ====================================================================
//           Standard handle methods
//    ====================================================================

    /**
     *  Compares the dimension specified by this handle to the given
     *  handle. Returns true if they both refer to the same dimension,
     *  and false otherwise, as well as if the given handle was null
     *  or not an object of type <code>DimensionHandleImpl</code>.
     *
     *  @param  obj Object to compare this handle with
     *  @return True if they both refer to the same dimension, false
     *          otherwise
     */
    @Override
    public boolean equals(final Object obj)
    {
        if(obj == null || !(obj instanceof DimensionHandleImpl)) return false;
        else
        {
            DimensionHandleImpl that = (DimensionHandleImpl)obj;
            // Handles with the same id are equal even if only one of them came from intern.
            return _dimensionId == that._dimensionId;
        }
    }

    /**
     *  Returns a hash value that should be the same for objects representing
     *  the same dimension.
     *  Specified by the java.lang.Object class.
     *
     *  @return A hash code value for the dimension which this handle represents
     */
    @Override
    public int hashCode()
    {
        // The id itself is the hash, which stays consistent with equals.
        return _dimensionId;
    }

    /**
     *  Returns the length of the encoded handle.
     *
     *  @return Length of the encoded handle
     */
    @Override
    public int encodedLength()
    {
        // Always 4, because encode writes the id as one 32-bit int.
        return 4;
    }

    /**
     *  Converts the handle into a byte array with the dimension identifier in
     *  it starting at a given byte position in the array.
     *
     *  @param  buffer  Buffer to put the dimension identifier in
     *  @param  offset  The byte position at which to begin putting the dimension
     */
    @Override
    public void encode(final byte[] buffer, int offset)
    {
        // The caller's buffer needs at least offset + 4 bytes, or ArrayIndexOutOfBoundsException
        // is thrown after a partial write.
        int pos = offset;
        // Big-endian, most significant byte first. Example: id 258 (0x00000102) writes 00 00 01 02
        // at offset..offset+3.
        buffer[pos++] = (byte)((_dimensionId >> 24) & 0xFF);
        buffer[pos++] = (byte)((_dimensionId >> 16) & 0xFF);
        buffer[pos++] = (byte)((_dimensionId >> 8) & 0xFF);
        buffer[pos++] = (byte)((_dimensionId >> 0) & 0xFF);
    }

    /**
     *  Returns a string representation of the handle. 
     *
     *  @return Representation of the handle as a string
     */
    @Override
    public String toString()
    {
        return "dimension<" + Integer.toString(_dimensionId) + ">";
    }

//    ====================================================================
//           Other methods
//    ====================================================================
    private static ConcurrentMap<Integer, DimensionHandleImpl> instances =
                    new ConcurrentHashMap<Integer, DimensionHandleImpl>(10);
    
    
    /**
     * Returns one shared instance per id. A candidate is built on every call, and putIfAbsent
     * keeps whichever was stored first, so concurrent callers with the same id all get the same
     * object. Entries are never removed.
     */
    public static DimensionHandleImpl intern(final int dimensionId)
    {
        final DimensionHandleImpl newInstance = new DimensionHandleImpl(dimensionId);
        final DimensionHandleImpl oldInstance = instances.putIfAbsent(dimensionId, newInstance );
        return (oldInstance == null) ? newInstance : oldInstance;
    }
}
