package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class FederationKey extends com.google.protobuf.GeneratedMessage {
    private FederationKey() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_FederationKey_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_FederationKey_fieldAccessorTable;
    }

    // required string federationName = 1;
    private boolean hasFederationName;

    public boolean hasFederationName() {
        return hasFederationName;
    }

    private String federationName_ = "";

    public String getFederationName() {
        return federationName_;
    }

    public final boolean isInitialized() {
        if (!hasFederationName) return false;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederationName()) {
            output.writeString(1, getFederationName());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasFederationName()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getFederationName());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance()) return this;
            if (other.hasFederationName()) {
                setFederationName(other.getFederationName());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        setFederationName(input.readString());
                        break;
                    }
                }
            }
        }


        // required string federationName = 1;
        public boolean hasFederationName() {
            return result.hasFederationName();
        }

        public String getFederationName() {
            return result.getFederationName();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder setFederationName(String value) {
            result.hasFederationName = true;
            result.federationName_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder clearFederationName() {
            result.hasFederationName = false;
            result.federationName_ = "";
            return this;
        }
    }
}
