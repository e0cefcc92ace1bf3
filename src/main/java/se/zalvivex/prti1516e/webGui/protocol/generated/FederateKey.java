package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class FederateKey extends com.google.protobuf.GeneratedMessage {
    private FederateKey() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_FederateKey_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_FederateKey_fieldAccessorTable;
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

    // required int32 federateId = 2;
    private boolean hasFederateId;

    public boolean hasFederateId() {
        return hasFederateId;
    }

    private int federateId_ = 0;

    public int getFederateId() {
        return federateId_;
    }

    public final boolean isInitialized() {
        if (!hasFederationKey) return false;
        if (!hasFederateId) return false;
        if (!getFederationKey().isInitialized()) return false;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederationKey()) {
            output.writeMessage(1, getFederationKey());
        }
        if (hasFederateId()) {
            output.writeInt32(2, getFederateId());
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
        if (hasFederateId()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, getFederateId());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance()) return this;
            if (other.hasFederationKey()) {
                mergeFederationKey(other.getFederationKey());
            }
            if (other.hasFederateId()) {
                setFederateId(other.getFederateId());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                    case 16:
                    {
                        setFederateId(input.readInt32());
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
            result.hasFederationKey = true;
            result.federationKey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder builderForValue) {
            result.hasFederationKey = true;
            result.federationKey_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder mergeFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder clearFederationKey() {
            result.hasFederationKey = false;
            result.federationKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();
            return this;
        }

        // required int32 federateId = 2;
        public boolean hasFederateId() {
            return result.hasFederateId();
        }

        public int getFederateId() {
            return result.getFederateId();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder setFederateId(int value) {
            result.hasFederateId = true;
            result.federateId_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder clearFederateId() {
            result.hasFederateId = false;
            result.federateId_ = 0;
            return this;
        }
    }
}
