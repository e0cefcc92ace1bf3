/*
 * Declares an RMI remote call that takes a WebGuiRequest, a request code plus serialised protobuf
 * bytes, and returns one. WebGuiRequest serialises through a proxy: writeReplace substitutes a
 * SerializationProxy that writes the code, the length and the bytes, and readResolve rebuilds a
 * WebGuiRequest through its constructor. On reading, a negative length is rejected and bytes are
 * read in chunks of at most 8192.
 */
package se.zalvivex.prti1516e.webGui.protocol;

import com.google.protobuf.Message;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

import se.zalvivex.webview.protocol.UnknownRequestException;

public interface WebGuiService extends Remote
{
    /**
     * The reply reuses WebGuiRequest to carry a response code and its bytes.
     */
    WebGuiRequest executeRequest(WebGuiRequest request) throws RemoteException, UnknownRequestException;

    class WebGuiRequest implements Serializable
    {
        private static final long serialVersionUID = -8044293153440644368L;

        private final short _requestCode;
        private final byte[] _request;

        public WebGuiRequest(short requestCode, Message request)
        {
            _requestCode = requestCode;
            // Only the serialised bytes are kept, not the message object.
            _request = request.toByteArray();
        }

        public WebGuiRequest(short requestCode, byte[] request)
        {
            _requestCode = requestCode;
            // The array is stored, and later returned by getRequest, without copying, so this
            // object and the caller share it.
            _request = request;
        }

        public short getRequestCode()
        {
            return _requestCode;
        }

        public byte[] getRequest()
        {
            return _request;
        }

        private Object writeReplace()
        {
            return new SerializationProxy(this);
        }

        private static class SerializationProxy implements Externalizable
        {
            private static final long serialVersionUID = -8938680600719001506L;
            private short _requestCode;
            private byte[] _request;

            public SerializationProxy()
            {
                // Required externalizable
            }

            public SerializationProxy(WebGuiRequest webGuiRequest)
            {
                _requestCode = webGuiRequest._requestCode;
                _request = webGuiRequest._request;
            }

            /**
             * Serialization calls this after readExternal and uses the returned WebGuiRequest in
             * place of the proxy.
             */
            Object readResolve()
            {
                return new WebGuiRequest(_requestCode, _request);
            }

            @Override
            public void writeExternal(ObjectOutput out) throws IOException
            {
                // The layout is a 2-byte code, a 4-byte length, then the bytes; for example, code
                // 12 with a 3-byte payload takes 9 bytes. readExternal must read the fields in
                // this same order.
                out.writeShort(_requestCode);
                out.writeInt(_request.length);
                out.write( _request );
            }

            @Override
            public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
            {
                _requestCode = in.readShort();
                int length = in.readInt();
                if (length < 0)
                {
                    throw new InvalidObjectException("Negative request length: " + length);
                }
                _request = readBytes(in, length);
            }

            /**
             * Grows the result as bytes actually arrive instead of allocating the claimed length
             * up front, and readFully throws EOFException if the stream ends early. For example, a
             * length of 20000 is read in chunks of 8192, 8192 and 3616, while a length of 0 skips
             * the loop and yields an empty array.
             */
            private static byte[] readBytes(ObjectInput in, int length) throws IOException
            {
                int bufferSize = Math.min(length, 8192);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream(bufferSize);
                byte[] buffer = new byte[bufferSize];
                int remaining = length;
                while (remaining > 0)
                {
                    int chunk = Math.min(remaining, buffer.length);
                    in.readFully(buffer, 0, chunk);
                    bytes.write(buffer, 0, chunk);
                    remaining -= chunk;
                }
                return bytes.toByteArray();
            }
        }
    }
}
