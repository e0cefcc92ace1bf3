package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class ResignFederateResponse extends com.google.protobuf.GeneratedMessage {
    private ResignFederateResponse() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_ResignFederateResponse_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_ResignFederateResponse_fieldAccessorTable;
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

    // required bool success = 2;
    private boolean hasSuccess;

    public boolean hasSuccess() {
        return hasSuccess;
    }

    private boolean success_ = false;

    public boolean getSuccess() {
        return success_;
    }

    public final boolean isInitialized() {
        if (!hasFederateKey) return false;
        if (!hasSuccess) return false;
        if (!getFederateKey().isInitialized()) return false;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederateKey()) {
            output.writeMessage(1, getFederateKey());
        }
        if (hasSuccess()) {
            output.writeBool(2, getSuccess());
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
        if (hasSuccess()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(2, getSuccess());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse result = new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.getDefaultInstance()) return this;
            if (other.hasFederateKey()) {
                mergeFederateKey(other.getFederateKey());
            }
            if (other.hasSuccess()) {
                setSuccess(other.getSuccess());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                    case 16:
                    {
                        setSuccess(input.readBool());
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
            result.hasFederateKey = true;
            result.federateKey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder builderForValue) {
            result.hasFederateKey = true;
            result.federateKey_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder mergeFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder clearFederateKey() {
            result.hasFederateKey = false;
            result.federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();
            return this;
        }

        // required bool success = 2;
        public boolean hasSuccess() {
            return result.hasSuccess();
        }

        public boolean getSuccess() {
            return result.getSuccess();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder setSuccess(boolean value) {
            result.hasSuccess = true;
            result.success_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse.Builder clearSuccess() {
            result.hasSuccess = false;
            result.success_ = false;
            return this;
        }
    }
}
