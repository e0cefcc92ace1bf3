/*
 * Decodes incoming requests and routes them to a server-side handler. A request code and its
 * payload, either a byte array or a protobuf CodedInputStream, are wrapped in a Decoder.
 * RequestDispatcher switches on the code, parses the matching protobuf message, passes it to the
 * CrcRequestHandler implementation and wraps the reply in a Request tagged with the response code.
 * An AccessDeniedException from a handler becomes an ACCESS_DENIED reply. Codes outside the
 * switch, parse failures and read failures all end in UnknownRequestException. The two Decoder
 * implementations differ only in the source they parse from.
 */
package se.zalvivex.prti1516e.webGui.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse;
import se.zalvivex.webview.protocol.AccessDeniedException;
import se.zalvivex.webview.protocol.BaseProtocol;
import se.zalvivex.webview.protocol.Request;
import se.zalvivex.webview.protocol.UnknownRequestException;
import se.zalvivex.webview.protocol.generated.AccessDenied;
import se.zalvivex.webview.protocol.generated.Hello;
import se.zalvivex.webview.protocol.generated.HelloResponse;

public interface CrcRequestHandler
{
    /**
     * RequestDispatcher turns an AccessDeniedException thrown by these four methods into an
     * ACCESS_DENIED reply instead of letting it propagate; handleHello declares none.
     */
    StateResponse handleStateRequest(StateRequest request) throws AccessDeniedException;
    UpdatesResponse handleUpdatesRequest(UpdatesRequest request) throws AccessDeniedException;
    DestroyFederationExecutionResponse handleDestroyFederationExecutionRequest(DestroyFederationExecutionRequest request) throws AccessDeniedException;
    ResignFederateResponse handleResignFederateRequest(ResignFederateRequest request) throws AccessDeniedException;
    HelloResponse handleHello(Hello request);

    final class RequestDispatcher
    {
        private RequestDispatcher()
        {
        }

        /**
         * Used when the whole payload is already in memory; the array is parsed in full as one
         * message of the type the code selects.
         */
        public static Request dispatch(short requestCode, byte[] request, CrcRequestHandler handler) throws UnknownRequestException
        {
            return dispatch(requestCode, new ByteDecoder(request), handler);
        }

        /**
         * Used when the payload comes from a protobuf stream; the selected message is parsed from
         * the stream's current position.
         */
        public static Request dispatch(short requestCode, CodedInputStream codedRequest, CrcRequestHandler handler) throws UnknownRequestException
        {
            return dispatch(requestCode, new CodedInputStreamDecoder(codedRequest), handler);
        }

        /**
         * Example: code 12 makes the decoder parse an UpdatesRequest, handleUpdatesRequest answers
         * it, and the answer comes back as a Request coded 13. Codes 14, 16 and 22 appear in
         * CrcProtocol.MESSAGE_CODES but have no case here, so, like any other unmatched code, they
         * leave the switch and reach the final throw.
         */
        private static Request dispatch(short requestCode, Decoder decoder, CrcRequestHandler handler) throws UnknownRequestException
        {
            try
            {
                switch (requestCode)
                {
                    case CrcProtocol.STATE_REQUEST:
                    {
                        StateRequest stateRequest = decoder.getStateRequest();
                        StateResponse stateResponse = handler.handleStateRequest(stateRequest);
                        return new Request(CrcProtocol.STATE_RESPONSE, stateResponse);
                    }
                    case CrcProtocol.UPDATES_REQUEST:
                    {
                        UpdatesRequest updatesRequest = decoder.getUpdateRequest();
                        UpdatesResponse updatesResponse = handler.handleUpdatesRequest(updatesRequest);
                        return new Request(CrcProtocol.UPDATES_RESPONSE, updatesResponse);
                    }
                    case CrcProtocol.DESTROY_FEDERATION_EXECUTION_REQUEST:
                    {
                        DestroyFederationExecutionRequest destroyFederationExecutionRequest = decoder.getDestroyFederationExecutionRequest();
                        DestroyFederationExecutionResponse destroyFederationExecutionResponse = handler.handleDestroyFederationExecutionRequest(destroyFederationExecutionRequest);
                        return new Request(CrcProtocol.DESTROY_FEDERATION_EXECUTION_RESPONSE, destroyFederationExecutionResponse);
                    }
                    case CrcProtocol.RESIGN_FEDERATE_REQUEST:
                    {
                        ResignFederateRequest resignFederateRequest = decoder.getResignFederateRequest();
                        ResignFederateResponse resignFederateResponse = handler.handleResignFederateRequest(resignFederateRequest);
                        return new Request(CrcProtocol.RESIGN_FEDERATE_RESPONSE, resignFederateResponse);
                    }
                    case BaseProtocol.HELLO:
                    {
                        Hello helloRequest = decoder.getHelloRequest();
                        HelloResponse helloResponse = handler.handleHello(helloRequest);
                        return new Request(BaseProtocol.HELLO_RESPONSE, helloResponse);
                    }
                }
            }
            catch (AccessDeniedException e)
            {
                // A refusal is returned as a normal reply, not an error: the client gets an empty
                // AccessDenied message under the base ACCESS_DENIED code.
                return new Request(BaseProtocol.ACCESS_DENIED, AccessDenied.newBuilder().build());
            }
            catch (InvalidProtocolBufferException e)
            {
                // Parse and read failures are only printed; control then falls through to the
                // throw below.
                System.out.println("Parse error");
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Reached for an unmatched code or for a failed parse or read, so this exception alone
            // does not tell the caller which of those happened.
            throw new UnknownRequestException();
        }
    }

    /**
     * The payload carries no type of its own; the request code alone decides which of these
     * methods runs, and so which message type the bytes are read as.
     */
    interface Decoder
    {
        StateRequest getStateRequest() throws IOException;

        UpdatesRequest getUpdateRequest() throws IOException;

        DestroyFederationExecutionRequest getDestroyFederationExecutionRequest() throws IOException;

        ResignFederateRequest getResignFederateRequest() throws IOException;

        Hello getHelloRequest() throws IOException;
    }

    /**
     * Keeps a reference to the array; each getter parses it from its first byte, so repeated calls
     * return equal messages.
     */
    class ByteDecoder implements Decoder
    {
        private byte[] _request;

        public ByteDecoder(byte[] request)
        {
            _request = request;
        }

        @Override
        public StateRequest getStateRequest() throws InvalidProtocolBufferException
        {
            return StateRequest.parseFrom(_request);
        }

        @Override
        public UpdatesRequest getUpdateRequest() throws InvalidProtocolBufferException
        {
            return UpdatesRequest.parseFrom(_request);
        }

        @Override
        public DestroyFederationExecutionRequest getDestroyFederationExecutionRequest() throws InvalidProtocolBufferException
        {
            return DestroyFederationExecutionRequest.parseFrom(_request);
        }

        @Override
        public ResignFederateRequest getResignFederateRequest() throws InvalidProtocolBufferException
        {
            return ResignFederateRequest.parseFrom(_request);
        }

        @Override
        public Hello getHelloRequest() throws InvalidProtocolBufferException
        {
            return Hello.parseFrom(_request);
        }
    }

    /**
     * Each getter reads from the stream's current position up to its end or current limit and
     * consumes that input, so one decoder serves one getter call. The methods declare IOException
     * because reading the stream can fail, and the dispatcher catches that along with parse
     * errors.
     */
    class CodedInputStreamDecoder implements Decoder
    {
        private CodedInputStream _request;

        public CodedInputStreamDecoder(CodedInputStream request)
        {
            this._request = request;
        }

        @Override
        public StateRequest getStateRequest() throws IOException
        {
            return StateRequest.parseFrom(_request);
        }

        @Override
        public UpdatesRequest getUpdateRequest() throws IOException
        {
            return UpdatesRequest.parseFrom(_request);
        }

        @Override
        public DestroyFederationExecutionRequest getDestroyFederationExecutionRequest() throws IOException
        {
            return DestroyFederationExecutionRequest.parseFrom(_request);
        }

        @Override
        public ResignFederateRequest getResignFederateRequest() throws IOException
        {
            return ResignFederateRequest.parseFrom(_request);
        }

        @Override
        public Hello getHelloRequest() throws IOException
        {
            return Hello.parseFrom(_request);
        }
    }
}
