/*
 * Reads a record stored in a byte array from a given offset. The flags and length fields sit at
 * fixed positions. The payload is found by skipping a chain of headers that follows a 12-byte
 * prefix. Each payload accessor repeats this walk and covers the bytes up to the end of the array.
 */
package se.zalvivex.prti1516e.connection;

import java.io.InputStream;
import java.nio.ByteBuffer;
import se.zalvivex.prti1516e.util.ByteUtil;
import se.zalvivex.prti1516e.util.logging.ByteArrayInput;

public class EncodedRecord implements Frame
{
  private final byte[] bytes;
  private final int offset;

  public EncodedRecord(byte[] bytes, int offset)
  {
    this.bytes = bytes;
    this.offset = offset;
  }

  @Override
  public short getFlags()
  {
    return ByteUtil.readShort(bytes, offset+4);
  }

  @Override
  public int getLength()
  {
    return ByteUtil.readInt(bytes, offset+8);
  }

  @Override
  public ByteBuffer getPayload()
  {
    int pos = findPayloadOffset();
    return ByteBuffer.wrap(bytes, pos, bytes.length-pos);
  }

  // Walks the chained headers until the terminating type 59; each header
  // takes 8 bytes plus 8 bytes per unit of its length field.
  private int findPayloadOffset()
  {
    int pos = offset + 12;
    // The first header type is read from byte offset+6, so when that byte is 59 the payload starts
    // right at offset+12.
    int pdu = ByteUtil.readUnsignedByte(bytes, offset+6);
    while( pdu != 59 )
    {
      if (pos < 0 || pos + 8 > bytes.length)
      {
        throw new IndexOutOfBoundsException("Header at " + pos + " exceeds record of " + bytes.length + " bytes");
      }
      pdu = ByteUtil.readUnsignedByte(bytes, pos);
      int length = ByteUtil.readUnsignedByte(bytes, pos+1);
      // Example: a length byte of 2 gives a header of 8+16 = 24 bytes.
      pos += 8 + 8 * length;
    }
    if (pos > bytes.length)
    {
      throw new IndexOutOfBoundsException("Payload offset " + pos + " exceeds record of " + bytes.length + " bytes");
    }
    return pos;
  }

  @Override
  public InputStream getPayloadStream()
  {
    int pos = findPayloadOffset();
    return new ByteArrayInput(bytes, pos, bytes.length-pos);
  }

  @Override
  public ByteBuffer[] getPayloadBuffers()
  {
    // Unlike getPayload, this keeps the prefix and the headers, covering everything from offset to
    // the end of the array.
    ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, bytes.length-offset);
    return new ByteBuffer[]{buffer};
  }

}
