package se.zalvivex.webview.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class HelloResponse extends com.google.protobuf.GeneratedMessage {
    private HelloResponse() {
    }

    private static final se.zalvivex.webview.protocol.generated.HelloResponse defaultInstance = new se.zalvivex.webview.protocol.generated.HelloResponse();

    public static se.zalvivex.webview.protocol.generated.HelloResponse getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.webview.protocol.generated.HelloResponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return Base.internal_static_HelloResponse_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Base.internal_static_HelloResponse_fieldAccessorTable;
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

    public static se.zalvivex.webview.protocol.generated.HelloResponse parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.HelloResponse parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.HelloResponse parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.HelloResponse parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.HelloResponse parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.HelloResponse parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.HelloResponse parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.HelloResponse parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.webview.protocol.generated.HelloResponse.Builder newBuilder() {
        return new se.zalvivex.webview.protocol.generated.HelloResponse.Builder();
    }

    public se.zalvivex.webview.protocol.generated.HelloResponse.Builder newBuilderForType() {
        return new se.zalvivex.webview.protocol.generated.HelloResponse.Builder();
    }

    public static se.zalvivex.webview.protocol.generated.HelloResponse.Builder newBuilder(se.zalvivex.webview.protocol.generated.HelloResponse prototype) {
        return new se.zalvivex.webview.protocol.generated.HelloResponse.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.webview.protocol.generated.HelloResponse.Builder> {
        private Builder() {
        }

        se.zalvivex.webview.protocol.generated.HelloResponse result = new se.zalvivex.webview.protocol.generated.HelloResponse();

        protected se.zalvivex.webview.protocol.generated.HelloResponse internalGetResult() {
            return result;
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse.Builder clear() {
            result = new se.zalvivex.webview.protocol.generated.HelloResponse();
            return this;
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse.Builder clone() {
            return new se.zalvivex.webview.protocol.generated.HelloResponse.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.webview.protocol.generated.HelloResponse.getDescriptor();
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse getDefaultInstanceForType() {
            return se.zalvivex.webview.protocol.generated.HelloResponse.getDefaultInstance();
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.webview.protocol.generated.HelloResponse buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse buildPartial() {
            if (result.capabilities_ != java.util.Collections.EMPTY_LIST) {
                result.capabilities_ =
                    java.util.Collections.unmodifiableList(result.capabilities_);
            }
            se.zalvivex.webview.protocol.generated.HelloResponse returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.webview.protocol.generated.HelloResponse) {
                return mergeFrom((se.zalvivex.webview.protocol.generated.HelloResponse) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse.Builder mergeFrom(se.zalvivex.webview.protocol.generated.HelloResponse other) {
            if (other == se.zalvivex.webview.protocol.generated.HelloResponse.getDefaultInstance()) return this;
            if (!other.capabilities_.isEmpty()) {
                if (result.capabilities_.isEmpty()) {
                    result.capabilities_ = new java.util.ArrayList<String>();
                }
                result.capabilities_.addAll(other.capabilities_);
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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

        public se.zalvivex.webview.protocol.generated.HelloResponse.Builder setCapabilities(int index, String value) {
            result.capabilities_.set(index, value);
            return this;
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse.Builder addCapabilities(String value) {
            if (result.capabilities_.isEmpty()) {
                result.capabilities_ = new java.util.ArrayList<String>();
            }
            result.capabilities_.add(value);
            return this;
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse.Builder addAllCapabilities(
                Iterable<? extends String> values) {
            if (result.capabilities_.isEmpty()) {
                result.capabilities_ = new java.util.ArrayList<String>();
            }
            super.addAll(values, result.capabilities_);
            return this;
        }

        public se.zalvivex.webview.protocol.generated.HelloResponse.Builder clearCapabilities() {
            result.capabilities_ = java.util.Collections.emptyList();
            return this;
        }
    }
}
