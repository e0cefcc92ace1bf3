/*
 * Holds a protocol buffer message that names a federate by a required key, with an optional int64
 * unresponsive_since. Messages are assembled by the nested Builder, which writes into one private
 * result object and gives that object away on buildPartial. The static parseFrom methods decode
 * through a fresh builder and reject input without a complete key. Only the key is required, so a
 * message with just a key builds, parses and serialises, and field 2 is emitted only when its flag
 * is set.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class FederateUnresponsive extends
    com.google.protobuf.GeneratedMessage {

  // Use FederateUnresponsive.newBuilder() to construct.
  private FederateUnresponsive() {}

  /**
   * Empty shared message. mergeFrom uses an identity check against it to skip merges that would
   * add nothing.
   */
  private static final FederateUnresponsive defaultInstance = new FederateUnresponsive();

  public static FederateUnresponsive getDefaultInstance() {
    return defaultInstance;
  }

  public FederateUnresponsive getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Both the descriptor and the accessor table come from WebGuiProtocol, and the reflective
   * GeneratedMessage methods use them.
   */
  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return WebGuiProtocol.internal_static_FederateUnresponsive_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return WebGuiProtocol.internal_static_FederateUnresponsive_fieldAccessorTable;
  }

  // required .FederateKey federate_key = 1;
  private boolean hasFederateKey;
  /**
   * Defaults to FederateKey's empty instance, so reading an unset key yields that instance rather
   * than null.
   */
  private se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();
  public boolean hasFederateKey() { return hasFederateKey; }
  public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() { return federateKey_; }
  
  // optional int64 unresponsive_since = 2;
  private boolean hasUnresponsiveSince;
  /**
   * hasUnresponsiveSince separates an explicit 0 from an absent value, since both read back as 0L.
   */
  private long unresponsiveSince_ = 0L;
  public boolean hasUnresponsiveSince() { return hasUnresponsiveSince; }
  public long getUnresponsiveSince() { return unresponsiveSince_; }
  
  public final boolean isInitialized() {
    // unresponsive_since is optional and is not checked here. Only the key and its own required
    // fields decide completeness.
    if (!hasFederateKey) return false;
    if (!getFederateKey().isInitialized()) return false;
    return true;
  }
  
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (hasFederateKey()) {
      // Field 1 is written as a length-delimited sub-message. Field 2 is written as a varint, and
      // only when set.
      output.writeMessage(1, getFederateKey());
    }
    if (hasUnresponsiveSince()) {
      output.writeInt64(2, getUnresponsiveSince());
    }
    // Unknown fields gathered while parsing are written last, so fields this class does not know
    // are carried through.
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 marks the size as not yet computed. Once stored, the value is returned unchanged on every
   * later call.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (hasFederateKey()) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getFederateKey());
    }
    // The int64 is varint-encoded, so its cost varies: 1000 needs one tag byte plus two value
    // bytes, 3 in all, while any negative value takes ten value bytes, 11 in all.
    if (hasUnresponsiveSince()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(2, getUnresponsiveSince());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The parse path ends in buildParsed, so input lacking a complete key raises
    // InvalidProtocolBufferException.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive parseFrom(com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }

  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive.Builder newBuilder() { return new Builder(); }
  public se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive.Builder newBuilderForType() { return newBuilder(); }
  /**
   * Seeds a new builder with the prototype's set fields and unknown fields. The key object is
   * shared, not copied.
   */
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive prototype) {
    return newBuilder().mergeFrom(prototype);
  }
 
  public static final class Builder extends
      com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive.Builder> {

    private Builder() { }
    
    /**
     * Setters write straight into this object. buildPartial passes it out and nulls the field, so
     * further use needs clear() first.
     */
    se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive();
    
    protected se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive  internalGetResult() {
      return result;
    }
    
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive.Builder clear() {
      // A fresh empty message replaces the old one, which also revives a builder whose result was
      // handed out.
      result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive();
      return this;
    }
    
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive.Builder clone() {
      // Needs a non-null result, so it only works before a build. The key object ends up shared
      // between the two builders.
      return new se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive.Builder().mergeFrom(result);
    }
    
    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
      return se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive.getDescriptor();
    }
    
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive getDefaultInstanceForType() {
      return se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive.getDefaultInstance();
    }
    
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive build() {
      // Used by callers directly. buildParsed repeats the check for parsing and turns the failure
      // into the checked InvalidProtocolBufferException.
      if (!isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }
    
    private se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive buildParsed()
        throws com.google.protobuf.InvalidProtocolBufferException {
      if (!isInitialized()) {
        throw new UninitializedMessageException(
          result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }
    
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive buildPartial() {
      // Hands out the builder's own object without copying. The null that follows makes later
      // setter calls throw NullPointerException instead of mutating a message already in use.
      se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive returnMe = result;
      result = null;
      return returnMe;
    }
    
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Only a message of exactly this class gets the typed merge. Every other Message type falls
      // back to the generic reflective merge.
      if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive) {
        return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    public Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive other) {
      // Merging the default instance would set nothing, so it returns at once.
      if (other == se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive.getDefaultInstance()) return this;
      if (other.hasFederateKey()) {
        // The key is combined with any key already held, whereas unresponsive_since below is
        // replaced outright.
        mergeFederateKey(other.getFederateKey());
      }
      if (other.hasUnresponsiveSince()) {
        setUnresponsiveSince(other.getUnresponsiveSince());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
    
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
    }
    
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      // Starts from the unknown fields already held, so new unrecognised fields are appended to
      // them.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 signals that the input is exhausted.
          case 0:
            this.setUnknownFields(unknownFields.build());
            return this;
          default: {
            // parseUnknownField keeps fields it does not recognise and returns false on an
            // end-group tag, which stops parsing this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              this.setUnknownFields(unknownFields.build());
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2: (1 << 3) | 2. The incoming bytes are merged into
          // any key already present, not substituted for it.
          case 10: {
            se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.newBuilder();
            if (hasFederateKey()) {
              subBuilder.mergeFrom(getFederateKey());
            }
            input.readMessage(subBuilder, extensionRegistry);
            setFederateKey(subBuilder.buildPartial());
            break;
          }
          // Tag 16 is field 2 with wire type 0, the varint: (2 << 3) | 0. A later occurrence
          // overwrites an earlier value.
          case 16: {
            setUnresponsiveSince(input.readInt64());
            break;
          }
        }
      }
    }
    
    
    // required .FederateKey federate_key = 1;
    public boolean hasFederateKey() {
      return result.hasFederateKey();
    }
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() {
      return result.getFederateKey();
    }
    public Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
      result.hasFederateKey = true;
      result.federateKey_ = value;
      return this;
    }
    public Builder setFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder builderForValue) {
      result.hasFederateKey = true;
      result.federateKey_ = builderForValue.build();
      return this;
    }
    public Builder mergeFederateKey(se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey value) {
      // Merges into a copy of the current key only when that key is set and is not the shared
      // default. Otherwise value is stored directly, so the default instance is never modified.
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
    public Builder clearFederateKey() {
      // Falls back to the default instance instead of null, so getFederateKey still yields a
      // usable message while isInitialized turns false.
      result.hasFederateKey = false;
      result.federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();
      return this;
    }
    
    // optional int64 unresponsive_since = 2;
    public boolean hasUnresponsiveSince() {
      return result.hasUnresponsiveSince();
    }
    public long getUnresponsiveSince() {
      return result.getUnresponsiveSince();
    }
    public Builder setUnresponsiveSince(long value) {
      result.hasUnresponsiveSince = true;
      result.unresponsiveSince_ = value;
      return this;
    }
    /**
     * Drops the flag and restores 0L, so writeTo omits field 2. isInitialized is unaffected
     * because the field is optional.
     */
    public Builder clearUnresponsiveSince() {
      result.hasUnresponsiveSince = false;
      result.unresponsiveSince_ = 0L;
      return this;
    }
  }
}
