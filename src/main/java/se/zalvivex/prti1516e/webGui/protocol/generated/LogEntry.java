/*
 * Holds one log record as a Protocol Buffers message with five optional fields: an int level, a
 * long time, and three strings for text, federation and federate. Callers cannot change a message,
 * because there are no public setters. The nested Builder owns a single mutable instance, writes
 * fields and presence flags straight into it, and hands it over on build. The parseFrom methods
 * run a fresh Builder over the input and then require level, time and text to be present.
 * Serialization emits only fields whose flag is set, in field-number order, followed by unknown
 * fields kept from parsing.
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

public final class LogEntry extends GeneratedMessage {
    // Use LogEntry.newBuilder() to construct.
    private LogEntry() {

    }

    /**
     * Shared instance with every presence flag false, so isInitialized is false for it.
     * Builder.mergeFrom recognises it by identity and treats it as a no-op source.
     */
    private static final LogEntry defaultInstance = new LogEntry();

    public static LogEntry getDefaultInstance() {
        return defaultInstance;
    }

    public LogEntry getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WebGuiProtocol.internal_static_LogEntry_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WebGuiProtocol.internal_static_LogEntry_fieldAccessorTable;
    }

    /**
     * Each field pairs a presence flag with a value, and the flag decides whether the field is
     * written, merged or counted as set. A level explicitly set to 0 is still sent, while an unset
     * level also reads 0 but is skipped.
     */
    private boolean hasLevel;
    private int level_ = 0;

    public boolean hasLevel() {
        return hasLevel;
    }

    public int getLevel() {
        return level_;
    }

    private boolean hasTime;
    private long time_ = 0L;

    public boolean hasTime() {
        return hasTime;
    }

    public long getTime() {
        return time_;
    }

    private boolean hasText;
    private String text_ = "";

    public boolean hasText() {
        return hasText;
    }

    public String getText() {
        return text_;
    }

    private boolean hasFederation;
    private String federation_ = "";

    public boolean hasFederation() {
        return hasFederation;
    }

    public String getFederation() {
        return federation_;
    }

    private boolean hasFederate;
    private String federate_ = "";

    public boolean hasFederate() {
        return hasFederate;
    }

    public String getFederate() {
        return federate_;
    }

    /**
     * Level, time and text are the required fields, and federation and federate may be absent.
     * build and every parseFrom reject a message for which this returns false.
     */
    public final boolean isInitialized() {
        if (!hasLevel) {
            return false;
        }
        if (!hasTime) {
            return false;
        }
        if (!hasText) {
            return false;
        }
        return true;
    }

    /**
     * Field numbers 1 to 5 match the tags read in Builder.mergeFrom. Unknown fields captured
     * during parsing are written back after them, so a parse-and-write round trip keeps fields
     * this class does not declare.
     */
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        if (hasLevel()) {
            output.writeInt32(1, getLevel());
        }
        if (hasTime()) {
            output.writeInt64(2, getTime());
        }
        if (hasText()) {
            output.writeString(3, getText());
        }
        if (hasFederation()) {
            output.writeString(4, getFederation());
        }
        if (hasFederate()) {
            output.writeString(5, getFederate());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed, since any real size is zero or more.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Sums the encoded size of each present field plus the unknown fields, then caches it, so the
     * result assumes the fields no longer change after the first call. Example: with only level 3
     * set, computeInt32Size gives 1 tag byte plus 1 value byte, so 2. Adding text "hi" adds 1 tag,
     * 1 length and 2 bytes, so 6.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (hasLevel()) {
            size += CodedOutputStream
                    .computeInt32Size(1, getLevel());
        }
        if (hasTime()) {
            size += CodedOutputStream
                    .computeInt64Size(2, getTime());
        }
        if (hasText()) {
            size += CodedOutputStream
                    .computeStringSize(3, getText());
        }
        if (hasFederation()) {
            size += CodedOutputStream
                    .computeStringSize(4, getFederation());
        }
        if (hasFederate()) {
            size += CodedOutputStream
                    .computeStringSize(5, getFederate());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload follows this path: a new Builder merges the whole input, then
     * buildParsed checks the required fields. A missing field is reported as
     * InvalidProtocolBufferException rather than an unchecked exception.
     */
    public static LogEntry parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static LogEntry parseFrom(ByteString data,
                                     ExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static LogEntry parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static LogEntry parseFrom(byte[] data,
                                     ExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }

    public static LogEntry parseFrom(InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static LogEntry parseFrom(InputStream input,
                                     ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static LogEntry parseFrom(CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static LogEntry parseFrom(CodedInputStream input,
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

    /**
     * The new builder gets its own LogEntry holding the prototype's set fields and unknown fields,
     * so later setters do not touch the prototype.
     */
    public static Builder newBuilder(LogEntry prototype) {
        return new Builder().mergeFrom(prototype);
    }

    /**
     * Keeps exactly one LogEntry in result and mutates it in place. After build or buildPartial,
     * result is null, so any getter, setter or merge throws NullPointerException until clear
     * installs a fresh instance.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
        // Construct using LogEntry.newBuilder()
        private Builder() {
        }

        LogEntry result = new LogEntry();

        protected LogEntry internalGetResult() {
            return result;
        }

        public Builder clear() {
            result = new LogEntry();
            return this;
        }

        /**
         * Copies through mergeFrom into a new Builder with its own LogEntry, so the clone shares
         * no mutable state with this builder.
         */
        public Builder clone() {
            return new Builder().mergeFrom(result);
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return LogEntry.getDescriptor();
        }

        public LogEntry getDefaultInstanceForType() {
            return LogEntry.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException if level, time or text is unset; otherwise hands
         * over result like buildPartial.
         */
        public LogEntry build() {
            if (!isInitialized()) {
                throw new UninitializedMessageException(result);
            }
            return buildPartial();
        }

        /**
         * Called only from the parseFrom methods. It performs the same check as build, but
         * converts the failure so that parse errors surface as InvalidProtocolBufferException.
         */
        private LogEntry buildParsed()
                throws InvalidProtocolBufferException {
            if (!isInitialized()) {
                throw new UninitializedMessageException(
                        result).asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        /**
         * Returns result without checking required fields and drops the builder's reference.
         * Afterwards the returned message can no longer be changed through this builder.
         */
        public LogEntry buildPartial() {
            LogEntry returnMe = result;
            result = null;
            return returnMe;
        }

        /**
         * A LogEntry takes the typed path below, and any other message goes to the superclass's
         * descriptor-based merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof LogEntry) {
                return mergeFrom((LogEntry) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies only fields whose presence flag is set in other, overwriting this builder's
         * values and leaving the rest alone. Example: a builder with level 3 and text "a", merged
         * with other having time 5 and text "b", ends with level 3, time 5 and text "b".
         */
        public Builder mergeFrom(LogEntry other) {
            if (other == LogEntry.getDefaultInstance()) {
                return this;
            }
            if (other.hasLevel()) {
                setLevel(other.getLevel());
            }
            if (other.hasTime()) {
                setTime(other.getTime());
            }
            if (other.hasText()) {
                setText(other.getText());
            }
            if (other.hasFederation()) {
                setFederation(other.getFederation());
            }
            if (other.hasFederate()) {
                setFederate(other.getFederate());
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
         * Reads tags until readTag returns 0 at end of input. A tag is the field number shifted
         * left three bits plus the wire type: 8 and 16 are fields 1 and 2 as varints, while 26, 34
         * and 42 are fields 3 to 5 as length-delimited. Other tags go to unknownFields, and
         * parseUnknownField returning false on an end-group tag ends this message. A repeated
         * field overwrites the earlier value.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistry extensionRegistry)
                throws java.io.IOException {
            // Starts from the unknown fields already held, so merging adds to them. They are
            // stored back on each return path.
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
                    case 8: {
                        setLevel(input.readInt32());
                        break;
                    }
                    case 16: {
                        setTime(input.readInt64());
                        break;
                    }
                    case 26: {
                        setText(input.readString());
                        break;
                    }
                    case 34: {
                        setFederation(input.readString());
                        break;
                    }
                    case 42: {
                        setFederate(input.readString());
                        break;
                    }
                }
            }
        }


        public boolean hasLevel() {
            return result.hasLevel();
        }

        public int getLevel() {
            return result.getLevel();
        }

        /**
         * Each setter marks the field present before storing the value and returns this for
         * chaining. The matching clear method resets both flag and value to the field's starting
         * default.
         */
        public Builder setLevel(int value) {
            result.hasLevel = true;
            result.level_ = value;
            return this;
        }

        public Builder clearLevel() {
            result.hasLevel = false;
            result.level_ = 0;
            return this;
        }

        public boolean hasTime() {
            return result.hasTime();
        }

        public long getTime() {
            return result.getTime();
        }

        public Builder setTime(long value) {
            result.hasTime = true;
            result.time_ = value;
            return this;
        }

        public Builder clearTime() {
            result.hasTime = false;
            result.time_ = 0L;
            return this;
        }

        public boolean hasText() {
            return result.hasText();
        }

        public String getText() {
            return result.getText();
        }

        public Builder setText(String value) {
            result.hasText = true;
            result.text_ = value;
            return this;
        }

        public Builder clearText() {
            result.hasText = false;
            result.text_ = "";
            return this;
        }

        public boolean hasFederation() {
            return result.hasFederation();
        }

        public String getFederation() {
            return result.getFederation();
        }

        public Builder setFederation(String value) {
            result.hasFederation = true;
            result.federation_ = value;
            return this;
        }

        public Builder clearFederation() {
            result.hasFederation = false;
            result.federation_ = "";
            return this;
        }

        public boolean hasFederate() {
            return result.hasFederate();
        }

        public String getFederate() {
            return result.getFederate();
        }

        public Builder setFederate(String value) {
            result.hasFederate = true;
            result.federate_ = value;
            return this;
        }

        public Builder clearFederate() {
            result.hasFederate = false;
            result.federate_ = "";
            return this;
        }
    }
}
