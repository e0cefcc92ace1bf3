/*
 * Defines the protobuf message for an updates request and its two nested request messages, each
 * with a Builder, plus serialization, parsing and size computation over the protobuf wire format.
 * A caller fills a Builder, whose setters write straight into one message object held in its
 * result field. build or buildPartial then hands that object out and nulls the field, so a builder
 * yields one message unless clear is called. Parsing runs the other way: each static parseFrom
 * makes a fresh Builder, feeds the bytes to the tag-switch loop in mergeFrom, and finishes with
 * buildParsed, which rejects input that lacks required fields. Singular fields record presence in
 * separate has flags, while repeated fields count as present only when non-empty, and unknown tags
 * read while parsing are kept and written back after the known fields.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

/**
 * The outer request holds a required int64 lastTimestamp, eight repeated lists of nested requests
 * or FederateKey entries numbered 2 to 9, and an optional passkey string numbered 10. Only its
 * Builder writes its fields, and its lists are wrapped unmodifiable when the Builder hands it out.
 */
public final class UpdatesRequest extends
        com.google.protobuf.GeneratedMessage {
    // Use UpdatesRequest.newBuilder() to construct.
    private UpdatesRequest() {
    }

    /**
     * Shared empty message with every has flag false and every list empty. Builder.mergeFrom
     * checks for it by identity and returns at once, since merging it would change nothing.
     */
    private static final UpdatesRequest defaultInstance = new UpdatesRequest();

    /**
     * Returns the same shared instance on each call, so callers may compare with == as mergeFrom
     * does.
     */
    public static UpdatesRequest getDefaultInstance() {
        return defaultInstance;
    }

    public UpdatesRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * The descriptor is held in WebGuiProtocol. The Builder returns it from getDescriptorForType,
     * and the base class's generic merge and reflection work from it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_UpdatesRequest_descriptor;
    }

    /**
     * Supplies the accessor table that GeneratedMessage uses for reflective field access; this
     * table is also held in WebGuiProtocol.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_UpdatesRequest_fieldAccessorTable;
    }

    /**
     * Nested message that names a class, a FederateKey and two int32 instance numbers, all four
     * required. UpdatesRequest holds lists of it in fields 2 and 3.
     */
    public static final class KnownInstanceRequest extends
            com.google.protobuf.GeneratedMessage {
        // Use KnownInstanceRequest.newBuilder() to construct.
        private KnownInstanceRequest() {
        }

        /**
         * Empty shared instance of this nested type; its Builder's mergeFrom skips it by identity.
         */
        private static final KnownInstanceRequest defaultInstance = new KnownInstanceRequest();

        public static KnownInstanceRequest getDefaultInstance() {
            return defaultInstance;
        }

        public KnownInstanceRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return WebGuiProtocol.internal_static_UpdatesRequest_KnownInstanceRequest_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return WebGuiProtocol.internal_static_UpdatesRequest_KnownInstanceRequest_fieldAccessorTable;
        }

        // required string className = 4;
        private boolean hasClassName;
        /**
         * Value of field 4. The separate flag above records whether it was set, so an explicitly
         * set empty string is still written and an unset one is not.
         */
        private java.lang.String className_ = "";

        /**
         * True once a Builder has called setClassName or parsing has read tag 34, whatever the
         * value.
         */
        public boolean hasClassName() {
            return hasClassName;
        }

        public java.lang.String getClassName() {
            return className_;
        }

        // required .FederateKey federateKey = 5;
        private boolean hasFederateKey;
        /**
         * Starts as FederateKey's default instance, so getFederateKey returns an object even while
         * hasFederateKey is false. mergeFederateKey treats that default specially.
         */
        private se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey federateKey_ =
                se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();

        public boolean hasFederateKey() {
            return hasFederateKey;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() {
            return federateKey_;
        }

        // required int32 firstInstance = 6;
        private boolean hasFirstInstance;
        /**
         * While the flag is false, this 0 is only a getter default. setFirstInstance(0) sets the
         * flag and makes the same 0 go on the wire.
         */
        private int firstInstance_ = 0;

        public boolean hasFirstInstance() {
            return hasFirstInstance;
        }

        public int getFirstInstance() {
            return firstInstance_;
        }

        // required int32 lastInstance = 7;
        private boolean hasLastInstance;
        private int lastInstance_ = 0;

        public boolean hasLastInstance() {
            return hasLastInstance;
        }

        public int getLastInstance() {
            return lastInstance_;
        }

        /**
         * Checks presence only and returns at the first missing field; the two instance numbers
         * are not compared with each other. The nested key must also pass its own isInitialized,
         * so a message with all four flags set can still fail when its FederateKey lacks a field
         * that FederateKey requires.
         */
        public final boolean isInitialized() {
            if (!hasClassName) return false;
            if (!hasFederateKey) return false;
            if (!hasFirstInstance) return false;
            if (!hasLastInstance) return false;
            if (!getFederateKey().isInitialized()) return false;
            return true;
        }

        /**
         * Writes only flagged fields, in field-number order, then any unknown fields kept from
         * parsing. It does not call isInitialized, so a partial message from buildPartial is
         * written as is.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (hasClassName()) {
                // Field 4 goes out as a length-delimited string: one tag byte, 34, then the UTF-8
                // length and bytes.
                output.writeString(4, getClassName());
            }
            if (hasFederateKey()) {
                // The key goes out as a nested, length-prefixed message, using the key's own
                // getSerializedSize and writeTo.
                output.writeMessage(5, getFederateKey());
            }
            if (hasFirstInstance()) {
                // Written as a varint. A negative int32 is sign-extended to ten bytes, while 0
                // takes one byte after the tag.
                output.writeInt32(6, getFirstInstance());
            }
            if (hasLastInstance()) {
                output.writeInt32(7, getLastInstance());
            }
            // Replays unrecognised tags read during parsing, so a message passed through this code
            // keeps fields this class does not know.
            getUnknownFields().writeTo(output);
        }

        /**
         * Cache for getSerializedSize. -1 means not yet computed, since a real size is never
         * negative.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums the tag and payload sizes of each flagged field and the unknown fields, then caches
         * the total, which assumes the fields no longer change after the first call.
         * CodedOutputStream asks for this size when the message is written nested inside
         * UpdatesRequest.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Second and later calls return here without recomputing.
            if (size != -1) return size;

            size = 0;
            if (hasClassName()) {
                // For className "Car" this adds 5: one tag byte, one length varint byte and three
                // UTF-8 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getClassName());
            }
            if (hasFederateKey()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getFederateKey());
            }
            if (hasFirstInstance()) {
                // For firstInstance 7 this adds 2, one tag byte plus one varint byte. For -1 it
                // adds 1 + 10 = 11.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, getFirstInstance());
            }
            if (hasLastInstance()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, getLastInstance());
            }
            // Unknown fields count too, matching what writeTo emits after the known fields.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete message. Missing required fields, here or in the nested key, raise
         * InvalidProtocolBufferException from buildParsed rather than an unchecked exception.
         */
        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        /**
         * As above, with the registry passed through to the parse loop and to the nested key's
         * parse.
         */
        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Same path for a byte array; the whole array must be one message.
         */
        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads until the stream ends, since the encoding has no outer length. Several messages
         * sent back to back in one stream would be merged into a single message.
         */
        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        }

        /**
         * Reads until readTag returns 0 or an end-group tag stops the loop in mergeFrom.
         */
        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Each call gives a fresh Builder with its own empty result.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts a Builder that holds a copy of every field set in prototype. Passing the default
         * instance gives an empty Builder, because mergeFrom skips it.
         */
        public static Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Builds one KnownInstanceRequest by writing into result directly. Its has, get, set and
         * clear methods mirror the message's fields and flags.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessage.Builder<Builder> {
            // Construct using
            // se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest.newBuilder()
            private Builder() {
            }

            /**
             * The message under construction. buildPartial returns this same object and sets the
             * field to null, so a Builder is single-use until clear puts in a new one.
             */
            se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest result =
                    new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest();

            /**
             * Hook through which the base Builder reaches the message, for example for
             * isInitialized and the unknown field set.
             */
            protected se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest internalGetResult() {
                return result;
            }

            /**
             * Drops every field by swapping in a new empty message. After a build, this is what
             * makes the Builder usable again.
             */
            public Builder clear() {
                result = new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest();
                return this;
            }

            /**
             * Copies the set fields into a new Builder through mergeFrom, so later setter calls on
             * either builder do not reach the other. A nested FederateKey object is shared, not
             * copied.
             */
            public Builder clone() {
                return new Builder().mergeFrom(result);
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest.getDescriptor();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest getDefaultInstanceForType() {
                return se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest.getDefaultInstance();
            }

            /**
             * Refuses incomplete messages with the unchecked UninitializedMessageException;
             * otherwise hands over result the way buildPartial does.
             */
            public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest build() {
                if (!isInitialized()) {
                    throw new com.google.protobuf.UninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Used only by parseFrom. It runs the same check but turns the failure into the
             * checked InvalidProtocolBufferException, so bad input surfaces as a parse error.
             */
            private se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw new com.google.protobuf.UninitializedMessageException(result)
                            .asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Skips the required-field check and hands over result. Afterwards result is null, so
             * any call that uses it throws NullPointerException until clear is called.
             */
            public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest buildPartial() {
                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest returnMe = result;
                // Nulling the reference keeps this Builder from changing a message that callers
                // already hold.
                result = null;
                return returnMe;
            }

            /**
             * Messages of this exact type take the field-by-field merge below; any other Message
             * goes to the base class's descriptor-driven merge.
             */
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest) {
                    return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies each field set in other over this builder's value, merges the nested key
             * instead of replacing it, and adds other's unknown fields. Fields left unset in other
             * keep their current values.
             */
            public Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest other) {
                // The shared default has nothing set, so merging it is skipped by identity.
                if (other == se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest.getDefaultInstance())
                    return this;
                if (other.hasClassName()) {
                    setClassName(other.getClassName());
                }
                if (other.hasFederateKey()) {
                    // Goes through mergeFederateKey, so an existing key is combined with other's
                    // key rather than replaced by it.
                    mergeFederateKey(other.getFederateKey());
                }
                if (other.hasFirstInstance()) {
                    setFirstInstance(other.getFirstInstance());
                }
                if (other.hasLastInstance()) {
                    setLastInstance(other.getLastInstance());
                }
                // Unknown fields from both sides are kept.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Parses with no extensions registered.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return mergeFrom(input,
                        com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
            }

            /**
             * Reads tags until the input ends, switching on the full tag value, which is the field
             * number shifted left three bits plus the wire type. A field seen again overwrites the
             * earlier value, except the key, which is merged.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistry extensionRegistry)
                    throws java.io.IOException {
                // Starts from the unknown fields already held, so a second mergeFrom call keeps
                // those found by the first.
                com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet
                        .newBuilder(this.getUnknownFields());
                while (true) {
                    // readTag yields 0 once the input is used up.
                    int tag = input.readTag();
                    switch (tag) {
                        // End of input: store the collected unknown fields and stop.
                        case 0:
                            this.setUnknownFields(unknownFields.build());
                            return this;
                        // Any tag not listed below is kept as an unknown field, including a known
                        // field number sent with an unexpected wire type. parseUnknownField
                        // returns false on an end-group tag, which also ends this message.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                this.setUnknownFields(unknownFields.build());
                                return this;
                            }
                            break;
                        }
                        // 34 is field 4 (4 << 3 = 32) with wire type 2, length-delimited.
                        case 34: {
                            setClassName(input.readString());
                            break;
                        }
                        // 42 is field 5 (5 << 3 = 40) with wire type 2; the key arrives as a
                        // nested message.
                        case 42: {
                            se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder subBuilder =
                                    se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.newBuilder();
                            // Seeding the sub-builder with the current key makes a second field-5
                            // entry merge into the first, as protobuf expects for singular
                            // embedded messages.
                            if (hasFederateKey()) {
                                subBuilder.mergeFrom(getFederateKey());
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes into subBuilder.
                            input.readMessage(subBuilder, extensionRegistry);
                            // buildPartial does not check the key's required fields. isInitialized
                            // on this message catches a missing one later, in buildParsed.
                            setFederateKey(subBuilder.buildPartial());
                            break;
                        }
                        // 48 is field 6 (6 << 3 = 48) with wire type 0, a varint.
                        case 48: {
                            setFirstInstance(input.readInt32());
                            break;
                        }
                        // 56 is field 7 (7 << 3 = 56) with wire type 0.
                        case 56: {
                            setLastInstance(input.readInt32());
                            break;
                        }
                    }
                }
            }

            // required string className = 4;
            public boolean hasClassName() {
                return result.hasClassName();
            }

            public java.lang.String getClassName() {
                return result.getClassName();
            }

            /**
             * Overwrites any earlier value and sets the flag, so the field is written even when
             * value is the empty string.
             */
            public Builder setClassName(java.lang.String value) {
                result.hasClassName = true;
                result.className_ = value;
                return this;
            }

            /**
             * Restores the empty default and clears the flag. Because this field is required,
             * build will then fail.
             */
            public Builder clearClassName() {
                result.hasClassName = false;
                result.className_ = "";
                return this;
            }

            // required .FederateKey federateKey = 5;
            public boolean hasFederateKey() {
                return result.hasFederateKey();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() {
                return result.getFederateKey();
            }

            /**
             * Replaces any existing key outright; compare mergeFederateKey.
             */
            public Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
                result.hasFederateKey = true;
                result.federateKey_ = value;
                return this;
            }

            /**
             * Stores what builderForValue.build() returns, so any exception thrown by that build
             * propagates out of this setter.
             */
            public Builder setFederateKey(
                    se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder builderForValue) {
                result.hasFederateKey = true;
                result.federateKey_ = builderForValue.build();
                return this;
            }

            /**
             * Combines value with a key already present, or stores value as the key when none is.
             * In both cases the flag ends up set.
             */
            public Builder mergeFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
                if (result.hasFederateKey()
                        && result.federateKey_ != se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance()) {
                    // The key has been set to something other than the placeholder default, so a
                    // fresh key is built from it and value is merged in. Fields set in value
                    // override those in the current key; the rest survive.
                    result.federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey
                            .newBuilder(result.federateKey_)
                            .mergeFrom(value).buildPartial();
                } else {
                    // With no key yet, or only the placeholder, there is nothing to keep, so the
                    // passed object itself is stored.
                    result.federateKey_ = value;
                }
                // Set last, so the flag holds whether the key was merged or replaced.
                result.hasFederateKey = true;
                return this;
            }

            /**
             * Resets to the placeholder default and drops the flag, so writeTo then omits field 5.
             */
            public Builder clearFederateKey() {
                result.hasFederateKey = false;
                result.federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();
                return this;
            }

            // required int32 firstInstance = 6;
            public boolean hasFirstInstance() {
                return result.hasFirstInstance();
            }

            public int getFirstInstance() {
                return result.getFirstInstance();
            }

            /**
             * Any int32 is accepted, negatives included. The flag makes even 0 count as present.
             */
            public Builder setFirstInstance(int value) {
                result.hasFirstInstance = true;
                result.firstInstance_ = value;
                return this;
            }

            /**
             * Sets firstInstance back to 0 and drops the flag, so field 6 is no longer written and
             * build fails.
             */
            public Builder clearFirstInstance() {
                result.hasFirstInstance = false;
                result.firstInstance_ = 0;
                return this;
            }

            // required int32 lastInstance = 7;
            public boolean hasLastInstance() {
                return result.hasLastInstance();
            }

            public int getLastInstance() {
                return result.getLastInstance();
            }

            /**
             * Same rules as setFirstInstance, for field 7.
             */
            public Builder setLastInstance(int value) {
                result.hasLastInstance = true;
                result.lastInstance_ = value;
                return this;
            }

            /**
             * Like clearFirstInstance, for field 7.
             */
            public Builder clearLastInstance() {
                result.hasLastInstance = false;
                result.lastInstance_ = 0;
                return this;
            }
        }
    }

    /**
     * Nested message like KnownInstanceRequest, but keyed by a FederationKey instead of a
     * FederateKey, and with an optional int64 timestamp in field 8. UpdatesRequest holds lists of
     * it in fields 8 and 9.
     */
    public static final class InstanceRequest extends
            com.google.protobuf.GeneratedMessage {
        // Use InstanceRequest.newBuilder() to construct.
        private InstanceRequest() {
        }

        /**
         * Shared empty instance; its Builder's mergeFrom skips it by identity.
         */
        private static final InstanceRequest defaultInstance = new InstanceRequest();

        public static InstanceRequest getDefaultInstance() {
            return defaultInstance;
        }

        public InstanceRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * As for the other two types, the descriptor and accessor table for this type are held in
         * WebGuiProtocol.
         */
        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return WebGuiProtocol.internal_static_UpdatesRequest_InstanceRequest_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return WebGuiProtocol.internal_static_UpdatesRequest_InstanceRequest_fieldAccessorTable;
        }

        // required string className = 4;
        private boolean hasClassName;
        /**
         * Value of field 4. Presence is recorded by the flag above, not by whether the string is
         * empty.
         */
        private java.lang.String className_ = "";

        public boolean hasClassName() {
            return hasClassName;
        }

        public java.lang.String getClassName() {
            return className_;
        }

        // required .FederationKey federationKey = 5;
        private boolean hasFederationKey;
        /**
         * Placeholder default, so the getter returns an object before any key is set.
         * mergeFederationKey tests for it.
         */
        private se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey federationKey_ =
                se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();

        public boolean hasFederationKey() {
            return hasFederationKey;
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey getFederationKey() {
            return federationKey_;
        }

        // required int32 firstInstance = 6;
        private boolean hasFirstInstance;
        private int firstInstance_ = 0;

        public boolean hasFirstInstance() {
            return hasFirstInstance;
        }

        public int getFirstInstance() {
            return firstInstance_;
        }

        // required int32 lastInstance = 7;
        private boolean hasLastInstance;
        private int lastInstance_ = 0;

        public boolean hasLastInstance() {
            return hasLastInstance;
        }

        public int getLastInstance() {
            return lastInstance_;
        }

        // optional int64 timestamp = 8;
        private boolean hasTimestamp;
        /**
         * Optional: isInitialized ignores it, and while it is unset it is neither written nor
         * counted in the size.
         */
        private long timestamp_ = 0L;

        /**
         * False means the timestamp was never set or was cleared, even though getTimestamp then
         * returns 0.
         */
        public boolean hasTimestamp() {
            return hasTimestamp;
        }

        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * Requires the four required flags and a complete federation key; the timestamp may be
         * absent.
         */
        public final boolean isInitialized() {
            if (!hasClassName) return false;
            if (!hasFederationKey) return false;
            if (!hasFirstInstance) return false;
            if (!hasLastInstance) return false;
            if (!getFederationKey().isInitialized()) return false;
            return true;
        }

        /**
         * Same layout as KnownInstanceRequest.writeTo, with field 8 written after field 7 when the
         * timestamp is set.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (hasClassName()) {
                output.writeString(4, getClassName());
            }
            if (hasFederationKey()) {
                output.writeMessage(5, getFederationKey());
            }
            if (hasFirstInstance()) {
                output.writeInt32(6, getFirstInstance());
            }
            if (hasLastInstance()) {
                output.writeInt32(7, getLastInstance());
            }
            if (hasTimestamp()) {
                // Field 8 is written as a varint int64, so a negative value takes ten bytes.
                output.writeInt64(8, getTimestamp());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 marks the size as not yet computed.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Computes the size once and caches it, like the nested type above.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasClassName()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getClassName());
            }
            if (hasFederationKey()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getFederationKey());
            }
            if (hasFirstInstance()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, getFirstInstance());
            }
            if (hasLastInstance()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, getLastInstance());
            }
            if (hasTimestamp()) {
                // For timestamp 1000 this adds 3: tag 64 takes one byte and 1000 needs a two-byte
                // varint.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(8, getTimestamp());
            }
            // Unknown fields count here just as writeTo emits them.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one InstanceRequest; missing required fields become
         * InvalidProtocolBufferException.
         */
        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * The whole array is one message.
         */
        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Consumes the stream to its end.
         */
        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        }

        /**
         * Stops at tag 0 or at an end-group tag.
         */
        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Returns a fresh Builder on each call.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies each field set in prototype into the new Builder.
         */
        public static Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Builds an InstanceRequest in place in result, with the same single-use rule as
         * KnownInstanceRequest.Builder.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessage.Builder<Builder> {
            // Construct using
            // se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest.newBuilder()
            private Builder() {
            }

            /**
             * Null after buildPartial until clear is called.
             */
            se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest result =
                    new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest();

            protected se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest internalGetResult() {
                return result;
            }

            /**
             * Puts in a new empty message, which makes the Builder usable again after build.
             */
            public Builder clear() {
                result = new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest();
                return this;
            }

            /**
             * Copies the set fields into a new Builder; the federation key object is shared.
             */
            public Builder clone() {
                return new Builder().mergeFrom(result);
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest.getDescriptor();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest getDefaultInstanceForType() {
                return se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when a required field, or a required field of
             * the key, is missing.
             */
            public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest build() {
                if (!isInitialized()) {
                    throw new com.google.protobuf.UninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Parse-only variant that reports missing fields as InvalidProtocolBufferException.
             */
            private se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw new com.google.protobuf.UninitializedMessageException(result)
                            .asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Runs no checks; hands over result and nulls the reference, so this Builder cannot
             * change the returned message.
             */
            public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest buildPartial() {
                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest returnMe = result;
                result = null;
                return returnMe;
            }

            /**
             * Messages of the same type merge field by field; other types go through the base
             * class.
             */
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest) {
                    return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Fields unset in other are left alone. The federation key is merged, while the
             * timestamp and the other fields are overwritten.
             */
            public Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest other) {
                // The default instance holds nothing, so return early.
                if (other == se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest.getDefaultInstance())
                    return this;
                if (other.hasClassName()) {
                    setClassName(other.getClassName());
                }
                if (other.hasFederationKey()) {
                    mergeFederationKey(other.getFederationKey());
                }
                if (other.hasFirstInstance()) {
                    setFirstInstance(other.getFirstInstance());
                }
                if (other.hasLastInstance()) {
                    setLastInstance(other.getLastInstance());
                }
                // Only a timestamp that other actually set replaces ours. An unset one does not,
                // even though it reads as 0.
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                // Keeps other's unknown fields alongside ours.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return mergeFrom(input,
                        com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
            }

            /**
             * Same loop as KnownInstanceRequest's, plus tag 64 for the timestamp.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistry extensionRegistry)
                    throws java.io.IOException {
                // Seeded with the existing unknown fields, so repeated merges accumulate them.
                com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet
                        .newBuilder(this.getUnknownFields());
                while (true) {
                    // 0 means there is no more input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            this.setUnknownFields(unknownFields.build());
                            return this;
                        // Unlisted tags are kept. A false result from parseUnknownField means an
                        // end-group tag ended this message.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                this.setUnknownFields(unknownFields.build());
                                return this;
                            }
                            break;
                        }
                        // Field 4 with wire type 2: 4 << 3 | 2 = 34.
                        case 34: {
                            setClassName(input.readString());
                            break;
                        }
                        // Field 5 with wire type 2: 5 << 3 | 2 = 42; the key is a nested message.
                        case 42: {
                            se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder subBuilder =
                                    se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.newBuilder();
                            // A second field-5 entry merges into the key already read.
                            if (hasFederationKey()) {
                                subBuilder.mergeFrom(getFederationKey());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            // Unchecked build of the key; completeness is tested later by
                            // isInitialized in buildParsed.
                            setFederationKey(subBuilder.buildPartial());
                            break;
                        }
                        case 48: {
                            setFirstInstance(input.readInt32());
                            break;
                        }
                        case 56: {
                            setLastInstance(input.readInt32());
                            break;
                        }
                        // Field 8 with wire type 0: 8 << 3 = 64, a varint int64.
                        case 64: {
                            setTimestamp(input.readInt64());
                            break;
                        }
                    }
                }
            }

            // required string className = 4;
            public boolean hasClassName() {
                return result.hasClassName();
            }

            public java.lang.String getClassName() {
                return result.getClassName();
            }

            /**
             * Sets the flag and the value; later calls overwrite both.
             */
            public Builder setClassName(java.lang.String value) {
                result.hasClassName = true;
                result.className_ = value;
                return this;
            }

            public Builder clearClassName() {
                result.hasClassName = false;
                result.className_ = "";
                return this;
            }

            // required .FederationKey federationKey = 5;
            public boolean hasFederationKey() {
                return result.hasFederationKey();
            }

            public se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey getFederationKey() {
                return result.getFederationKey();
            }

            /**
             * Replaces any existing key; mergeFederationKey combines instead.
             */
            public Builder setFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
                result.hasFederationKey = true;
                result.federationKey_ = value;
                return this;
            }

            /**
             * Stores what builderForValue.build() returns, so an exception thrown there propagates
             * out of this method.
             */
            public Builder setFederationKey(
                    se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.Builder builderForValue) {
                result.hasFederationKey = true;
                result.federationKey_ = builderForValue.build();
                return this;
            }

            /**
             * If a key other than the placeholder is already set, merges value into a copy of it;
             * otherwise stores value itself. For example, with no key yet, value becomes the key
             * exactly as given.
             */
            public Builder mergeFederationKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey value) {
                if (result.hasFederationKey()
                        && result.federationKey_ != se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance()) {
                    result.federationKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey
                            .newBuilder(result.federationKey_)
                            .mergeFrom(value).buildPartial();
                } else {
                    result.federationKey_ = value;
                }
                result.hasFederationKey = true;
                return this;
            }

            /**
             * Returns to the placeholder key with the flag cleared, so build then fails.
             */
            public Builder clearFederationKey() {
                result.hasFederationKey = false;
                result.federationKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey.getDefaultInstance();
                return this;
            }

            // required int32 firstInstance = 6;
            public boolean hasFirstInstance() {
                return result.hasFirstInstance();
            }

            public int getFirstInstance() {
                return result.getFirstInstance();
            }

            /**
             * Accepts any int32, and sets the flag even for 0.
             */
            public Builder setFirstInstance(int value) {
                result.hasFirstInstance = true;
                result.firstInstance_ = value;
                return this;
            }

            public Builder clearFirstInstance() {
                result.hasFirstInstance = false;
                result.firstInstance_ = 0;
                return this;
            }

            // required int32 lastInstance = 7;
            public boolean hasLastInstance() {
                return result.hasLastInstance();
            }

            public int getLastInstance() {
                return result.getLastInstance();
            }

            /**
             * As setFirstInstance, for field 7.
             */
            public Builder setLastInstance(int value) {
                result.hasLastInstance = true;
                result.lastInstance_ = value;
                return this;
            }

            public Builder clearLastInstance() {
                result.hasLastInstance = false;
                result.lastInstance_ = 0;
                return this;
            }

            // optional int64 timestamp = 8;
            public boolean hasTimestamp() {
                return result.hasTimestamp();
            }

            public long getTimestamp() {
                return result.getTimestamp();
            }

            /**
             * Sets the optional timestamp. From then on field 8 is written, even when the value is
             * 0.
             */
            public Builder setTimestamp(long value) {
                result.hasTimestamp = true;
                result.timestamp_ = value;
                return this;
            }

            /**
             * Removes the timestamp so field 8 is omitted. Build still succeeds, since the field
             * is optional.
             */
            public Builder clearTimestamp() {
                result.hasTimestamp = false;
                result.timestamp_ = 0L;
                return this;
            }
        }
    }

    // required int64 lastTimestamp = 1;
    private boolean hasLastTimestamp;
    /**
     * Required field 1. Without it, isInitialized is false and build or parse fails, however full
     * the lists are.
     */
    private long lastTimestamp_ = 0L;

    /**
     * True once the field is set or parsed, even when the value is 0.
     */
    public boolean hasLastTimestamp() {
        return hasLastTimestamp;
    }

    public long getLastTimestamp() {
        return lastTimestamp_;
    }

    // repeated .UpdatesRequest.KnownInstanceRequest knownInstanceDataRequest =
    // 2;
    private java.util.List<KnownInstanceRequest> knownInstanceDataRequest_ =
            java.util.Collections.emptyList();

    /**
     * Returns the stored list itself. In a message handed out by buildPartial, it is either the
     * shared empty list or an unmodifiable wrapper, so callers cannot add to it.
     */
    public java.util.List<KnownInstanceRequest> getKnownInstanceDataRequestList() {
        return knownInstanceDataRequest_;
    }

    /**
     * Zero when nothing was added; lists carry no separate has flag.
     */
    public int getKnownInstanceDataRequestCount() {
        return knownInstanceDataRequest_.size();
    }

    /**
     * The index must be in 0..count-1; otherwise the list throws IndexOutOfBoundsException.
     */
    public KnownInstanceRequest getKnownInstanceDataRequest(int index) {
        return knownInstanceDataRequest_.get(index);
    }

    // repeated .UpdatesRequest.KnownInstanceRequest knownInstanceUpdateRequest
    // = 3;
    private java.util.List<KnownInstanceRequest> knownInstanceUpdateRequest_ =
            java.util.Collections.emptyList();

    /**
     * The field-3 list is handled like field 2: the held list is returned directly.
     */
    public java.util.List<KnownInstanceRequest> getKnownInstanceUpdateRequestList() {
        return knownInstanceUpdateRequest_;
    }

    public int getKnownInstanceUpdateRequestCount() {
        return knownInstanceUpdateRequest_.size();
    }

    public KnownInstanceRequest getKnownInstanceUpdateRequest(int index) {
        return knownInstanceUpdateRequest_.get(index);
    }

    // repeated .FederateKey declarationsDataRequest = 4;
    private java.util.List<FederateKey> declarationsDataRequest_ =
            java.util.Collections.emptyList();

    /**
     * FederateKey entries of field 4, stored under the same rules as the lists above.
     */
    public java.util.List<FederateKey> getDeclarationsDataRequestList() {
        return declarationsDataRequest_;
    }

    public int getDeclarationsDataRequestCount() {
        return declarationsDataRequest_.size();
    }

    public FederateKey getDeclarationsDataRequest(int index) {
        return declarationsDataRequest_.get(index);
    }

    // repeated .FederateKey declarationsUpdateRequest = 5;
    private java.util.List<FederateKey> declarationsUpdateRequest_ =
            java.util.Collections.emptyList();

    /**
     * Entries of field 5, returned as stored.
     */
    public java.util.List<FederateKey> getDeclarationsUpdateRequestList() {
        return declarationsUpdateRequest_;
    }

    public int getDeclarationsUpdateRequestCount() {
        return declarationsUpdateRequest_.size();
    }

    public FederateKey getDeclarationsUpdateRequest(int index) {
        return declarationsUpdateRequest_.get(index);
    }

    // repeated .FederateKey federateTimeRequest = 6;
    private java.util.List<FederateKey> federateTimeRequest_ =
            java.util.Collections.emptyList();

    /**
     * Entries of field 6, returned as stored.
     */
    public java.util.List<FederateKey> getFederateTimeRequestList() {
        return federateTimeRequest_;
    }

    public int getFederateTimeRequestCount() {
        return federateTimeRequest_.size();
    }

    public FederateKey getFederateTimeRequest(int index) {
        return federateTimeRequest_.get(index);
    }

    // repeated .FederateKey federateActivity = 7;
    private java.util.List<FederateKey> federateActivity_ = java.util.Collections
            .emptyList();

    /**
     * Entries of field 7, returned as stored.
     */
    public java.util.List<FederateKey> getFederateActivityList() {
        return federateActivity_;
    }

    public int getFederateActivityCount() {
        return federateActivity_.size();
    }

    public FederateKey getFederateActivity(int index) {
        return federateActivity_.get(index);
    }

    // repeated .UpdatesRequest.InstanceRequest instanceDataRequest = 8;
    private java.util.List<InstanceRequest> instanceDataRequest_ =
            java.util.Collections.emptyList();

    /**
     * InstanceRequest entries of field 8, returned as stored.
     */
    public java.util.List<InstanceRequest> getInstanceDataRequestList() {
        return instanceDataRequest_;
    }

    public int getInstanceDataRequestCount() {
        return instanceDataRequest_.size();
    }

    public InstanceRequest getInstanceDataRequest(int index) {
        return instanceDataRequest_.get(index);
    }

    // repeated .UpdatesRequest.InstanceRequest instanceUpdateRequest = 9;
    private java.util.List<InstanceRequest> instanceUpdateRequest_ =
            java.util.Collections.emptyList();

    /**
     * Entries of field 9, returned as stored.
     */
    public java.util.List<InstanceRequest> getInstanceUpdateRequestList() {
        return instanceUpdateRequest_;
    }

    public int getInstanceUpdateRequestCount() {
        return instanceUpdateRequest_.size();
    }

    public InstanceRequest getInstanceUpdateRequest(int index) {
        return instanceUpdateRequest_.get(index);
    }

    // optional string passkey = 10;
    private boolean hasPasskey;
    /**
     * Optional field 10. isInitialized does not require it, and while unset it is neither written
     * nor sized.
     */
    private java.lang.String passkey_ = "";

    /**
     * Tells an unset passkey apart from one set to the empty string, which is still written.
     */
    public boolean hasPasskey() {
        return hasPasskey;
    }

    public java.lang.String getPasskey() {
        return passkey_;
    }

    /**
     * Needs lastTimestamp, and each element of every list must itself be initialized. Empty lists
     * pass, so a message with only lastTimestamp set is complete. The check stops at the first
     * failing element.
     */
    public final boolean isInitialized() {
        if (!hasLastTimestamp) return false;
        // Each nested KnownInstanceRequest needs its four fields and a complete key.
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest element : getKnownInstanceDataRequestList()) {
            if (!element.isInitialized()) return false;
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest element : getKnownInstanceUpdateRequestList()) {
            if (!element.isInitialized()) return false;
        }
        // FederateKey entries must pass FederateKey's own isInitialized.
        for (FederateKey element : getDeclarationsDataRequestList()) {
            if (!element.isInitialized()) return false;
        }
        for (FederateKey element : getDeclarationsUpdateRequestList()) {
            if (!element.isInitialized()) return false;
        }
        for (FederateKey element : getFederateTimeRequestList()) {
            if (!element.isInitialized()) return false;
        }
        for (FederateKey element : getFederateActivityList()) {
            if (!element.isInitialized()) return false;
        }
        // Each InstanceRequest needs its required fields and a complete federation key.
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest element : getInstanceDataRequestList()) {
            if (!element.isInitialized()) return false;
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest element : getInstanceUpdateRequestList()) {
            if (!element.isInitialized()) return false;
        }
        return true;
    }

    /**
     * Emits lastTimestamp, then each list in field-number order with one field entry per element
     * in list order, then passkey and the unknown fields. An empty list writes nothing, and
     * isInitialized is not consulted.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasLastTimestamp()) {
            // Tag 8 is field 1 with wire type 0.
            output.writeInt64(1, getLastTimestamp());
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest element : getKnownInstanceDataRequestList()) {
            // Each element becomes its own field-2 entry, so a reader appends the elements back in
            // the same order.
            output.writeMessage(2, element);
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest element : getKnownInstanceUpdateRequestList()) {
            output.writeMessage(3, element);
        }
        for (FederateKey element : getDeclarationsDataRequestList()) {
            output.writeMessage(4, element);
        }
        for (FederateKey element : getDeclarationsUpdateRequestList()) {
            output.writeMessage(5, element);
        }
        for (FederateKey element : getFederateTimeRequestList()) {
            output.writeMessage(6, element);
        }
        for (FederateKey element : getFederateActivityList()) {
            output.writeMessage(7, element);
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest element : getInstanceDataRequestList()) {
            output.writeMessage(8, element);
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest element : getInstanceUpdateRequestList()) {
            output.writeMessage(9, element);
        }
        if (hasPasskey()) {
            // Tag 82 is field 10, length-delimited.
            output.writeString(10, getPasskey());
        }
        // Unknown fields kept from parsing go last.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds up the same entries writeTo emits and caches the total on the first call.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasLastTimestamp()) {
            // For example, a lastTimestamp of 300 needs a two-byte varint plus one tag byte,
            // adding 3.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, getLastTimestamp());
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest element : getKnownInstanceDataRequestList()) {
            // Each element costs a tag byte, a length varint and its own size. An element of 20
            // bytes adds 1 + 1 + 20 = 22.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, element);
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest element : getKnownInstanceUpdateRequestList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, element);
        }
        for (FederateKey element : getDeclarationsDataRequestList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, element);
        }
        for (FederateKey element : getDeclarationsUpdateRequestList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, element);
        }
        for (FederateKey element : getFederateTimeRequestList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(6, element);
        }
        for (FederateKey element : getFederateActivityList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(7, element);
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest element : getInstanceDataRequestList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(8, element);
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest element : getInstanceUpdateRequestList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(9, element);
        }
        if (hasPasskey()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(10, getPasskey());
        }
        // Unknown fields are counted just as writeTo emits them.
        size += getUnknownFields().getSerializedSize();
        // Cached, so later calls return at the check above.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Parses one UpdatesRequest. A missing lastTimestamp or an incomplete nested element raises
     * InvalidProtocolBufferException.
     */
    public static UpdatesRequest parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    /**
     * The registry is passed on to the parses of nested elements.
     */
    public static UpdatesRequest parseFrom(com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    /**
     * The whole array is a single message.
     */
    public static UpdatesRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static UpdatesRequest parseFrom(byte[] data,
            com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    /**
     * Reads to the end of the stream, so the stream may hold only one message.
     */
    public static UpdatesRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static UpdatesRequest parseFrom(java.io.InputStream input,
            com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    /**
     * Stops at tag 0 or at an end-group tag.
     */
    public static UpdatesRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static UpdatesRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    /**
     * Returns a new Builder with empty lists on each call.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the fields set in prototype and appends its list elements.
     */
    public static Builder newBuilder(
            se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Builds one UpdatesRequest in result. Each list field starts as the shared empty list, is
     * swapped for an ArrayList on the first add, and is wrapped unmodifiable in buildPartial.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> {
        // Construct using
        // se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.newBuilder()
        private Builder() {
        }

        /**
         * Null after buildPartial until clear is called.
         */
        se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest result =
                new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest internalGetResult() {
            return result;
        }

        /**
         * Replaces result with a new empty message, dropping all lists. This also restores the
         * Builder after a build.
         */
        public Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest();
            return this;
        }

        /**
         * mergeFrom gives the new Builder its own ArrayLists, so adding in one builder does not
         * show in the other. The list elements themselves are shared.
         */
        public Builder clone() {
            return new Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.getDefaultInstance();
        }

        /**
         * Fails with UninitializedMessageException if lastTimestamp or any element is incomplete.
         */
        public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest build() {
            if (!isInitialized()) {
                throw new com.google.protobuf.UninitializedMessageException(result);
            }
            return buildPartial();
        }

        /**
         * Parse-side check, converted to the checked InvalidProtocolBufferException.
         */
        private se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new com.google.protobuf.UninitializedMessageException(result)
                        .asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        /**
         * Wraps each list the Builder replaced in an unmodifiable view, then hands over result and
         * nulls the reference. No completeness check is made.
         */
        public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest buildPartial() {
            // Collections.emptyList() returns EMPTY_LIST. This identity test therefore leaves a
            // list that was never added to as the shared immutable empty list and wraps only the
            // ArrayLists that the add methods created.
            if (result.knownInstanceDataRequest_ != java.util.Collections.EMPTY_LIST) {
                result.knownInstanceDataRequest_ = java.util.Collections
                        .unmodifiableList(result.knownInstanceDataRequest_);
            }
            if (result.knownInstanceUpdateRequest_ != java.util.Collections.EMPTY_LIST) {
                result.knownInstanceUpdateRequest_ = java.util.Collections
                        .unmodifiableList(result.knownInstanceUpdateRequest_);
            }
            if (result.declarationsDataRequest_ != java.util.Collections.EMPTY_LIST) {
                result.declarationsDataRequest_ = java.util.Collections
                        .unmodifiableList(result.declarationsDataRequest_);
            }
            if (result.declarationsUpdateRequest_ != java.util.Collections.EMPTY_LIST) {
                result.declarationsUpdateRequest_ = java.util.Collections
                        .unmodifiableList(result.declarationsUpdateRequest_);
            }
            if (result.federateTimeRequest_ != java.util.Collections.EMPTY_LIST) {
                result.federateTimeRequest_ = java.util.Collections
                        .unmodifiableList(result.federateTimeRequest_);
            }
            if (result.federateActivity_ != java.util.Collections.EMPTY_LIST) {
                result.federateActivity_ = java.util.Collections
                        .unmodifiableList(result.federateActivity_);
            }
            if (result.instanceDataRequest_ != java.util.Collections.EMPTY_LIST) {
                result.instanceDataRequest_ = java.util.Collections
                        .unmodifiableList(result.instanceDataRequest_);
            }
            if (result.instanceUpdateRequest_ != java.util.Collections.EMPTY_LIST) {
                result.instanceUpdateRequest_ = java.util.Collections
                        .unmodifiableList(result.instanceUpdateRequest_);
            }
            se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest returnMe = result;
            // After this the Builder no longer reaches the message or its underlying lists, so the
            // wrapped views cannot change under callers.
            result = null;
            return returnMe;
        }

        /**
         * A message of the exact type merges field by field; other Message types use the base
         * class's descriptor-based merge.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites lastTimestamp and passkey when other set them, and appends each of other's
         * lists after ours.
         */
        public Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest other) {
            // The default instance has nothing to merge.
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest
                    .getDefaultInstance())
                return this;
            if (other.hasLastTimestamp()) {
                setLastTimestamp(other.getLastTimestamp());
            }
            // For example, two elements here and three in other give five, ours first. An empty
            // list in other changes nothing.
            if (!other.knownInstanceDataRequest_.isEmpty()) {
                // The current list may be the immutable shared empty list, so a new ArrayList is
                // put in before addAll.
                if (result.knownInstanceDataRequest_.isEmpty()) {
                    result.knownInstanceDataRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest>();
                }
                result.knownInstanceDataRequest_.addAll(other.knownInstanceDataRequest_);
            }
            if (!other.knownInstanceUpdateRequest_.isEmpty()) {
                if (result.knownInstanceUpdateRequest_.isEmpty()) {
                    result.knownInstanceUpdateRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest>();
                }
                result.knownInstanceUpdateRequest_.addAll(other.knownInstanceUpdateRequest_);
            }
            if (!other.declarationsDataRequest_.isEmpty()) {
                if (result.declarationsDataRequest_.isEmpty()) {
                    result.declarationsDataRequest_ = new java.util.ArrayList<FederateKey>();
                }
                result.declarationsDataRequest_.addAll(other.declarationsDataRequest_);
            }
            if (!other.declarationsUpdateRequest_.isEmpty()) {
                if (result.declarationsUpdateRequest_.isEmpty()) {
                    result.declarationsUpdateRequest_ = new java.util.ArrayList<FederateKey>();
                }
                result.declarationsUpdateRequest_.addAll(other.declarationsUpdateRequest_);
            }
            if (!other.federateTimeRequest_.isEmpty()) {
                if (result.federateTimeRequest_.isEmpty()) {
                    result.federateTimeRequest_ = new java.util.ArrayList<FederateKey>();
                }
                result.federateTimeRequest_.addAll(other.federateTimeRequest_);
            }
            if (!other.federateActivity_.isEmpty()) {
                if (result.federateActivity_.isEmpty()) {
                    result.federateActivity_ = new java.util.ArrayList<FederateKey>();
                }
                result.federateActivity_.addAll(other.federateActivity_);
            }
            if (!other.instanceDataRequest_.isEmpty()) {
                if (result.instanceDataRequest_.isEmpty()) {
                    result.instanceDataRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest>();
                }
                result.instanceDataRequest_.addAll(other.instanceDataRequest_);
            }
            if (!other.instanceUpdateRequest_.isEmpty()) {
                if (result.instanceUpdateRequest_.isEmpty()) {
                    result.instanceUpdateRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest>();
                }
                result.instanceUpdateRequest_.addAll(other.instanceUpdateRequest_);
            }
            // Only a passkey that other set replaces ours.
            if (other.hasPasskey()) {
                setPasskey(other.getPasskey());
            }
            // Unknown fields from other are added to ours.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        /**
         * Parses with an empty extension registry.
         */
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input,
                    com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        /**
         * Reads entries until the input ends. Each list tag appends one parsed element, and a
         * lastTimestamp or passkey read twice keeps the later value.
         */
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            // Seeded with the unknown fields already here, so repeated merges keep them.
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet
                    .newBuilder(this.getUnknownFields());
            while (true) {
                // readTag returns 0 at the end of input.
                int tag = input.readTag();
                switch (tag) {
                    // End of input: store the unknown fields and return.
                    case 0:
                        this.setUnknownFields(unknownFields.build());
                        return this;
                    // Tags not listed are saved as unknown, including a known field number sent
                    // with a different wire type. A false result from parseUnknownField means an
                    // end-group tag closed this message.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            this.setUnknownFields(unknownFields.build());
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0: the int64 lastTimestamp.
                    case 8: {
                        setLastTimestamp(input.readInt64());
                        break;
                    }
                    // Tag 18 is field 2 (2 << 3 | 2). Each entry becomes a fresh element and is
                    // not merged into earlier ones.
                    case 18: {
                        se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest.Builder subBuilder =
                                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest
                                        .newBuilder();
                        // Reads the length prefix and parses that many bytes into the new
                        // sub-builder.
                        input.readMessage(subBuilder, extensionRegistry);
                        // buildPartial lets an incomplete element through; isInitialized in
                        // buildParsed rejects it afterwards.
                        addKnownInstanceDataRequest(subBuilder.buildPartial());
                        break;
                    }
                    // Tag 26 is field 3, length-delimited.
                    case 26: {
                        se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest.Builder subBuilder =
                                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest
                                        .newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addKnownInstanceUpdateRequest(subBuilder.buildPartial());
                        break;
                    }
                    // Tag 34 here is field 4 of this message. Tag values belong to the message
                    // being parsed, so inside the nested types the same value means className.
                    case 34: {
                        FederateKey.Builder subBuilder = FederateKey
                                .newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addDeclarationsDataRequest(subBuilder.buildPartial());
                        break;
                    }
                    // Tag 42 is field 5, one FederateKey per entry.
                    case 42: {
                        FederateKey.Builder subBuilder = FederateKey
                                .newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addDeclarationsUpdateRequest(subBuilder.buildPartial());
                        break;
                    }
                    // Tag 50 is field 6 (6 << 3 | 2).
                    case 50: {
                        FederateKey.Builder subBuilder = FederateKey
                                .newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addFederateTimeRequest(subBuilder.buildPartial());
                        break;
                    }
                    // Tag 58 is field 7 (7 << 3 | 2).
                    case 58: {
                        FederateKey.Builder subBuilder = FederateKey
                                .newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addFederateActivity(subBuilder.buildPartial());
                        break;
                    }
                    // Tag 66 is field 8, parsed as an InstanceRequest.
                    case 66: {
                        se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest.Builder subBuilder =
                                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest
                                        .newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addInstanceDataRequest(subBuilder.buildPartial());
                        break;
                    }
                    // Tag 74 is field 9 (9 << 3 | 2).
                    case 74: {
                        se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest.Builder subBuilder =
                                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest
                                        .newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addInstanceUpdateRequest(subBuilder.buildPartial());
                        break;
                    }
                    // Tag 82 is field 10, the passkey string; a second entry replaces the first.
                    case 82: {
                        setPasskey(input.readString());
                        break;
                    }
                }
            }
        }

        // required int64 lastTimestamp = 1;
        public boolean hasLastTimestamp() {
            return result.hasLastTimestamp();
        }

        public long getLastTimestamp() {
            return result.getLastTimestamp();
        }

        /**
         * Any long, 0 included, marks the required field as present.
         */
        public Builder setLastTimestamp(long value) {
            result.hasLastTimestamp = true;
            result.lastTimestamp_ = value;
            return this;
        }

        /**
         * Unsets the required field, so build and parse checks fail until it is set again.
         */
        public Builder clearLastTimestamp() {
            result.hasLastTimestamp = false;
            result.lastTimestamp_ = 0L;
            return this;
        }

        // repeated .UpdatesRequest.KnownInstanceRequest knownInstanceDataRequest
        // = 2;
        public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest> getKnownInstanceDataRequestList() {
            // Returns a read-only view of the list object held now. While that list is still the
            // shared empty one, the first add swaps in a new ArrayList, so a view taken before
            // that add stays empty.
            return java.util.Collections
                    .unmodifiableList(result.knownInstanceDataRequest_);
        }

        /**
         * Reads the size from result's list.
         */
        public int getKnownInstanceDataRequestCount() {
            return result.getKnownInstanceDataRequestCount();
        }

        /**
         * The index must be within 0..count-1.
         */
        public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest getKnownInstanceDataRequest(
                int index) {
            return result.getKnownInstanceDataRequest(index);
        }

        /**
         * Replaces an existing element. The index must point at an element added earlier, since an
         * empty list holds nothing to replace.
         */
        public Builder setKnownInstanceDataRequest(int index, se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest value) {
            result.knownInstanceDataRequest_.set(index, value);
            return this;
        }

        /**
         * Stores builderForValue.build(), so an exception from that build leaves the list
         * unchanged.
         */
        public Builder setKnownInstanceDataRequest(int index,
                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest.Builder builderForValue) {
            result.knownInstanceDataRequest_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Swaps in a growable ArrayList when the list is empty, which covers the shared immutable
         * empty list, then appends.
         */
        public Builder addKnownInstanceDataRequest(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest value) {
            if (result.knownInstanceDataRequest_.isEmpty()) {
                result.knownInstanceDataRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest>();
            }
            result.knownInstanceDataRequest_.add(value);
            return this;
        }

        /**
         * Builds the element from builderForValue before appending it.
         */
        public Builder addKnownInstanceDataRequest(
                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest.Builder builderForValue) {
            if (result.knownInstanceDataRequest_.isEmpty()) {
                result.knownInstanceDataRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest>();
            }
            result.knownInstanceDataRequest_.add(builderForValue.build());
            return this;
        }

        /**
         * Makes sure the list is growable, then appends every element of values through the base
         * Builder's addAll helper.
         */
        public Builder addAllKnownInstanceDataRequest(
                java.lang.Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest> values) {
            if (result.knownInstanceDataRequest_.isEmpty()) {
                result.knownInstanceDataRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest>();
            }
            super.addAll(values, result.knownInstanceDataRequest_);
            return this;
        }

        /**
         * Restores the shared empty list, which buildPartial then leaves unwrapped.
         */
        public Builder clearKnownInstanceDataRequest() {
            result.knownInstanceDataRequest_ = java.util.Collections
                    .emptyList();
            return this;
        }

        // repeated .UpdatesRequest.KnownInstanceRequest
        // knownInstanceUpdateRequest = 3;
        public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest> getKnownInstanceUpdateRequestList() {
            // Read-only view of field 3's current list. As with field 2, a view taken while the
            // list is empty does not see later adds.
            return java.util.Collections
                    .unmodifiableList(result.knownInstanceUpdateRequest_);
        }

        public int getKnownInstanceUpdateRequestCount() {
            return result.getKnownInstanceUpdateRequestCount();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest getKnownInstanceUpdateRequest(
                int index) {
            return result.getKnownInstanceUpdateRequest(index);
        }

        /**
         * The index must name an existing element of field 3.
         */
        public Builder setKnownInstanceUpdateRequest(int index, se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest value) {
            result.knownInstanceUpdateRequest_.set(index, value);
            return this;
        }

        public Builder setKnownInstanceUpdateRequest(int index,
                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest.Builder builderForValue) {
            result.knownInstanceUpdateRequest_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Makes the list growable if it is empty, then appends one element.
         */
        public Builder addKnownInstanceUpdateRequest(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest value) {
            if (result.knownInstanceUpdateRequest_.isEmpty()) {
                result.knownInstanceUpdateRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest>();
            }
            result.knownInstanceUpdateRequest_.add(value);
            return this;
        }

        public Builder addKnownInstanceUpdateRequest(
                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest.Builder builderForValue) {
            if (result.knownInstanceUpdateRequest_.isEmpty()) {
                result.knownInstanceUpdateRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest>();
            }
            result.knownInstanceUpdateRequest_.add(builderForValue.build());
            return this;
        }

        /**
         * Appends all values after making the list growable.
         */
        public Builder addAllKnownInstanceUpdateRequest(
                java.lang.Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest> values) {
            if (result.knownInstanceUpdateRequest_.isEmpty()) {
                result.knownInstanceUpdateRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.KnownInstanceRequest>();
            }
            super.addAll(values, result.knownInstanceUpdateRequest_);
            return this;
        }

        /**
         * Returns field 3 to the shared empty list.
         */
        public Builder clearKnownInstanceUpdateRequest() {
            result.knownInstanceUpdateRequest_ = java.util.Collections
                    .emptyList();
            return this;
        }

        // repeated .FederateKey declarationsDataRequest = 4;
        public java.util.List<FederateKey> getDeclarationsDataRequestList() {
            // Read-only view of field 4, with the same caveat about the swap on the first add.
            return java.util.Collections
                    .unmodifiableList(result.declarationsDataRequest_);
        }

        public int getDeclarationsDataRequestCount() {
            return result.getDeclarationsDataRequestCount();
        }

        public FederateKey getDeclarationsDataRequest(int index) {
            return result.getDeclarationsDataRequest(index);
        }

        /**
         * Replaces an existing element only.
         */
        public Builder setDeclarationsDataRequest(int index, FederateKey value) {
            result.declarationsDataRequest_.set(index, value);
            return this;
        }

        public Builder setDeclarationsDataRequest(int index, FederateKey.Builder builderForValue) {
            result.declarationsDataRequest_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Swaps in a growable list when empty, then appends.
         */
        public Builder addDeclarationsDataRequest(FederateKey value) {
            if (result.declarationsDataRequest_.isEmpty()) {
                result.declarationsDataRequest_ = new java.util.ArrayList<FederateKey>();
            }
            result.declarationsDataRequest_.add(value);
            return this;
        }

        public Builder addDeclarationsDataRequest(FederateKey.Builder builderForValue) {
            if (result.declarationsDataRequest_.isEmpty()) {
                result.declarationsDataRequest_ = new java.util.ArrayList<FederateKey>();
            }
            result.declarationsDataRequest_.add(builderForValue.build());
            return this;
        }

        /**
         * Appends all values through the base helper.
         */
        public Builder addAllDeclarationsDataRequest(
                java.lang.Iterable<? extends FederateKey> values) {
            if (result.declarationsDataRequest_.isEmpty()) {
                result.declarationsDataRequest_ = new java.util.ArrayList<FederateKey>();
            }
            super.addAll(values, result.declarationsDataRequest_);
            return this;
        }

        /**
         * Resets field 4 to the shared empty list.
         */
        public Builder clearDeclarationsDataRequest() {
            result.declarationsDataRequest_ = java.util.Collections.emptyList();
            return this;
        }

        // repeated .FederateKey declarationsUpdateRequest = 5;
        public java.util.List<FederateKey> getDeclarationsUpdateRequestList() {
            // Read-only view over field 5's list as it is now.
            return java.util.Collections
                    .unmodifiableList(result.declarationsUpdateRequest_);
        }

        public int getDeclarationsUpdateRequestCount() {
            return result.getDeclarationsUpdateRequestCount();
        }

        public FederateKey getDeclarationsUpdateRequest(int index) {
            return result.getDeclarationsUpdateRequest(index);
        }

        /**
         * The index must be in range.
         */
        public Builder setDeclarationsUpdateRequest(int index, FederateKey value) {
            result.declarationsUpdateRequest_.set(index, value);
            return this;
        }

        public Builder setDeclarationsUpdateRequest(int index, FederateKey.Builder builderForValue) {
            result.declarationsUpdateRequest_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Appends after the empty-list swap.
         */
        public Builder addDeclarationsUpdateRequest(FederateKey value) {
            if (result.declarationsUpdateRequest_.isEmpty()) {
                result.declarationsUpdateRequest_ = new java.util.ArrayList<FederateKey>();
            }
            result.declarationsUpdateRequest_.add(value);
            return this;
        }

        public Builder addDeclarationsUpdateRequest(FederateKey.Builder builderForValue) {
            if (result.declarationsUpdateRequest_.isEmpty()) {
                result.declarationsUpdateRequest_ = new java.util.ArrayList<FederateKey>();
            }
            result.declarationsUpdateRequest_.add(builderForValue.build());
            return this;
        }

        /**
         * Bulk append into field 5.
         */
        public Builder addAllDeclarationsUpdateRequest(
                java.lang.Iterable<? extends FederateKey> values) {
            if (result.declarationsUpdateRequest_.isEmpty()) {
                result.declarationsUpdateRequest_ = new java.util.ArrayList<FederateKey>();
            }
            super.addAll(values, result.declarationsUpdateRequest_);
            return this;
        }

        /**
         * Clears field 5 back to the shared empty list.
         */
        public Builder clearDeclarationsUpdateRequest() {
            result.declarationsUpdateRequest_ = java.util.Collections
                    .emptyList();
            return this;
        }

        // repeated .FederateKey federateTimeRequest = 6;
        public java.util.List<FederateKey> getFederateTimeRequestList() {
            // Read-only view of field 6.
            return java.util.Collections
                    .unmodifiableList(result.federateTimeRequest_);
        }

        public int getFederateTimeRequestCount() {
            return result.getFederateTimeRequestCount();
        }

        public FederateKey getFederateTimeRequest(int index) {
            return result.getFederateTimeRequest(index);
        }

        /**
         * Accepts only an existing index.
         */
        public Builder setFederateTimeRequest(int index, FederateKey value) {
            result.federateTimeRequest_.set(index, value);
            return this;
        }

        public Builder setFederateTimeRequest(int index, FederateKey.Builder builderForValue) {
            result.federateTimeRequest_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Appends to field 6 after the empty-list swap.
         */
        public Builder addFederateTimeRequest(FederateKey value) {
            if (result.federateTimeRequest_.isEmpty()) {
                result.federateTimeRequest_ = new java.util.ArrayList<FederateKey>();
            }
            result.federateTimeRequest_.add(value);
            return this;
        }

        public Builder addFederateTimeRequest(FederateKey.Builder builderForValue) {
            if (result.federateTimeRequest_.isEmpty()) {
                result.federateTimeRequest_ = new java.util.ArrayList<FederateKey>();
            }
            result.federateTimeRequest_.add(builderForValue.build());
            return this;
        }

        /**
         * Bulk append into field 6.
         */
        public Builder addAllFederateTimeRequest(
                java.lang.Iterable<? extends FederateKey> values) {
            if (result.federateTimeRequest_.isEmpty()) {
                result.federateTimeRequest_ = new java.util.ArrayList<FederateKey>();
            }
            super.addAll(values, result.federateTimeRequest_);
            return this;
        }

        /**
         * Clears field 6.
         */
        public Builder clearFederateTimeRequest() {
            result.federateTimeRequest_ = java.util.Collections.emptyList();
            return this;
        }

        // repeated .FederateKey federateActivity = 7;
        public java.util.List<FederateKey> getFederateActivityList() {
            // Read-only view of field 7; it does not follow the list swapped in by a first add.
            return java.util.Collections.unmodifiableList(result.federateActivity_);
        }

        public int getFederateActivityCount() {
            return result.getFederateActivityCount();
        }

        public FederateKey getFederateActivity(int index) {
            return result.getFederateActivity(index);
        }

        /**
         * Replaces an existing field-7 element.
         */
        public Builder setFederateActivity(int index, FederateKey value) {
            result.federateActivity_.set(index, value);
            return this;
        }

        public Builder setFederateActivity(int index, FederateKey.Builder builderForValue) {
            result.federateActivity_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Appends to field 7 after the empty-list swap.
         */
        public Builder addFederateActivity(FederateKey value) {
            if (result.federateActivity_.isEmpty()) {
                result.federateActivity_ = new java.util.ArrayList<FederateKey>();
            }
            result.federateActivity_.add(value);
            return this;
        }

        public Builder addFederateActivity(FederateKey.Builder builderForValue) {
            if (result.federateActivity_.isEmpty()) {
                result.federateActivity_ = new java.util.ArrayList<FederateKey>();
            }
            result.federateActivity_.add(builderForValue.build());
            return this;
        }

        /**
         * Bulk append into field 7.
         */
        public Builder addAllFederateActivity(java.lang.Iterable<? extends FederateKey> values) {
            if (result.federateActivity_.isEmpty()) {
                result.federateActivity_ = new java.util.ArrayList<FederateKey>();
            }
            super.addAll(values, result.federateActivity_);
            return this;
        }

        /**
         * Clears field 7.
         */
        public Builder clearFederateActivity() {
            result.federateActivity_ = java.util.Collections.emptyList();
            return this;
        }

        // repeated .UpdatesRequest.InstanceRequest instanceDataRequest = 8;
        public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest> getInstanceDataRequestList() {
            // Read-only view of field 8.
            return java.util.Collections
                    .unmodifiableList(result.instanceDataRequest_);
        }

        public int getInstanceDataRequestCount() {
            return result.getInstanceDataRequestCount();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest getInstanceDataRequest(
                int index) {
            return result.getInstanceDataRequest(index);
        }

        /**
         * Replaces an existing field-8 element.
         */
        public Builder setInstanceDataRequest(int index, se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest value) {
            result.instanceDataRequest_.set(index, value);
            return this;
        }

        public Builder setInstanceDataRequest(int index,
                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest.Builder builderForValue) {
            result.instanceDataRequest_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Appends to field 8 after the empty-list swap.
         */
        public Builder addInstanceDataRequest(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest value) {
            if (result.instanceDataRequest_.isEmpty()) {
                result.instanceDataRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest>();
            }
            result.instanceDataRequest_.add(value);
            return this;
        }

        public Builder addInstanceDataRequest(
                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest.Builder builderForValue) {
            if (result.instanceDataRequest_.isEmpty()) {
                result.instanceDataRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest>();
            }
            result.instanceDataRequest_.add(builderForValue.build());
            return this;
        }

        /**
         * Bulk append into field 8.
         */
        public Builder addAllInstanceDataRequest(
                java.lang.Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest> values) {
            if (result.instanceDataRequest_.isEmpty()) {
                result.instanceDataRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest>();
            }
            super.addAll(values, result.instanceDataRequest_);
            return this;
        }

        /**
         * Clears field 8.
         */
        public Builder clearInstanceDataRequest() {
            result.instanceDataRequest_ = java.util.Collections.emptyList();
            return this;
        }

        // repeated .UpdatesRequest.InstanceRequest instanceUpdateRequest = 9;
        public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest> getInstanceUpdateRequestList() {
            // Read-only view of field 9.
            return java.util.Collections
                    .unmodifiableList(result.instanceUpdateRequest_);
        }

        public int getInstanceUpdateRequestCount() {
            return result.getInstanceUpdateRequestCount();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest getInstanceUpdateRequest(
                int index) {
            return result.getInstanceUpdateRequest(index);
        }

        /**
         * Replaces an existing field-9 element.
         */
        public Builder setInstanceUpdateRequest(int index, se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest value) {
            result.instanceUpdateRequest_.set(index, value);
            return this;
        }

        public Builder setInstanceUpdateRequest(int index,
                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest.Builder builderForValue) {
            result.instanceUpdateRequest_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Appends to field 9 after the empty-list swap.
         */
        public Builder addInstanceUpdateRequest(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest value) {
            if (result.instanceUpdateRequest_.isEmpty()) {
                result.instanceUpdateRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest>();
            }
            result.instanceUpdateRequest_.add(value);
            return this;
        }

        public Builder addInstanceUpdateRequest(
                se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest.Builder builderForValue) {
            if (result.instanceUpdateRequest_.isEmpty()) {
                result.instanceUpdateRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest>();
            }
            result.instanceUpdateRequest_.add(builderForValue.build());
            return this;
        }

        /**
         * Bulk append into field 9.
         */
        public Builder addAllInstanceUpdateRequest(
                java.lang.Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest> values) {
            if (result.instanceUpdateRequest_.isEmpty()) {
                result.instanceUpdateRequest_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest.InstanceRequest>();
            }
            super.addAll(values, result.instanceUpdateRequest_);
            return this;
        }

        /**
         * Clears field 9.
         */
        public Builder clearInstanceUpdateRequest() {
            result.instanceUpdateRequest_ = java.util.Collections.emptyList();
            return this;
        }

        // optional string passkey = 10;
        public boolean hasPasskey() {
            // True after setPasskey, even when the value is an empty string.
            return result.hasPasskey();
        }

        public java.lang.String getPasskey() {
            return result.getPasskey();
        }

        /**
         * Sets optional field 10, which is written from then on.
         */
        public Builder setPasskey(java.lang.String value) {
            result.hasPasskey = true;
            result.passkey_ = value;
            return this;
        }

        /**
         * Removes field 10 from the output; build is unaffected because the field is optional.
         */
        public Builder clearPasskey() {
            result.hasPasskey = false;
            result.passkey_ = "";
            return this;
        }
    }
}
