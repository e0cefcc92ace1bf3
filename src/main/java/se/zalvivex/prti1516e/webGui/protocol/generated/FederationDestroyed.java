package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class FederationDestroyed extends com.google.protobuf.GeneratedMessage {
    private FederationDestroyed() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_FederationDestroyed_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_FederationDestroyed_fieldAccessorTable;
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
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.getDefaultInstance()) return this;
            if (other.hasFederationKey()) {
                mergeFederationKey(other.getFederationKey());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
            result.hasFederationKey = true;
            result.federationKey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder builderForValue) {
            result.hasFederationKey = true;
            result.federationKey_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder mergeFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationDestroyed.Builder clearFederationKey() {
            result.hasFederationKey = false;
            result.federationKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();
            return this;
        }
    }
}
