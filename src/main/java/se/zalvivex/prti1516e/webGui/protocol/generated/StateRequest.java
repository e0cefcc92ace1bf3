package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class StateRequest extends com.google.protobuf.GeneratedMessage {
    private StateRequest() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_StateRequest_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_StateRequest_fieldAccessorTable;
    }

    // optional string passkey = 1;
    private boolean hasPasskey;

    public boolean hasPasskey() {
        return hasPasskey;
    }

    private String passkey_ = "";

    public String getPasskey() {
        return passkey_;
    }

    public final boolean isInitialized() {
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasPasskey()) {
            output.writeString(1, getPasskey());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasPasskey()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getPasskey());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest result = new se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.getDefaultInstance()) return this;
            if (other.hasPasskey()) {
                setPasskey(other.getPasskey());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
                                 com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder(
                    this.getUnknownFields());
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        this.setUnknownFields(unknownFields.build());
                        return this;
                    default:
                    {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            this.setUnknownFields(unknownFields.build());
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        setPasskey(input.readString());
                        break;
                    }
                }
            }
        }


        // optional string passkey = 1;
        public boolean hasPasskey() {
            return result.hasPasskey();
        }

        public String getPasskey() {
            return result.getPasskey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder setPasskey(String value) {
            result.hasPasskey = true;
            result.passkey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest.Builder clearPasskey() {
            result.hasPasskey = false;
            result.passkey_ = "";
            return this;
        }
    }
}
