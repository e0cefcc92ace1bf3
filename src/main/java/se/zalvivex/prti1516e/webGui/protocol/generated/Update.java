/*
 * Holds a two-field protocol buffer message, an integer code and an opaque byte payload, and reads
 * and writes it in the protobuf wire format. A Builder owns one mutable message instance. Its
 * setters write straight into that instance's fields and mark them present, and build or
 * buildPartial hands the instance out and detaches it from the builder. Every parseFrom overload
 * takes the same path: a fresh builder merges the input tag by tag, then buildParsed checks that
 * both required fields were seen before it returns the message.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;

public final class Update extends GeneratedMessage {
  // Use Update.newBuilder() to construct.

  private Update() {}

  /**
   * Shared empty instance with neither field set; mergeFrom compares against it by identity and
   * skips merging it.
   */
  private static final Update defaultInstance = new Update();

  public static Update getDefaultInstance() {
    return defaultInstance;
  }

  public Update getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return se.zalvivex.prti1516e.webGui.protocol.generated.WebGuiProtocol.internal_static_Update_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return se.zalvivex.prti1516e.webGui.protocol.generated.WebGuiProtocol.internal_static_Update_fieldAccessorTable;
  }

  // required int32 update_code = 1;
  private boolean hasUpdateCode;
  private int updateCode_ = 0;
  /**
   * Presence is tracked apart from the value, so an explicit code of 0 can be told apart from a
   * code that was never set; only the builder's setters and clearers change the flag.
   */
  public boolean hasUpdateCode() { return hasUpdateCode; }
  public int getUpdateCode() { return updateCode_; }

  // required bytes update = 2;
  private boolean hasUpdate;
  private com.google.protobuf.ByteString update_ = com.google.protobuf.ByteString.EMPTY;
  public boolean hasUpdate() { return hasUpdate; }
  public com.google.protobuf.ByteString getUpdate() { return update_; }

  /**
   * Both fields are required, so a message missing either one fails here; build and buildParsed
   * rely on this check.
   */
  public final boolean isInitialized() {
    if (!hasUpdateCode) return false;
    if (!hasUpdate) return false;
    return true;
  }

  /**
   * Writes the present fields in ascending field-number order and skips absent ones, then appends
   * any unknown fields kept from parsing so they survive a round trip.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (hasUpdateCode()) {
      output.writeInt32(1, getUpdateCode());
    }
    if (hasUpdate()) {
      output.writeBytes(2, getUpdate());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not yet computed, since a real encoded size is never negative.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Sums the encoded size of each present field and of the unknown fields, then caches the total.
   * Nothing in this code changes a message after the builder has handed it out, so the cached
   * value stays correct.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (hasUpdateCode()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, getUpdateCode());
    }
    if (hasUpdate()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getUpdate());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each parseFrom overload parses into a new builder and ends with buildParsed, so input lacking
   * either required field raises InvalidProtocolBufferException instead of returning a partial
   * message.
   */
  public static Update parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Update parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Update parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Update parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Update parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Update parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static Update parseFrom(com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Update parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }

  public static se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder newBuilder() { return new se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder(); }
  public Builder newBuilderForType() { return new Builder(); }
  /**
   * Starts a builder pre-filled from the prototype through mergeFrom; passing the default instance
   * yields an empty builder.
   */
  public static se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.Update prototype) {
    return new se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder().mergeFrom(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder> {
    private Builder() {}

    /**
     * The message under construction. buildPartial sets it to null, so after building, this
     * builder must be cleared before further use.
     */
    se.zalvivex.prti1516e.webGui.protocol.generated.Update result = new se.zalvivex.prti1516e.webGui.protocol.generated.Update();

    protected se.zalvivex.prti1516e.webGui.protocol.generated.Update internalGetResult() {
      return result;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder clear() {
      result = new se.zalvivex.prti1516e.webGui.protocol.generated.Update();
      return this;
    }

    /**
     * Merges the current result into a fresh builder, so the clone and this builder do not share a
     * mutable instance.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder clone() {
      return new se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder().mergeFrom(result);
    }

    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return se.zalvivex.prti1516e.webGui.protocol.generated.Update.getDescriptor();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Update getDefaultInstanceForType() {
      return se.zalvivex.prti1516e.webGui.protocol.generated.Update.getDefaultInstance();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Update build() {
      if (!isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }

    /**
     * Same check as build, but the exception is converted so that the parseFrom methods report a
     * missing required field as a parse error.
     */
    private se.zalvivex.prti1516e.webGui.protocol.generated.Update buildParsed()
        throws com.google.protobuf.InvalidProtocolBufferException {
      if (!isInitialized()) {
        throw new UninitializedMessageException(
          result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }

    /**
     * Returns the result without checking required fields and detaches it, handing ownership to
     * the caller.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.Update buildPartial() {
      se.zalvivex.prti1516e.webGui.protocol.generated.Update returnMe = result;
      result = null;
      return returnMe;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.Update) {
        return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.Update)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.Update other) {
      // The default instance has nothing set, so merging it changes nothing. Otherwise each field
      // present in other overwrites this builder's value, and unknown fields are merged in.
      if (other == se.zalvivex.prti1516e.webGui.protocol.generated.Update.getDefaultInstance()) return this;
      if (other.hasUpdateCode()) {
        setUpdateCode(other.getUpdateCode());
      }
      if (other.hasUpdate()) {
        setUpdate(other.getUpdate());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder mergeFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
    }

    /**
     * Reads tags until the input ends and dispatches on each one. A tag is the field number
     * shifted left three bits, combined with the wire type: 8 is field 1 as a varint (1<<3|0), and
     * 18 is field 2 as a length-delimited value (2<<3|2). A field that appears twice keeps its
     * last value.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      // Starts from the unknown fields already held, so parsing adds to them rather than replacing
      // them.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder(
          this.getUnknownFields());
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the message.
          case 0:
            this.setUnknownFields(unknownFields.build());
            return this;
          // Any other tag is kept as an unknown field; parseUnknownField returns false on an
          // end-group tag, which also ends this message. Placing the default label before the
          // other cases does not change which case a tag matches.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              this.setUnknownFields(unknownFields.build());
              return this;
            }
            break;
          }
          case 8: {
            setUpdateCode(input.readInt32());
            break;
          }
          case 18: {
            setUpdate(input.readBytes());
            break;
          }
        }
      }
    }


    // required int32 update_code = 1;
    public boolean hasUpdateCode() {
      return result.hasUpdateCode();
    }
    public int getUpdateCode() {
      return result.getUpdateCode();
    }
    /**
     * Writes straight into the owned result and marks the field present.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder setUpdateCode(int value) {
      result.hasUpdateCode = true;
      result.updateCode_ = value;
      return this;
    }
    /**
     * Resets the field to absent and zero, so isInitialized fails until the code is set again.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder clearUpdateCode() {
      result.hasUpdateCode = false;
      result.updateCode_ = 0;
      return this;
    }

    // required bytes update = 2;
    public boolean hasUpdate() {
      return result.hasUpdate();
    }
    public com.google.protobuf.ByteString getUpdate() {
      return result.getUpdate();
    }
    /**
     * Stores the given ByteString as the payload and marks it present, so it now counts toward
     * isInitialized.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder setUpdate(com.google.protobuf.ByteString value) {
      result.hasUpdate = true;
      result.update_ = value;
      return this;
    }
    public se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder clearUpdate() {
      result.hasUpdate = false;
      result.update_ = com.google.protobuf.ByteString.EMPTY;
      return this;
    }
  }
}
