/*
 * Wraps a single LogEntry as field 1 of a Protocol Buffers message, read and written as a
 * length-delimited nested message. The message counts as initialized only when the entry is
 * present and the entry itself has its required level, time and text. The nested Builder mutates
 * one instance in place and hands it over on build. Parsing and merging combine an incoming entry
 * with an existing one field by field instead of replacing it.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;

public final class LogEntryCreated extends GeneratedMessage {
    // Use LogEntryCreated.newBuilder() to construct.
    private LogEntryCreated() {

    }

    /**
     * Has no entry and so fails isInitialized; Builder.mergeFrom skips it by identity.
     */
    private static final LogEntryCreated defaultInstance = new LogEntryCreated();

    public static LogEntryCreated getDefaultInstance() {
        return defaultInstance;
    }

    public LogEntryCreated getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_LogEntryCreated_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_LogEntryCreated_fieldAccessorTable;
    }

    private boolean hasEntry;
    /**
     * Starts as LogEntry's default instance rather than null, so getEntry on a message whose entry
     * was never set returns an empty LogEntry.
     */
    private LogEntry entry_ = LogEntry.getDefaultInstance();

    public boolean hasEntry() {
        return hasEntry;
    }

    public LogEntry getEntry() {
        return entry_;
    }

    /**
     * Also checks the nested entry, so build and parseFrom reject a wrapper around an entry
     * lacking, for example, its text.
     */
    public final boolean isInitialized() {
        if (!hasEntry) {
            return false;
        }
        if (!getEntry().isInitialized()) {
            return false;
        }
        return true;
    }

    /**
     * writeMessage emits tag 10, then the entry's serialized size as a length prefix, then its
     * bytes.
     */
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        if (hasEntry()) {
            output.writeMessage(1, getEntry());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Cached after the first call, like LogEntry's size. computeMessageSize counts the tag, the
     * length prefix and the entry's own size. Example: an entry of 2 bytes gives 1 + 1 + 2 = 4.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (hasEntry()) {
            size += CodedOutputStream
                    .computeMessageSize(1, getEntry());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom runs a fresh Builder, then buildParsed rejects input that lacks the entry or
     * any of the entry's required fields.
     */
    public static LogEntryCreated parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static LogEntryCreated parseFrom(ByteString data,
                                            ExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static LogEntryCreated parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static LogEntryCreated parseFrom(byte[] data,
                                            ExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static LogEntryCreated parseFrom(InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static LogEntryCreated parseFrom(InputStream input,
                                            ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static LogEntryCreated parseFrom(CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static LogEntryCreated parseFrom(CodedInputStream input,
                                            ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Builder newBuilderForType() {
        return new Builder();
    }

    public static Builder newBuilder(LogEntryCreated prototype) {
        return new Builder().mergeFrom(prototype);
    }

    /**
     * Uses the same single-instance ownership as LogEntry.Builder: after build or buildPartial,
     * result is null, and the builder must be cleared before reuse.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
        // Construct using LogEntryCreated.newBuilder()
        private Builder() {
        }

        LogEntryCreated result = new LogEntryCreated();

        protected LogEntryCreated internalGetResult() {
            return result;
        }

        public Builder clear() {
            result = new LogEntryCreated();
            return this;
        }

        public Builder clone() {
            return new Builder().mergeFrom(result);
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return LogEntryCreated.getDescriptor();
        }

        public LogEntryCreated getDefaultInstanceForType() {
            return LogEntryCreated.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when the entry is missing or is missing level, time
         * or text.
         */
        public LogEntryCreated build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        /**
         * Called only from the parseFrom methods, and reports the same failure as
         * InvalidProtocolBufferException.
         */
        private LogEntryCreated buildParsed()
                throws InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                        result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        /**
         * Performs no required-field check, so the returned message may lack an entry or hold an
         * incomplete one.
         */
        public LogEntryCreated buildPartial() {
            LogEntryCreated returnMe = result;
            result = null;
            return returnMe;
        }

        public Builder mergeFrom(Message other) {
            if (other instanceof LogEntryCreated) {
                return mergeFrom((LogEntryCreated) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Uses mergeEntry rather than setEntry, so an entry already in this builder is combined
         * with other's entry field by field.
         */
        public Builder mergeFrom(LogEntryCreated other) {
            if (other == LogEntryCreated.getDefaultInstance()) {
                return this;
            }
            if (other.hasEntry()) {
                mergeEntry(other.getEntry());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        public Builder mergeFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
        }

        /**
         * Tag 10 is field 1 with wire type 2 (1 shifted left three bits, plus 2). Everything else
         * is kept as unknown fields, and tag 0 marks end of input.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder(this.getUnknownFields());
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        this.setUnknownFields(unknownFields.build());
                        return this;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            this.setUnknownFields(unknownFields.build());
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Seeding the sub-builder with the current entry makes a repeated field 1
                        // in the input merge into the earlier entry. buildPartial lets an
                        // incomplete entry through here, which leaves the required-field check to
                        // buildParsed.
                        LogEntry.Builder subBuilder = LogEntry.newBuilder();
                        if (hasEntry()) {
                            subBuilder.mergeFrom(getEntry());
                        }
                        input.readMessage(subBuilder, extensionRegistry);
                        setEntry(subBuilder.buildPartial());
                        break;
                    }
                }
            }
        }


        public boolean hasEntry() {
            return result.hasEntry();
        }

        public LogEntry getEntry() {
            return result.getEntry();
        }

        public Builder setEntry(LogEntry value) {
            result.hasEntry = true;
            result.entry_ = value;
            return this;
        }

        /**
         * Calling build on the given builder throws UninitializedMessageException if its level,
         * time or text is unset. On success it leaves that builder without a result.
         */
        public Builder setEntry(LogEntry.Builder builderForValue) {
            result.hasEntry = true;
            result.entry_ = builderForValue.build();
            return this;
        }

        /**
         * When an entry other than the default is already present, value is merged onto a new copy
         * of it, so neither the old entry nor value changes; otherwise value is stored as given.
         * Example: an existing entry with level 1 and time 7, merged with level 2 and text "x",
         * gives level 2, time 7 and text "x".
         */
        public Builder mergeEntry(LogEntry value) {
            if (result.hasEntry() &&
                    result.entry_ != LogEntry.getDefaultInstance()) {
                result.entry_ =
                        LogEntry.newBuilder(result.entry_).mergeFrom(value).buildPartial();
            } else {
                result.entry_ = value;
            }
            result.hasEntry = true;
            return this;
        }

        /**
         * Restores the default instance rather than null, so getEntry keeps returning an empty
         * LogEntry.
         */
        public Builder clearEntry() {
            result.hasEntry = false;
            result.entry_ = LogEntry.getDefaultInstance();
            return this;
        }
    }
}
