/*
 * Carries a federation key and a success flag as a protocol buffer message, with the key as a
 * required nested FederationKey under field 1 and the flag as a required bool under field 2.
 * Messages come only from the nested Builder, which fills one private result object and hands it
 * over on build. The static parseFrom overloads feed input into a new Builder and finish with
 * buildParsed, so a reply missing either field is rejected. Each field pairs a value with a
 * has-flag, and writeTo and getSerializedSize emit only fields whose flag is set, followed by any
 * unknown fields kept from parsing.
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

public final class DestroyFederationExecutionResponse extends GeneratedMessage {
  // Use DestroyFederationExecutionResponse.newBuilder() to construct.
  private DestroyFederationExecutionResponse() {
    // Sets the key to FederationKey's default instance so a fresh message, including the shared
    // default instance below, returns a non-null key before any setter runs.
    initFields();
  }
  
  /**
   * Shared empty message; the Builder's mergeFrom compares against it by identity to skip merging,
   * so it must stay unchanged.
   */
  private static final DestroyFederationExecutionResponse defaultInstance = new DestroyFederationExecutionResponse();
  public static DestroyFederationExecutionResponse getDefaultInstance() {
    return defaultInstance;
  }
  
  public DestroyFederationExecutionResponse getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor
      getDescriptor() {
    return WebGuiProtocol.internal_static_DestroyFederationExecutionResponse_descriptor;
  }
  
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return WebGuiProtocol.internal_static_DestroyFederationExecutionResponse_fieldAccessorTable;
  }
  
  // required .FederationKey federationKey = 1;
  private boolean hasFederationKey;
  /**
   * Only the Builder writes this value and its has-flag; the flag, not the value, decides whether
   * the field is serialized, so a key equal to the default is still sent once the flag is set.
   */
  private FederationKey federationKey_;
  public boolean hasFederationKey() { return hasFederationKey; }
  public FederationKey getFederationKey() { return federationKey_; }
  
  // required bool success = 2;
  private boolean hasSuccess;
  /**
   * With hasSuccess true, a value of false is still written on the wire, which is how an explicit
   * failure differs from an absent field.
   */
  private boolean success_;
  public boolean hasSuccess() { return hasSuccess; }
  public boolean getSuccess() { return success_; }
  
  private void initFields() {
    federationKey_ = FederationKey.getDefaultInstance();
    success_ = false;
  }
  /**
   * Required-field check used by build and buildParsed: both has-flags must be set and the nested
   * key must pass its own check, so a key that lacks its own required fields fails the whole
   * reply.
   */
  public final boolean isInitialized() {
    if (!hasFederationKey) return false;
    if (!hasSuccess) return false;
    if (!getFederationKey().isInitialized()) return false;
    return true;
  }
  
  /**
   * Writes fields in ascending field-number order, then appends unknown fields kept from parsing
   * so they survive a parse and rewrite round trip.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (hasFederationKey()) {
      output.writeMessage(1, getFederationKey());
    }
    if (hasSuccess()) {
      output.writeBool(2, getSuccess());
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
    if (hasFederationKey()) {
      // An embedded message costs a tag byte, a length varint and its body; a key whose body is 5
      // bytes adds 1 + 1 + 5 = 7.
      size += CodedOutputStream.computeMessageSize(1, getFederationKey());
    }
    if (hasSuccess()) {
      // A set flag adds 2 bytes: one for the tag (field 2, varint) and one for the bool value.
      size += CodedOutputStream.computeBoolSize(2, getSuccess());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Every parseFrom overload takes the same path: a fresh Builder reads the input, then
   * buildParsed reports a missing required field as InvalidProtocolBufferException rather than
   * UninitializedMessageException.
   */
  public static DestroyFederationExecutionResponse parseFrom(
      ByteString data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static DestroyFederationExecutionResponse parseFrom(
      ByteString data,
      ExtensionRegistry extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static DestroyFederationExecutionResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static DestroyFederationExecutionResponse parseFrom(
      byte[] data,
      ExtensionRegistry extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static DestroyFederationExecutionResponse parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static DestroyFederationExecutionResponse parseFrom(
      InputStream input,
      ExtensionRegistry extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static DestroyFederationExecutionResponse parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static DestroyFederationExecutionResponse parseFrom(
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
  public static Builder newBuilder(DestroyFederationExecutionResponse prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> {
    private Builder() {}
    
    /**
     * The message under construction; builder methods write its private fields directly, and
     * buildPartial sets this to null, so after any build the builder must be cleared before reuse.
     */
    DestroyFederationExecutionResponse result = new DestroyFederationExecutionResponse();
    
    protected DestroyFederationExecutionResponse internalGetResult() {
      return result;
    }
    
    public Builder clear() {
      result = new DestroyFederationExecutionResponse();
      return this;
    }
    
    public Builder clone() {
      return new Builder().mergeFrom(result);
    }
    
    public Descriptors.Descriptor getDescriptorForType() {
      return DestroyFederationExecutionResponse.getDescriptor();
    }
    
    public DestroyFederationExecutionResponse getDefaultInstanceForType() {
      return DestroyFederationExecutionResponse.getDefaultInstance();
    }
    
    /**
     * Throws UninitializedMessageException when either required field is unset or the key fails
     * its own check.
     */
    public DestroyFederationExecutionResponse build() {
      if (!isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }
    
    private DestroyFederationExecutionResponse buildParsed()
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
    public DestroyFederationExecutionResponse buildPartial() {
      DestroyFederationExecutionResponse returnMe = result;
      result = null;
      return returnMe;
    }
    
    /**
     * A message of this exact type takes the field-by-field merge below; any other Message goes to
     * the superclass merge.
     */
    public Builder mergeFrom(Message other) {
      if (other instanceof DestroyFederationExecutionResponse) {
        return mergeFrom((DestroyFederationExecutionResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    /**
     * Only fields whose has-flag is set in other are taken: success overwrites, while the key is
     * merged. Unknown fields are combined. The default instance is skipped by identity because it
     * carries nothing to merge.
     */
    public Builder mergeFrom(DestroyFederationExecutionResponse other) {
      if (other == DestroyFederationExecutionResponse.getDefaultInstance()) return this;
      if (other.hasFederationKey()) {
        mergeFederationKey(other.getFederationKey());
      }
      if (other.hasSuccess()) {
        setSuccess(other.getSuccess());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
    
    public Builder mergeFrom(CodedInputStream input) throws IOException {
      return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
    }
    
    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false, which
     * happens on an end-group tag; on either exit the unknown fields collected so far are stored.
     */
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder(
          this.getUnknownFields());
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
          // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2); a repeated occurrence
          // merges into the key already read instead of replacing it.
          case 10: {
            FederationKey.Builder subBuilder = FederationKey.newBuilder();
            if (hasFederationKey()) {
              subBuilder.mergeFrom(getFederationKey());
            }
            input.readMessage(subBuilder, extensionRegistry);
            // buildPartial skips the nested required check here, and isInitialized covers it when
            // the outer message is built.
            setFederationKey(subBuilder.buildPartial());
            break;
          }
          // Tag 16 is field 2 with varint wire type (2 << 3 | 0); a later occurrence overwrites an
          // earlier one.
          case 16: {
            setSuccess(input.readBool());
            break;
          }
        }
      }
    }
    
    
    // required .FederationKey federationKey = 1;
    public boolean hasFederationKey() {
      return result.hasFederationKey();
    }
    public FederationKey getFederationKey() {
      return result.getFederationKey();
    }
    public Builder setFederationKey(FederationKey value) {
      result.hasFederationKey = true;
      result.federationKey_ = value;
      return this;
    }
    /**
     * Finishes the nested builder with build() at this call and stores the resulting key.
     */
    public Builder setFederationKey(FederationKey.Builder builderForValue) {
      result.hasFederationKey = true;
      result.federationKey_ = builderForValue.build();
      return this;
    }
    /**
     * Merges field by field only when a non-default key is already present; otherwise the given
     * key is stored directly. In both cases the field becomes present.
     */
    public Builder mergeFederationKey(FederationKey value) {
      if (result.hasFederationKey() &&
          result.federationKey_ != FederationKey.getDefaultInstance()) {
        result.federationKey_ =
          FederationKey.newBuilder(result.federationKey_).mergeFrom(value).buildPartial();
      } else {
        result.federationKey_ = value;
      }
      result.hasFederationKey = true;
      return this;
    }
    /**
     * Resets to the default key, as initFields does, so the getter stays non-null.
     */
    public Builder clearFederationKey() {
      result.hasFederationKey = false;
      result.federationKey_ = FederationKey.getDefaultInstance();
      return this;
    }
    
    // required bool success = 2;
    public boolean hasSuccess() {
      return result.hasSuccess();
    }
    public boolean getSuccess() {
      return result.getSuccess();
    }
    public Builder setSuccess(boolean value) {
      result.hasSuccess = true;
      result.success_ = value;
      return this;
    }
    /**
     * Clearing drops the field from output, whereas setting false with the flag kept would still
     * write it.
     */
    public Builder clearSuccess() {
      result.hasSuccess = false;
      result.success_ = false;
      return this;
    }
    
    // @@protoc_insertion_point(builder_scope:DestroyFederationExecutionResponse)
  }
  
  // @@protoc_insertion_point(class_scope:DestroyFederationExecutionResponse)
}
