package se.zalvivex.prti1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.DimensionHandle;
import hla.rti1516.FederateHandle;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ResignAction;
import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.exceptions.CouldNotDecode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import se.zalvivex.prti1516e.encoders.IntEncoder;
import se.zalvivex.prti1516e.encoders.LabelEncoder;
import se.zalvivex.prti1516e.handles.AttributeHandleFactoryImplClassic;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImplClassic;
import se.zalvivex.prti1516e.handles.FederateHandleFactoryImplClassic;
import se.zalvivex.prti1516e.handles.FederateHandleSetImplClassic;
import se.zalvivex.prti1516e.handles.InteractionClassHandleFactoryImplClassic;
import se.zalvivex.prti1516e.handles.ObjectClassHandleFactoryImplClassic;
import se.zalvivex.prti1516e.handles.ObjectInstanceHandleFactoryImplClassic;
import se.zalvivex.prti1516e.handles.ParameterHandleFactoryImplClassic;
import se.zalvivex.prti1516e.handlecodecs.AttributeHandleEncoder;
import se.zalvivex.prti1516e.handlecodecs.DimensionHandleEncoder;
import se.zalvivex.prti1516e.handlecodecs.FederateHandleEncoder;
import se.zalvivex.prti1516e.handlecodecs.InteractionClassHandleEncoder;
import se.zalvivex.prti1516e.handlecodecs.ParameterHandleEncoder;
import se.zalvivex.prti1516e.typehelpers.ResignActionHelperClassic;

/**
 * Static helpers that turn classic hla.rti1516 handles and values into HLA byte encodings and
 * back. EMPTY_ARRAY and NULL_ARRAY hold the same four zero bytes, a zero element count. They are
 * shared public arrays handed out as return values, so callers must not write into a returned
 * array.
 */
public class Encoder
{
    /**
     * Array of bytes representing "EMPTY".
     */
    public static byte[] EMPTY_ARRAY = {0, 0, 0, 0};

    /**
     * Array of bytes representing "NULL".
     */
    public static byte[] NULL_ARRAY = {0, 0, 0, 0};

    ///////////////////////////////////////////////////////////////////////////
    // General decoding of HLAhandle's.

    /**
     * Decode the byte array {@code bytes} and return a FederateHandle.
     * @param bytes array of bytes to be decoded, typically an array
     * whose first four bytes represent a “HLAinteger32BE” and the remainder 
     * of the array represents a “HLAhandle”.
     * @return FederateHandle created from the byte array representation.
     * @throws CouldNotDecode if the byte array cannot decode into a FederateHandle 
     * */
    public static FederateHandle toFederateHandle( byte[] bytes ) throws CouldNotDecode
    {
        // Expects a four-byte prefix at the very start of the array; see the indexed overload.
        return toFederateHandle( bytes, 0 );
    }

    /**
     * Decode the byte array {@code bytes} starting at index {@code index} 
     * and return a FederateHandle.
     * @param bytes array of bytes to be decoded, typically an array
     * whose first four bytes represent a “HLAinteger32BE” and the remainder 
     * of the array represents a “HLAhandle”.
     * @param index index of the array where the first byte is located.
     * @return FederateHandle created from the byte array representation.
     * @throws CouldNotDecode if the byte array cannot decode into a FederateHandle 
     * */
    public static FederateHandle toFederateHandle( byte[] bytes, int index ) throws CouldNotDecode
    {
        // The handle starts four bytes after index, and those four bytes are skipped unread. With
        // index 4 the handle is read from offset 8. Of the handle decoders, only this one, and so
        // toFederateHandleSet, declares CouldNotDecode.
        return FederateHandleFactoryImplClassic.getInstance().decode( bytes, index + 4 );
    }

        
    /**
     * Decode the byte array {@code bytes}, where the first 4 bytes contains an integer, 
     * and return an ObjectClassHandle.
     * @param bytes array of bytes to be decoded, 
     * whose first four bytes represent a “HLAinteger32BE” and the remainder 
     * of the array represents a "HLAhandle" of an object class handle.
     * @return ObjectClassHandle created from the byte array representation.
     * */
    public static ObjectClassHandle toObjectClassHandle( byte[] bytes )
    {
        // The offset is fixed because there is no indexed overload, so the prefix must sit at the
        // start of the array.
        return ObjectClassHandleFactoryImplClassic.getInstance().decode( bytes, 4 );
    }

    /**
     * Decode the byte array {@code bytes}, where the first 4 bytes contains an integer, 
     * and return an ObjectInstanceHandle.
     * @param bytes array of bytes to be decoded, 
     * whose first four bytes represent a “HLAinteger32BE” and the remainder 
     * of the array represents an "HLAhandle" of an object instance handle.
     * @return ObjectInstanceHandle created from the byte array representation.
     * */
    public static ObjectInstanceHandle toObjectInstanceHandle( byte[] bytes )
    {
        return ObjectInstanceHandleFactoryImplClassic.getInstance().decode( bytes, 4 );
    }

    /**
     * Decode the byte array {@code bytes} and return an AttributeHandle.
     * @param bytes array of bytes to be decoded, 
     * whose first four bytes represent a “HLAinteger32BE” and the remainder 
     * of the array represents a “HLAhandle”.
     * @return AttributeHandle created from the byte array representation.
     * */
    public static AttributeHandle toAttributeHandle( byte[] bytes )
    {
        return toAttributeHandle( bytes, 0 );
    }

    /**
     * Decode the byte array {@code bytes} starting at index {@code index} 
     * and return an AttributeHandle.
     * @param bytes array of bytes to be decoded, 
     * whose first four bytes represent a “HLAinteger32BE” and the remainder 
     * of the array represents a “HLAhandle”.
     * @param index index where the first byte of the array is located.
     * @return AttributeHandle created from the byte array representation.
     * */
    public static AttributeHandle toAttributeHandle( byte[] bytes, int index )
    {
        // As with federate handles, the handle is read at index + 4.
        return AttributeHandleFactoryImplClassic.getInstance().decode( bytes, index + 4 );
    }

    /**
     * Decode the byte array {@code bytes} and return an InteractionClassHandle.
     * @param bytes array of bytes to be decoded, 
     * whose first four bytes represent a “HLAinteger32BE” and the remainder 
     * of the array represents a “HLAhandle”.
     * @return InteractionClassHandle created from the byte array representation.
     * */
    public static InteractionClassHandle toInteractionClassHandle( byte[] bytes )
    {
        return toInteractionClassHandle( bytes, 0 );
    }

    /**
     * Decode the byte array {@code bytes} starting at index {@code index} 
     * and return an InteractionClassHandle.
     * @param bytes array of bytes to be decoded, 
     * whose first four bytes represent a “HLAinteger32BE” and the remainder 
     * of the array represents a “HLAhandle”.
     * @param index index where the first byte of the array is located.
     * @return InteractionClassHandle created from the byte array representation.
     * */
    public static InteractionClassHandle toInteractionClassHandle( byte[] bytes, int index )
    {
        return InteractionClassHandleFactoryImplClassic.getInstance().decode( bytes, index + 4 );
    }

    /**
     * Decode the byte array {@code bytes} and return a ParameterHandle.
     * @param bytes array of bytes to be decoded, 
     * whose first four bytes represent a “HLAinteger32BE” and the remainder 
     * of the array represents a “HLAhandle”.
     * @return ParameterHandle created from the byte array representation.
     * */
    public static ParameterHandle toParameterHandle( byte[] bytes )
    {
        return toParameterHandle( bytes, 0 );
    }

    /**
     * Decode the byte array {@code bytes} starting at index {@code index} 
     * and return a ParameterHandle.
     * @param bytes array of bytes to be decoded, 
     * whose first four bytes represent a “HLAinteger32BE” and the remainder 
     * of the array represents a “HLAhandle”.
     * @param index index where the first byte of the array is located.
     * @return ParameterHandle created from the byte array representation.
     * */
    public static ParameterHandle toParameterHandle( byte[] bytes, int index )
    {
        return ParameterHandleFactoryImplClassic.getInstance().decode( bytes, index + 4 );
    }


    ///////////////////////////////////////////////////////////////////////////
    // Encoding of basic data types.

    /**
     * Encode the logical time as a variable array.
     * @param logicalTime LogicalTime to encode
     * @return byte array representing the LogicalTime, or EMPTY_ARRAY if it is null.
     * */
    public static byte[] makeHLAlogicalTime( LogicalTime logicalTime )
    {
        if( logicalTime == null )
        {
        	// Returns the shared EMPTY_ARRAY, so a null time encodes as a zero count with no
        	// element bytes.
        	return EMPTY_ARRAY;
        }
        
        byte[] logicalTimeBinary = new byte[ logicalTime.encodedLength() ];
        logicalTime.encode( logicalTimeBinary, 0 );

        // The element count is the number of encoded bytes. Boundary 1 rounds up to 2, which needs
        // no padding. An 8-byte time gives 12 bytes: the count 8, then the 8 time bytes.
        return makeHLAvariableArray( logicalTimeBinary.length, 1, logicalTimeBinary );
    }

    /**
     * Encode the logical time interval as a variable array.
     * @param logicalTimeInterval LogicalTimeInterval to encode
     * @return byte array representing the LogicalTimeInterval, or EMPTY_ARRAY if it is null.
     * */
    public static byte[] makeHLAlogicalTimeInterval( LogicalTimeInterval logicalTimeInterval )
    {
        if( logicalTimeInterval == null )
        {
        	return EMPTY_ARRAY;
        }
        
        byte[] logicalTimeIntervalBinary = new byte[ logicalTimeInterval.encodedLength() ];
        logicalTimeInterval.encode( logicalTimeIntervalBinary, 0 );

        // Uses the same layout as logical times: the byte count, no padding, then the interval
        // bytes.
        return makeHLAvariableArray( logicalTimeIntervalBinary.length, 1, logicalTimeIntervalBinary );
    }

    /**
     * Encode an integer as an HLAinteger32BE.
     * @param value int to encode
     * @return byte array representing the integer
     * */
    public static byte[] makeHLAinteger32BE( int value )
    {
        return (new IntEncoder( value )).toByteArray();
    }

    /**
     * Decode an integer from a byte array {@code bytes}.
     * @param bytes byte array where the integer is located
     * @return integer represented in the byte array
     * */
    public static int toInt( byte[] bytes )
    {
        return toInt( bytes, 0 );
    }

    /**
     * Decode an integer from a byte array {@code bytes}, starting at index {@code index}.
     * @param bytes byte array where the integer is located
     * @param index index the first byte of the integer
     * @return integer represented in the byte array
     * */
    public static int toInt( byte[] bytes, int index )
    {
        // Reads four bytes starting at index, so the array needs at least index + 4 bytes.
        return (new ByteWrapper( bytes, index )).getInt();
    }

    /**
     * Encode a boolean value as an HLAinteger32BE of 1 or 0.
     * @param value boolean to encode
     * @return byte array representing a boolean value
     * */
    public static byte[] makeHLAboolean( boolean value )
    {
        return makeHLAinteger32BE( value ? 1 : 0 );
    }

    /**
     * Decode a boolean value from a byte array {@code bytes}.
     * @param bytes byte array where the boolean value is located
     * @return  boolean represented in the byte array
     * */
    public static boolean toBoolean ( byte[] bytes )
    {
        // Any nonzero value decodes as true, not only the 1 written by makeHLAboolean.
        return toInt( bytes ) != 0;
    }

    /**
     * Encode a ResignAction as an HLAinteger32BE.
     * @param resignAction ResignAction to encode 
     * @return byte array representing a ResignAction
     * */
    public static byte[] makeHLAresignAction( ResignAction resignAction )
    {
        // The encoded value is one higher than the helper's code, so code 0 goes out as 1.
        // toResignAction subtracts the same 1, so the two must change together.
        return makeHLAinteger32BE( ResignActionHelperClassic.encode( resignAction ) + 1 );
    }

    /**
     * Decode the byte array {@code bytes} and return a ResignAction.
     * @param bytes array of bytes to be decoded, 
     * whose first four bytes represent a “HLAinteger32BE” representing the ResignAction.
     * @return ResignAction created from the byte array representation.
     * */
    public static ResignAction toResignAction( byte[] bytes )
    {
        // Undoes the + 1 applied in makeHLAresignAction.
        return ResignActionHelperClassic.decode( toInt( bytes ) - 1 );
    }


    ///////////////////////////////////////////////////////////////////////////
    // Private helper methods for finding and adding padding for variable arrays.

    // Smallest power of two that is at least the value; never less than 2.
    private static int roundUpToPowerOfTwo( int value )
    {
        int i = 1;
        double output = (double)value;
        double power = 2;

        // For example, 1 and 2 give 2, 3 gives 4, and 5 gives 8.
        while( Math.pow( power, i ) < output )
            ++i;
        return (int)Math.pow( power, i );
    }

    /**
     * Number of bytes needed after the four-byte count so that the elements start on a multiple of
     * alignment: 2 and 4 give 0, 8 gives 4, 16 gives 12. Alignment must be positive. The only
     * caller passes powers of two of at least 2, so the loop ends.
     */
    private static int alignmentPadding( int alignment )
    {
        int padding = 0;
        while( ( 4 + padding ) % alignment != 0 )
            ++padding;
        return padding;
    }

    ///////////////////////////////////////////////////////////////////////////
	// Encoding of HLAvariableArray's.

    /**
     * Encode a variable array: the number of elements, padding up to the
     * octet boundary (rounded up to a power of two) and the element bytes.
     * @param nrElements number of elements in the array
     * @param octetBoundary octet boundary for encoding
     * @param elements array bytes
     * @return byte array representing a variable array 
     * */
    public static byte[] makeHLAvariableArray( int nrElements, int octetBoundary, byte[] elements )
    {
        // The number of padding bytes needed depends on the octet boundary
        // of the elements.
        octetBoundary = roundUpToPowerOfTwo( octetBoundary );
        // Boundaries of 4 or less need no padding. A boundary of 8 needs 4 bytes, so the elements
        // start at offset 8.
        int paddingSize = alignmentPadding( octetBoundary );

        // Allocate the buffer as 'nrElements', 'padding' and 'elements'.
        ByteWrapper bytes = new ByteWrapper( 4 + paddingSize + elements.length );

        // Write the number of elements, add the padding.
        bytes.putInt( nrElements );
        // The skipped padding bytes stay as the zeros of the newly allocated buffer.
        bytes.advance( paddingSize );

        // Add the element part
        bytes.put( elements );

        // The buffer was sized exactly, so every byte of the returned array has been written or
        // left as padding.
        return bytes.array();
    }

    /**
     * Encode a variable array holding a single element.
     * @param octetBoundary octet boundary for encoding
     * @param elements array bytes
     * @return byte array representing a variable array 
     * */
    public static byte[] makeHLAvariableArray( int octetBoundary, byte[] elements )
    {
        // The count written is 1, whatever elements.length is.
        return makeHLAvariableArray( 1, octetBoundary, elements );
    }

    /**
     * Encode arrays of bytes as a variable array, each aligned to four octets.
     * @param nrElements not used; the element count is the number of arrays given
     * @param elements1 array of bytes
     * @param elements2 array of bytes
     * @return byte array representing a variable array 
     * */
    public static byte[] makeHLAvariableArray( int nrElements, byte[] elements1, byte[] elements2 )
    {
        // nrElements is ignored here and in the overloads below; the count written is the number
        // of arrays passed.
        return concatenateAligned( new byte[][]{ elements1, elements2 } );
    }

    /**
     * Encode arrays of bytes as a variable array, each aligned to four octets.
     * @param nrElements not used; the element count is the number of arrays given
     * @param elements1 array of bytes
     * @param elements2 array of bytes
     * @param elements3 array of bytes
     * @return byte array representing a variable array 
     * */
    public static byte[] makeHLAvariableArray( int nrElements, byte[] elements1, byte[] elements2, byte[] elements3 )
    {
        return concatenateAligned( new byte[][]{ elements1, elements2, elements3 } );
    }
    
    /**
     * Encode arrays of bytes as a variable array, each aligned to four octets.
     * @param nrElements not used; the element count is the number of arrays given
     * @param elements1 array of bytes
     * @param elements2 array of bytes
     * @param elements3 array of bytes
     * @param elements4 array of bytes
     * @return byte array representing a variable array 
     * */
    public static byte[] makeHLAvariableArray( int nrElements, byte[] elements1, byte[] elements2, byte[] elements3, byte[] elements4 )
    {
        return concatenateAligned( new byte[][]{ elements1, elements2, elements3, elements4 } );
    }

    /**
     * Joins the arrays, inserting zero bytes before each one so that it starts on a multiple of
     * four. It then wraps the result with the array count and boundary 4, which adds no padding
     * after the count. Inputs of 6 and 4 bytes give 6 bytes, 2 zeros and 4 bytes, and then a
     * 16-byte result with count 2. No padding follows the last array.
     */
    private static byte[] concatenateAligned( byte[][] objects )
    {
        try
        {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            for( int i = 0; i < objects.length; ++i )
            {
                byte[] bytes = objects[i];

                // Offsets in the stream stay aligned in the result, because the four-byte count
                // shifts every element by exactly four.
                int position = bo.size() % 4;

                if( position != 0 )
                    bo.write( new byte[4 - position] );
    
                bo.write( bytes );
            }
    
            return makeHLAvariableArray( objects.length, 4, bo.toByteArray() );
        }
        catch( IOException e )
        {
            // ByteArrayOutputStream.write(byte[]) is declared to throw IOException, though the
            // in-memory stream does not throw it; the catch is needed to compile.
            e.printStackTrace();
        }

        // Reached only after an IOException, and returns the shared zero-count array.
        return EMPTY_ARRAY;
    }


    ///////////////////////////////////////////////////////////////////////////
    // Encoding of HLAunicodeString's.

    /**
     * Encode the label as an HLAunicodeString.
     * @param label String to be encoded 
     * @return byte array representing the string
     * */
    public static byte[] makeHLAunicodeString( String label )
    {
        return (new LabelEncoder( label )).toByteArray();
    }

    /**
     * Decode a label encoded as an HLAunicodeString from a byte array {@code bytes}.
     * @param bytes byte array where the label is located
     * @return string represented in the byte array
     * */
    public static String stringFromHLAunicodeString( byte[] bytes )
    {
        LabelEncoder le = new LabelEncoder();
        // This is the ByteWrapper from the Pitch encoders package, the type LabelEncoder.decode
        // takes. It is not the imported hla.rti1516e.encoding one, which is why the full name is
        // used.
        le.decode( new se.zalvivex.prti1516e.encoders.ByteWrapper( bytes ) );
        return le.toString();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Encoding of HLAhandle's.

    /**
     * Encode the FederateHandle as an HLAhandle.
     * @param federateHandleClassic FederateHandle to be encoded 
     * @return byte array representing the FederateHandle
     * */
    public static byte[] makeHLAhandle( FederateHandle federateHandleClassic )
    {
        return (new FederateHandleEncoder( federateHandleClassic )).toByteArray();
    }

    /**
     * Encode the ObjectClassHandle as an HLAhandle.
     * @param objectClassHandleClassic ObjectClassHandle to be encoded 
     * @return byte array representing the ObjectClassHandle
     * */
    public static byte[] makeHLAhandle( ObjectClassHandle objectClassHandleClassic )
    {
        return (new se.zalvivex.prti1516e.handlecodecs.ObjectClassHandleEncoder( objectClassHandleClassic )).toByteArray();
    }

    /**
     * Encode the ObjectInstanceHandle as an HLAhandle.
     * @param objectInstanceHandleClassic ObjectInstanceHandle to be encoded 
     * @return byte array representing the ObjectInstanceHandle
     * */
    public static byte[] makeHLAhandle( ObjectInstanceHandle objectInstanceHandleClassic )
    {
        return (new se.zalvivex.prti1516e.handlecodecs.ObjectInstanceHandleEncoder( objectInstanceHandleClassic )).toByteArray();
    }

    /**
     * Encode the AttributeHandle as an HLAhandle.
     * @param attributeHandleClassic AttributeHandle to be encoded 
     * @return byte array representing the AttributeHandle
     * */
    public static byte[] makeHLAhandle( AttributeHandle attributeHandleClassic )
    {
        return (new AttributeHandleEncoder( attributeHandleClassic )).toByteArray();
    }

    /**
     * Encode the InteractionClassHandle as an HLAhandle.
     * @param interactionClassHandleClassic InteractionClassHandle to be encoded 
     * @return byte array representing the InteractionClassHandle
     * */
    public static byte[] makeHLAhandle( InteractionClassHandle interactionClassHandleClassic )
    {
        return (new InteractionClassHandleEncoder( interactionClassHandleClassic )).toByteArray();
    }

    /**
     * Encode the ParameterHandle as an HLAhandle.
     * @param parameterHandleClassic ParameterHandle to be encoded 
     * @return byte array representing the ParameterHandle
     * */
    public static byte[] makeHLAhandle( ParameterHandle parameterHandleClassic )
    {
        return (new ParameterHandleEncoder( parameterHandleClassic )).toByteArray();
    }

    /**
     * Encode the DimensionHandle as an HLAhandle.
     * @param dimensionHandle DimensionHandle to be encoded 
     * @return byte array representing the DimensionHandle
     * */
    public static byte[] makeHLAhandle( DimensionHandle dimensionHandle )
    {
        return (new DimensionHandleEncoder( dimensionHandle )).toByteArray();
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Decoding of handle sets

    /**
     * Decode a variable array into a FederateHandleSet.
     * @param bytes byte array representing the FederateHandleSet
     * @return FederateHandleSet
     * @throws CouldNotDecode if a FederateHandle cannot be decoded
     * */
    public static FederateHandleSet toFederateHandleSet( byte[] bytes ) throws CouldNotDecode
    {
        // Each element takes 8 bytes: a four-byte prefix that toFederateHandle skips, then the
        // handle. Offset 0 holds the count and is never read. A 20-byte input yields handles from
        // offsets 8 and 16. An input of 4 bytes or fewer, such as EMPTY_ARRAY, gives an empty set.
        int elementSize = 8;
        FederateHandleSet set = new FederateHandleSetImplClassic();
        for( int i = 4; i < bytes.length; i += elementSize )
            set.add( toFederateHandle( bytes, i ) );
        return set;
    }

    /**
     * Decode a variable array into an AttributeHandleSet.
     * @param bytes byte array representing the AttributeHandleSet
     * @return AttributeHandleSet
     * */
    public static AttributeHandleSet toAttributeHandleSet( byte[] bytes )
    {
        // Uses the same 8-byte element layout as toFederateHandleSet.
        int elementSize = 8;
        AttributeHandleSet set = new AttributeHandleSetImplClassic();
        for( int i = 4; i < bytes.length; i += elementSize )
            set.add( toAttributeHandle( bytes, i ) );
        return set;
    }
}
