package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class FederationCreated extends com.google.protobuf.GeneratedMessage {
    private FederationCreated() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_FederationCreated_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_FederationCreated_fieldAccessorTable;
    }

    // required .Federation federation = 1;
    private boolean hasFederation;

    public boolean hasFederation() {
        return hasFederation;
    }

    private se.zalvivex.prti1516e.webGui.protocol.generated.Federation federation_ = se.zalvivex.prti1516e.webGui.protocol.generated.Federation.getDefaultInstance();

    public se.zalvivex.prti1516e.webGui.protocol.generated.Federation getFederation() {
        return federation_;
    }

    public final boolean isInitialized() {
        if (!hasFederation) return false;
        if (!getFederation().isInitialized()) return false;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederation()) {
            output.writeMessage(1, getFederation());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasFederation()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getFederation());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.getDefaultInstance()) return this;
            if (other.hasFederation()) {
                mergeFederation(other.getFederation());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        se.zalvivex.prti1516e.webGui.protocol.generated.Federation.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.Federation.newBuilder();
                        if (hasFederation()) {
                            subBuilder.mergeFrom(getFederation());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setFederation(subBuilder.buildPartial());
                        break;
                    }
                }
            }
        }


        // required .Federation federation = 1;
        public boolean hasFederation() {
            return result.hasFederation();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Federation getFederation() {
            return result.getFederation();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder setFederation(se.zalvivex.prti1516e.webGui.protocol.generated.Federation value) {
            result.hasFederation = true;
            result.federation_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder setFederation(se.zalvivex.prti1516e.webGui.protocol.generated.Federation.Builder builderForValue) {
            result.hasFederation = true;
            result.federation_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder mergeFederation(se.zalvivex.prti1516e.webGui.protocol.generated.Federation value) {
            if (result.hasFederation() &&
                    result.federation_ != se.zalvivex.prti1516e.webGui.protocol.generated.Federation.getDefaultInstance()) {
                result.federation_ =
                    se.zalvivex.prti1516e.webGui.protocol.generated.Federation.newBuilder(result.federation_).mergeFrom(value).buildPartial();
            } else {
                result.federation_ = value;
            }
            result.hasFederation = true;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationCreated.Builder clearFederation() {
            result.hasFederation = false;
            result.federation_ = se.zalvivex.prti1516e.webGui.protocol.generated.Federation.getDefaultInstance();
            return this;
        }
    }
}
