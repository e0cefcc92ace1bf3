package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class Instance extends com.google.protobuf.GeneratedMessage {
    private Instance() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.Instance defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.Instance();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Instance getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_Instance_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_Instance_fieldAccessorTable;
    }

    // optional int32 id = 1;
    private boolean hasId;

    public boolean hasId() {
        return hasId;
    }

    private int id_ = 0;

    public int getId() {
        return id_;
    }

    // optional string name = 2;
    private boolean hasName;

    public boolean hasName() {
        return hasName;
    }

    private String name_ = "";

    public String getName() {
        return name_;
    }

    // optional string className = 3;
    private boolean hasClassName;

    public boolean hasClassName() {
        return hasClassName;
    }

    private String className_ = "";

    public String getClassName() {
        return className_;
    }

    // optional int32 producingFederate = 5;
    private boolean hasProducingFederate;

    public boolean hasProducingFederate() {
        return hasProducingFederate;
    }

    private int producingFederate_ = 0;

    public int getProducingFederate() {
        return producingFederate_;
    }

    public final boolean isInitialized() {
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasId()) {
            output.writeInt32(1, getId());
        }
        if (hasName()) {
            output.writeString(2, getName());
        }
        if (hasClassName()) {
            output.writeString(3, getClassName());
        }
        if (hasProducingFederate()) {
            output.writeInt32(5, getProducingFederate());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasId()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, getId());
        }
        if (hasName()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getName());
        }
        if (hasClassName()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(3, getClassName());
        }
        if (hasProducingFederate()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(5, getProducingFederate());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.Instance prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.Instance result = new se.zalvivex.prti1516e.webGui.protocol.generated.Instance();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.Instance internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.Instance();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.Instance.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.Instance.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.Instance buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance buildPartial() {
            se.zalvivex.prti1516e.webGui.protocol.generated.Instance returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.Instance) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.Instance) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.Instance other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.Instance.getDefaultInstance()) return this;
            if (other.hasId()) {
                setId(other.getId());
            }
            if (other.hasName()) {
                setName(other.getName());
            }
            if (other.hasClassName()) {
                setClassName(other.getClassName());
            }
            if (other.hasProducingFederate()) {
                setProducingFederate(other.getProducingFederate());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                    case 8:
                    {
                        setId(input.readInt32());
                        break;
                    }
                    case 18:
                    {
                        setName(input.readString());
                        break;
                    }
                    case 26:
                    {
                        setClassName(input.readString());
                        break;
                    }
                    case 40:
                    {
                        setProducingFederate(input.readInt32());
                        break;
                    }
                }
            }
        }


        // optional int32 id = 1;
        public boolean hasId() {
            return result.hasId();
        }

        public int getId() {
            return result.getId();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder setId(int value) {
            result.hasId = true;
            result.id_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder clearId() {
            result.hasId = false;
            result.id_ = 0;
            return this;
        }

        // optional string name = 2;
        public boolean hasName() {
            return result.hasName();
        }

        public String getName() {
            return result.getName();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder setName(String value) {
            result.hasName = true;
            result.name_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder clearName() {
            result.hasName = false;
            result.name_ = "";
            return this;
        }

        // optional string className = 3;
        public boolean hasClassName() {
            return result.hasClassName();
        }

        public String getClassName() {
            return result.getClassName();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder setClassName(String value) {
            result.hasClassName = true;
            result.className_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder clearClassName() {
            result.hasClassName = false;
            result.className_ = "";
            return this;
        }

        // optional int32 producingFederate = 5;
        public boolean hasProducingFederate() {
            return result.hasProducingFederate();
        }

        public int getProducingFederate() {
            return result.getProducingFederate();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder setProducingFederate(int value) {
            result.hasProducingFederate = true;
            result.producingFederate_ = value;
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder clearProducingFederate() {
            result.hasProducingFederate = false;
            result.producingFederate_ = 0;
            return this;
        }
    }
}
