/*
 * Carries a batch of Update messages together with a required 64-bit timestamp and an optional
 * refresh flag, and reads and writes them in the protobuf wire format. Its Builder owns one
 * mutable message. The Update list starts as the shared empty list, is swapped for an ArrayList on
 * the first addition, and is wrapped as unmodifiable when the message is built. Parsing reads each
 * nested Update through its own builder, and buildParsed then checks the timestamp and every
 * nested Update, so a response containing any incomplete Update is rejected as a whole.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.UninitializedMessageException;

public final class UpdatesResponse extends GeneratedMessage {
  // Use UpdatesResponse.newBuilder() to construct.

  private UpdatesResponse() {}

  /**
   * Shared empty instance with no timestamp, an empty list and no flag; mergeFrom skips it by
   * identity.
   */
  private static final UpdatesResponse defaultInstance = new UpdatesResponse();

  public static UpdatesResponse getDefaultInstance() {
    return defaultInstance;
  }

  public UpdatesResponse getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return se.zalvivex.prti1516e.webGui.protocol.generated.WebGuiProtocol.internal_static_UpdatesResponse_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return se.zalvivex.prti1516e.webGui.protocol.generated.WebGuiProtocol.internal_static_UpdatesResponse_fieldAccessorTable;
  }

  // required int64 last_timestamp = 1;
  private boolean hasLastTimestamp;
  private long lastTimestamp_ = 0L;
  /**
   * Presence is tracked apart from the value, so a timestamp of 0 can be told apart from an unset
   * one.
   */
  public boolean hasLastTimestamp() { return hasLastTimestamp; }
  public long getLastTimestamp() { return lastTimestamp_; }

  // repeated .Update update = 2;
  private java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Update> update_ =
    java.util.Collections.emptyList();
  /**
   * Returns the stored list itself. On a built message this is either the shared empty list or an
   * unmodifiable wrapper, so callers cannot change the message through it.
   */
  public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Update> getUpdateList() {
    return update_;
  }
  public int getUpdateCount() { return update_.size(); }
  /**
   * index must lie between 0 and getUpdateCount()-1, otherwise the list throws
   * IndexOutOfBoundsException.
   */
  public se.zalvivex.prti1516e.webGui.protocol.generated.Update getUpdate(int index) {
    return update_.get(index);
  }

  // optional bool refresh_recommended = 3;
  private boolean hasRefreshRecommended;
  private boolean refreshRecommended_ = false;
  /**
   * Optional field: isInitialized ignores it, and getRefreshRecommended returns false when it is
   * absent.
   */
  public boolean hasRefreshRecommended() { return hasRefreshRecommended; }
  public boolean getRefreshRecommended() { return refreshRecommended_; }

  /**
   * Requires the timestamp and checks that each nested Update has both of its own required fields;
   * an empty list passes.
   */
  public final boolean isInitialized() {
    if (!hasLastTimestamp) return false;
    for (se.zalvivex.prti1516e.webGui.protocol.generated.Update element : getUpdateList()) {
      if (!element.isInitialized()) return false;
    }
    return true;
  }

  /**
   * Each list element is written in order as its own length-delimited field 2 entry, which keeps
   * list order on the wire; absent scalar fields are skipped.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (hasLastTimestamp()) {
      output.writeInt64(1, getLastTimestamp());
    }
    for (se.zalvivex.prti1516e.webGui.protocol.generated.Update element : getUpdateList()) {
      output.writeMessage(2, element);
    }
    if (hasRefreshRecommended()) {
      output.writeBool(3, getRefreshRecommended());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Adds the encoded size of each present scalar, of every nested Update (using that element's own
   * getSerializedSize) and of the unknown fields, then caches the total.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (hasLastTimestamp()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(1, getLastTimestamp());
    }
    for (se.zalvivex.prti1516e.webGui.protocol.generated.Update element : getUpdateList()) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, element);
    }
    if (hasRefreshRecommended()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(3, getRefreshRecommended());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every overload ends in buildParsed, so a missing timestamp or an incomplete nested Update is
   * reported as InvalidProtocolBufferException.
   */
  public static UpdatesResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static UpdatesResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static UpdatesResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static UpdatesResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static UpdatesResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static UpdatesResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static UpdatesResponse parseFrom(com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static UpdatesResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }

  public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder newBuilder() { return new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder(); }
  public Builder newBuilderForType() { return new Builder(); }
  /**
   * Starts from the prototype's fields; mergeFrom copies its Update elements into a fresh
   * ArrayList owned by the new builder.
   */
  public static se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse prototype) {
    return new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder().mergeFrom(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder> {
    private Builder() {}

    /**
     * The message under construction. buildPartial sets it to null, so the builder needs clear()
     * before it can be used again.
     */
    se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse result = new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse();

    protected se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse internalGetResult() {
      return result;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder clear() {
      result = new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse();
      return this;
    }

    /**
     * Merges the current result into a new builder, which allocates its own ArrayList for the
     * updates, so adding to the clone does not affect this builder.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder clone() {
      return new se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder().mergeFrom(result);
    }

    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.getDescriptor();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse getDefaultInstanceForType() {
      return se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.getDefaultInstance();
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse build() {
      if (!isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }

    private se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse buildParsed()
        throws com.google.protobuf.InvalidProtocolBufferException {
      if (!isInitialized()) {
        throw new UninitializedMessageException(
          result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }

    /**
     * Collections.emptyList() returns the EMPTY_LIST object itself, so an untouched list skips
     * wrapping; any allocated list is wrapped read-only before the result is detached and returned
     * without a required-field check.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse buildPartial() {
      if (result.update_ != java.util.Collections.EMPTY_LIST) {
        result.update_ =
          java.util.Collections.unmodifiableList(result.update_);
      }
      se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse returnMe = result;
      result = null;
      return returnMe;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse) {
        return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Scalars present in other overwrite this builder's values, while Update lists are
     * concatenated. For example, merging a message with 2 updates into a builder holding 1 leaves
     * 3: the existing one first, then the merged two.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse other) {
      if (other == se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.getDefaultInstance()) return this;
      if (other.hasLastTimestamp()) {
        setLastTimestamp(other.getLastTimestamp());
      }
      if (!other.update_.isEmpty()) {
        // The current list may be the immutable shared empty list, so an empty list is replaced by
        // a fresh ArrayList before adding.
        if (result.update_.isEmpty()) {
          result.update_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Update>();
        }
        result.update_.addAll(other.update_);
      }
      if (other.hasRefreshRecommended()) {
        setRefreshRecommended(other.getRefreshRecommended());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder mergeFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
    }

    /**
     * Dispatches on wire tags (field number << 3 | wire type): 8 is the timestamp varint, 18 is a
     * length-delimited nested Update (2<<3|2), and 24 is the flag varint (3<<3|0). A repeated
     * timestamp or flag keeps its last value, and each tag-18 entry appends one element.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder(
          this.getUnknownFields());
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            this.setUnknownFields(unknownFields.build());
            return this;
          // Unrecognized tags go into the unknown-field set; parseUnknownField returns false on an
          // end-group tag, which ends this message just as the end of input does.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              this.setUnknownFields(unknownFields.build());
              return this;
            }
            break;
          }
          case 8: {
            setLastTimestamp(input.readInt64());
            break;
          }
          case 18: {
            // The nested message is read with its own builder and taken with buildPartial, so an
            // Update lacking required fields is still added here; the outer isInitialized check in
            // buildParsed then rejects it.
            se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.Update.newBuilder();
            input.readMessage(subBuilder, extensionRegistry);
            addUpdate(subBuilder.buildPartial());
            break;
          }
          case 24: {
            setRefreshRecommended(input.readBool());
            break;
          }
        }
      }
    }


    // required int64 last_timestamp = 1;
    public boolean hasLastTimestamp() {
      return result.hasLastTimestamp();
    }
    public long getLastTimestamp() {
      return result.getLastTimestamp();
    }
    /**
     * Writes into the owned result and marks the required timestamp present.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder setLastTimestamp(long value) {
      result.hasLastTimestamp = true;
      result.lastTimestamp_ = value;
      return this;
    }
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder clearLastTimestamp() {
      result.hasLastTimestamp = false;
      result.lastTimestamp_ = 0L;
      return this;
    }

    // repeated .Update update = 2;
    public java.util.List<se.zalvivex.prti1516e.webGui.protocol.generated.Update> getUpdateList() {
      // Read-only view over the builder's current list, so elements change only through the
      // setters and adders.
      return java.util.Collections.unmodifiableList(result.update_);
    }
    public int getUpdateCount() {
      return result.getUpdateCount();
    }
    public se.zalvivex.prti1516e.webGui.protocol.generated.Update getUpdate(int index) {
      return result.getUpdate(index);
    }
    /**
     * index must name an existing element; set replaces that element and does not grow the list.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder setUpdate(int index, se.zalvivex.prti1516e.webGui.protocol.generated.Update value) {
      result.update_.set(index, value);
      return this;
    }
    /**
     * Calls build on the given builder, which throws if that Update lacks a required field and
     * otherwise leaves the given builder without a result.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder setUpdate(int index, se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder builderForValue) {
      result.update_.set(index, builderForValue.build());
      return this;
    }
    /**
     * An empty list may be the shared immutable one, so it is swapped for a new ArrayList before
     * the add.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder addUpdate(se.zalvivex.prti1516e.webGui.protocol.generated.Update value) {
      if (result.update_.isEmpty()) {
        result.update_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Update>();
      }
      result.update_.add(value);
      return this;
    }
    /**
     * Same as adding a built Update, except the nested builder is built here, with the same
     * required-field check and detachment as its build method.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder addUpdate(se.zalvivex.prti1516e.webGui.protocol.generated.Update.Builder builderForValue) {
      if (result.update_.isEmpty()) {
        result.update_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Update>();
      }
      result.update_.add(builderForValue.build());
      return this;
    }
    /**
     * Ensures a mutable list first, then appends every element of values in iteration order
     * through the base builder's addAll.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder addAllUpdate(
        java.lang.Iterable<? extends se.zalvivex.prti1516e.webGui.protocol.generated.Update> values) {
      if (result.update_.isEmpty()) {
        result.update_ = new java.util.ArrayList<se.zalvivex.prti1516e.webGui.protocol.generated.Update>();
      }
      super.addAll(values, result.update_);
      return this;
    }
    /**
     * Resets to the shared empty list; the next addition allocates a fresh ArrayList.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder clearUpdate() {
      result.update_ = java.util.Collections.emptyList();
      return this;
    }

    // optional bool refresh_recommended = 3;
    public boolean hasRefreshRecommended() {
      return result.hasRefreshRecommended();
    }
    public boolean getRefreshRecommended() {
      return result.getRefreshRecommended();
    }
    /**
     * Marks the optional flag present, so it is written even when the value is false.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder setRefreshRecommended(boolean value) {
      result.hasRefreshRecommended = true;
      result.refreshRecommended_ = value;
      return this;
    }
    /**
     * Marks the optional flag absent, so it is neither written nor counted in the serialized size.
     */
    public se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse.Builder clearRefreshRecommended() {
      result.hasRefreshRecommended = false;
      result.refreshRecommended_ = false;
      return this;
    }
  }
}
