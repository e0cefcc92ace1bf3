package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class FederationFomModulesChanged extends com.google.protobuf.GeneratedMessage {
    private FederationFomModulesChanged() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_FederationFomModulesChanged_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_FederationFomModulesChanged_fieldAccessorTable;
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

    // repeated string fomModule = 2;
    private java.util.List<String> fomModule_ = java.util.Collections.emptyList();

    public java.util.List<String> getFomModuleList() {
        return fomModule_;
    }

    public int getFomModuleCount() {
        return fomModule_.size();
    }

    public String getFomModule(int index) {
        return fomModule_.get(index);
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
        for (String element : getFomModuleList()) {
            output.writeString(2, element);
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
        for (String element : getFomModuleList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, element);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged buildPartial() {
            if (result.fomModule_ != java.util.Collections.EMPTY_LIST) {
                result.fomModule_ =
                    java.util.Collections.unmodifiableList(result.fomModule_);
            }
            se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.getDefaultInstance()) return this;
            if (other.hasFederationKey()) {
                mergeFederationKey(other.getFederationKey());
            }
            if (!other.fomModule_.isEmpty()) {
                if (result.fomModule_.isEmpty()) {
                    result.fomModule_ = new java.util.ArrayList<String>();
                }
                result.fomModule_.addAll(other.fomModule_);
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        addFomModule(input.readString());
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
            result.hasFederationKey = true;
            result.federationKey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder builderForValue) {
            result.hasFederationKey = true;
            result.federationKey_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder mergeFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder clearFederationKey() {
            result.hasFederationKey = false;
            result.federationKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();
            return this;
        }

        // repeated string fomModule = 2;
        public java.util.List<String> getFomModuleList() {
            return java.util.Collections.unmodifiableList(result.fomModule_);
        }

        public int getFomModuleCount() {
            return result.getFomModuleCount();
        }

        public String getFomModule(int index) {
            return result.getFomModule(index);
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder setFomModule(int index, String value) {
            result.fomModule_.set(index, value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder addFomModule(String value) {
            if (result.fomModule_.isEmpty()) {
                result.fomModule_ = new java.util.ArrayList<String>();
            }
            result.fomModule_.add(value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder addAllFomModule(
                Iterable<? extends String> values) {
            if (result.fomModule_.isEmpty()) {
                result.fomModule_ = new java.util.ArrayList<String>();
            }
            super.addAll(values, result.fomModule_);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationFomModulesChanged.Builder clearFomModule() {
            result.fomModule_ = java.util.Collections.emptyList();
            return this;
        }
    }
}
