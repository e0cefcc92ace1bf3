package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class FederateResigned extends com.google.protobuf.GeneratedMessage {
    private FederateResigned() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_FederateResigned_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_FederateResigned_fieldAccessorTable;
    }

    // required .Federate federate = 1;
    private boolean hasFederate;

    public boolean hasFederate() {
        return hasFederate;
    }

    private se.zalvivex.prti1516e.webGui.protocol.generated.Federate federate_ = se.zalvivex.prti1516e.webGui.protocol.generated.Federate.getDefaultInstance();

    public se.zalvivex.prti1516e.webGui.protocol.generated.Federate getFederate() {
        return federate_;
    }

    public final boolean isInitialized() {
        if (!hasFederate) return false;
        if (!getFederate().isInitialized()) return false;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederate()) {
            output.writeMessage(1, getFederate());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasFederate()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getFederate());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.getDefaultInstance()) return this;
            if (other.hasFederate()) {
                mergeFederate(other.getFederate());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        se.zalvivex.prti1516e.webGui.protocol.generated.Federate.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.Federate.newBuilder();
                        if (hasFederate()) {
                            subBuilder.mergeFrom(getFederate());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setFederate(subBuilder.buildPartial());
                        break;
                    }
                }
            }
        }


        // required .Federate federate = 1;
        public boolean hasFederate() {
            return result.hasFederate();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Federate getFederate() {
            return result.getFederate();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder setFederate(se.zalvivex.prti1516e.webGui.protocol.generated.Federate value) {
            result.hasFederate = true;
            result.federate_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder setFederate(se.zalvivex.prti1516e.webGui.protocol.generated.Federate.Builder builderForValue) {
            result.hasFederate = true;
            result.federate_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder mergeFederate(se.zalvivex.prti1516e.webGui.protocol.generated.Federate value) {
            if (result.hasFederate() &&
                    result.federate_ != se.zalvivex.prti1516e.webGui.protocol.generated.Federate.getDefaultInstance()) {
                result.federate_ =
                    se.zalvivex.prti1516e.webGui.protocol.generated.Federate.newBuilder(result.federate_).mergeFrom(value).buildPartial();
            } else {
                result.federate_ = value;
            }
            result.hasFederate = true;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateResigned.Builder clearFederate() {
            result.hasFederate = false;
            result.federate_ = se.zalvivex.prti1516e.webGui.protocol.generated.Federate.getDefaultInstance();
            return this;
        }
    }
}
