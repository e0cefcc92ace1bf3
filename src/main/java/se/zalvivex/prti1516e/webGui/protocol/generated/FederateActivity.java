/*
 * Reports activity counts for one federate as a protocol buffer message: a required FederateKey
 * under field 1 and four optional int32 counters for objects updated, objects reflected,
 * interactions sent and interactions received under fields 3 to 6. The nested Builder fills a
 * private result object and hands it over on build. The static parseFrom overloads run input
 * through a new Builder and buildParsed, rejecting input that lacks a valid key. Each counter has
 * its own has-flag, so an unset counter is omitted on the wire and reads back as 0, while a
 * counter set to 0 is written. writeTo and getSerializedSize follow the same field order, and both
 * append unknown fields kept from parsing.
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

import java.io.IOException;
import java.io.InputStream;

public final class FederateActivity extends GeneratedMessage {
  // Use FederateActivity.newBuilder() to construct.
  private FederateActivity() {
    // Sets the key to FederateKey's default instance and every counter to 0, so getters on a fresh
    // message return defaults rather than null.
    initFields();
  }
  
  /**
   * Shared empty message; the Builder's mergeFrom compares against it by identity to skip merging,
   * so it must stay unchanged.
   */
  private static final FederateActivity defaultInstance = new FederateActivity();
  public static FederateActivity getDefaultInstance() {
    return defaultInstance;
  }
  
  public FederateActivity getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor
      getDescriptor() {
    return WebGuiProtocol.internal_static_FederateActivity_descriptor;
  }
  
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return WebGuiProtocol.internal_static_FederateActivity_fieldAccessorTable;
  }
  
  // required .FederateKey federateKey = 1;
  private boolean hasFederateKey;
  /**
   * The only required field; isInitialized checks its has-flag and the key's own required fields.
   */
  private FederateKey federateKey_;
  public boolean hasFederateKey() { return hasFederateKey; }
  public FederateKey getFederateKey() { return federateKey_; }
  
  // optional int32 objectsUpdated = 3;
  private boolean hasObjectsUpdated;
  /**
   * An unset counter reads as 0, the same as one explicitly set to 0; only hasObjectsUpdated tells
   * the two apart, and only a set counter is written.
   */
  private int objectsUpdated_;
  public boolean hasObjectsUpdated() { return hasObjectsUpdated; }
  public int getObjectsUpdated() { return objectsUpdated_; }
  
  // optional int32 objectsReflected = 4;
  private boolean hasObjectsReflected;
  private int objectsReflected_;
  public boolean hasObjectsReflected() { return hasObjectsReflected; }
  public int getObjectsReflected() { return objectsReflected_; }
  
  // optional int32 interactionsSent = 5;
  private boolean hasInteractionsSent;
  private int interactionsSent_;
  public boolean hasInteractionsSent() { return hasInteractionsSent; }
  public int getInteractionsSent() { return interactionsSent_; }
  
  // optional int32 interactionsReceived = 6;
  private boolean hasInteractionsReceived;
  private int interactionsReceived_;
  public boolean hasInteractionsReceived() { return hasInteractionsReceived; }
  public int getInteractionsReceived() { return interactionsReceived_; }
  
  private void initFields() {
    federateKey_ = FederateKey.getDefaultInstance();
    objectsUpdated_ = 0;
    objectsReflected_ = 0;
    interactionsSent_ = 0;
    interactionsReceived_ = 0;
  }
  /**
   * The counters are optional, so only the key decides validity: a message holding just a valid
   * key passes, and one with all four counters but no key fails.
   */
  public final boolean isInitialized() {
    if (!hasFederateKey) return false;
    if (!getFederateKey().isInitialized()) return false;
    return true;
  }
  
  /**
   * Writes fields in ascending field-number order, then appends unknown fields kept from parsing
   * so they survive a parse and rewrite round trip.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (hasFederateKey()) {
      output.writeMessage(1, getFederateKey());
    }
    if (hasObjectsUpdated()) {
      output.writeInt32(3, getObjectsUpdated());
    }
    if (hasObjectsReflected()) {
      output.writeInt32(4, getObjectsReflected());
    }
    if (hasInteractionsSent()) {
      output.writeInt32(5, getInteractionsSent());
    }
    if (hasInteractionsReceived()) {
      output.writeInt32(6, getInteractionsReceived());
    }
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 marks the size as not yet computed; the cached value assumes no field changes after the
   * size has been asked for.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (hasFederateKey()) {
      size += CodedOutputStream.computeMessageSize(1, getFederateKey());
    }
    if (hasObjectsUpdated()) {
      // Example: objectsUpdated = 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all; a
      // negative count such as -1 is sign-extended to a 10-byte varint, 11 bytes in all.
      size += CodedOutputStream.computeInt32Size(3, getObjectsUpdated());
    }
    if (hasObjectsReflected()) {
      size += CodedOutputStream.computeInt32Size(4, getObjectsReflected());
    }
    if (hasInteractionsSent()) {
      size += CodedOutputStream.computeInt32Size(5, getInteractionsSent());
    }
    if (hasInteractionsReceived()) {
      size += CodedOutputStream.computeInt32Size(6, getInteractionsReceived());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Every parseFrom overload takes the same path: a fresh Builder reads the input, then
   * buildParsed reports a missing or invalid key as InvalidProtocolBufferException.
   */
  public static FederateActivity parseFrom(
      ByteString data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static FederateActivity parseFrom(
      ByteString data,
      ExtensionRegistry extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static FederateActivity parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static FederateActivity parseFrom(
      byte[] data,
      ExtensionRegistry extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static FederateActivity parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static FederateActivity parseFrom(
      InputStream input,
      ExtensionRegistry extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static FederateActivity parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static FederateActivity parseFrom(
      CodedInputStream input,
      ExtensionRegistry extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static Builder newBuilder() { return new Builder(); }
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies a prototype by merging it into an empty builder; passing the default instance yields an
   * empty builder.
   */
  public static Builder newBuilder(FederateActivity prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> {
    private Builder() {}
    
    /**
     * The message under construction; builder methods write its private fields directly, and
     * buildPartial sets this to null, so after any build the builder must be cleared before reuse.
     */
    FederateActivity result = new FederateActivity();
    
    protected FederateActivity internalGetResult() {
      return result;
    }
    
    public Builder clear() {
      result = new FederateActivity();
      return this;
    }
    
    public Builder clone() {
      return new Builder().mergeFrom(result);
    }
    
    public Descriptors.Descriptor getDescriptorForType() {
      return FederateActivity.getDescriptor();
    }
    
    public FederateActivity getDefaultInstanceForType() {
      return FederateActivity.getDefaultInstance();
    }
    
    /**
     * Throws UninitializedMessageException when the key is unset or fails its own check; unset
     * counters never cause a failure.
     */
    public FederateActivity build() {
      if (!isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }
    
    /**
     * Same check as build, but reported as InvalidProtocolBufferException so parse callers deal
     * with a single exception type.
     */
    private FederateActivity buildParsed()
        throws InvalidProtocolBufferException {
      if (!isInitialized()) {
        throw new UninitializedMessageException(
          result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }
    
    /**
     * Hands over the object without a required-field check or a copy, then drops the builder's
     * reference so later setters cannot change the returned message.
     */
    public FederateActivity buildPartial() {
      FederateActivity returnMe = result;
      result = null;
      return returnMe;
    }
    
    /**
     * A message of this exact type takes the field-by-field merge below; any other Message goes to
     * the superclass merge.
     */
    public Builder mergeFrom(Message other) {
      if (other instanceof FederateActivity) {
        return mergeFrom((FederateActivity)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    /**
     * Counters set in other replace this builder's values rather than being added: objectsUpdated
     * 5 here merged with 7 from other gives 7, not 12. Counters unset in other stay as they are,
     * and the key is merged rather than replaced.
     */
    public Builder mergeFrom(FederateActivity other) {
      if (other == FederateActivity.getDefaultInstance()) return this;
      if (other.hasFederateKey()) {
        mergeFederateKey(other.getFederateKey());
      }
      if (other.hasObjectsUpdated()) {
        setObjectsUpdated(other.getObjectsUpdated());
      }
      if (other.hasObjectsReflected()) {
        setObjectsReflected(other.getObjectsReflected());
      }
      if (other.hasInteractionsSent()) {
        setInteractionsSent(other.getInteractionsSent());
      }
      if (other.hasInteractionsReceived()) {
        setInteractionsReceived(other.getInteractionsReceived());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
    
    public Builder mergeFrom(CodedInputStream input) throws IOException {
      return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
    }
    
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      // Starts from the unknown fields already held, so a second mergeFrom call keeps those
      // gathered by the first.
      UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder(
          this.getUnknownFields());
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 marks end of input; the collected unknown fields are stored before returning.
          case 0:
            this.setUnknownFields(unknownFields.build());
            return this;
          // Any unlisted tag, including those for field 2, which this message does not declare, is
          // kept in unknownFields; a false return signals an end-group tag and ends the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              this.setUnknownFields(unknownFields.build());
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2); a repeated occurrence
          // merges into the key already read instead of replacing it.
          case 10: {
            FederateKey.Builder subBuilder = FederateKey.newBuilder();
            if (hasFederateKey()) {
              subBuilder.mergeFrom(getFederateKey());
            }
            input.readMessage(subBuilder, extensionRegistry);
            setFederateKey(subBuilder.buildPartial());
            break;
          }
          // Tags 24, 32, 40 and 48 are fields 3 to 6 with varint wire type (field number << 3);
          // for example 5 << 3 = 40 for interactionsSent. If a counter appears more than once, the
          // last value wins.
          case 24: {
            setObjectsUpdated(input.readInt32());
            break;
          }
          case 32: {
            setObjectsReflected(input.readInt32());
            break;
          }
          case 40: {
            setInteractionsSent(input.readInt32());
            break;
          }
          case 48: {
            setInteractionsReceived(input.readInt32());
            break;
          }
        }
      }
    }
    
    
    // required .FederateKey federateKey = 1;
    public boolean hasFederateKey() {
      return result.hasFederateKey();
    }
    public FederateKey getFederateKey() {
      return result.getFederateKey();
    }
    public Builder setFederateKey(FederateKey value) {
      result.hasFederateKey = true;
      result.federateKey_ = value;
      return this;
    }
    /**
     * Finishes the nested builder with build() at this call and stores the resulting key.
     */
    public Builder setFederateKey(FederateKey.Builder builderForValue) {
      result.hasFederateKey = true;
      result.federateKey_ = builderForValue.build();
      return this;
    }
    /**
     * Merges field by field only when a non-default key is already present; otherwise the given
     * key is stored directly. In both cases the field becomes present.
     */
    public Builder mergeFederateKey(FederateKey value) {
      if (result.hasFederateKey() &&
          result.federateKey_ != FederateKey.getDefaultInstance()) {
        result.federateKey_ =
          FederateKey.newBuilder(result.federateKey_).mergeFrom(value).buildPartial();
      } else {
        result.federateKey_ = value;
      }
      result.hasFederateKey = true;
      return this;
    }
    /**
     * Resets to the default key, as initFields does, so the getter stays non-null; the message
     * then fails isInitialized until a key is set again.
     */
    public Builder clearFederateKey() {
      result.hasFederateKey = false;
      result.federateKey_ = FederateKey.getDefaultInstance();
      return this;
    }
    
    // optional int32 objectsUpdated = 3;
    public boolean hasObjectsUpdated() {
      return result.hasObjectsUpdated();
    }
    public int getObjectsUpdated() {
      return result.getObjectsUpdated();
    }
    /**
     * Accepts any int, including negatives, which cost 11 bytes on the wire.
     */
    public Builder setObjectsUpdated(int value) {
      result.hasObjectsUpdated = true;
      result.objectsUpdated_ = value;
      return this;
    }
    /**
     * Clearing both drops the counter from output and resets it to 0, unlike setting 0, which is
     * still written.
     */
    public Builder clearObjectsUpdated() {
      result.hasObjectsUpdated = false;
      result.objectsUpdated_ = 0;
      return this;
    }
    
    // optional int32 objectsReflected = 4;
    public boolean hasObjectsReflected() {
      return result.hasObjectsReflected();
    }
    public int getObjectsReflected() {
      return result.getObjectsReflected();
    }
    public Builder setObjectsReflected(int value) {
      result.hasObjectsReflected = true;
      result.objectsReflected_ = value;
      return this;
    }
    public Builder clearObjectsReflected() {
      result.hasObjectsReflected = false;
      result.objectsReflected_ = 0;
      return this;
    }
    
    // optional int32 interactionsSent = 5;
    public boolean hasInteractionsSent() {
      return result.hasInteractionsSent();
    }
    public int getInteractionsSent() {
      return result.getInteractionsSent();
    }
    /**
     * Accepts any int, including negatives, which cost 11 bytes on the wire.
     */
    public Builder setInteractionsSent(int value) {
      result.hasInteractionsSent = true;
      result.interactionsSent_ = value;
      return this;
    }
    public Builder clearInteractionsSent() {
      result.hasInteractionsSent = false;
      result.interactionsSent_ = 0;
      return this;
    }
    
    // optional int32 interactionsReceived = 6;
    public boolean hasInteractionsReceived() {
      return result.hasInteractionsReceived();
    }
    public int getInteractionsReceived() {
      return result.getInteractionsReceived();
    }
    public Builder setInteractionsReceived(int value) {
      result.hasInteractionsReceived = true;
      result.interactionsReceived_ = value;
      return this;
    }
    /**
     * Clearing both drops the counter from output and resets it to 0, unlike setting 0, which is
     * still written.
     */
    public Builder clearInteractionsReceived() {
      result.hasInteractionsReceived = false;
      result.interactionsReceived_ = 0;
      return this;
    }
    
    // @@protoc_insertion_point(builder_scope:FederateActivity)
  }
  
  // @@protoc_insertion_point(class_scope:FederateActivity)
}
