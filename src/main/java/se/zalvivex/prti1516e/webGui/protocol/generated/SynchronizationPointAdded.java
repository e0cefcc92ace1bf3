package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class SynchronizationPointAdded extends com.google.protobuf.GeneratedMessage {
    private SynchronizationPointAdded() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_SynchronizationPointAdded_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_SynchronizationPointAdded_fieldAccessorTable;
    }

    // required .SynchronizationPoint synchronizationPoint = 1;
    private boolean hasSynchronizationPoint;

    public boolean hasSynchronizationPoint() {
        return hasSynchronizationPoint;
    }

    private se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint synchronizationPoint_ = se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.getDefaultInstance();

    public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint getSynchronizationPoint() {
        return synchronizationPoint_;
    }

    public final boolean isInitialized() {
        if (!hasSynchronizationPoint) return false;
        if (!getSynchronizationPoint().isInitialized()) return false;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasSynchronizationPoint()) {
            output.writeMessage(1, getSynchronizationPoint());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasSynchronizationPoint()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getSynchronizationPoint());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded result = new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.getDefaultInstance()) return this;
            if (other.hasSynchronizationPoint()) {
                mergeSynchronizationPoint(other.getSynchronizationPoint());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.newBuilder();
                        if (hasSynchronizationPoint()) {
                            subBuilder.mergeFrom(getSynchronizationPoint());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setSynchronizationPoint(subBuilder.buildPartial());
                        break;
                    }
                }
            }
        }


        // required .SynchronizationPoint synchronizationPoint = 1;
        public boolean hasSynchronizationPoint() {
            return result.hasSynchronizationPoint();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint getSynchronizationPoint() {
            return result.getSynchronizationPoint();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder setSynchronizationPoint(se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint value) {
            result.hasSynchronizationPoint = true;
            result.synchronizationPoint_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder setSynchronizationPoint(se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.Builder builderForValue) {
            result.hasSynchronizationPoint = true;
            result.synchronizationPoint_ = builderForValue.build();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder mergeSynchronizationPoint(se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint value) {
            if (result.hasSynchronizationPoint() &&
                    result.synchronizationPoint_ != se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.getDefaultInstance()) {
                result.synchronizationPoint_ =
                    se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.newBuilder(result.synchronizationPoint_).mergeFrom(value).buildPartial();
            } else {
                result.synchronizationPoint_ = value;
            }
            result.hasSynchronizationPoint = true;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPointAdded.Builder clearSynchronizationPoint() {
            result.hasSynchronizationPoint = false;
            result.synchronizationPoint_ = se.zalvivex.prti1516e.webGui.protocol.generated.SynchronizationPoint.getDefaultInstance();
            return this;
        }
    }
}
