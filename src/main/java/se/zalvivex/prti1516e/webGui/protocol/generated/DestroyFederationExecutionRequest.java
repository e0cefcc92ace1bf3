package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class DestroyFederationExecutionRequest extends com.google.protobuf.GeneratedMessage {
    private DestroyFederationExecutionRequest() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_DestroyFederationExecutionRequest_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_DestroyFederationExecutionRequest_fieldAccessorTable;
    }

    // required .FederationKey federationKey = 1;
    private boolean hasFederationKey;

    public boolean hasFederationKey() {
        return hasFederationKey;
    }

    private se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey federationKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey getFederationKey() {
        return federationKey_;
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
        if (!hasFederationKey) return false;
        if (!getFederationKey().isInitialized()) return false;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederationKey()) {
            output.writeMessage(1, getFederationKey());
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
        if (hasFederationKey()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getFederationKey());
        }
        if (hasPasskey()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getPasskey());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest result = new se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.getDefaultInstance()) return this;
            if (other.hasFederationKey()) {
                mergeFederationKey(other.getFederationKey());
            }
            if (other.hasPasskey()) {
                setPasskey(other.getPasskey());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.newBuilder();
                        if (hasFederationKey()) {
                            subBuilder.mergeFrom(getFederationKey());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setFederationKey(subBuilder.buildPartial());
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


        // required .FederationKey federationKey = 1;
        public boolean hasFederationKey() {
            return result.hasFederationKey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey getFederationKey() {
            return result.getFederationKey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
            result.hasFederationKey = true;
            result.federationKey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder builderForValue) {
            result.hasFederationKey = true;
            result.federationKey_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder mergeFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
            if (result.hasFederationKey() &&
                    result.federationKey_ != se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance()) {
                result.federationKey_ =
                    se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.newBuilder(result.federationKey_).mergeFrom(value).buildPartial();
            } else {
                result.federationKey_ = value;
            }
            result.hasFederationKey = true;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder clearFederationKey() {
            result.hasFederationKey = false;
            result.federationKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();
            return this;
        }

        // optional string passkey = 2;
        public boolean hasPasskey() {
            return result.hasPasskey();
        }

        public String getPasskey() {
            return result.getPasskey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder setPasskey(String value) {
            result.hasPasskey = true;
            result.passkey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest.Builder clearPasskey() {
            result.hasPasskey = false;
            result.passkey_ = "";
            return this;
        }
    }
}
