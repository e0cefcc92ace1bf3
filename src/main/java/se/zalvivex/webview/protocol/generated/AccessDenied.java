/*
 * Protocol-buffer message with no declared fields, paired with a Builder that assembles one
 * instance at a time. The static parseFrom methods create a builder, feed it input through
 * mergeFrom and finish with buildParsed. The descriptor and field accessor table come from static
 * holders in Base, which the library's reflection-based code reads. Any fields found on the wire
 * are kept as unknown fields and written back by writeTo, so the message passes on data it does
 * not understand, and an instance without them serializes to zero bytes.
 */
package se.zalvivex.webview.protocol.generated;

public final class AccessDenied extends com.google.protobuf.GeneratedMessage {
  // Use AccessDenied.newBuilder() to construct.
  private AccessDenied() {}
  
  /**
   * Shared empty instance; the typed mergeFrom compares against it by identity to return early.
   */
  private static final AccessDenied defaultInstance = new AccessDenied();
  public static AccessDenied getDefaultInstance() {
    return defaultInstance;
  }
  
  public AccessDenied getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return se.zalvivex.webview.protocol.generated.Base.internal_static_AccessDenied_descriptor;
  }
  
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return se.zalvivex.webview.protocol.generated.Base.internal_static_AccessDenied_fieldAccessorTable;
  }
  
  
  /**
   * With no required fields nothing can be missing, which is what lets the build and buildParsed
   * checks pass.
   */
  @Override
public final boolean isInitialized() {
    return true;
  }
  
  /**
   * Only the preserved unknown fields are written, so an instance without any produces no bytes at
   * all.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 marks the size as not yet computed; after the first call the cached value is returned,
   * which assumes the message no longer changes.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Every parseFrom overload takes the same path: new builder, merge the input, then buildParsed
   * so a failure surfaces as InvalidProtocolBufferException.
   */
  public static se.zalvivex.webview.protocol.generated.AccessDenied parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.AccessDenied parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
            .buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.AccessDenied parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.AccessDenied parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
            .buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.AccessDenied parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.AccessDenied parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.AccessDenied parseFrom(com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.AccessDenied parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  
  public static se.zalvivex.webview.protocol.generated.AccessDenied.Builder newBuilder() { return new se.zalvivex.webview.protocol.generated.AccessDenied.Builder(); }
  public se.zalvivex.webview.protocol.generated.AccessDenied.Builder newBuilderForType() { return new se.zalvivex.webview.protocol.generated.AccessDenied.Builder(); }
  /**
   * Copies the prototype's unknown fields into a new builder; passing the default instance returns
   * an empty builder.
   */
  public static se.zalvivex.webview.protocol.generated.AccessDenied.Builder newBuilder(se.zalvivex.webview.protocol.generated.AccessDenied prototype) {
    return new se.zalvivex.webview.protocol.generated.AccessDenied.Builder().mergeFrom(prototype);
  }
  
  /**
   * The builder mutates the single AccessDenied held in result and hands that same object out when
   * built, leaving result null; call clear() before assembling another message with the same
   * builder.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.webview.protocol.generated.AccessDenied.Builder> {
    private Builder() {}
    
    se.zalvivex.webview.protocol.generated.AccessDenied result = new se.zalvivex.webview.protocol.generated.AccessDenied();
    
    @Override
	protected se.zalvivex.webview.protocol.generated.AccessDenied internalGetResult() {
      return result;
    }
    
    @Override
	public se.zalvivex.webview.protocol.generated.AccessDenied.Builder clear() {
      result = new se.zalvivex.webview.protocol.generated.AccessDenied();
      return this;
    }
    
    /**
     * Starts a new builder and merges the current result into it, so the copy can change without
     * touching this one.
     */
    public se.zalvivex.webview.protocol.generated.AccessDenied.Builder clone() {
      return new se.zalvivex.webview.protocol.generated.AccessDenied.Builder().mergeFrom(result);
    }
    
    @Override
	public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return se.zalvivex.webview.protocol.generated.AccessDenied.getDescriptor();
    }
    
    @Override
	public se.zalvivex.webview.protocol.generated.AccessDenied getDefaultInstanceForType() {
      return se.zalvivex.webview.protocol.generated.AccessDenied.getDefaultInstance();
    }
    
    @Override
	public se.zalvivex.webview.protocol.generated.AccessDenied build() {
      if (!isInitialized()) {
        throw new com.google.protobuf.UninitializedMessageException(result);
      }
      return buildPartial();
    }
    
    /**
     * Used only by parseFrom: the same check as build, but rethrown as
     * InvalidProtocolBufferException, the type parse callers already expect.
     */
    private se.zalvivex.webview.protocol.generated.AccessDenied buildParsed()
        throws com.google.protobuf.InvalidProtocolBufferException {
      if (!isInitialized()) {
        throw new com.google.protobuf.UninitializedMessageException(
          result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }
    
    /**
     * Returns the live object rather than a copy and nulls result, so this builder cannot alter a
     * message it has already handed out.
     */
    @Override
	public se.zalvivex.webview.protocol.generated.AccessDenied buildPartial() {
      se.zalvivex.webview.protocol.generated.AccessDenied returnMe = result;
      result = null;
      return returnMe;
    }
    
    /**
     * A message of the same type takes the typed merge; any other Message falls back to the
     * library's generic, descriptor-driven merge.
     */
    @Override
	public se.zalvivex.webview.protocol.generated.AccessDenied.Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof se.zalvivex.webview.protocol.generated.AccessDenied) {
        return mergeFrom((se.zalvivex.webview.protocol.generated.AccessDenied)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    public se.zalvivex.webview.protocol.generated.AccessDenied.Builder mergeFrom(se.zalvivex.webview.protocol.generated.AccessDenied other) {
      if (other == se.zalvivex.webview.protocol.generated.AccessDenied.getDefaultInstance()) return this;
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
    
    @Override
	public se.zalvivex.webview.protocol.generated.AccessDenied.Builder mergeFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
    }
    
    /**
     * Reads tags until readTag returns 0, which marks end of input. With no declared fields every
     * tag goes to parseUnknownField, which stores it; a false return stops the loop early. The
     * unknown-field builder is seeded from the current unknown fields, so data from earlier merges
     * is kept.
     */
    @Override
	public se.zalvivex.webview.protocol.generated.AccessDenied.Builder mergeFrom(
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
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              this.setUnknownFields(unknownFields.build());
              return this;
            }
            break;
          }
        }
      }
    }
    
    
  }
}
