package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class AggregatedKnownInstancesChanged extends com.google.protobuf.GeneratedMessage {
    private AggregatedKnownInstancesChanged() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_AggregatedKnownInstancesChanged_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_AggregatedKnownInstancesChanged_fieldAccessorTable;
    }

    // required .FederateKey federateKey = 5;
    private boolean hasFederateKey;

    public boolean hasFederateKey() {
        return hasFederateKey;
    }

    private se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() {
        return federateKey_;
    }

    // repeated .KnownInstanceCount knownInstanceCount = 7;
    private java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount> knownInstanceCount_ = java.util.Collections.emptyList();

    public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount> getKnownInstanceCountList() {
        return knownInstanceCount_;
    }

    public int getKnownInstanceCountCount() {
        return knownInstanceCount_.size();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount getKnownInstanceCount(int index) {
        return knownInstanceCount_.get(index);
    }

    public final boolean isInitialized() {
        if (!hasFederateKey) return false;
        if (!getFederateKey().isInitialized()) return false;
        for (se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount element : getKnownInstanceCountList()) {
            if (!element.isInitialized()) return false;
        }
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederateKey()) {
            output.writeMessage(5, getFederateKey());
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount element : getKnownInstanceCountList()) {
            output.writeMessage(7, element);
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
                    .computeMessageSize(5, getFederateKey());
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount element : getKnownInstanceCountList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(7, element);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged result = new se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged buildPartial() {
            if (result.knownInstanceCount_ != java.util.Collections.EMPTY_LIST) {
                result.knownInstanceCount_ =
                    java.util.Collections.unmodifiableList(result.knownInstanceCount_);
            }
            se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.getDefaultInstance()) return this;
            if (other.hasFederateKey()) {
                mergeFederateKey(other.getFederateKey());
            }
            if (!other.knownInstanceCount_.isEmpty()) {
                if (result.knownInstanceCount_.isEmpty()) {
                    result.knownInstanceCount_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount>();
                }
                result.knownInstanceCount_.addAll(other.knownInstanceCount_);
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                    case 42:
                    {
                        se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.newBuilder();
                        if (hasFederateKey()) {
                            subBuilder.mergeFrom(getFederateKey());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setFederateKey(subBuilder.buildPartial());
                        break;
                    }
                    case 58:
                    {
                        se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addKnownInstanceCount(subBuilder.buildPartial());
                        break;
                    }
                }
            }
        }


        // required .FederateKey federateKey = 5;
        public boolean hasFederateKey() {
            return result.hasFederateKey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() {
            return result.getFederateKey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
            result.hasFederateKey = true;
            result.federateKey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder builderForValue) {
            result.hasFederateKey = true;
            result.federateKey_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder mergeFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder clearFederateKey() {
            result.hasFederateKey = false;
            result.federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();
            return this;
        }

        // repeated .KnownInstanceCount knownInstanceCount = 7;
        public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount> getKnownInstanceCountList() {
            return java.util.Collections.unmodifiableList(result.knownInstanceCount_);
        }

        public int getKnownInstanceCountCount() {
            return result.getKnownInstanceCountCount();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount getKnownInstanceCount(int index) {
            return result.getKnownInstanceCount(index);
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder setKnownInstanceCount(int index, se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount value) {
            result.knownInstanceCount_.set(index, value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder setKnownInstanceCount(int index, se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount.Builder builderForValue) {
            result.knownInstanceCount_.set(index, builderForValue.build());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder addKnownInstanceCount(se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount value) {
            if (result.knownInstanceCount_.isEmpty()) {
                result.knownInstanceCount_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount>();
            }
            result.knownInstanceCount_.add(value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder addKnownInstanceCount(se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount.Builder builderForValue) {
            if (result.knownInstanceCount_.isEmpty()) {
                result.knownInstanceCount_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount>();
            }
            result.knownInstanceCount_.add(builderForValue.build());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder addAllKnownInstanceCount(
                Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount> values) {
            if (result.knownInstanceCount_.isEmpty()) {
                result.knownInstanceCount_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount>();
            }
            super.addAll(values, result.knownInstanceCount_);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged.Builder clearKnownInstanceCount() {
            result.knownInstanceCount_ = java.util.Collections.emptyList();
            return this;
        }
    }
}
