package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class SynchronizationPoint extends com.google.protobuf.GeneratedMessage {
    private SynchronizationPoint() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_SynchronizationPoint_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_SynchronizationPoint_fieldAccessorTable;
    }

    // required string label = 1;
    private boolean hasLabel;

    public boolean hasLabel() {
        return hasLabel;
    }

    private String label_ = "";

    public String getLabel() {
        return label_;
    }

    // repeated int32 pendingFederate = 2;
    private java.util.List<Integer> pendingFederate_ = java.util.Collections.emptyList();

    public java.util.List<Integer> getPendingFederateList() {
        return pendingFederate_;
    }

    public int getPendingFederateCount() {
        return pendingFederate_.size();
    }

    public int getPendingFederate(int index) {
        return pendingFederate_.get(index);
    }

    // repeated int32 achievedFederate = 3;
    private java.util.List<Integer> achievedFederate_ = java.util.Collections.emptyList();

    public java.util.List<Integer> getAchievedFederateList() {
        return achievedFederate_;
    }

    public int getAchievedFederateCount() {
        return achievedFederate_.size();
    }

    public int getAchievedFederate(int index) {
        return achievedFederate_.get(index);
    }

    // required .FederationKey federationKey = 4;
    private boolean hasFederationKey;

    public boolean hasFederationKey() {
        return hasFederationKey;
    }

    private se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey federationKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey getFederationKey() {
        return federationKey_;
    }

    // optional int64 registeredTime = 5;
    private boolean hasRegisteredTime;

    public boolean hasRegisteredTime() {
        return hasRegisteredTime;
    }

    private long registeredTime_ = 0L;

    public long getRegisteredTime() {
        return registeredTime_;
    }

    // optional int64 achievedTime = 6;
    private boolean hasAchievedTime;

    public boolean hasAchievedTime() {
        return hasAchievedTime;
    }

    private long achievedTime_ = 0L;

    public long getAchievedTime() {
        return achievedTime_;
    }

    public final boolean isInitialized() {
        if (!hasLabel) return false;
        if (!hasFederationKey) return false;
        if (!getFederationKey().isInitialized()) return false;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasLabel()) {
            output.writeString(1, getLabel());
        }
        for (int element : getPendingFederateList()) {
            output.writeInt32(2, element);
        }
        for (int element : getAchievedFederateList()) {
            output.writeInt32(3, element);
        }
        if (hasFederationKey()) {
            output.writeMessage(4, getFederationKey());
        }
        if (hasRegisteredTime()) {
            output.writeInt64(5, getRegisteredTime());
        }
        if (hasAchievedTime()) {
            output.writeInt64(6, getAchievedTime());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasLabel()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getLabel());
        }
        for (int element : getPendingFederateList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, element);
        }
        for (int element : getAchievedFederateList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, element);
        }
        if (hasFederationKey()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, getFederationKey());
        }
        if (hasRegisteredTime()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(5, getRegisteredTime());
        }
        if (hasAchievedTime()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(6, getAchievedTime());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint result = new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint buildPartial() {
            if (result.pendingFederate_ != java.util.Collections.EMPTY_LIST) {
                result.pendingFederate_ =
                    java.util.Collections.unmodifiableList(result.pendingFederate_);
            }
            if (result.achievedFederate_ != java.util.Collections.EMPTY_LIST) {
                result.achievedFederate_ =
                    java.util.Collections.unmodifiableList(result.achievedFederate_);
            }
            se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.getDefaultInstance()) return this;
            if (other.hasLabel()) {
                setLabel(other.getLabel());
            }
            if (!other.pendingFederate_.isEmpty()) {
                if (result.pendingFederate_.isEmpty()) {
                    result.pendingFederate_ = new java.util.ArrayList<Integer>();
                }
                result.pendingFederate_.addAll(other.pendingFederate_);
            }
            if (!other.achievedFederate_.isEmpty()) {
                if (result.achievedFederate_.isEmpty()) {
                    result.achievedFederate_ = new java.util.ArrayList<Integer>();
                }
                result.achievedFederate_.addAll(other.achievedFederate_);
            }
            if (other.hasFederationKey()) {
                mergeFederationKey(other.getFederationKey());
            }
            if (other.hasRegisteredTime()) {
                setRegisteredTime(other.getRegisteredTime());
            }
            if (other.hasAchievedTime()) {
                setAchievedTime(other.getAchievedTime());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        setLabel(input.readString());
                        break;
                    }
                    case 16:
                    {
                        addPendingFederate(input.readInt32());
                        break;
                    }
                    case 24:
                    {
                        addAchievedFederate(input.readInt32());
                        break;
                    }
                    case 34:
                    {
                        se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.newBuilder();
                        if (hasFederationKey()) {
                            subBuilder.mergeFrom(getFederationKey());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setFederationKey(subBuilder.buildPartial());
                        break;
                    }
                    case 40:
                    {
                        setRegisteredTime(input.readInt64());
                        break;
                    }
                    case 48:
                    {
                        setAchievedTime(input.readInt64());
                        break;
                    }
                }
            }
        }


        // required string label = 1;
        public boolean hasLabel() {
            return result.hasLabel();
        }

        public String getLabel() {
            return result.getLabel();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder setLabel(String value) {
            result.hasLabel = true;
            result.label_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder clearLabel() {
            result.hasLabel = false;
            result.label_ = "";
            return this;
        }

        // repeated int32 pendingFederate = 2;
        public java.util.List<Integer> getPendingFederateList() {
            return java.util.Collections.unmodifiableList(result.pendingFederate_);
        }

        public int getPendingFederateCount() {
            return result.getPendingFederateCount();
        }

        public int getPendingFederate(int index) {
            return result.getPendingFederate(index);
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder setPendingFederate(int index, int value) {
            result.pendingFederate_.set(index, value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder addPendingFederate(int value) {
            if (result.pendingFederate_.isEmpty()) {
                result.pendingFederate_ = new java.util.ArrayList<Integer>();
            }
            result.pendingFederate_.add(value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder addAllPendingFederate(
                Iterable<? extends Integer> values) {
            if (result.pendingFederate_.isEmpty()) {
                result.pendingFederate_ = new java.util.ArrayList<Integer>();
            }
            super.addAll(values, result.pendingFederate_);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder clearPendingFederate() {
            result.pendingFederate_ = java.util.Collections.emptyList();
            return this;
        }

        // repeated int32 achievedFederate = 3;
        public java.util.List<Integer> getAchievedFederateList() {
            return java.util.Collections.unmodifiableList(result.achievedFederate_);
        }

        public int getAchievedFederateCount() {
            return result.getAchievedFederateCount();
        }

        public int getAchievedFederate(int index) {
            return result.getAchievedFederate(index);
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder setAchievedFederate(int index, int value) {
            result.achievedFederate_.set(index, value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder addAchievedFederate(int value) {
            if (result.achievedFederate_.isEmpty()) {
                result.achievedFederate_ = new java.util.ArrayList<Integer>();
            }
            result.achievedFederate_.add(value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder addAllAchievedFederate(
                Iterable<? extends Integer> values) {
            if (result.achievedFederate_.isEmpty()) {
                result.achievedFederate_ = new java.util.ArrayList<Integer>();
            }
            super.addAll(values, result.achievedFederate_);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder clearAchievedFederate() {
            result.achievedFederate_ = java.util.Collections.emptyList();
            return this;
        }

        // required .FederationKey federationKey = 4;
        public boolean hasFederationKey() {
            return result.hasFederationKey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey getFederationKey() {
            return result.getFederationKey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
            result.hasFederationKey = true;
            result.federationKey_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder builderForValue) {
            result.hasFederationKey = true;
            result.federationKey_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder mergeFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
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

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder clearFederationKey() {
            result.hasFederationKey = false;
            result.federationKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();
            return this;
        }

        // optional int64 registeredTime = 5;
        public boolean hasRegisteredTime() {
            return result.hasRegisteredTime();
        }

        public long getRegisteredTime() {
            return result.getRegisteredTime();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder setRegisteredTime(long value) {
            result.hasRegisteredTime = true;
            result.registeredTime_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder clearRegisteredTime() {
            result.hasRegisteredTime = false;
            result.registeredTime_ = 0L;
            return this;
        }

        // optional int64 achievedTime = 6;
        public boolean hasAchievedTime() {
            return result.hasAchievedTime();
        }

        public long getAchievedTime() {
            return result.getAchievedTime();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder setAchievedTime(long value) {
            result.hasAchievedTime = true;
            result.achievedTime_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder clearAchievedTime() {
            result.hasAchievedTime = false;
            result.achievedTime_ = 0L;
            return this;
        }
    }
}
