/*
 * Holds a protocol buffer message that pairs a federate key with a double time, and both fields
 * are required. Instances come from the nested Builder, which fills one private result object
 * through setters, mergeFrom calls or wire parsing, then hands that object out from buildPartial
 * and drops its own reference. Each static parseFrom runs newBuilder, mergeFrom and buildParsed in
 * that order, so input missing either field fails as a parse error. writeTo and getSerializedSize
 * emit only fields whose has-flag is set, followed by any unknown fields kept from parsing.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.UninitializedMessageException;

public final class FederateTimeUpdate extends
    com.google.protobuf.GeneratedMessage {

  // Use FederateTimeUpdate.newBuilder() to construct.
  private FederateTimeUpdate() {}

  /**
   * Shared empty message with no field set. getDefaultInstanceForType returns it, and mergeFrom
   * compares against it by identity to skip pointless merges.
   */
  private static final FederateTimeUpdate defaultInstance =
      new FederateTimeUpdate();

  public static FederateTimeUpdate getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public FederateTimeUpdate getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * The descriptor and the accessor table are both held in WebGuiProtocol, and the reflective
   * methods of GeneratedMessage reach the two fields through them.
   */
  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return WebGuiProtocol.internal_static_FederateTimeUpdate_descriptor;
  }

  @Override
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return WebGuiProtocol.internal_static_FederateTimeUpdate_fieldAccessorTable;
  }

  // required .FederateKey federate_key = 1;
  private boolean hasFederateKey;
  /**
   * Starts as FederateKey's default instance, so a key that was never set reads as the empty
   * default instead of null.
   */
  private se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();
  public boolean hasFederateKey() { return hasFederateKey; }
  public se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey getFederateKey() { return federateKey_; }
  
  // required double time = 2;
  private boolean hasTime;
  /**
   * Presence is decided by the has-flag, not the value. A time set to 0.0 has hasTime true and is
   * written, while an unset time also reads as 0.0 but is skipped.
   */
  private double time_ = 0D;
  public boolean hasTime() { return hasTime; }
  public double getTime() { return time_; }
  
  @Override
  public final boolean isInitialized() {
    // Both fields are required, and the nested key must itself be complete. Otherwise build throws
    // and buildParsed reports a parse error.
    if (!hasFederateKey) return false;
    if (!hasTime) return false;
    if (!getFederateKey().isInitialized()) return false;
    return true;
  }
  
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (hasFederateKey()) {
      // Field numbers match the schema comments: 1 for the key, written as a length-delimited
      // sub-message, and 2 for the time, written as a fixed 64-bit double.
      output.writeMessage(1, getFederateKey());
    }
    if (hasTime()) {
      output.writeDouble(2, getTime());
    }
    // Unknown fields kept from parsing are written after the known ones, so fields this class does
    // not recognise survive a parse-and-write round trip.
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 means not yet computed. Every later call reuses the cached value, which relies on the
   * message not being changed once the builder has handed it out.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (hasFederateKey()) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getFederateKey());
    }
    if (hasTime()) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(2, getTime());
    }
    size += getUnknownFields().getSerializedSize();
    // With both fields set, the total is the key's framed size plus 9 bytes for the time: one tag
    // byte and eight value bytes.
    memoizedSerializedSize = size;
    return size;
  }
  
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom overload merges into a fresh builder and finishes with buildParsed, so
    // missing required fields surface as InvalidProtocolBufferException rather than
    // UninitializedMessageException.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate parseFrom(com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate.Builder newBuilder() { return new Builder(); }
  @Override
  public se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate.Builder newBuilderForType() { return newBuilder(); }
  public static se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate.Builder newBuilder(se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate prototype) {
    // Copies only the prototype's set fields and its unknown fields into the new builder. The key
    // object is shared rather than copied.
    return newBuilder().mergeFrom(prototype);
  }
 
  public static final class Builder extends
      com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate.Builder> {

    private Builder() { }
    
    /**
     * This is the message under construction, and setters write straight into its fields.
     * buildPartial hands out this very object and nulls the reference, so after a build the
     * builder works again only once clear() has run.
     */
    se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate();
    
    @Override
    protected se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate  internalGetResult() {
      return result;
    }
    
    @Override
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate.Builder clear() {
      // Replaces result with a new empty message instead of resetting each field, which also makes
      // the builder usable again after a build.
      result = new se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate();
      return this;
    }
    
    @Override
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate.Builder clone() {
      // Works only while result is non-null, that is, before a build. The new builder shares the
      // key object instead of copying it.
      return new se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate.Builder().mergeFrom(result);
    }
    
    @Override
    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
      return se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate.getDescriptor();
    }
    
    @Override
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate getDefaultInstanceForType() {
      return se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate.getDefaultInstance();
    }
    
    @Override
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate build() {
      // Meant for callers. The parse path uses buildParsed below, which makes the same check but
      // converts the failure into the checked InvalidProtocolBufferException.
      if (!isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }
    
    private se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate buildParsed()
        throws com.google.protobuf.InvalidProtocolBufferException {
      if (!isInitialized()) {
        throw new UninitializedMessageException(
          result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }
    
    @Override
    public se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate buildPartial() {
      // No copy is made: the caller receives the builder's own object. Nulling result stops later
      // setters from altering a message that was already handed out; they throw
      // NullPointerException instead.
      se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate returnMe = result;
      result = null;
      return returnMe;
    }
    
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Only messages of exactly this type take the field-by-field merge below. Any other Message
      // goes to the generic reflective merge in GeneratedMessage.Builder.
      if (other instanceof se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate) {
        return mergeFrom((se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    public Builder mergeFrom(se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate other) {
      // The default instance has no field set, so merging it would change nothing.
      if (other == se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate.getDefaultInstance()) return this;
      if (other.hasFederateKey()) {
        // The key is merged into any key already present, while the scalar time below simply
        // overwrites.
        mergeFederateKey(other.getFederateKey());
      }
      if (other.hasTime()) {
        setTime(other.getTime());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
    
    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
    }
    
    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      // Seeded with the unknown fields already held, so parsing adds to them rather than
      // discarding them.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which finishes this message.
          case 0:
            this.setUnknownFields(unknownFields.build());
            return this;
          default: {
            // parseUnknownField stores unrecognised fields and returns false on an end-group tag,
            // which ends this message's input.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              this.setUnknownFields(unknownFields.build());
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2: (1 << 3) | 2. When a key is already present, the
          // new bytes are merged into it, so a key split across several occurrences is combined.
          case 10: {
            se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.Builder subBuilder = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.newBuilder();
            if (hasFederateKey()) {
              subBuilder.mergeFrom(getFederateKey());
            }
            input.readMessage(subBuilder, extensionRegistry);
            setFederateKey(subBuilder.buildPartial());
            break;
          }
          // Tag 17 is field 2 with the 64-bit fixed wire type used for double: (2 << 3) | 1. A
          // later occurrence overwrites an earlier one.
          case 17: {
            setTime(input.readDouble());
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
      // An unset key, or one still holding the shared default, is simply replaced by value.
      // Otherwise a copy of the current key gets value's set fields laid over it, so the default
      // instance is never modified.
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
      // Resets the key to the default instance rather than null, so getFederateKey still returns a
      // usable message.
      result.hasFederateKey = false;
      result.federateKey_ = se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey.getDefaultInstance();
      return this;
    }
    
    // required double time = 2;
    public boolean hasTime() {
      return result.hasTime();
    }
    public double getTime() {
      return result.getTime();
    }
    public Builder setTime(double value) {
      result.hasTime = true;
      result.time_ = value;
      return this;
    }
    /**
     * Clearing restores 0.0 and drops the flag, so writeTo skips field 2 and isInitialized becomes
     * false.
     */
    public Builder clearTime() {
      result.hasTime = false;
      result.time_ = 0D;
      return this;
    }
  }
}
