package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class Declarations extends com.google.protobuf.GeneratedMessage {
    private Declarations() {
    }

    private static final se.zalvivex.prti1516e.webGui.protocol.generated.Declarations defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations();

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations getDefaultInstance() {
        return defaultInstance;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_Declarations_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_Declarations_fieldAccessorTable;
    }

    public static final class Object extends com.google.protobuf.GeneratedMessage {
        private Object() {
        }

        private static final se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object();

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object getDefaultInstance() {
            return defaultInstance;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return WebGuiProtocol.internal_static_Declarations_Object_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return WebGuiProtocol.internal_static_Declarations_Object_fieldAccessorTable;
        }

        public static final class Attribute extends com.google.protobuf.GeneratedMessage {
            private Attribute() {
            }

            private static final se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute();

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute getDefaultInstance() {
                return defaultInstance;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute getDefaultInstanceForType() {
                return defaultInstance;
            }

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return WebGuiProtocol.internal_static_Declarations_Object_Attribute_descriptor;
            }

            protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return WebGuiProtocol.internal_static_Declarations_Object_Attribute_fieldAccessorTable;
            }

            // optional string name = 1;
            private boolean hasName;

            public boolean hasName() {
                return hasName;
            }

            private String name_ = "";

            public String getName() {
                return name_;
            }

            // optional bool published = 2;
            private boolean hasPublished;

            public boolean hasPublished() {
                return hasPublished;
            }

            private boolean published_ = false;

            public boolean getPublished() {
                return published_;
            }

            // optional bool subscribed = 3;
            private boolean hasSubscribed;

            public boolean hasSubscribed() {
                return hasSubscribed;
            }

            private boolean subscribed_ = false;

            public boolean getSubscribed() {
                return subscribed_;
            }

            public final boolean isInitialized() {
                return true;
            }

            public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws java.io.IOException {
                if (hasName()) {
                    output.writeString(1, getName());
                }
                if (hasPublished()) {
                    output.writeBool(2, getPublished());
                }
                if (hasSubscribed()) {
                    output.writeBool(3, getSubscribed());
                }
                getUnknownFields().writeTo(output);
            }

            private int memoizedSerializedSize = -1;

            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (hasName()) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(1, getName());
                }
                if (hasPublished()) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeBoolSize(2, getPublished());
                }
                if (hasSubscribed()) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeBoolSize(3, getSubscribed());
                }
                size += getUnknownFields().getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute parseFrom(com.google.protobuf.ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute parseFrom(byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
                    throws java.io.IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute parseFrom(com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
                    throws java.io.IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder newBuilder() {
                return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder newBuilderForType() {
                return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder();
            }

            public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute prototype) {
                return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder().mergeFrom(prototype);
            }

            public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder> {
                private Builder() {
                }

                se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute result = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute();

                protected se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute internalGetResult() {
                    return result;
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder clear() {
                    result = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute();
                    return this;
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder clone() {
                    return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder().mergeFrom(result);
                }

                public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                    return se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.getDescriptor();
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute getDefaultInstanceForType() {
                    return se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.getDefaultInstance();
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute build() {
                    if (!isInitialized()) {
                        throw new UninitializedMessageException(result);
                    }
                    return buildPartial();
                }

                private se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute buildParsed()
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    if (!isInitialized()) {
                        throw new UninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                    }
                    return buildPartial();
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute buildPartial() {
                    se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute returnMe = result;
                    result = null;
                    return returnMe;
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder mergeFrom(com.google.protobuf.Message other) {
                    if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute) {
                        return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute other) {
                    if (other == se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.getDefaultInstance()) return this;
                    if (other.hasName()) {
                        setName(other.getName());
                    }
                    if (other.hasPublished()) {
                        setPublished(other.getPublished());
                    }
                    if (other.hasSubscribed()) {
                        setSubscribed(other.getSubscribed());
                    }
                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                        throws java.io.IOException {
                    return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                                setName(input.readString());
                                break;
                            }
                            case 16:
                            {
                                setPublished(input.readBool());
                                break;
                            }
                            case 24:
                            {
                                setSubscribed(input.readBool());
                                break;
                            }
                        }
                    }
                }


                // optional string name = 1;
                public boolean hasName() {
                    return result.hasName();
                }

                public String getName() {
                    return result.getName();
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder setName(String value) {
                    result.hasName = true;
                    result.name_ = value;
                    return this;
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder clearName() {
                    result.hasName = false;
                    result.name_ = "";
                    return this;
                }

                // optional bool published = 2;
                public boolean hasPublished() {
                    return result.hasPublished();
                }

                public boolean getPublished() {
                    return result.getPublished();
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder setPublished(boolean value) {
                    result.hasPublished = true;
                    result.published_ = value;
                    return this;
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder clearPublished() {
                    result.hasPublished = false;
                    result.published_ = false;
                    return this;
                }

                // optional bool subscribed = 3;
                public boolean hasSubscribed() {
                    return result.hasSubscribed();
                }

                public boolean getSubscribed() {
                    return result.getSubscribed();
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder setSubscribed(boolean value) {
                    result.hasSubscribed = true;
                    result.subscribed_ = value;
                    return this;
                }

                public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder clearSubscribed() {
                    result.hasSubscribed = false;
                    result.subscribed_ = false;
                    return this;
                }
            }
        }

        // optional string className = 1;
        private boolean hasClassName;

        public boolean hasClassName() {
            return hasClassName;
        }

        private String className_ = "";

        public String getClassName() {
            return className_;
        }

        // repeated .Declarations.Object.Attribute attribute = 2;
        private java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute> attribute_ = java.util.Collections.emptyList();

        public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute> getAttributeList() {
            return attribute_;
        }

        public int getAttributeCount() {
            return attribute_.size();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute getAttribute(int index) {
            return attribute_.get(index);
        }

        public final boolean isInitialized() {
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (hasClassName()) {
                output.writeString(1, getClassName());
            }
            for (se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute element : getAttributeList()) {
                output.writeMessage(2, element);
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
            for (se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute element : getAttributeList()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, element);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder newBuilder() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder newBuilderForType() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object prototype) {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder().mergeFrom(prototype);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder> {
            private Builder() {
            }

            se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object result = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object();

            protected se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object internalGetResult() {
                return result;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder clear() {
                result = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object();
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder clone() {
                return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder().mergeFrom(result);
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.getDescriptor();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object getDefaultInstanceForType() {
                return se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.getDefaultInstance();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object build() {
                if (!isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return buildPartial();
            }

            private se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw new UninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object buildPartial() {
                if (result.attribute_ != java.util.Collections.EMPTY_LIST) {
                    result.attribute_ =
                        java.util.Collections.unmodifiableList(result.attribute_);
                }
                se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object returnMe = result;
                result = null;
                return returnMe;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object) {
                    return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object other) {
                if (other == se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.getDefaultInstance()) return this;
                if (other.hasClassName()) {
                    setClassName(other.getClassName());
                }
                if (!other.attribute_.isEmpty()) {
                    if (result.attribute_.isEmpty()) {
                        result.attribute_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute>();
                    }
                    result.attribute_.addAll(other.attribute_);
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        case 18:
                        {
                            se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addAttribute(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }


            // optional string className = 1;
            public boolean hasClassName() {
                return result.hasClassName();
            }

            public String getClassName() {
                return result.getClassName();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder setClassName(String value) {
                result.hasClassName = true;
                result.className_ = value;
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder clearClassName() {
                result.hasClassName = false;
                result.className_ = "";
                return this;
            }

            // repeated .Declarations.Object.Attribute attribute = 2;
            public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute> getAttributeList() {
                return java.util.Collections.unmodifiableList(result.attribute_);
            }

            public int getAttributeCount() {
                return result.getAttributeCount();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute getAttribute(int index) {
                return result.getAttribute(index);
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder setAttribute(int index, se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute value) {
                result.attribute_.set(index, value);
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder setAttribute(int index, se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder builderForValue) {
                result.attribute_.set(index, builderForValue.build());
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder addAttribute(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute value) {
                if (result.attribute_.isEmpty()) {
                    result.attribute_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute>();
                }
                result.attribute_.add(value);
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder addAttribute(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute.Builder builderForValue) {
                if (result.attribute_.isEmpty()) {
                    result.attribute_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute>();
                }
                result.attribute_.add(builderForValue.build());
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder addAllAttribute(
                    Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute> values) {
                if (result.attribute_.isEmpty()) {
                    result.attribute_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Attribute>();
                }
                super.addAll(values, result.attribute_);
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder clearAttribute() {
                result.attribute_ = java.util.Collections.emptyList();
                return this;
            }
        }
    }

    public static final class Interaction extends com.google.protobuf.GeneratedMessage {
        private Interaction() {
        }

        private static final se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction defaultInstance = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction();

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction getDefaultInstance() {
            return defaultInstance;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return WebGuiProtocol.internal_static_Declarations_Interaction_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return WebGuiProtocol.internal_static_Declarations_Interaction_fieldAccessorTable;
        }

        // optional string className = 1;
        private boolean hasClassName;

        public boolean hasClassName() {
            return hasClassName;
        }

        private String className_ = "";

        public String getClassName() {
            return className_;
        }

        // optional bool published = 2;
        private boolean hasPublished;

        public boolean hasPublished() {
            return hasPublished;
        }

        private boolean published_ = false;

        public boolean getPublished() {
            return published_;
        }

        // optional bool subscribed = 3;
        private boolean hasSubscribed;

        public boolean hasSubscribed() {
            return hasSubscribed;
        }

        private boolean subscribed_ = false;

        public boolean getSubscribed() {
            return subscribed_;
        }

        public final boolean isInitialized() {
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (hasClassName()) {
                output.writeString(1, getClassName());
            }
            if (hasPublished()) {
                output.writeBool(2, getPublished());
            }
            if (hasSubscribed()) {
                output.writeBool(3, getSubscribed());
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
            if (hasPublished()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(2, getPublished());
            }
            if (hasSubscribed()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(3, getSubscribed());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder newBuilder() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder newBuilderForType() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction prototype) {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder().mergeFrom(prototype);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder> {
            private Builder() {
            }

            se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction result = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction();

            protected se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction internalGetResult() {
                return result;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder clear() {
                result = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction();
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder clone() {
                return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder().mergeFrom(result);
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.getDescriptor();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction getDefaultInstanceForType() {
                return se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.getDefaultInstance();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction build() {
                if (!isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return buildPartial();
            }

            private se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw new UninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction buildPartial() {
                se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction returnMe = result;
                result = null;
                return returnMe;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction) {
                    return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction other) {
                if (other == se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.getDefaultInstance()) return this;
                if (other.hasClassName()) {
                    setClassName(other.getClassName());
                }
                if (other.hasPublished()) {
                    setPublished(other.getPublished());
                }
                if (other.hasSubscribed()) {
                    setSubscribed(other.getSubscribed());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                            setPublished(input.readBool());
                            break;
                        }
                        case 24:
                        {
                            setSubscribed(input.readBool());
                            break;
                        }
                    }
                }
            }


            // optional string className = 1;
            public boolean hasClassName() {
                return result.hasClassName();
            }

            public String getClassName() {
                return result.getClassName();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder setClassName(String value) {
                result.hasClassName = true;
                result.className_ = value;
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder clearClassName() {
                result.hasClassName = false;
                result.className_ = "";
                return this;
            }

            // optional bool published = 2;
            public boolean hasPublished() {
                return result.hasPublished();
            }

            public boolean getPublished() {
                return result.getPublished();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder setPublished(boolean value) {
                result.hasPublished = true;
                result.published_ = value;
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder clearPublished() {
                result.hasPublished = false;
                result.published_ = false;
                return this;
            }

            // optional bool subscribed = 3;
            public boolean hasSubscribed() {
                return result.hasSubscribed();
            }

            public boolean getSubscribed() {
                return result.getSubscribed();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder setSubscribed(boolean value) {
                result.hasSubscribed = true;
                result.subscribed_ = value;
                return this;
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder clearSubscribed() {
                result.hasSubscribed = false;
                result.subscribed_ = false;
                return this;
            }
        }
    }

    // repeated .Declarations.Object object = 1;
    private java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object> object_ = java.util.Collections.emptyList();

    public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object> getObjectList() {
        return object_;
    }

    public int getObjectCount() {
        return object_.size();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object getObject(int index) {
        return object_.get(index);
    }

    // repeated .Declarations.Interaction interaction = 2;
    private java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction> interaction_ = java.util.Collections.emptyList();

    public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction> getInteractionList() {
        return interaction_;
    }

    public int getInteractionCount() {
        return interaction_.size();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction getInteraction(int index) {
        return interaction_.get(index);
    }

    public final boolean isInitialized() {
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        for (se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object element : getObjectList()) {
            output.writeMessage(1, element);
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction element : getInteractionList()) {
            output.writeMessage(2, element);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object element : getObjectList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, element);
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction element : getInteractionList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, element);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder newBuilder() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder newBuilderForType() {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations prototype) {
        return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder> {
        private Builder() {
        }

        se.zalvivex.prti1516e.webGui.protocol.generated.Declarations result = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.Declarations internalGetResult() {
            return result;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations();
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder clone() {
            return new se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.getDefaultInstance();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private se.zalvivex.prti1516e.webGui.protocol.generated.Declarations buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                    result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations buildPartial() {
            if (result.object_ != java.util.Collections.EMPTY_LIST) {
                result.object_ =
                    java.util.Collections.unmodifiableList(result.object_);
            }
            if (result.interaction_ != java.util.Collections.EMPTY_LIST) {
                result.interaction_ =
                    java.util.Collections.unmodifiableList(result.interaction_);
            }
            se.zalvivex.prti1516e.webGui.protocol.generated.Declarations returnMe = result;
            result = null;
            return returnMe;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.Declarations) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.Declarations) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.getDefaultInstance()) return this;
            if (!other.object_.isEmpty()) {
                if (result.object_.isEmpty()) {
                    result.object_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object>();
                }
                result.object_.addAll(other.object_);
            }
            if (!other.interaction_.isEmpty()) {
                if (result.interaction_.isEmpty()) {
                    result.interaction_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction>();
                }
                result.interaction_.addAll(other.interaction_);
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder mergeFrom(com.google.protobuf.CodedInputStream input,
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
                        se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addObject(subBuilder.buildPartial());
                        break;
                    }
                    case 18:
                    {
                        se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addInteraction(subBuilder.buildPartial());
                        break;
                    }
                }
            }
        }


        // repeated .Declarations.Object object = 1;
        public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object> getObjectList() {
            return java.util.Collections.unmodifiableList(result.object_);
        }

        public int getObjectCount() {
            return result.getObjectCount();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object getObject(int index) {
            return result.getObject(index);
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder setObject(int index, se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object value) {
            result.object_.set(index, value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder setObject(int index, se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder builderForValue) {
            result.object_.set(index, builderForValue.build());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder addObject(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object value) {
            if (result.object_.isEmpty()) {
                result.object_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object>();
            }
            result.object_.add(value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder addObject(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object.Builder builderForValue) {
            if (result.object_.isEmpty()) {
                result.object_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object>();
            }
            result.object_.add(builderForValue.build());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder addAllObject(
                Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object> values) {
            if (result.object_.isEmpty()) {
                result.object_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Object>();
            }
            super.addAll(values, result.object_);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder clearObject() {
            result.object_ = java.util.Collections.emptyList();
            return this;
        }

        // repeated .Declarations.Interaction interaction = 2;
        public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction> getInteractionList() {
            return java.util.Collections.unmodifiableList(result.interaction_);
        }

        public int getInteractionCount() {
            return result.getInteractionCount();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction getInteraction(int index) {
            return result.getInteraction(index);
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder setInteraction(int index, se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction value) {
            result.interaction_.set(index, value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder setInteraction(int index, se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder builderForValue) {
            result.interaction_.set(index, builderForValue.build());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder addInteraction(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction value) {
            if (result.interaction_.isEmpty()) {
                result.interaction_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction>();
            }
            result.interaction_.add(value);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder addInteraction(se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction.Builder builderForValue) {
            if (result.interaction_.isEmpty()) {
                result.interaction_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction>();
            }
            result.interaction_.add(builderForValue.build());
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder addAllInteraction(
                Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction> values) {
            if (result.interaction_.isEmpty()) {
                result.interaction_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Interaction>();
            }
            super.addAll(values, result.interaction_);
            return this;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Declarations.Builder clearInteraction() {
            result.interaction_ = java.util.Collections.emptyList();
            return this;
        }
    }
}
