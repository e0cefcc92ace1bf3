/*
 * Defines a protocol-buffer message that reports one federate's state: a required key, a list of
 * instance counts, optional declarations and four optional boolean flags, together with a Builder
 * that fills it in. A Builder owns one mutable message held in result; its setters write that
 * message's private fields and presence flags directly, and build or buildPartial hands the
 * instance out and drops the reference. Parsing runs parseFrom, then newBuilder, then the
 * Builder's mergeFrom, then buildParsed, which rejects input whose required parts are missing.
 * writeTo emits the set fields in ascending field number, and getSerializedSize sums the same
 * fields and caches the total.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

/**
 * Instances are filled only through a Builder or by parsing and expose no public setters; each
 * optional or required field pairs a has flag with a getter that returns a default value while the
 * flag is false.
 */
public final class FederateChanged extends
        com.google.protobuf.GeneratedMessage {
    // Use FederateChanged.newBuilder() to construct.
    private FederateChanged() {
    }

    /**
     * Holds every field unset. Builders start from a fresh instance instead, because their setters
     * write fields in place, and mergeFrom checks for this exact object to skip a no-op merge.
     */
    private static final FederateChanged defaultInstance = new FederateChanged();

    public static FederateChanged getDefaultInstance() {
        return defaultInstance;
    }

    public FederateChanged getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        // The descriptor comes from WebGuiProtocol and backs the reflective protobuf API, for
        // example the Builder's getDescriptorForType.
        return WebGuiProtocol.internal_static_FederateChanged_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Lets the GeneratedMessage base class read and write fields by descriptor instead of
        // through the typed accessors.
        return WebGuiProtocol.internal_static_FederateChanged_fieldAccessorTable;
    }

    // required .FederateKey federateKey = 5;
    private boolean hasFederateKey;
    /**
     * Starts as FederateKey's default instance rather than null, so getFederateKey never yields
     * null. Presence is tracked in hasFederateKey because an explicitly set default key would be
     * indistinguishable by value.
     */
    private FederateKey federateKey_ = FederateKey.getDefaultInstance();

    public boolean hasFederateKey() {
        return hasFederateKey;
    }

    public FederateKey getFederateKey() {
        return federateKey_;
    }

    // repeated .KnownInstanceCount instanceCount = 7;
    private java.util.List<KnownInstanceCount> instanceCount_ = java.util.Collections.emptyList();

    /**
     * Returns the backing list itself. It is the shared immutable empty list until a builder adds
     * an element, and an unmodifiable wrapper once buildPartial has run.
     */
    public java.util.List<KnownInstanceCount> getInstanceCountList() {
        return instanceCount_;
    }

    public int getInstanceCountCount() {
        return instanceCount_.size();
    }

    public KnownInstanceCount getInstanceCount(int index) {
        // An index outside 0 to getInstanceCountCount() - 1 throws IndexOutOfBoundsException from
        // the list.
        return instanceCount_.get(index);
    }

    // optional .Declarations declarations = 11;
    private boolean hasDeclarations;
    /**
     * Same scheme as federateKey_: a non-null default plus a separate presence flag.
     */
    private Declarations declarations_ = Declarations.getDefaultInstance();

    public boolean hasDeclarations() {
        return hasDeclarations;
    }

    public Declarations getDeclarations() {
        return declarations_;
    }

    // optional bool timeConstrained = 12;
    private boolean hasTimeConstrained;
    /**
     * The separate presence flag lets an explicitly set false be written to the stream, while an
     * unset field is omitted by writeTo.
     */
    private boolean timeConstrained_ = false;

    public boolean hasTimeConstrained() {
        return hasTimeConstrained;
    }

    public boolean getTimeConstrained() {
        return timeConstrained_;
    }

    // optional bool timeRegulating = 13;
    private boolean hasTimeRegulating;
    private boolean timeRegulating_ = false;

    public boolean hasTimeRegulating() {
        return hasTimeRegulating;
    }

    public boolean getTimeRegulating() {
        return timeRegulating_;
    }

    // optional bool isSending = 14;
    private boolean hasIsSending;
    private boolean isSending_ = false;

    public boolean hasIsSending() {
        return hasIsSending;
    }

    public boolean getIsSending() {
        return isSending_;
    }

    // optional bool isReceiving = 15;
    private boolean hasIsReceiving;
    private boolean isReceiving_ = false;

    public boolean hasIsReceiving() {
        return hasIsReceiving;
    }

    public boolean getIsReceiving() {
        return isReceiving_;
    }

    /**
     * Only the required key, and every instance-count element, must report themselves initialized;
     * declarations are not inspected, so a message passes with any declarations content. With an
     * empty list, only the key decides.
     */
    public final boolean isInitialized() {
        if (!hasFederateKey) return false;
        if (!getFederateKey().isInitialized()) return false;
        for (KnownInstanceCount element : getInstanceCountList()) {
            if (!element.isInitialized()) return false;
        }
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederateKey()) {
            // Writes tag 42 (field 5 shifted left three bits, plus wire type 2 for
            // length-delimited), then the key's length, then its bytes.
            output.writeMessage(5, getFederateKey());
        }
        // Each element is written as its own field-7 entry; an empty list writes nothing.
        for (KnownInstanceCount element : getInstanceCountList()) {
            output.writeMessage(7, element);
        }
        if (hasDeclarations()) {
            output.writeMessage(11, getDeclarations());
        }
        if (hasTimeConstrained()) {
            output.writeBool(12, getTimeConstrained());
        }
        if (hasTimeRegulating()) {
            output.writeBool(13, getTimeRegulating());
        }
        if (hasIsSending()) {
            output.writeBool(14, getIsSending());
        }
        if (hasIsReceiving()) {
            output.writeBool(15, getIsReceiving());
        }
        // Fields read but not recognised are written back last, so a parse-then-write round trip
        // keeps them.
        getUnknownFields().writeTo(output);
    }

    /**
     * A value of -1 means the size has not been computed yet; any real size is zero or more.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Must add exactly the fields writeTo writes. For example, a set bool field 12 costs 2 bytes
     * (one tag byte 96, one value byte), and a 10-byte key costs 12 (tag, one length byte, body).
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasFederateKey()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, getFederateKey());
        }
        for (KnownInstanceCount element : getInstanceCountList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(7, element);
        }
        if (hasDeclarations()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(11, getDeclarations());
        }
        if (hasTimeConstrained()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(12, getTimeConstrained());
        }
        if (hasTimeRegulating()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(13, getTimeRegulating());
        }
        if (hasIsSending()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(14, getIsSending());
        }
        if (hasIsReceiving()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(15, getIsReceiving());
        }
        size += getUnknownFields().getSerializedSize();
        // Later calls return this stored total, so it reflects the field values at the first call.
        memoizedSerializedSize = size;
        return size;
    }

    public static FederateChanged parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parseFrom overload builds a fresh Builder, merges the input, and goes through
        // buildParsed, so a missing required key surfaces as InvalidProtocolBufferException
        // instead of UninitializedMessageException.
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static FederateChanged parseFrom(com.google.protobuf.ByteString data,
                                            com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static FederateChanged parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static FederateChanged parseFrom(byte[] data,
                                            com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static FederateChanged parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static FederateChanged parseFrom(java.io.InputStream input,
                                            com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static FederateChanged parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static FederateChanged parseFrom(com.google.protobuf.CodedInputStream input,
                                            com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static FederateChanged.Builder newBuilder() {
        return Builder.create();
    }

    public FederateChanged.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from a copy of prototype's set fields, which can then be changed without touching
     * prototype.
     */
    public static FederateChanged.Builder newBuilder(FederateChanged prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * A Builder yields one message per cycle. After build or buildPartial its result is null, so
     * it must be cleared before any further setter or getter is called.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<FederateChanged.Builder> {
        /**
         * The message under construction; its fields are written directly by the setters below.
         */
        private FederateChanged result;

        // Construct using FederateChanged.newBuilder()
        private Builder() {
        }

        private static FederateChanged.Builder create() {
            FederateChanged.Builder builder = new FederateChanged.Builder();
            // A fresh instance, never the shared default instance, because setters mutate it.
            builder.result = new FederateChanged();
            return builder;
        }

        protected FederateChanged internalGetResult() {
            return result;
        }

        public FederateChanged.Builder clear() {
            // Replaces the result outright, which also makes a builder usable again after build
            // has nulled result.
            result = new FederateChanged();
            return this;
        }

        public FederateChanged.Builder clone() {
            // Merges into a new builder, so the clone gets its own instance-count list, while
            // sub-messages are shared by reference.
            return create().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return FederateChanged.getDescriptor();
        }

        public FederateChanged getDefaultInstanceForType() {
            return FederateChanged.getDefaultInstance();
        }

        public FederateChanged build() {
            if (!isInitialized()) {
                // Thrown when the key is absent or any initialization check in isInitialized
                // fails; buildPartial skips this check.
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        private FederateChanged buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                // Same check as build, but converted to the checked parse exception that the
                // parseFrom methods declare.
                throw new UninitializedMessageException(
                        result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        public FederateChanged buildPartial() {
            // Compares by identity. The shared empty list is already immutable and is left as is,
            // while a list the builder grew is wrapped so the finished message cannot be changed
            // through it.
            if (result.instanceCount_ != java.util.Collections.EMPTY_LIST) {
                result.instanceCount_ =
                        java.util.Collections.unmodifiableList(result.instanceCount_);
            }
            FederateChanged returnMe = result;
            // Hands ownership to the caller; dropping the reference stops this builder from
            // mutating a message that is already out.
            result = null;
            return returnMe;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof FederateChanged) {
                return mergeFrom((FederateChanged) other);
            } else {
                // Other message types go through the descriptor-based merge of the base class.
                super.mergeFrom(other);
                return this;
            }
        }

        public FederateChanged.Builder mergeFrom(FederateChanged other) {
            // Merging the all-unset default instance would change nothing, so it returns at once.
            if (other == FederateChanged.getDefaultInstance()) return this;
            if (other.hasFederateKey()) {
                mergeFederateKey(other.getFederateKey());
            }
            if (!other.instanceCount_.isEmpty()) {
                // The current list may be the immutable empty list, so a mutable ArrayList
                // replaces it before appending. Repeated entries append and are never
                // deduplicated: merging two messages with 2 and 3 counts gives 5.
                if (result.instanceCount_.isEmpty()) {
                    result.instanceCount_ = new java.util.ArrayList<KnownInstanceCount>();
                }
                result.instanceCount_.addAll(other.instanceCount_);
            }
            if (other.hasDeclarations()) {
                mergeDeclarations(other.getDeclarations());
            }
            if (other.hasTimeConstrained()) {
                // Scalars take the other message's value whenever it is set, and sub-messages are
                // merged field by field.
                setTimeConstrained(other.getTimeConstrained());
            }
            if (other.hasTimeRegulating()) {
                setTimeRegulating(other.getTimeRegulating());
            }
            if (other.hasIsSending()) {
                setIsSending(other.getIsSending());
            }
            if (other.hasIsReceiving()) {
                setIsReceiving(other.getIsReceiving());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public FederateChanged.Builder mergeFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input,
                    com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        public FederateChanged.Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {

            // Seeded with the unknown fields the builder already holds, so new unknown fields add
            // to them instead of replacing them.
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder(
                            this.getUnknownFields());
            while (true) {
                // A tag packs field number and wire type as number * 8 + type; readTag returns 0
                // at the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // End of input: the collected unknown fields are committed before
                        // returning.
                        this.setUnknownFields(unknownFields.build());
                        return this;
                    default: {
                        // parseUnknownField stores the field and returns true, or returns false on
                        // an end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            this.setUnknownFields(unknownFields.build());
                            return this;
                        }
                        break;
                    }
                    // 42 is field 5 with wire type 2 (5 * 8 + 2).
                    case 42: {
                        FederateKey.Builder subBuilder = FederateKey.newBuilder();
                        // Seeding the sub-builder with the current key makes a repeated field-5
                        // entry merge into the earlier one instead of replacing it.
                        if (hasFederateKey()) {
                            subBuilder.mergeFrom(getFederateKey());
                        }
                        input.readMessage(subBuilder,
                                extensionRegistry);
                        // buildPartial accepts an incomplete key here; buildParsed later rejects
                        // it through isInitialized.
                        setFederateKey(subBuilder.buildPartial());
                        break;
                    }
                    // 58 is field 7 with wire type 2. Each entry appends one element without
                    // merging into earlier ones.
                    case 58: {
                        KnownInstanceCount.Builder subBuilder = KnownInstanceCount.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addInstanceCount(subBuilder.buildPartial());
                        break;
                    }
                    // 90 is field 11 with wire type 2, merged into any declarations read before.
                    case 90: {
                        Declarations.Builder subBuilder = Declarations.newBuilder();
                        if (hasDeclarations()) {
                            subBuilder.mergeFrom(getDeclarations());
                        }
                        input.readMessage(subBuilder,
                                extensionRegistry);
                        setDeclarations(subBuilder.buildPartial());
                        break;
                    }
                    // 96, 104, 112 and 120 are fields 12 to 15 with wire type 0 (varint); if a
                    // field repeats, the last value read wins.
                    case 96: {
                        setTimeConstrained(input.readBool());
                        break;
                    }
                    case 104: {
                        setTimeRegulating(input.readBool());
                        break;
                    }
                    case 112: {
                        setIsSending(input.readBool());
                        break;
                    }
                    case 120: {
                        setIsReceiving(input.readBool());
                        break;
                    }
                }
            }
        }


        // required .FederateKey federateKey = 5;
        public boolean hasFederateKey() {
            return result.hasFederateKey();
        }

        public FederateKey getFederateKey() {
            return result.getFederateKey();
        }

        public FederateChanged.Builder setFederateKey(FederateKey value) {
            result.hasFederateKey = true;
            result.federateKey_ = value;
            return this;
        }

        /**
         * build() on the sub-builder throws UninitializedMessageException if that key is missing
         * required fields, unlike setting an already-built value.
         */
        public FederateChanged.Builder setFederateKey(FederateKey.Builder builderForValue) {
            result.hasFederateKey = true;
            result.federateKey_ = builderForValue.build();
            return this;
        }

        public FederateChanged.Builder mergeFederateKey(FederateKey value) {
            // When the current key is unset, or is the default instance, the incoming value is
            // taken as is. Otherwise the two are merged, with set fields of value overriding.
            if (result.hasFederateKey() && result.federateKey_ != FederateKey.getDefaultInstance()) {
                result.federateKey_ = FederateKey.newBuilder(result.federateKey_).mergeFrom(value).buildPartial();
            } else {
                result.federateKey_ = value;
            }
            result.hasFederateKey = true;
            return this;
        }

        public FederateChanged.Builder clearFederateKey() {
            result.hasFederateKey = false;
            result.federateKey_ = FederateKey.getDefaultInstance();
            return this;
        }

        // repeated .KnownInstanceCount instanceCount = 7;
        public java.util.List<KnownInstanceCount> getInstanceCountList() {
            // Read-only view of the builder's current list, so callers cannot add to it behind the
            // builder's back; later additions show up through the same view.
            return java.util.Collections.unmodifiableList(result.instanceCount_);
        }

        public int getInstanceCountCount() {
            return result.getInstanceCountCount();
        }

        public KnownInstanceCount getInstanceCount(int index) {
            return result.getInstanceCount(index);
        }

        public FederateChanged.Builder setInstanceCount(int index, KnownInstanceCount value) {
            // Only replaces an existing position; on an empty list any index throws, so entries
            // must be added first.
            result.instanceCount_.set(index, value);
            return this;
        }

        public FederateChanged.Builder setInstanceCount(int index, KnownInstanceCount.Builder builderForValue) {
            result.instanceCount_.set(index, builderForValue.build());
            return this;
        }

        public FederateChanged.Builder addInstanceCount(KnownInstanceCount value) {
            // The initial list is the immutable empty list, so the first addition swaps in an
            // ArrayList.
            if (result.instanceCount_.isEmpty()) {
                result.instanceCount_ = new java.util.ArrayList<KnownInstanceCount>();
            }
            result.instanceCount_.add(value);
            return this;
        }

        public FederateChanged.Builder addInstanceCount(KnownInstanceCount.Builder builderForValue) {
            if (result.instanceCount_.isEmpty()) {
                result.instanceCount_ = new java.util.ArrayList<KnownInstanceCount>();
            }
            result.instanceCount_.add(builderForValue.build());
            return this;
        }

        public FederateChanged.Builder addAllInstanceCount(
                Iterable<? extends KnownInstanceCount> values) {
            if (result.instanceCount_.isEmpty()) {
                result.instanceCount_ = new java.util.ArrayList<KnownInstanceCount>();
            }
            // The base-class addAll appends each value to the now-mutable list.
            super.addAll(values, result.instanceCount_);
            return this;
        }

        public FederateChanged.Builder clearInstanceCount() {
            // Resets to the shared empty list, which buildPartial recognises by identity and
            // leaves unwrapped.
            result.instanceCount_ = java.util.Collections.emptyList();
            return this;
        }

        // optional .Declarations declarations = 11;
        public boolean hasDeclarations() {
            return result.hasDeclarations();
        }

        public Declarations getDeclarations() {
            return result.getDeclarations();
        }

        public FederateChanged.Builder setDeclarations(Declarations value) {
            result.hasDeclarations = true;
            result.declarations_ = value;
            return this;
        }

        public FederateChanged.Builder setDeclarations(Declarations.Builder builderForValue) {
            result.hasDeclarations = true;
            result.declarations_ = builderForValue.build();
            return this;
        }

        /**
         * Same merge rule as mergeFederateKey, applied to declarations.
         */
        public FederateChanged.Builder mergeDeclarations(Declarations value) {
            if (result.hasDeclarations() && result.declarations_ != Declarations.getDefaultInstance()) {
                result.declarations_ = Declarations.newBuilder(result.declarations_).mergeFrom(value).buildPartial();
            } else {
                result.declarations_ = value;
            }
            result.hasDeclarations = true;
            return this;
        }

        public FederateChanged.Builder clearDeclarations() {
            result.hasDeclarations = false;
            result.declarations_ = Declarations.getDefaultInstance();
            return this;
        }

        // optional bool timeConstrained = 12;
        public boolean hasTimeConstrained() {
            return result.hasTimeConstrained();
        }

        public boolean getTimeConstrained() {
            return result.getTimeConstrained();
        }

        public FederateChanged.Builder setTimeConstrained(boolean value) {
            // Setting the presence flag means even an explicit false is written to the stream.
            result.hasTimeConstrained = true;
            result.timeConstrained_ = value;
            return this;
        }

        public FederateChanged.Builder clearTimeConstrained() {
            // Clearing restores both the flag and the default false, matching a freshly created
            // message.
            result.hasTimeConstrained = false;
            result.timeConstrained_ = false;
            return this;
        }

        // optional bool timeRegulating = 13;
        public boolean hasTimeRegulating() {
            return result.hasTimeRegulating();
        }

        public boolean getTimeRegulating() {
            return result.getTimeRegulating();
        }

        public FederateChanged.Builder setTimeRegulating(boolean value) {
            result.hasTimeRegulating = true;
            result.timeRegulating_ = value;
            return this;
        }

        public FederateChanged.Builder clearTimeRegulating() {
            result.hasTimeRegulating = false;
            result.timeRegulating_ = false;
            return this;
        }

        // optional bool isSending = 14;
        public boolean hasIsSending() {
            return result.hasIsSending();
        }

        public boolean getIsSending() {
            return result.getIsSending();
        }

        public FederateChanged.Builder setIsSending(boolean value) {
            result.hasIsSending = true;
            result.isSending_ = value;
            return this;
        }

        public FederateChanged.Builder clearIsSending() {
            result.hasIsSending = false;
            result.isSending_ = false;
            return this;
        }

        // optional bool isReceiving = 15;
        public boolean hasIsReceiving() {
            return result.hasIsReceiving();
        }

        public boolean getIsReceiving() {
            return result.getIsReceiving();
        }

        public FederateChanged.Builder setIsReceiving(boolean value) {
            result.hasIsReceiving = true;
            result.isReceiving_ = value;
            return this;
        }

        public FederateChanged.Builder clearIsReceiving() {
            result.hasIsReceiving = false;
            result.isReceiving_ = false;
            return this;
        }
    }
}
