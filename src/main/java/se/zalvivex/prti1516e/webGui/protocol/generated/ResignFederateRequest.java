package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class ResignFederateRequest extends com.google.protobuf.GeneratedMessage {
    private ResignFederateRequest() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_ResignFederateRequest_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_ResignFederateRequest_fieldAccessorTable;
    }

    // required .FederateKey federateKey = 1;
    private boolean hasFederateKey;

    public boolean hasFederateKey() {
        return hasFederateKey;
    }

    private se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() {
        return federateKey_;
    }

    // optional string passkey = 2;
    private boolean hasPasskey;

    public boolean hasPasskey() {
        return hasPasskey;
    }

    private String passkey_ = "";

    public String getPasskey() {
        return passkey_;
    }

    public final boolean isInitialized() {
        if (!hasFederateKey) return false;
        if (!getFederateKey().isInitialized()) return false;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederateKey()) {
            output.writeMessage(1, getFederateKey());
        }
        if (hasPasskey()) {
            output.writeString(2, getPasskey());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasFederateKey()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getFederateKey());
        }
        if (hasPasskey()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getPasskey());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest result = new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.getDefaultInstance()) return this;
            if (other.hasFederateKey()) {
                mergeFederateKey(other.getFederateKey());
            }
            if (other.hasPasskey()) {
                setPasskey(other.getPasskey());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.newBuilder();
                        if (hasFederateKey()) {
                            subBuilder.mergeFrom(getFederateKey());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setFederateKey(subBuilder.buildPartial());
                        break;
                    }
                    case 18:
                    {
                        setPasskey(input.readString());
                        break;
                    }
                }
            }
        }


        // required .FederateKey federateKey = 1;
        public boolean hasFederateKey() {
            return result.hasFederateKey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() {
            return result.getFederateKey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
            result.hasFederateKey = true;
            result.federateKey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder builderForValue) {
            result.hasFederateKey = true;
            result.federateKey_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder mergeFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
            if (result.hasFederateKey() &&
                    result.federateKey_ != se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance()) {
                result.federateKey_ =
                    se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.newBuilder(result.federateKey_).mergeFrom(value).buildPartial();
            } else {
                result.federateKey_ = value;
            }
            result.hasFederateKey = true;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder clearFederateKey() {
            result.hasFederateKey = false;
            result.federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();
            return this;
        }

        // optional string passkey = 2;
        public boolean hasPasskey() {
            return result.hasPasskey();
        }

        public String getPasskey() {
            return result.getPasskey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder setPasskey(String value) {
            result.hasPasskey = true;
            result.passkey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest.Builder clearPasskey() {
            result.hasPasskey = false;
            result.passkey_ = "";
            return this;
        }
    }
}
