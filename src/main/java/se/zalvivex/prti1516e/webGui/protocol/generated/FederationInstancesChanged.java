package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class FederationInstancesChanged extends com.google.protobuf.GeneratedMessage {
    private FederationInstancesChanged() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_FederationInstancesChanged_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_FederationInstancesChanged_fieldAccessorTable;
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

    // repeated .InstanceCount instanceCount = 2;
    private java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount> instanceCount_ = java.util.Collections.emptyList();

    public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount> getInstanceCountList() {
        return instanceCount_;
    }

    public int getInstanceCountCount() {
        return instanceCount_.size();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount getInstanceCount(int index) {
        return instanceCount_.get(index);
    }

    public final boolean isInitialized() {
        if (!hasFederationKey) return false;
        if (!getFederationKey().isInitialized()) return false;
        for (se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount element : getInstanceCountList()) {
            if (!element.isInitialized()) return false;
        }
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederationKey()) {
            output.writeMessage(1, getFederationKey());
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount element : getInstanceCountList()) {
            output.writeMessage(2, element);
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
        for (se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount element : getInstanceCountList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, element);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged buildPartial() {
            if (result.instanceCount_ != java.util.Collections.EMPTY_LIST) {
                result.instanceCount_ =
                    java.util.Collections.unmodifiableList(result.instanceCount_);
            }
            se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.getDefaultInstance()) return this;
            if (other.hasFederationKey()) {
                mergeFederationKey(other.getFederationKey());
            }
            if (!other.instanceCount_.isEmpty()) {
                if (result.instanceCount_.isEmpty()) {
                    result.instanceCount_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount>();
                }
                result.instanceCount_.addAll(other.instanceCount_);
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addInstanceCount(subBuilder.buildPartial());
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
            result.hasFederationKey = true;
            result.federationKey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder builderForValue) {
            result.hasFederationKey = true;
            result.federationKey_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder mergeFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder clearFederationKey() {
            result.hasFederationKey = false;
            result.federationKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();
            return this;
        }

        // repeated .InstanceCount instanceCount = 2;
        public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount> getInstanceCountList() {
            return java.util.Collections.unmodifiableList(result.instanceCount_);
        }

        public int getInstanceCountCount() {
            return result.getInstanceCountCount();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount getInstanceCount(int index) {
            return result.getInstanceCount(index);
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder setInstanceCount(int index, se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount value) {
            result.instanceCount_.set(index, value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder setInstanceCount(int index, se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder builderForValue) {
            result.instanceCount_.set(index, builderForValue.build());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder addInstanceCount(se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount value) {
            if (result.instanceCount_.isEmpty()) {
                result.instanceCount_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount>();
            }
            result.instanceCount_.add(value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder addInstanceCount(se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder builderForValue) {
            if (result.instanceCount_.isEmpty()) {
                result.instanceCount_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount>();
            }
            result.instanceCount_.add(builderForValue.build());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder addAllInstanceCount(
                Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount> values) {
            if (result.instanceCount_.isEmpty()) {
                result.instanceCount_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount>();
            }
            super.addAll(values, result.instanceCount_);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationInstancesChanged.Builder clearInstanceCount() {
            result.instanceCount_ = java.util.Collections.emptyList();
            return this;
        }
    }
}
