/*
 * Holds one federation's state as a protocol buffer message. It carries a required name and start
 * time, plus repeated joined and resigned federates, instance counts, module strings and
 * synchronization points. Instances come only from the nested Builder, which edits one private
 * Federation and hands it over from buildPartial, leaving its own result null. Parsing runs
 * parseFrom into Builder.mergeFrom, which decodes tags from a CodedInputStream, and then into
 * buildParsed, which rejects messages that lack required fields. writeTo and getSerializedSize
 * walk the fields in the same ascending field-number order, and the size is cached after its first
 * computation.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.util.Collections;

/**
 * The constructor is private, so the only instances are the shared default and those a Builder
 * creates. Once buildPartial returns an instance, no builder refers to it, and each of its lists
 * is either unmodifiable or the shared empty list.
 */
public final class Federation extends GeneratedMessage {
    private Federation() {
    }

    /**
     * Shared instance with both required fields unset and every list empty. mergeFrom(Federation)
     * recognises it by identity and treats it as an empty source, so this instance must never be
     * mutated.
     */
    private static final Federation defaultInstance = new Federation();

    public static Federation getDefaultInstance() {
        return defaultInstance;
    }

    public Federation getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Comes from the WebGuiProtocol descriptor tables and feeds the library's descriptor-based
     * features, including the builder's getDescriptorForType.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_Federation_descriptor;
    }

    /**
     * Lets the GeneratedMessage base class read and write this message's fields by descriptor,
     * which the reflective paths rely on.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_Federation_fieldAccessorTable;
    }

    // required string federationName = 1;
    private boolean hasFederationName;
    /**
     * While the name is unset, this empty default is what the getter returns, so only
     * hasFederationName tells an unset name from an explicitly empty one.
     */
    private String federationName_ = "";

    public boolean hasFederationName() {
        return hasFederationName;
    }

    public String getFederationName() {
        return federationName_;
    }

    // repeated .Federate joinedFederate = 2;
    private java.util.List<Federate> joinedFederate_ = Collections.emptyList();

    /**
     * Returns the field itself, with no copy. That is the shared immutable empty list when nothing
     * was added, or else the unmodifiable wrapper that buildPartial installed.
     */
    public java.util.List<Federate> getJoinedFederateList() {
        return joinedFederate_;
    }

    public int getJoinedFederateCount() {
        return joinedFederate_.size();
    }

    /**
     * The index must lie in 0 to getJoinedFederateCount() minus one; otherwise the backing list
     * throws IndexOutOfBoundsException.
     */
    public Federate getJoinedFederate(int index) {
        return joinedFederate_.get(index);
    }

    // repeated .Federate resignedFederate = 7;
    private java.util.List<Federate> resignedFederate_ = Collections.emptyList();

    public java.util.List<Federate> getResignedFederateList() {
        return resignedFederate_;
    }

    public int getResignedFederateCount() {
        return resignedFederate_.size();
    }

    public Federate getResignedFederate(int index) {
        return resignedFederate_.get(index);
    }

    // repeated .InstanceCount instanceCount = 4;
    private java.util.List<InstanceCount> instanceCount_ = Collections.emptyList();

    public java.util.List<InstanceCount> getInstanceCountList() {
        return instanceCount_;
    }

    public int getInstanceCountCount() {
        return instanceCount_.size();
    }

    public InstanceCount getInstanceCount(int index) {
        return instanceCount_.get(index);
    }

    // repeated string fomModule = 3;
    private java.util.List<String> fomModule_ = Collections.emptyList();

    /**
     * Each string is a separate entry of field 3 on the wire, and the list keeps the order in
     * which entries were added or parsed.
     */
    public java.util.List<String> getFomModuleList() {
        return fomModule_;
    }

    public int getFomModuleCount() {
        return fomModule_.size();
    }

    public String getFomModule(int index) {
        return fomModule_.get(index);
    }

    // required int64 startTime = 5;
    private boolean hasStartTime;
    /**
     * Paired with hasStartTime, so an explicit start time of 0 is still told apart from an unset
     * one.
     */
    private long startTime_ = 0L;

    public boolean hasStartTime() {
        return hasStartTime;
    }

    public long getStartTime() {
        return startTime_;
    }

    // repeated .SynchronizationPoint synchronizationPoint = 6;
    private java.util.List<SynchronizationPoint> synchronizationPoint_ = Collections.emptyList();

    public java.util.List<SynchronizationPoint> getSynchronizationPointList() {
        return synchronizationPoint_;
    }

    public int getSynchronizationPointCount() {
        return synchronizationPoint_.size();
    }

    public SynchronizationPoint getSynchronizationPoint(int index) {
        return synchronizationPoint_.get(index);
    }

    /**
     * Top-level checks cover only the two required fields. Every element of the four message lists
     * is then checked recursively, while fomModule strings have nothing to check. For example, a
     * Federation with a name and start time but one joined Federate that lacks its own required
     * field returns false.
     */
    public final boolean isInitialized() {
        if (!hasFederationName) return false;
        if (!hasStartTime) return false;
        for (Federate element : getJoinedFederateList()) {
            if (!element.isInitialized()) return false;
        }
        for (Federate element : getResignedFederateList()) {
            if (!element.isInitialized()) return false;
        }
        for (InstanceCount element : getInstanceCountList()) {
            if (!element.isInitialized()) return false;
        }
        for (SynchronizationPoint element : getSynchronizationPointList()) {
            if (!element.isInitialized()) return false;
        }
        return true;
    }

    /**
     * Writes fields in ascending field number from 1 to 7, which differs from the order the
     * members are declared. Scalars are written only when their flag is set, and each repeated
     * element becomes its own tagged entry. This method does not call isInitialized, so a partial
     * message can still be written.
     */
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        if (hasFederationName()) {
            output.writeString(1, getFederationName());
        }
        for (Federate element : getJoinedFederateList()) {
            output.writeMessage(2, element);
        }
        for (String element : getFomModuleList()) {
            output.writeString(3, element);
        }
        for (InstanceCount element : getInstanceCountList()) {
            output.writeMessage(4, element);
        }
        if (hasStartTime()) {
            output.writeInt64(5, getStartTime());
        }
        for (SynchronizationPoint element : getSynchronizationPointList()) {
            output.writeMessage(6, element);
        }
        for (Federate element : getResignedFederateList()) {
            output.writeMessage(7, element);
        }
        // Unknown fields collected during parsing are appended last, so data with unrecognised
        // field numbers passes through a read and write unchanged.
        getUnknownFields().writeTo(output);
    }

    /**
     * Uses -1 as the marker for a size not yet computed, since a real encoded size is never
     * negative.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Mirrors writeTo field for field. A change to one must be matched in the other, or a length
     * prefix taken from this size will disagree with the bytes written. For example, with only the
     * name "ab" set, computeStringSize(1, "ab") is 1 tag byte, 1 length byte and 2 content bytes,
     * giving 4.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasFederationName()) {
            size += CodedOutputStream.computeStringSize(1, getFederationName());
        }
        for (Federate element : getJoinedFederateList()) {
            size += CodedOutputStream.computeMessageSize(2, element);
        }
        for (String element : getFomModuleList()) {
            size += CodedOutputStream.computeStringSize(3, element);
        }
        for (InstanceCount element : getInstanceCountList()) {
            size += CodedOutputStream.computeMessageSize(4, element);
        }
        if (hasStartTime()) {
            size += CodedOutputStream.computeInt64Size(5, getStartTime());
        }
        for (SynchronizationPoint element : getSynchronizationPointList()) {
            size += CodedOutputStream.computeMessageSize(6, element);
        }
        for (Federate element : getResignedFederateList()) {
            size += CodedOutputStream.computeMessageSize(7, element);
        }
        size += getUnknownFields().getSerializedSize();
        // Later calls return this cached value without walking the fields again.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload creates a fresh builder, merges the input and finishes with
     * buildParsed. Missing required fields therefore surface as InvalidProtocolBufferException
     * rather than UninitializedMessageException.
     */
    public static Federation parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    /**
     * The registry is passed down to nested message reads so that extensions can be recognised
     * there; the plain overloads use the empty registry.
     */
    public static Federation parseFrom(com.google.protobuf.ByteString data, ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Federation parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Federation parseFrom(byte[] data, ExtensionRegistry extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    /**
     * Consumes the stream up to its end as a single message; no length prefix is expected ahead of
     * the data.
     */
    public static Federation parseFrom(InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static Federation parseFrom(java.io.InputStream input, ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static Federation parseFrom(CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static Federation parseFrom(CodedInputStream input, ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Builder newBuilderForType() {
        return new Builder();
    }

    /**
     * Copies the prototype's set scalars and list elements into a fresh builder through
     * mergeFrom(Federation), leaving the prototype itself unchanged.
     */
    public static Builder newBuilder(Federation prototype) {
        return new Builder().mergeFrom(prototype);
    }

    /**
     * Owns a single mutable Federation in result and writes that object's private fields directly.
     * build and buildPartial hand that object over and set result to null, so after building, only
     * clear() makes the builder usable again.
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder> {
        private Builder() {
        }

        /**
         * Every setter, adder and getter of this builder goes through this object, so it is also
         * what buildPartial returns.
         */
        Federation result = new Federation();

        /**
         * Gives the base builder access to the message under construction, which the inherited
         * helpers such as isInitialized use.
         */
        protected Federation internalGetResult() {
            return result;
        }

        /**
         * Installs a brand new message instead of resetting fields in place, so any message
         * already handed out by buildPartial is unaffected.
         */
        public Builder clear() {
            result = new Federation();
            return this;
        }

        /**
         * Copies through mergeFrom, so the clone gets its own ArrayLists, while element messages
         * are shared by reference between the two builders.
         */
        public Builder clone() {
            return new Builder().mergeFrom(result);
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return Federation.getDescriptor();
        }

        public Federation getDefaultInstanceForType() {
            return Federation.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when the name, the start time or any nested
         * message's required field is missing; otherwise it defers to buildPartial.
         */
        public Federation build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        /**
         * Used only by the parseFrom methods. It wraps the same check as build in an
         * InvalidProtocolBufferException so that callers see one parse error type.
         */
        private Federation buildParsed()
                throws com.google.protobuf.InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                        result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        /**
         * Skips the required-field check. Lists that are still the shared empty list, compared by
         * identity, are left as they are because they are already immutable; any other list is
         * wrapped read-only. For example, after addFomModule("a"), fomModule_ becomes an
         * unmodifiable view of ["a"], while an untouched joinedFederate_ stays the shared empty
         * list.
         */
        public Federation buildPartial() {
            if (result.joinedFederate_ != Collections.EMPTY_LIST) {
                result.joinedFederate_ =
                        Collections.unmodifiableList(result.joinedFederate_);
            }
            if (result.resignedFederate_ != Collections.EMPTY_LIST) {
                result.resignedFederate_ =
                        Collections.unmodifiableList(result.resignedFederate_);
            }
            if (result.instanceCount_ != Collections.EMPTY_LIST) {
                result.instanceCount_ =
                        Collections.unmodifiableList(result.instanceCount_);
            }
            if (result.fomModule_ != Collections.EMPTY_LIST) {
                result.fomModule_ =
                        Collections.unmodifiableList(result.fomModule_);
            }
            if (result.synchronizationPoint_ != Collections.EMPTY_LIST) {
                result.synchronizationPoint_ =
                        Collections.unmodifiableList(result.synchronizationPoint_);
            }
            // Handing the object over and nulling the field means no later builder call can change
            // a message that a caller already holds.
            Federation returnMe = result;
            result = null;
            return returnMe;
        }

        /**
         * Takes the typed fast path for Federation; any other message type goes through the
         * library's generic descriptor-based merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof Federation) {
                return mergeFrom((Federation) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Scalars set in other overwrite this builder's values, and repeated fields are appended
         * after the existing elements. For example, joined federates [A] merged with other's [B,
         * C] become [A, B, C]; other's lists are never adopted, only their elements copied.
         */
        public Builder mergeFrom(Federation other) {
            if (other == Federation.getDefaultInstance()) return this;
            if (other.hasFederationName()) {
                setFederationName(other.getFederationName());
            }
            if (!other.joinedFederate_.isEmpty()) {
                // The shared empty list rejects add, so it is swapped for a fresh ArrayList before
                // elements are appended.
                if (result.joinedFederate_.isEmpty()) {
                    result.joinedFederate_ = new java.util.ArrayList<Federate>();
                }
                result.joinedFederate_.addAll(other.joinedFederate_);
            }
            if (!other.resignedFederate_.isEmpty()) {
                if (result.resignedFederate_.isEmpty()) {
                    result.resignedFederate_ = new java.util.ArrayList<Federate>();
                }
                result.resignedFederate_.addAll(other.resignedFederate_);
            }
            if (!other.instanceCount_.isEmpty()) {
                if (result.instanceCount_.isEmpty()) {
                    result.instanceCount_ = new java.util.ArrayList<InstanceCount>();
                }
                result.instanceCount_.addAll(other.instanceCount_);
            }
            if (!other.fomModule_.isEmpty()) {
                if (result.fomModule_.isEmpty()) {
                    result.fomModule_ = new java.util.ArrayList<String>();
                }
                result.fomModule_.addAll(other.fomModule_);
            }
            if (other.hasStartTime()) {
                setStartTime(other.getStartTime());
            }
            if (!other.synchronizationPoint_.isEmpty()) {
                if (result.synchronizationPoint_.isEmpty()) {
                    result.synchronizationPoint_ = new java.util.ArrayList<SynchronizationPoint>();
                }
                result.synchronizationPoint_.addAll(other.synchronizationPoint_);
            }
            // Unknown fields from other are combined with this builder's own, so data the schema
            // doesn't cover survives the merge.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        /**
         * Uses the empty registry, so no extensions are recognised in nested messages.
         */
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return this.mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
        }

        /**
         * Reads tags until tag 0, which marks end of input, or until parseUnknownField returns
         * false on an end-group tag. A tag is the field number shifted left three bits plus the
         * wire type: 10 is field 1 with length-delimited type 2, and 40 is field 5 with varint
         * type 0. A scalar seen twice keeps the last value, and repeated elements accumulate.
         */
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            // Starts from the unknown fields already held, so repeated merges accumulate them.
            // Both exit paths store the set back before returning.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        this.setUnknownFields(unknownFields.build());
                        return this;
                    // Any field number not listed below, or a listed number arriving with an
                    // unexpected wire type such as tag 8 for field 1, is kept as an unknown field
                    // instead of failing.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            this.setUnknownFields(unknownFields.build());
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        setFederationName(input.readString());
                        break;
                    }
                    case 18: {
                        // buildPartial accepts a nested message that lacks its required fields.
                        // Such a message is kept here and rejected later, when buildParsed's
                        // isInitialized check walks the nested lists.
                        Federate.Builder subBuilder = Federate.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addJoinedFederate(subBuilder.buildPartial());
                        break;
                    }
                    case 26: {
                        addFomModule(input.readString());
                        break;
                    }
                    case 34: {
                        InstanceCount.Builder subBuilder = InstanceCount.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addInstanceCount(subBuilder.buildPartial());
                        break;
                    }
                    case 40: {
                        // Tag 40 carries the value as a varint, which readInt64 decodes into a
                        // signed long.
                        setStartTime(input.readInt64());
                        break;
                    }
                    case 50: {
                        SynchronizationPoint.Builder subBuilder = SynchronizationPoint.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addSynchronizationPoint(subBuilder.buildPartial());
                        break;
                    }
                    case 58: {
                        // Tag 58 is field 7, which is decoded the same way as field 2 but lands in
                        // the resigned list.
                        Federate.Builder subBuilder = Federate.newBuilder();
                        input.readMessage(subBuilder, extensionRegistry);
                        addResignedFederate(subBuilder.buildPartial());
                        break;
                    }
                }
            }
        }


        // required string federationName = 1;
        public boolean hasFederationName() {
            return result.hasFederationName();
        }

        public String getFederationName() {
            return result.getFederationName();
        }

        /**
         * Marks the name present even for an empty string, so writeTo will emit field 1 and
         * isInitialized no longer fails on it.
         */
        public Builder setFederationName(String value) {
            result.hasFederationName = true;
            result.federationName_ = value;
            return this;
        }

        /**
         * Resets both the flag and the value, so build will throw until a name is set again.
         */
        public Builder clearFederationName() {
            result.hasFederationName = false;
            result.federationName_ = "";
            return this;
        }

        // repeated .Federate joinedFederate = 2;
        public java.util.List<Federate> getJoinedFederateList() {
            // Returns a read-only view over the live list, so elements added later through this
            // builder appear in a view obtained earlier.
            return java.util.Collections.unmodifiableList(result.joinedFederate_);
        }

        public int getJoinedFederateCount() {
            return result.getJoinedFederateCount();
        }

        public Federate getJoinedFederate(int index) {
            return result.getJoinedFederate(index);
        }

        /**
         * Replaces an existing element only. On the shared empty list that a fresh or cleared
         * builder holds, any index throws.
         */
        public Builder setJoinedFederate(int index, Federate value) {
            result.joinedFederate_.set(index, value);
            return this;
        }

        /**
         * Calls build on the sub-builder, so this throws if that Federate lacks a required field,
         * unlike parsing, which uses buildPartial.
         */
        public Builder setJoinedFederate(int index, Federate.Builder builderForValue) {
            result.joinedFederate_.set(index, builderForValue.build());
            return this;
        }

        /**
         * The first add swaps the shared immutable empty list for a private ArrayList; later adds
         * append to it.
         */
        public Builder addJoinedFederate(Federate value) {
            if (result.joinedFederate_.isEmpty()) {
                result.joinedFederate_ = new java.util.ArrayList<Federate>();
            }
            result.joinedFederate_.add(value);
            return this;
        }

        public Builder addJoinedFederate(Federate.Builder builderForValue) {
            if (result.joinedFederate_.isEmpty()) {
                result.joinedFederate_ = new java.util.ArrayList<Federate>();
            }
            result.joinedFederate_.add(builderForValue.build());
            return this;
        }

        /**
         * The inherited helper appends the values in iteration order into the list prepared above.
         */
        public Builder addAllJoinedFederate(
                Iterable<? extends Federate> values) {
            if (result.joinedFederate_.isEmpty()) {
                result.joinedFederate_ = new java.util.ArrayList<Federate>();
            }
            super.addAll(values, result.joinedFederate_);
            return this;
        }

        /**
         * Restores the shared empty list instead of clearing in place, so buildPartial's identity
         * check leaves the field unwrapped.
         */
        public Builder clearJoinedFederate() {
            result.joinedFederate_ = java.util.Collections.emptyList();
            return this;
        }

        // repeated .Federate resignedFederate = 7;
        public java.util.List<Federate> getResignedFederateList() {
            return java.util.Collections.unmodifiableList(result.resignedFederate_);
        }

        public int getResignedFederateCount() {
            return result.getResignedFederateCount();
        }

        public Federate getResignedFederate(int index) {
            return result.getResignedFederate(index);
        }

        /**
         * Same contract as setJoinedFederate, applied to the field 7 list, so the index must refer
         * to an element that already exists.
         */
        public Builder setResignedFederate(int index, Federate value) {
            result.resignedFederate_.set(index, value);
            return this;
        }

        public Builder setResignedFederate(int index, Federate.Builder builderForValue) {
            result.resignedFederate_.set(index, builderForValue.build());
            return this;
        }

        public Builder addResignedFederate(Federate value) {
            if (result.resignedFederate_.isEmpty()) {
                result.resignedFederate_ = new java.util.ArrayList<Federate>();
            }
            result.resignedFederate_.add(value);
            return this;
        }

        /**
         * Building the sub-builder here means that Federate's required fields are checked when it
         * is added, not at the outer build.
         */
        public Builder addResignedFederate(Federate.Builder builderForValue) {
            if (result.resignedFederate_.isEmpty()) {
                result.resignedFederate_ = new java.util.ArrayList<Federate>();
            }
            result.resignedFederate_.add(builderForValue.build());
            return this;
        }

        public Builder addAllResignedFederate(
                Iterable<? extends Federate> values) {
            if (result.resignedFederate_.isEmpty()) {
                result.resignedFederate_ = new java.util.ArrayList<Federate>();
            }
            super.addAll(values, result.resignedFederate_);
            return this;
        }

        /**
         * After clearing, the message writes no field 7 entries and the count returns 0.
         */
        public Builder clearResignedFederate() {
            result.resignedFederate_ = java.util.Collections.emptyList();
            return this;
        }

        // repeated .InstanceCount instanceCount = 4;
        public java.util.List<InstanceCount> getInstanceCountList() {
            return java.util.Collections.unmodifiableList(result.instanceCount_);
        }

        public int getInstanceCountCount() {
            return result.getInstanceCountCount();
        }

        public InstanceCount getInstanceCount(int index) {
            return result.getInstanceCount(index);
        }

        public Builder setInstanceCount(int index, InstanceCount value) {
            result.instanceCount_.set(index, value);
            return this;
        }

        public Builder setInstanceCount(int index, InstanceCount.Builder builderForValue) {
            result.instanceCount_.set(index, builderForValue.build());
            return this;
        }

        /**
         * Instance counts follow the same lazy ArrayList pattern; element order is kept as added
         * and written as field 4 entries in that order.
         */
        public Builder addInstanceCount(InstanceCount value) {
            if (result.instanceCount_.isEmpty()) {
                result.instanceCount_ = new java.util.ArrayList<InstanceCount>();
            }
            result.instanceCount_.add(value);
            return this;
        }

        public Builder addInstanceCount(InstanceCount.Builder builderForValue) {
            if (result.instanceCount_.isEmpty()) {
                result.instanceCount_ = new java.util.ArrayList<InstanceCount>();
            }
            result.instanceCount_.add(builderForValue.build());
            return this;
        }

        public Builder addAllInstanceCount(
                Iterable<? extends InstanceCount> values) {
            if (result.instanceCount_.isEmpty()) {
                result.instanceCount_ = new java.util.ArrayList<InstanceCount>();
            }
            // Appends in iteration order after any elements already present, which matches the
            // behaviour of mergeFrom.
            super.addAll(values, result.instanceCount_);
            return this;
        }

        public Builder clearInstanceCount() {
            result.instanceCount_ = java.util.Collections.emptyList();
            return this;
        }

        // repeated string fomModule = 3;
        public java.util.List<String> getFomModuleList() {
            return java.util.Collections.unmodifiableList(result.fomModule_);
        }

        public int getFomModuleCount() {
            return result.getFomModuleCount();
        }

        public String getFomModule(int index) {
            return result.getFomModule(index);
        }

        /**
         * Unlike the message lists, the string list has no builder-based setter, and the value is
         * stored as given.
         */
        public Builder setFomModule(int index, String value) {
            result.fomModule_.set(index, value);
            return this;
        }

        /**
         * Each added string becomes one field 3 entry when written. Duplicates are kept, because
         * the list does no deduplication.
         */
        public Builder addFomModule(String value) {
            if (result.fomModule_.isEmpty()) {
                result.fomModule_ = new java.util.ArrayList<String>();
            }
            result.fomModule_.add(value);
            return this;
        }

        public Builder addAllFomModule(
                Iterable<? extends String> values) {
            if (result.fomModule_.isEmpty()) {
                result.fomModule_ = new java.util.ArrayList<String>();
            }
            super.addAll(values, result.fomModule_);
            return this;
        }

        /**
         * Restores the shared empty list, so the message contributes no field 3 bytes to writeTo
         * or getSerializedSize.
         */
        public Builder clearFomModule() {
            result.fomModule_ = java.util.Collections.emptyList();
            return this;
        }

        // required int64 startTime = 5;
        public boolean hasStartTime() {
            return result.hasStartTime();
        }

        public long getStartTime() {
            return result.getStartTime();
        }

        /**
         * Marks the start time present, so even 0 is written as field 5 and satisfies
         * isInitialized.
         */
        public Builder setStartTime(long value) {
            result.hasStartTime = true;
            result.startTime_ = value;
            return this;
        }

        /**
         * Resets the flag and the value to 0, so build will throw until setStartTime is called
         * again.
         */
        public Builder clearStartTime() {
            result.hasStartTime = false;
            result.startTime_ = 0L;
            return this;
        }

        // repeated .SynchronizationPoint synchronizationPoint = 6;
        public java.util.List<SynchronizationPoint> getSynchronizationPointList() {
            return java.util.Collections.unmodifiableList(result.synchronizationPoint_);
        }

        public int getSynchronizationPointCount() {
            return result.getSynchronizationPointCount();
        }

        public SynchronizationPoint getSynchronizationPoint(int index) {
            return result.getSynchronizationPoint(index);
        }

        /**
         * The index must refer to an existing synchronization point; the element is replaced in
         * place, keeping list order.
         */
        public Builder setSynchronizationPoint(int index, SynchronizationPoint value) {
            result.synchronizationPoint_.set(index, value);
            return this;
        }

        public Builder setSynchronizationPoint(int index, SynchronizationPoint.Builder builderForValue) {
            result.synchronizationPoint_.set(index, builderForValue.build());
            return this;
        }

        public Builder addSynchronizationPoint(SynchronizationPoint value) {
            if (result.synchronizationPoint_.isEmpty()) {
                result.synchronizationPoint_ = new java.util.ArrayList<SynchronizationPoint>();
            }
            result.synchronizationPoint_.add(value);
            return this;
        }

        /**
         * Building the sub-builder throws if that synchronization point lacks a required field,
         * before anything is added to the list.
         */
        public Builder addSynchronizationPoint(SynchronizationPoint.Builder builderForValue) {
            if (result.synchronizationPoint_.isEmpty()) {
                result.synchronizationPoint_ = new java.util.ArrayList<SynchronizationPoint>();
            }
            result.synchronizationPoint_.add(builderForValue.build());
            return this;
        }

        public Builder addAllSynchronizationPoint(
                Iterable<? extends SynchronizationPoint> values) {
            if (result.synchronizationPoint_.isEmpty()) {
                result.synchronizationPoint_ = new java.util.ArrayList<SynchronizationPoint>();
            }
            super.addAll(values, result.synchronizationPoint_);
            return this;
        }

        /**
         * Restores the shared empty list, so buildPartial leaves the field unwrapped and no field
         * 6 entries are written.
         */
        public Builder clearSynchronizationPoint() {
            result.synchronizationPoint_ = java.util.Collections.emptyList();
            return this;
        }


    }

}
