package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class InstanceCount extends com.google.protobuf.GeneratedMessage {
    private InstanceCount() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_InstanceCount_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_InstanceCount_fieldAccessorTable;
    }

    // required string className = 1;
    private boolean hasClassName;

    public boolean hasClassName() {
        return hasClassName;
    }

    private String className_ = "";

    public String getClassName() {
        return className_;
    }

    // required int32 count = 2;
    private boolean hasCount;

    public boolean hasCount() {
        return hasCount;
    }

    private int count_ = 0;

    public int getCount() {
        return count_;
    }

    public final boolean isInitialized() {
        if (!hasClassName) return false;
        if (!hasCount) return false;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasClassName()) {
            output.writeString(1, getClassName());
        }
        if (hasCount()) {
            output.writeInt32(2, getCount());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasClassName()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, getClassName());
        }
        if (hasCount()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, getCount());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount result = new se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.getDefaultInstance()) return this;
            if (other.hasClassName()) {
                setClassName(other.getClassName());
            }
            if (other.hasCount()) {
                setCount(other.getCount());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        setClassName(input.readString());
                        break;
                    }
                    case 16:
                    {
                        setCount(input.readInt32());
                        break;
                    }
                }
            }
        }


        // required string className = 1;
        public boolean hasClassName() {
            return result.hasClassName();
        }

        public String getClassName() {
            return result.getClassName();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder setClassName(String value) {
            result.hasClassName = true;
            result.className_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder clearClassName() {
            result.hasClassName = false;
            result.className_ = "";
            return this;
        }

        // required int32 count = 2;
        public boolean hasCount() {
            return result.hasCount();
        }

        public int getCount() {
            return result.getCount();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder setCount(int value) {
            result.hasCount = true;
            result.count_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.InstanceCount.Builder clearCount() {
            result.hasCount = false;
            result.count_ = 0;
            return this;
        }
    }
}
