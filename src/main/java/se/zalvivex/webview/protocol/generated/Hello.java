package se.zalvivex.webview.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class Hello extends com.google.protobuf.GeneratedMessage {
    private Hello() {
    }

    private static final se.zalvivex.webview.protocol.generated.Hello defaultInstance = new se.zalvivex.webview.protocol.generated.Hello();

    public static se.zalvivex.webview.protocol.generated.Hello getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.webview.protocol.generated.Hello getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return Base.internal_static_Hello_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Base.internal_static_Hello_fieldAccessorTable;
    }

    // repeated string capabilities = 1;
    private java.util.List<String> capabilities_ = java.util.Collections.emptyList();

    public java.util.List<String> getCapabilitiesList() {
        return capabilities_;
    }

    public int getCapabilitiesCount() {
        return capabilities_.size();
    }

    public String getCapabilities(int index) {
        return capabilities_.get(index);
    }

    public final boolean isInitialized() {
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        for (String element : getCapabilitiesList()) {
            output.writeString(1, element);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (String element : getCapabilitiesList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, element);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.webview.protocol.generated.Hello parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.Hello parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.Hello parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.Hello parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.Hello parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.Hello parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.Hello parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.Hello parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.Hello.Builder newBuilder() {
        return new se.zalvivex.webview.protocol.generated.Hello.Builder();
    }

    public se.zalvivex.webview.protocol.generated.Hello.Builder newBuilderForType() {
        return new se.zalvivex.webview.protocol.generated.Hello.Builder();
    }

    public static se.zalvivex.webview.protocol.generated.Hello.Builder newBuilder(se.zalvivex.webview.protocol.generated.Hello prototype) {
        return new se.zalvivex.webview.protocol.generated.Hello.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.webview.protocol.generated.Hello.Builder> {
        private Builder() {
        }

        se.zalvivex.webview.protocol.generated.Hello result = new se.zalvivex.webview.protocol.generated.Hello();

        protected se.zalvivex.webview.protocol.generated.Hello internalGetResult() {
            return result;
        }

        public se.zalvivex.webview.protocol.generated.Hello.Builder clear() {
            result = new se.zalvivex.webview.protocol.generated.Hello();
            return this;
        }

        public se.zalvivex.webview.protocol.generated.Hello.Builder clone() {
            return new se.zalvivex.webview.protocol.generated.Hello.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.webview.protocol.generated.Hello.getDescriptor();
        }

        public se.zalvivex.webview.protocol.generated.Hello getDefaultInstanceForType() {
            return se.zalvivex.webview.protocol.generated.Hello.getDefaultInstance();
        }

        public se.zalvivex.webview.protocol.generated.Hello build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.webview.protocol.generated.Hello buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.webview.protocol.generated.Hello buildPartial() {
            if (result.capabilities_ != java.util.Collections.EMPTY_LIST) {
                result.capabilities_ =
                    java.util.Collections.unmodifiableList(result.capabilities_);
            }
            se.zalvivex.webview.protocol.generated.Hello returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.webview.protocol.generated.Hello.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.webview.protocol.generated.Hello) {
                return mergeFrom((se.zalvivex.webview.protocol.generated.Hello) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.webview.protocol.generated.Hello.Builder mergeFrom(se.zalvivex.webview.protocol.generated.Hello other) {
            if (other == se.zalvivex.webview.protocol.generated.Hello.getDefaultInstance()) return this;
            if (!other.capabilities_.isEmpty()) {
                if (result.capabilities_.isEmpty()) {
                    result.capabilities_ = new java.util.ArrayList<String>();
                }
                result.capabilities_.addAll(other.capabilities_);
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.webview.protocol.generated.Hello.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.webview.protocol.generated.Hello.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        addCapabilities(input.readString());
                        break;
                    }
                }
            }
        }


        // repeated string capabilities = 1;
        public java.util.List<String> getCapabilitiesList() {
            return java.util.Collections.unmodifiableList(result.capabilities_);
        }

        public int getCapabilitiesCount() {
            return result.getCapabilitiesCount();
        }

        public String getCapabilities(int index) {
            return result.getCapabilities(index);
        }

        public se.zalvivex.webview.protocol.generated.Hello.Builder setCapabilities(int index, String value) {
            result.capabilities_.set(index, value);
            return this;
        }

        public se.zalvivex.webview.protocol.generated.Hello.Builder addCapabilities(String value) {
            if (result.capabilities_.isEmpty()) {
                result.capabilities_ = new java.util.ArrayList<String>();
            }
            result.capabilities_.add(value);
            return this;
        }

        public se.zalvivex.webview.protocol.generated.Hello.Builder addAllCapabilities(
                Iterable<? extends String> values) {
            if (result.capabilities_.isEmpty()) {
                result.capabilities_ = new java.util.ArrayList<String>();
            }
            super.addAll(values, result.capabilities_);
            return this;
        }

        public se.zalvivex.webview.protocol.generated.Hello.Builder clearCapabilities() {
            result.capabilities_ = java.util.Collections.emptyList();
            return this;
        }
    }
}
