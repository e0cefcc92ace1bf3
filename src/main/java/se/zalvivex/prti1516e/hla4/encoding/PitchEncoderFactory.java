package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.MessageRetractionHandle;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.RegionHandle;
import hla.rti1516_202X.encoding.DataElement;
import hla.rti1516_202X.encoding.DataElementFactory;
import hla.rti1516_202X.encoding.EncoderFactory;
import hla.rti1516_202X.encoding.HLAASCIIchar;
import hla.rti1516_202X.encoding.HLAASCIIstring;
import hla.rti1516_202X.encoding.HLAattributeHandle;
import hla.rti1516_202X.encoding.HLAboolean;
import hla.rti1516_202X.encoding.HLAbyte;
import hla.rti1516_202X.encoding.HLAdimensionHandle;
import hla.rti1516_202X.encoding.HLAextendableVariantRecord;
import hla.rti1516_202X.encoding.HLAfederateHandle;
import hla.rti1516_202X.encoding.HLAfixedArray;
import hla.rti1516_202X.encoding.HLAfixedRecord;
import hla.rti1516_202X.encoding.HLAfloat32BE;
import hla.rti1516_202X.encoding.HLAfloat32LE;
import hla.rti1516_202X.encoding.HLAfloat64BE;
import hla.rti1516_202X.encoding.HLAfloat64LE;
import hla.rti1516_202X.encoding.HLAinteger16BE;
import hla.rti1516_202X.encoding.HLAinteger16LE;
import hla.rti1516_202X.encoding.HLAinteger32BE;
import hla.rti1516_202X.encoding.HLAinteger32LE;
import hla.rti1516_202X.encoding.HLAinteger64BE;
import hla.rti1516_202X.encoding.HLAinteger64LE;
import hla.rti1516_202X.encoding.HLAinteractionClassHandle;
import hla.rti1516_202X.encoding.HLAlogicalTime;
import hla.rti1516_202X.encoding.HLAlogicalTimeInterval;
import hla.rti1516_202X.encoding.HLAmessageRetractionHandle;
import hla.rti1516_202X.encoding.HLAobjectClassHandle;
import hla.rti1516_202X.encoding.HLAobjectInstanceHandle;
import hla.rti1516_202X.encoding.HLAoctet;
import hla.rti1516_202X.encoding.HLAoctetPairBE;
import hla.rti1516_202X.encoding.HLAoctetPairLE;
import hla.rti1516_202X.encoding.HLAopaqueData;
import hla.rti1516_202X.encoding.HLAparameterHandle;
import hla.rti1516_202X.encoding.HLAregionHandle;
import hla.rti1516_202X.encoding.HLAunicodeChar;
import hla.rti1516_202X.encoding.HLAunicodeString;
import hla.rti1516_202X.encoding.HLAunsignedInteger16BE;
import hla.rti1516_202X.encoding.HLAunsignedInteger16LE;
import hla.rti1516_202X.encoding.HLAunsignedInteger32BE;
import hla.rti1516_202X.encoding.HLAunsignedInteger32LE;
import hla.rti1516_202X.encoding.HLAunsignedInteger64BE;
import hla.rti1516_202X.encoding.HLAunsignedInteger64LE;
import hla.rti1516_202X.encoding.HLAvariableArray;
import hla.rti1516_202X.encoding.HLAvariantRecord;

/**
 * Singleton factory that maps each EncoderFactory method onto one concrete coder class. Every
 * create method builds a new object on each call and stores no reference to it. Coders are
 * therefore never shared between callers, and the factory holds no state besides its own instance.
 */
public class PitchEncoderFactory implements EncoderFactory
{
    /**
     * Created eagerly during class initialization, which the JVM runs once under its own lock.
     * getInstance therefore needs no synchronization, and every caller sees the same fully built
     * factory.
     */
    private static final PitchEncoderFactory instance = new PitchEncoderFactory();

    /**
     * Private so that the shared instance is the only one; callers obtain it through getInstance.
     */
    private PitchEncoderFactory()
    {
    }

    public static PitchEncoderFactory getInstance()
    {
        // Always the same object, so callers may cache it or call getInstance each time with the
        // same result.
        return instance;
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger32BE()
     */
    @Override
    public HLAinteger32BE createHLAinteger32BE()
    {
        // Each value type here has two overloads. The bare one passes no initial value to the
        // coder, and the other passes the argument straight to the coder's constructor.
        return new Integer32BECodec();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger32BE(int)
     */
    @Override
    public HLAinteger32BE createHLAinteger32BE( int value )
    {
        return new Integer32BECodec( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger32LE()
     */
    @Override
    public HLAinteger32LE createHLAinteger32LE()
    {
        return new Integer32LEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger32LE(int)
     */
    @Override
    public HLAinteger32LE createHLAinteger32LE( int value )
    {
        return new Integer32LEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger64BE()
     */
    @Override
    public HLAinteger64BE createHLAinteger64BE()
    {
        return new Integer64BEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger64BE(long)
     */
    @Override
    public HLAinteger64BE createHLAinteger64BE( long value )
    {
        return new Integer64BEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger64LE()
     */
    @Override
    public HLAinteger64LE createHLAinteger64LE()
    {
        return new Integer64LEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger64LE(long)
     */
    @Override
    public HLAinteger64LE createHLAinteger64LE( long value )
    {
        return new Integer64LEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger32BE()
     */
    @Override
    public HLAunsignedInteger32BE createHLAunsignedInteger32BE()
    {
        return new UnsignedInteger32BEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger32BE(int)
     */
    @Override
    public HLAunsignedInteger32BE createHLAunsignedInteger32BE( int value )
    {
        // The value arrives as a signed Java int, so unsigned values above 2147483647 can only be
        // written as negative ints with the same 32 bits. For example, 4294967295 is the int -1.
        // The same applies to the little-endian overload below.
        return new UnsignedInteger32BEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger32LE()
     */
    @Override
    public HLAunsignedInteger32LE createHLAunsignedInteger32LE()
    {
        return new UnsignedInteger32LEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger32LE(int)
     */
    @Override
    public HLAunsignedInteger32LE createHLAunsignedInteger32LE( int value )
    {
        return new UnsignedInteger32LEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger64BE()
     */
    @Override
    public HLAunsignedInteger64BE createHLAunsignedInteger64BE()
    {
        return new UnsignedInteger64BE();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger64BE(long)
     */
    @Override
    public HLAunsignedInteger64BE createHLAunsignedInteger64BE( long value )
    {
        // A Java long holds 64 signed bits, so an unsigned value above 9223372036854775807 has to
        // be passed as a negative long. For example, 18446744073709551615 is the long -1. The
        // little-endian overload takes its value the same way.
        return new UnsignedInteger64BE( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger64LE()
     */
    @Override
    public HLAunsignedInteger64LE createHLAunsignedInteger64LE()
    {
        return new UnsignedInteger64LEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger64LE(long)
     */
    @Override
    public HLAunsignedInteger64LE createHLAunsignedInteger64LE( long value )
    {
        return new UnsignedInteger64LEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAoctet()
     */
    @Override
    public HLAoctet createHLAoctet()
    {
        return new OctetImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAoctet(byte)
     */
    @Override
    public HLAoctet createHLAoctet( byte value )
    {
        return new OctetImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAoctetPairBE()
     */
    @Override
    public HLAoctetPairBE createHLAoctetPairBE()
    {
        return new OctetPairBEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAoctetPairBE(short)
     */
    @Override
    public HLAoctetPairBE createHLAoctetPairBE( short value )
    {
        return new OctetPairBEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAoctetPairLE()
     */
    @Override
    public HLAoctetPairLE createHLAoctetPairLE()
    {
        return new ShortOctetPairLE();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAoctetPairLE(short)
     */
    @Override
    public HLAoctetPairLE createHLAoctetPairLE( short value )
    {
        return new ShortOctetPairLE( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAopaqueData()
     */
    @Override
    public HLAopaqueData createHLAopaqueData()
    {
        return new OpaqueDataImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAopaqueData(byte[])
     */
    @Override
    public HLAopaqueData createHLAopaqueData( byte[] value )
    {
        return new OpaqueDataImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunicodeChar()
     */
    @Override
    public HLAunicodeChar createHLAunicodeChar()
    {
        return new UnicodeCharImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunicodeChar(short)
     */
    @Override
    public HLAunicodeChar createHLAunicodeChar( short value )
    {
        // The character is given as a 16-bit short. Code units above 0x7FFF, such as 0xFFFF,
        // therefore arrive as negative shorts with the same bits.
        return new UnicodeCharImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunicodeString()
     */
    @Override
    public HLAunicodeString createHLAunicodeString()
    {
        return new UnicodeStringImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunicodeString(java.lang.String)
     */
    @Override
    public HLAunicodeString createHLAunicodeString( String value )
    {
        return new UnicodeStringImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAASCIIchar()
     */
    @Override
    public HLAASCIIchar createHLAASCIIchar()
    {
        return new ASCIICharImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAASCIIchar(byte)
     */
    @Override
    public HLAASCIIchar createHLAASCIIchar( byte value )
    {
        // The character is given as a byte, whose range is -128 to 127. All ASCII codes 0 to 127
        // fit as non-negative values.
        return new ASCIICharImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAASCIIstring()
     */
    @Override
    public HLAASCIIstring createHLAASCIIstring()
    {
        return new ASCIIStringImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAASCIIstring(java.lang.String)
     */
    @Override
    public HLAASCIIstring createHLAASCIIstring( String value )
    {
        return new ASCIIStringImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAboolean()
     */
    @Override
    public HLAboolean createHLAboolean()
    {
        return new BooleanImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAboolean(boolean)
     */
    @Override
    public HLAboolean createHLAboolean( boolean value )
    {
        return new BooleanImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAbyte()
     */
    @Override
    public HLAbyte createHLAbyte()
    {
        return new ByteImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAbyte(byte)
     */
    @Override
    public HLAbyte createHLAbyte( byte value )
    {
        return new ByteImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAvariantRecord(hla.rti1516_202X.encoding.DataElement)
     */
    @Override public <T extends DataElement> HLAvariantRecord<T> createHLAvariantRecord( T discriminant )
    {
        // The discriminant coder passed here also fixes T for the returned record. Later
        // discriminant values must therefore be of that same element type.
        return new VariantRecordImpl<>( discriminant );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAextendableVariantRecord(hla.rti1516_202X.encoding.DataElement)
     */
    @Override public <T extends DataElement> HLAextendableVariantRecord<T> createHLAextendableVariantRecord( T discriminant )
    {
        // Takes its discriminant like the plain variant record above, and T is fixed the same way
        // by the argument.
        return new ExtendableVariantRecordImpl<>( discriminant );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfixedRecord()
     */
    @Override
    public HLAfixedRecord createHLAfixedRecord()
    {
        return new FixedRecordImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfixedArray(hla.rti1516_202X.encoding.DataElementFactory, int)
     */
    @Override public <T extends DataElement> HLAfixedArray<T> createHLAfixedArray( DataElementFactory<T> dataElementFactory, int length )
    {
        // The length is fixed when the array is created. The factory is the source of elements of
        // type T, so no element instances need to be supplied up front.
        return new FixedArrayImpl<>( dataElementFactory, length );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfixedArray(hla.rti1516_202X.encoding.DataElement[])
     */
    @Override public <T extends DataElement> HLAfixedArray<T> createHLAfixedArray( T... elements )
    {
        // The element count is taken from the varargs array. Called with no arguments, Java passes
        // an empty array here, giving a fixed array of length zero.
        return new FixedArrayImpl<>( elements );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfloat32BE()
     */
    @Override
    public HLAfloat32BE createHLAfloat32BE()
    {
        return new Float32BEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfloat32BE(float)
     */
    @Override
    public HLAfloat32BE createHLAfloat32BE( float value )
    {
        return new Float32BEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfloat32LE()
     */
    @Override
    public HLAfloat32LE createHLAfloat32LE()
    {
        return new Float32LEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfloat32LE(float)
     */
    @Override
    public HLAfloat32LE createHLAfloat32LE( float value )
    {
        return new Float32LEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfloat64BE()
     */
    @Override
    public HLAfloat64BE createHLAfloat64BE()
    {
        return new Float64BEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfloat64BE(double)
     */
    @Override
    public HLAfloat64BE createHLAfloat64BE( double value )
    {
        return new Float64BEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfloat64LE()
     */
    @Override
    public HLAfloat64LE createHLAfloat64LE()
    {
        return new Float64LEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAfloat64LE(double)
     */
    @Override
    public HLAfloat64LE createHLAfloat64LE( double value )
    {
        return new Float64LEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger16BE()
     */
    @Override
    public HLAinteger16BE createHLAinteger16BE()
    {
        return new Integer16BEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger16BE(short)
     */
    @Override
    public HLAinteger16BE createHLAinteger16BE( short value )
    {
        return new Integer16BEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger16LE()
     */
    @Override
    public HLAinteger16LE createHLAinteger16LE()
    {
        return new Integer16LEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAinteger16LE(short)
     */
    @Override
    public HLAinteger16LE createHLAinteger16LE( short value )
    {
        return new Integer16LEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger16BE()
     */
    @Override
    public HLAunsignedInteger16BE createHLAunsignedInteger16BE()
    {
        return new UnsignedInteger16BEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger16BE(short)
     */
    @Override
    public HLAunsignedInteger16BE createHLAunsignedInteger16BE( short value )
    {
        // A Java short holds 16 signed bits, so an unsigned value above 32767 has to be passed as
        // a negative short. For example, 65535 is the short -1. The little-endian overload below
        // works the same way.
        return new UnsignedInteger16BEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger16LE()
     */
    @Override
    public HLAunsignedInteger16LE createHLAunsignedInteger16LE()
    {
        return new UnsignedInteger16LEImpl();
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAunsignedInteger16LE(short)
     */
    @Override
    public HLAunsignedInteger16LE createHLAunsignedInteger16LE( short value )
    {
        return new UnsignedInteger16LEImpl( value );
    }

    /**
     * @see hla.rti1516_202X.encoding.EncoderFactory#createHLAvariableArray(hla.rti1516_202X.encoding.DataElementFactory, hla.rti1516_202X.encoding.DataElement[])
     */
    @Override public <T extends DataElement> HLAvariableArray<T> createHLAvariableArray( DataElementFactory<T> dataElementFactory,
                                                                                          T... elements )
    {
        // The factory is passed alongside the initial elements because a variable array can change
        // length, and elements beyond those given must be created as type T. Called with no
        // elements, Java passes an empty array, so the array starts with none.
        return new VariableArrayImpl<>( dataElementFactory, elements );
    }

	/**
	 * Create an HLAfederateHandle coder that represents no federate handle.
	 *
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
     *  needs this connection for many operations.
     * @return a new, uninitialized, HLAfederateHandle encoder associated with the RTI ambassador
	 */
	@Override
	public HLAfederateHandle createHLAfederateHandle( RTIambassador rtiAmbassador )
	{
		// Each handle coder from here on receives the ambassador as its first constructor
		// argument. The bare overload yields a coder holding no handle, and the other yields one
		// holding the given handle.
		return new FederateHandleImpl2( rtiAmbassador );
	}

	/**
     *
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
	 * 			needs this connection for many operations.
     * @param federateHandle A valid handle representing the federate.
	 * @return an HLAfederateHandle coder that represents the specified federate
	 */
	@Override
	public HLAfederateHandle createHLAfederateHandle( RTIambassador rtiAmbassador, FederateHandle federateHandle )
	{
        return new FederateHandleImpl2( rtiAmbassador, federateHandle );
	}

	/**
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
     * 			needs this connection for many operations.
	 * @return an HLAobjectClassHandle coder that represents no object class handle
	 */
	@Override
	public HLAobjectClassHandle createHLAobjectClassHandle( RTIambassador rtiAmbassador )
	{
        return new ObjectClassHandleImpl2( rtiAmbassador );
	}

	/**
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
	 * 			needs this connection for many operations.
     * @param classHandle A valid handle representing the object class
	 * @return an HLAobjectClassHandle coder that represents the specified object class
	 */
	@Override
	public HLAobjectClassHandle createHLAobjectClassHandle( RTIambassador rtiAmbassador, ObjectClassHandle classHandle )
	{
        return new ObjectClassHandleImpl2( rtiAmbassador, classHandle );
	}

	/**
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
	 * 			needs this connection for many operations.
	 * @return an HLAinteractionClassHandle coder that represents no interaction class handle
	 */
	@Override
	public HLAinteractionClassHandle createHLAinteractionClassHandle( RTIambassador rtiAmbassador )
	{
        return new InteractionClassHandleImpl2( rtiAmbassador );
	}

	/**
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
	 * 			needs this connection for many operations.
     * @param classHandle A valid handle representing the interaction class
	 * @return an HLAinteractionClassHandle coder that represents the specified interaction class
	 */
	@Override public HLAinteractionClassHandle createHLAinteractionClassHandle( RTIambassador rtiAmbassador,
                                                                          InteractionClassHandle classHandle )
	{
        return new InteractionClassHandleImpl2( rtiAmbassador, classHandle );
	}

	/**
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
	 * 			needs this connection for many operations.
	 * @return an HLAobjectInstanceHandle coder that represents no object instance handle
	 */
	@Override public HLAobjectInstanceHandle createHLAobjectInstanceHandle( RTIambassador rtiAmbassador )
	{
        return new ObjectInstanceHandleImpl2( rtiAmbassador );
	}

	/**
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
	 * 			needs this connection for many operations.
     * @param objectHandle A valid handle representing the object instance
	 * @return an HLAobjectInstanceHandle coder that represents the specified object instance
	 */
	@Override public HLAobjectInstanceHandle createHLAobjectInstanceHandle( RTIambassador rtiAmbassador,
                                                                            ObjectInstanceHandle objectHandle )
	{
        return new ObjectInstanceHandleImpl2( rtiAmbassador, objectHandle );
	}

	/**
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
	 * 			needs this connection for many operations.
	 * @return an HLAattributeHandle coder that represents no attribute handle
	 */
	@Override public HLAattributeHandle createHLAattributeHandle( RTIambassador rtiAmbassador )
	{
        return new AttributeHandleImpl2( rtiAmbassador );
	}

	/**
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
	 * 			needs this connection for many operations.
     * @param attributeHandle A valid handle representing the attribute for some object class
     * @return an HLAattributeHandle coder that represents the specified attribute
	 */
	@Override public HLAattributeHandle createHLAattributeHandle( RTIambassador rtiAmbassador,
                                                            AttributeHandle attributeHandle )
	{
        return new AttributeHandleImpl2( rtiAmbassador, attributeHandle );
	}

	/**
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
	 * 			needs this connection for many operations.
	 * @return an HLAparameterHandle coder that represents no parameter handle
	 */
	@Override public HLAparameterHandle createHLAparameterHandle( RTIambassador rtiAmbassador )
	{
        return new ParameterHandleImpl2( rtiAmbassador );
	}

	/**
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
	 * 			needs this connection for many operations.
     * @param parameterHandle A valid handle representing the parameter for some interaction class
	 * @return an HLAparameterHandle coder that represents the specified parameter
	 */
	@Override
	public HLAparameterHandle createHLAparameterHandle( RTIambassador rtiAmbassador, ParameterHandle parameterHandle )
	{
        return new ParameterHandleImpl2( rtiAmbassador, parameterHandle );
	}

	/**
     * @param rtiAmbassador HLA RTI ambassador used to connect to the RTI.
	 * @return an HLAdimensionHandle coder that represents no dimension handle
	 */
	@Override
	public HLAdimensionHandle createHLAdimensionHandle( RTIambassador rtiAmbassador )
	{
        return new DimensionHandleImpl2( rtiAmbassador );
	}

	/**
     * @param rtiAmbassador HLA RTI ambassador used to connect to the RTI.
     * @param dimensionHandle A valid handle representing a dimension for some object class
	 * @return an HLAdimensionHandle coder that represents the specified dimension
	 */
	@Override
    public HLAdimensionHandle createHLAdimensionHandle( RTIambassador rtiAmbassador, DimensionHandle dimensionHandle )
    {
        return new DimensionHandleImpl2( rtiAmbassador, dimensionHandle );
    }

	/**
     * @param rtiAmbassador HLA RTI ambassador used to connect to the RTI.
	 * @return an HLAmessageRetractionHandle coder that represents no message retraction handle
	 */
	@Override public HLAmessageRetractionHandle createHLAmessageRetractionHandle( RTIambassador rtiAmbassador )
	{
        return new MessageRetractionHandleImpl2( rtiAmbassador );
	}

	/**
     * @param rtiAmbassador HLA RTI ambassador used to connect to the RTI.
     * @param retractionHandle A valid handle representing the message retraction
	 * @return an HLAmessageRetractionHandle coder that represents the specified message retraction
	 */
	@Override public HLAmessageRetractionHandle createHLAmessageRetractionHandle( RTIambassador rtiAmbassador,
                                                                                   MessageRetractionHandle retractionHandle )
	{
        return new MessageRetractionHandleImpl2( rtiAmbassador, retractionHandle );
	}

	/**
     * @param rtiAmbassador HLA RTI ambassador used to connect to the RTI.
	 * @return an HLAregionHandle coder that represents no region handle
	 */
	@Override
	public HLAregionHandle createHLAregionHandle( RTIambassador rtiAmbassador )
	{
        return new RegionHandleImpl2( rtiAmbassador );
	}

	/**
     * @param rtiAmbassador HLA RTI ambassador used to connect to the RTI.
     * @param regionHandle A valid handle representing a region for some object class
	 * @return an HLAregionHandle coder that represents the specified region
	 */
	@Override
	public HLAregionHandle createHLAregionHandle( RTIambassador rtiAmbassador, RegionHandle regionHandle )
	{
        return new RegionHandleImpl2( rtiAmbassador, regionHandle );
	}

	/**
     * @param <T> Class that implements {@link LogicalTime}
     * @param <U> Class that implements {@link LogicalTimeInterval}
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
     * 			needs this connection for many operations.
     * @return an HLAlogicalTime coder that represents no logical time
     */
    @Override public <T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> HLAlogicalTime<T, U> createHLAlogicalTime(
            RTIambassador rtiAmbassador )
    {
        // No argument carries T or U here, so both are inferred from the call site, typically the
        // assignment target. The bounds tie them together, so a time type T always travels with
        // its own interval type U.
        return new LogicalTimeImpl<>( rtiAmbassador );
    }

    /**
     * @param <T> Class that implements {@link LogicalTime}
     * @param <U> Class that implements {@link LogicalTimeInterval}
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
     * 			needs this connection for many operations.
     * @param logicalTime A valid logical time
     * @return an HLAlogicalTime coder that represents the specified logical time
     */
    @Override public <T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> HLAlogicalTime<T, U> createHLAlogicalTime(
            RTIambassador rtiAmbassador, T logicalTime )
    {
        // T comes from the argument, and U follows from T's declared LogicalTime<T, U> bound, so
        // the caller rarely has to name either type.
        return new LogicalTimeImpl<>( rtiAmbassador, logicalTime );
    }

    /**
     * @param <T> Class that implements {@link LogicalTime}
     * @param <U> Class that implements {@link LogicalTimeInterval}
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
     * 			needs this connection for many operations.
     * @return an HLAlogicalTimeInterval coder that represents no logical time interval
     */
    @Override public <T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> HLAlogicalTimeInterval<T, U>
    createHLAlogicalTimeInterval( RTIambassador rtiAmbassador )
    {
        // As with the bare logical time overload, T and U come only from the call site, because no
        // argument mentions either of them.
        return new LogicalTimeIntervalImpl<>( rtiAmbassador );
    }

    /**
     * @param <T> Class that implements {@link LogicalTime}
     * @param <U> Class that implements {@link LogicalTimeInterval}
     * @param rtiAmbassador RTI ambassador to use for communication with the RTI. The created object
     *          needs this connection for many operations.
     * @param logicalTimeInterval A valid logical time interval
     * @return an HLAlogicalTimeInterval coder that represents the specified logical time interval
     */
    @Override public <T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> HLAlogicalTimeInterval<T, U> createHLAlogicalTimeInterval(
        RTIambassador rtiAmbassador, U logicalTimeInterval )
    {
        // Only U is fixed by the argument. T is still inferred from the call site and must be a
        // time type whose interval type is exactly U.
        return new LogicalTimeIntervalImpl<>( rtiAmbassador, logicalTimeInterval );
    }

}
