/*
 * Holds one immutable message with a federate key, a class name, two int32 values named
 * firstInstance and lastInstance, and a list of Instance messages, and encodes and decodes it in
 * protobuf wire format. Values are put together in the nested Builder, which writes straight into
 * a private message object and hands that object out from buildPartial, after which the builder
 * holds nothing. Every parseFrom overload merges input into a fresh Builder, where mergeFrom
 * dispatches on wire tags, and then calls buildParsed, which rejects data missing a required
 * field. writeTo and getSerializedSize walk the same fields under the same conditions, so the
 * computed size matches the bytes written.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

/**
 * The constructor is private and the message has no setters, so only Builder, which reaches the
 * private fields directly, can fill one in.
 */
public final class KnownInstancesUpdated extends com.google.protobuf.GeneratedMessage {
    private KnownInstancesUpdated() {
    }

    /**
     * Shared message with no field set; Builder.mergeFrom compares against it by identity to skip
     * merging, and it is never initialized because no required flag is set.
     */
    private static final KnownInstancesUpdated defaultInstance = new KnownInstancesUpdated();

    public static KnownInstancesUpdated getDefaultInstance() {
        return defaultInstance;
    }

    public KnownInstancesUpdated getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * The descriptor and accessor table come from WebGuiProtocol's static fields; the base class
     * uses the table for reflective field access.
     */
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_KnownInstancesUpdated_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_KnownInstancesUpdated_fieldAccessorTable;
    }

    // required .FederateKey federateKey = 1;
    private boolean hasFederateKey;

    /**
     * Each singular field pairs a has-flag with a value, and the flag alone decides whether the
     * field is written, counted in the size, merged or accepted by isInitialized, so a field set
     * to 0 still counts as present.
     */
    public boolean hasFederateKey() {
        return hasFederateKey;
    }

    /**
     * Starts as FederateKey's default instance so getFederateKey never returns null while unset;
     * mergeFederateKey tests for that instance by identity.
     */
    private se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();

    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() {
        return federateKey_;
    }

    // required string classname = 2;
    private boolean hasClassname;

    public boolean hasClassname() {
        return hasClassname;
    }

    private String classname_ = "";

    public String getClassname() {
        return classname_;
    }

    // required int32 firstInstance = 3;
    private boolean hasFirstInstance;

    public boolean hasFirstInstance() {
        return hasFirstInstance;
    }

    private int firstInstance_ = 0;

    public int getFirstInstance() {
        return firstInstance_;
    }

    // required int32 lastInstance = 4;
    private boolean hasLastInstance;

    public boolean hasLastInstance() {
        return hasLastInstance;
    }

    private int lastInstance_ = 0;

    public int getLastInstance() {
        return lastInstance_;
    }

    // repeated .Instance instance = 7;
    private java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Instance> instance_ = java.util.Collections.emptyList();

    /**
     * Returns the stored list itself; on a built message it is either the shared empty list or the
     * read-only wrapper made in buildPartial.
     */
    public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Instance> getInstanceList() {
        return instance_;
    }

    public int getInstanceCount() {
        return instance_.size();
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to getInstanceCount()-1.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.Instance getInstance(int index) {
        return instance_.get(index);
    }

    /**
     * True only when all four required has-flags are set and the nested federate key is itself
     * initialized; the Instance elements are not inspected here. Builder's build and buildParsed
     * check this before handing out a message.
     */
    public final boolean isInitialized() {
        if (!hasFederateKey) return false;
        if (!hasClassname) return false;
        if (!hasFirstInstance) return false;
        if (!hasLastInstance) return false;
        if (!getFederateKey().isInitialized()) return false;
        return true;
    }

    /**
     * Writes set fields in ascending field number, then each list element as its own field 7
     * entry, then any unknown fields kept from parsing, so those survive a parse and re-encode.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederateKey()) {
            output.writeMessage(1, getFederateKey());
        }
        if (hasClassname()) {
            output.writeString(2, getClassname());
        }
        if (hasFirstInstance()) {
            output.writeInt32(3, getFirstInstance());
        }
        if (hasLastInstance()) {
            output.writeInt32(4, getLastInstance());
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.Instance element : getInstanceList()) {
            output.writeMessage(7, element);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; a real encoded size is never negative.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds the tagged size of each field writeTo would emit, under the same has-flag tests, then
     * caches the total. Example: with only firstInstance set to 5, field 3 costs one tag byte plus
     * one varint byte, giving 2 plus the unknown fields; a negative int32 is sign-extended and
     * takes 10 value bytes.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasFederateKey()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getFederateKey());
        }
        if (hasClassname()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, getClassname());
        }
        if (hasFirstInstance()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, getFirstInstance());
        }
        if (hasLastInstance()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, getLastInstance());
        }
        for (se.zalvivex.prti1516e.webGui.protocol.generated.Instance element : getInstanceList()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(7, element);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Ending with buildParsed means a message missing a required field fails with
     * InvalidProtocolBufferException, the exception parse methods declare, rather than
     * UninitializedMessageException.
     */
    public static se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    /**
     * The registry is passed on to the merge so extensions in nested messages can be recognised.
     */
    public static se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated parseFrom(byte[] data, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated parseFrom(java.io.InputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Gives an empty builder from an existing instance, for callers that hold a message but not
     * its class.
     */
    public Builder newBuilderForType() {
        return new Builder();
    }

    /**
     * The prototype's instances are copied into a new ArrayList by mergeFrom, so adding to this
     * builder leaves the prototype's list untouched.
     */
    public static Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated prototype) {
        return new Builder().mergeFrom(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> {
        private Builder() {
        }

        /**
         * The message under construction; setters write its fields directly. buildPartial sets it
         * to null, so the builder yields one message unless clear assigns a fresh one.
         */
        se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated result = new se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated();

        protected se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated internalGetResult() {
            return result;
        }

        public Builder clear() {
            result = new se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated();
            return this;
        }

        /**
         * Copies the current state into a new builder through mergeFrom, leaving this builder
         * usable.
         */
        public Builder clone() {
            return new Builder().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated.getDescriptor();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated getDefaultInstanceForType() {
            return se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when a required field, or a required field of the
         * federate key, is missing.
         */
        public se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        /**
         * Same check as build, but turns the failure into InvalidProtocolBufferException for the
         * parseFrom methods.
         */
        private se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                        result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        /**
         * Skips the required-field check, so it can return an incomplete message. The identity
         * test leaves the shared empty list alone, since Collections.emptyList returns that same
         * constant; any other list is wrapped read-only so the message cannot be changed through
         * it.
         */
        public se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated buildPartial() {
            if (result.instance_ != java.util.Collections.EMPTY_LIST) {
                result.instance_ =
                        java.util.Collections.unmodifiableList(result.instance_);
            }
            se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated returnMe = result;
            // Dropping the reference stops later setter calls from changing the message just
            // returned.
            result = null;
            return returnMe;
        }

        /**
         * Uses the typed overload when possible; other message types go through the base class's
         * descriptor-driven merge.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated) {
                return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Fields set in other overwrite this builder's, the federate key is merged field by field,
         * and instances are appended: this [a] merged with other [b, c] gives [a, b, c]. Merging
         * the default instance returns at once.
         */
        public Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated other) {
            if (other == se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstancesUpdated.getDefaultInstance()) return this;
            if (other.hasFederateKey()) {
                mergeFederateKey(other.getFederateKey());
            }
            if (other.hasClassname()) {
                setClassname(other.getClassname());
            }
            if (other.hasFirstInstance()) {
                setFirstInstance(other.getFirstInstance());
            }
            if (other.hasLastInstance()) {
                setLastInstance(other.getLastInstance());
            }
            if (!other.instance_.isEmpty()) {
                // The current list may be the shared immutable empty list, so an empty list is
                // swapped for a new ArrayList before adding.
                if (result.instance_.isEmpty()) {
                    result.instance_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Instance>();
                }
                result.instance_.addAll(other.instance_);
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public Builder mergeFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
        }

        /**
         * Reads tags until end of input or an end-group tag. Each known tag is field number times
         * 8 plus wire type: 10 is field 1 length-delimited, 18 field 2, 24 field 3 varint, 32
         * field 4 varint and 58 field 7 length-delimited. Unrecognised tags are kept in
         * unknownFields and stored on exit.
         */
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
                                 com.google.protobuf.ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder(
                    this.getUnknownFields());
            while (true) {
                // readTag returns 0 at end of input, which the first case turns into a return.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        this.setUnknownFields(unknownFields.build());
                        return this;
                    // Although listed before the numbered cases, default runs only for tags no
                    // case matches; parseUnknownField returns false on an end-group tag, which
                    // ends this message.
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
                        // Seeding subBuilder with the key already read makes a repeated field 1 in
                        // the input merge into it rather than replace it.
                        se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.newBuilder();
                        if (hasFederateKey()) {
                            subBuilder.mergeFrom(getFederateKey());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        // buildPartial suffices because the required-field check for the whole
                        // message happens later in buildParsed.
                        setFederateKey(subBuilder.buildPartial());
                        break;
                    }
                    case 18:
                    {
                        setClassname(input.readString());
                        break;
                    }
                    case 24:
                    {
                        setFirstInstance(input.readInt32());
                        break;
                    }
                    case 32:
                    {
                        setLastInstance(input.readInt32());
                        break;
                    }
                    case 58:
                    {
                        // Each field 7 entry becomes one element appended in input order; entries
                        // are never merged with each other.
                        se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.Instance.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addInstance(subBuilder.buildPartial());
                        break;
                    }
                }
            }
        }


        // required .FederateKey federateKey = 1;
        public boolean hasFederateKey() {
            return result.hasFederateKey();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() {
            return result.getFederateKey();
        }

        /**
         * Marks the field present and stores the given object as is.
         */
        public Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
            result.hasFederateKey = true;
            result.federateKey_ = value;
            return this;
        }

        /**
         * Calls build on the sub-builder, so this throws if the federate key lacks its own
         * required fields.
         */
        public Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder builderForValue) {
            result.hasFederateKey = true;
            result.federateKey_ = builderForValue.build();
            return this;
        }

        /**
         * Merges field-wise only when a non-default key is already present; otherwise value
         * replaces the current one. Either way the field becomes present.
         */
        public Builder mergeFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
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

        /**
         * Restores the default instance along with the flag so getFederateKey stays non-null.
         */
        public Builder clearFederateKey() {
            result.hasFederateKey = false;
            result.federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();
            return this;
        }

        // required string classname = 2;
        public boolean hasClassname() {
            return result.hasClassname();
        }

        public String getClassname() {
            return result.getClassname();
        }

        public Builder setClassname(String value) {
            result.hasClassname = true;
            result.classname_ = value;
            return this;
        }

        /**
         * Clearing both flag and value makes a later merge, write or size count treat the field as
         * absent.
         */
        public Builder clearClassname() {
            result.hasClassname = false;
            result.classname_ = "";
            return this;
        }

        // required int32 firstInstance = 3;
        public boolean hasFirstInstance() {
            return result.hasFirstInstance();
        }

        public int getFirstInstance() {
            return result.getFirstInstance();
        }

        /**
         * Any int32 is accepted, negatives included; no order against lastInstance is enforced
         * here.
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

        // required int32 lastInstance = 4;
        public boolean hasLastInstance() {
            return result.hasLastInstance();
        }

        public int getLastInstance() {
            return result.getLastInstance();
        }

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

        // repeated .Instance instance = 7;
        public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Instance> getInstanceList() {
            // Read-only view of the live list, so later adds show through it but it cannot be used
            // to edit.
            return java.util.Collections.unmodifiableList(result.instance_);
        }

        public int getInstanceCount() {
            return result.getInstanceCount();
        }

        public se.zalvivex.prti1516e.webGui.protocol.generated.Instance getInstance(int index) {
            return result.getInstance(index);
        }

        /**
         * index must lie within 0 to getInstanceCount()-1; on the shared empty list no index is
         * valid.
         */
        public Builder setInstance(int index, se.zalvivex.prti1516e.webGui.protocol.generated.Instance value) {
            result.instance_.set(index, value);
            return this;
        }

        public Builder setInstance(int index, se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder builderForValue) {
            result.instance_.set(index, builderForValue.build());
            return this;
        }

        /**
         * The isEmpty test replaces both the shared empty list and an empty ArrayList with a fresh
         * ArrayList, since the shared one cannot be added to.
         */
        public Builder addInstance(se.zalvivex.prti1516e.webGui.protocol.generated.Instance value) {
            if (result.instance_.isEmpty()) {
                result.instance_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Instance>();
            }
            result.instance_.add(value);
            return this;
        }

        public Builder addInstance(se.zalvivex.prti1516e.webGui.protocol.generated.Instance.Builder builderForValue) {
            if (result.instance_.isEmpty()) {
                result.instance_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Instance>();
            }
            result.instance_.add(builderForValue.build());
            return this;
        }

        /**
         * Makes the list writable as addInstance does, then appends each element through the base
         * class helper.
         */
        public Builder addAllInstance(
                Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.Instance> values) {
            if (result.instance_.isEmpty()) {
                result.instance_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Instance>();
            }
            super.addAll(values, result.instance_);
            return this;
        }

        /**
         * Returns to the shared empty list instead of clearing in place, so buildPartial leaves it
         * unwrapped.
         */
        public Builder clearInstance() {
            result.instance_ = java.util.Collections.emptyList();
            return this;
        }
    }
}
