/*
 * Defines a protocol buffer message that carries a class name and two int32 counts, labelled
 * discovered and registered, and lets callers build, parse and serialize it. Each static parseFrom
 * makes a fresh Builder, lets mergeFrom read tags from the input into the builder's result object,
 * and then calls buildParsed, which checks that all three required fields are present. The Builder
 * writes straight into the private fields of one KnownInstanceCount instance and hands that same
 * instance out on build. After build or buildPartial the builder's reference is null, so the
 * builder must not be used again.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;

public final class KnownInstanceCount extends GeneratedMessage {
  // Use KnownInstanceCount.newBuilder() to construct.
  private KnownInstanceCount() {}
  
  /**
   * Shared empty message with all three presence flags false, so isInitialized is false for it;
   * mergeFrom recognises it by identity and skips it.
   */
  private static final KnownInstanceCount defaultInstance = new KnownInstanceCount();
  public static KnownInstanceCount getDefaultInstance() {
    return defaultInstance;
  }
  
  public KnownInstanceCount getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor
      getDescriptor() {
    return WebGuiProtocol.internal_static_KnownInstanceCount_descriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WebGuiProtocol.internal_static_KnownInstanceCount_fieldAccessorTable;
  }
  
  // required string className = 1;
  private boolean hasClassName;
  /**
   * The getter returns "" when the field is absent, so callers must use hasClassName, not the
   * value, to tell missing from empty.
   */
  private java.lang.String className_ = "";
  public boolean hasClassName() { return hasClassName; }
  public java.lang.String getClassName() { return className_; }
  
  // required int32 discoveredCount = 2;
  private boolean hasDiscoveredCount;
  private int discoveredCount_ = 0;
  public boolean hasDiscoveredCount() { return hasDiscoveredCount; }
  public int getDiscoveredCount() { return discoveredCount_; }
  
  // required int32 registeredCount = 3;
  private boolean hasRegisteredCount;
  private int registeredCount_ = 0;
  public boolean hasRegisteredCount() { return hasRegisteredCount; }
  public int getRegisteredCount() { return registeredCount_; }
  
  /**
   * Both build and buildParsed depend on this check, and it passes only when every one of the
   * three required fields has been set.
   */
  public final boolean isInitialized() {
    if (!hasClassName) return false;
    if (!hasDiscoveredCount) return false;
    if (!hasRegisteredCount) return false;
    return true;
  }
  
  /**
   * Fields go out in field-number order, and absent ones are skipped. Unknown fields kept from
   * parsing are written last, so data this class does not recognise survives a round trip.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (hasClassName()) {
      output.writeString(1, getClassName());
    }
    if (hasDiscoveredCount()) {
      output.writeInt32(2, getDiscoveredCount());
    }
    if (hasRegisteredCount()) {
      output.writeInt32(3, getRegisteredCount());
    }
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 means the size has not been computed yet. The first call caches the total, and later calls
   * return it unchanged.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // Example: className "Aircraft" costs 10 bytes (one tag byte, one length byte, eight
    // characters). A count of 5 costs 2 bytes, while a negative count costs 11 because protobuf
    // encodes negative int32 values as ten-byte varints.
    if (hasClassName()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getClassName());
    }
    if (hasDiscoveredCount()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, getDiscoveredCount());
    }
    if (hasRegisteredCount()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, getRegisteredCount());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  public static KnownInstanceCount parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // A missing required field surfaces here as InvalidProtocolBufferException, through
    // buildParsed, rather than as UninitializedMessageException.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static KnownInstanceCount parseFrom(
      ByteString data,
      ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static KnownInstanceCount parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static KnownInstanceCount parseFrom(
      byte[] data,
      ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static KnownInstanceCount parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static KnownInstanceCount parseFrom(
      java.io.InputStream input,
      ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static KnownInstanceCount parseFrom(CodedInputStream input) throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static KnownInstanceCount parseFrom(CodedInputStream input, ExtensionRegistry extensionRegistry) throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static Builder newBuilder() { return new Builder(); }
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies only the fields that the prototype has marked present, plus its unknown fields.
   */
  public static Builder newBuilder(KnownInstanceCount prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> {
    
    private Builder() {}
    
    /**
     * The message under construction. Setters mutate it in place, and buildPartial gives away this
     * exact object.
     */
    KnownInstanceCount result = new KnownInstanceCount();
  
    protected KnownInstanceCount internalGetResult() {
      return result;
    }
    
    public Builder clear() {
      result = new KnownInstanceCount();
      return this;
    }
    
    /**
     * Copies the set fields into a fresh builder with its own result, so changes to the clone do
     * not reach this builder.
     */
    public Builder clone() {
      return new Builder().mergeFrom(result);
    }
  
    public Descriptors.Descriptor
        getDescriptorForType() {
      return KnownInstanceCount.getDescriptor();
    }
    
    public KnownInstanceCount getDefaultInstanceForType() {
      return KnownInstanceCount.getDefaultInstance();
    }
    
    public KnownInstanceCount build() {
      if (!isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }
  
    /**
     * Used only by the parseFrom paths. It turns a missing required field into the checked parse
     * exception those methods declare.
     */
    private KnownInstanceCount buildParsed()
        throws com.google.protobuf.InvalidProtocolBufferException {
      if (!isInitialized()) {
        throw new UninitializedMessageException(
          result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }
    
    /**
     * Skips the required-field check. Nulling result keeps the builder from mutating the message
     * it has just returned.
     */
    public KnownInstanceCount buildPartial() {
      KnownInstanceCount returnMe = result;
      result = null;
      return returnMe;
    }
    
    /**
     * Any other message type falls back to the superclass's generic merge.
     */
    public Builder mergeFrom(Message other) {
      if (other instanceof KnownInstanceCount) {
        return mergeFrom((KnownInstanceCount)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    public Builder mergeFrom(KnownInstanceCount other) {
      // Each field set in other overwrites the value here. Unset fields leave the current values
      // alone.
      if (other == KnownInstanceCount.getDefaultInstance()) return this;
      if (other.hasClassName()) {
        setClassName(other.getClassName());
      }
      if (other.hasDiscoveredCount()) {
        setDiscoveredCount(other.getDiscoveredCount());
      }
      if (other.hasRegisteredCount()) {
        setRegisteredCount(other.getRegisteredCount());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
    
    public Builder mergeFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
    }
    
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      // Starts from the unknown fields already held, so repeated merges add to them rather than
      // replace them.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder(
          this.getUnknownFields());
      while (true) {
        // A tag is (field number << 3) | wire type. So 10 is field 1 length-delimited, 16 is field
        // 2 varint and 24 is field 3 varint. A known field number arriving with another wire type
        // goes to the default branch. If a field appears twice, the later value wins.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            this.setUnknownFields(unknownFields.build());
            return this;
          default: {
            // parseUnknownField stores the field, and it returns false on an end-group tag, which
            // ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              this.setUnknownFields(unknownFields.build());
              return this;
            }
            break;
          }
          case 10: {
            setClassName(input.readString());
            break;
          }
          case 16: {
            setDiscoveredCount(input.readInt32());
            break;
          }
          case 24: {
            setRegisteredCount(input.readInt32());
            break;
          }
        }
      }
    }
    
    
    // required string className = 1;
    public boolean hasClassName() {
      return result.hasClassName();
    }
    public java.lang.String getClassName() {
      return result.getClassName();
    }
    /**
     * Marks the field present, so isInitialized sees it as set.
     */
    public Builder setClassName(java.lang.String value) {
      result.hasClassName = true;
      result.className_ = value;
      return this;
    }
    /**
     * Resets the value and the presence flag, so the builder no longer counts as initialized until
     * className is set again.
     */
    public Builder clearClassName() {
      result.hasClassName = false;
      result.className_ = "";
      return this;
    }
    
    // required int32 discoveredCount = 2;
    public boolean hasDiscoveredCount() {
      return result.hasDiscoveredCount();
    }
    public int getDiscoveredCount() {
      return result.getDiscoveredCount();
    }
    /**
     * Marks the field present even for 0, so the 0 is still written and counted as set, unlike
     * after clearDiscoveredCount.
     */
    public Builder setDiscoveredCount(int value) {
      result.hasDiscoveredCount = true;
      result.discoveredCount_ = value;
      return this;
    }
    public Builder clearDiscoveredCount() {
      result.hasDiscoveredCount = false;
      result.discoveredCount_ = 0;
      return this;
    }
    
    // required int32 registeredCount = 3;
    public boolean hasRegisteredCount() {
      return result.hasRegisteredCount();
    }
    public int getRegisteredCount() {
      return result.getRegisteredCount();
    }
    /**
     * As with discoveredCount, setting any value, including 0 or a negative number, counts the
     * field as present.
     */
    public Builder setRegisteredCount(int value) {
      result.hasRegisteredCount = true;
      result.registeredCount_ = value;
      return this;
    }
    /**
     * Clearing makes build throw UninitializedMessageException until registeredCount is set again.
     */
    public Builder clearRegisteredCount() {
      result.hasRegisteredCount = false;
      result.registeredCount_ = 0;
      return this;
    }
  }
}
