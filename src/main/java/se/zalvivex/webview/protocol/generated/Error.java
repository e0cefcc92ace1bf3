/*
 * Protocol-buffer message holding an optional int32 in field 1 (the unsupported message code) and
 * a repeated string list in field 2 (capabilities), with a Builder that assembles one instance at
 * a time. The builder mutates a single result object and hands it out from buildPartial, making
 * the capability list unmodifiable on the way. The static parseFrom methods run input through the
 * builder's tag loop, which maps tag 8 to field 1 and tag 18 to field 2 and keeps every other
 * field as an unknown field. writeTo and getSerializedSize walk the same fields in the same order,
 * so the size always matches what is written.
 */
package se.zalvivex.webview.protocol.generated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Error extends com.google.protobuf.GeneratedMessage {
  // Use Error.newBuilder() to construct.
  private Error() {}
  
  /**
   * Shared empty instance; the typed mergeFrom compares against it by identity to return early.
   */
  private static final Error defaultInstance = new Error();
  public static Error getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
public Error getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return se.zalvivex.webview.protocol.generated.Base.internal_static_Error_descriptor;
  }
  
  @Override
protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return se.zalvivex.webview.protocol.generated.Base.internal_static_Error_fieldAccessorTable;
  }
  
  /**
   * Presence is tracked apart from the value because 0 is both the default and a valid code;
   * writeTo emits field 1 only when this flag is set.
   */
  private boolean hasUnsupportedMessageCode;
  private int unsupportedMessageCode_ = 0;
  public boolean hasUnsupportedMessageCode() { return hasUnsupportedMessageCode; }
  public int getUnsupportedMessageCode() { return unsupportedMessageCode_; }
  
  /**
   * Starts as the shared immutable empty list; builder methods swap in an ArrayList before the
   * first add, and buildPartial wraps a non-empty list as unmodifiable, so a built message's list
   * cannot be changed through this getter.
   */
  private List<String> capabilities_ = Collections.emptyList();
  public List<String> getCapabilitiesList() {
    return capabilities_;
  }
  public int getCapabilitiesCount() { return capabilities_.size(); }
  /**
   * An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
   */
  public String getCapabilities(int index) {
    return capabilities_.get(index);
  }
  
  @Override
public final boolean isInitialized() {
    return true;
  }
  
  /**
   * Field numbers here must match the tag cases in the builder's mergeFrom: field 1 as a varint,
   * then each capability as its own field-2 entry in list order, then the preserved unknown
   * fields.
   */
  @Override
public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (hasUnsupportedMessageCode()) {
      output.writeInt32(1, getUnsupportedMessageCode());
    }
    for (String element : getCapabilitiesList()) {
      output.writeString(2, element);
    }
    getUnknownFields().writeTo(output);
  }
  
  /**
   * -1 means not yet computed; once computed the value is cached, which assumes the message no
   * longer changes.
   */
  private int memoizedSerializedSize = -1;
  @Override
public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    // Example: code 5 with one capability "ab" gives 2 bytes for field 1 (tag byte, one varint
    // byte) plus 4 for field 2 (tag, length, two characters), so 6 before unknown fields.
    size = 0;
    if (hasUnsupportedMessageCode()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, getUnsupportedMessageCode());
    }
    for (String element : getCapabilitiesList()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, element);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Every parseFrom overload takes the same path: new builder, merge the input, then buildParsed
   * so a failure surfaces as InvalidProtocolBufferException.
   */
  public static se.zalvivex.webview.protocol.generated.Error parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.Error parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
            .buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.Error parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.Error parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
            .buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.Error parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.Error parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.Error parseFrom(com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static se.zalvivex.webview.protocol.generated.Error parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  
  public static se.zalvivex.webview.protocol.generated.Error.Builder newBuilder() { return new se.zalvivex.webview.protocol.generated.Error.Builder(); }
  @Override
public se.zalvivex.webview.protocol.generated.Error.Builder newBuilderForType() { return new se.zalvivex.webview.protocol.generated.Error.Builder(); }
  /**
   * Seeds a new builder with the prototype's fields through the typed merge, so its capabilities
   * are appended to the empty list.
   */
  public static se.zalvivex.webview.protocol.generated.Error.Builder newBuilder(se.zalvivex.webview.protocol.generated.Error prototype) {
    return new se.zalvivex.webview.protocol.generated.Error.Builder().mergeFrom(prototype);
  }
  
  /**
   * The builder mutates the single Error held in result and hands that same object out when built,
   * leaving result null; call clear() before assembling another message with the same builder.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessage.Builder<se.zalvivex.webview.protocol.generated.Error.Builder> {
    private Builder() {}
    
    se.zalvivex.webview.protocol.generated.Error result = new se.zalvivex.webview.protocol.generated.Error();
    
    @Override
	protected se.zalvivex.webview.protocol.generated.Error internalGetResult() {
      return result;
    }
    
    @Override
	public se.zalvivex.webview.protocol.generated.Error.Builder clear() {
      result = new se.zalvivex.webview.protocol.generated.Error();
      return this;
    }
    
    @Override
	public se.zalvivex.webview.protocol.generated.Error.Builder clone() {
      return new se.zalvivex.webview.protocol.generated.Error.Builder().mergeFrom(result);
    }
    
    @Override
	public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return se.zalvivex.webview.protocol.generated.Error.getDescriptor();
    }
    
    @Override
	public se.zalvivex.webview.protocol.generated.Error getDefaultInstanceForType() {
      return se.zalvivex.webview.protocol.generated.Error.getDefaultInstance();
    }
    
    @Override
	public se.zalvivex.webview.protocol.generated.Error build() {
      if (!isInitialized()) {
        throw new com.google.protobuf.UninitializedMessageException(result);
      }
      return buildPartial();
    }
    
    /**
     * Used only by parseFrom: the same check as build, but rethrown as
     * InvalidProtocolBufferException, the type parse callers already expect.
     */
    private se.zalvivex.webview.protocol.generated.Error buildParsed()
        throws com.google.protobuf.InvalidProtocolBufferException {
      if (!isInitialized()) {
        throw new com.google.protobuf.UninitializedMessageException(
          result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }
    
    /**
     * The shared empty list is already immutable and is left as it is; any other list is wrapped
     * so the returned message cannot be changed through it. Nulling result afterwards keeps later
     * builder calls off the returned object.
     */
    @Override
	public se.zalvivex.webview.protocol.generated.Error buildPartial() {
      if (result.capabilities_ != Collections.EMPTY_LIST) {
        result.capabilities_ =
          Collections.unmodifiableList(result.capabilities_);
      }
      se.zalvivex.webview.protocol.generated.Error returnMe = result;
      result = null;
      return returnMe;
    }
    
    /**
     * A message of the same type takes the typed merge; any other Message falls back to the
     * library's generic, descriptor-driven merge.
     */
    @Override
	public se.zalvivex.webview.protocol.generated.Error.Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof se.zalvivex.webview.protocol.generated.Error) {
        return mergeFrom((se.zalvivex.webview.protocol.generated.Error)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    /**
     * A code set in other overwrites this one, capabilities are appended with duplicates kept (for
     * example [a] merged with [a, b] gives [a, a, b]), and unknown fields are merged.
     */
    public se.zalvivex.webview.protocol.generated.Error.Builder mergeFrom(se.zalvivex.webview.protocol.generated.Error other) {
      if (other == se.zalvivex.webview.protocol.generated.Error.getDefaultInstance()) return this;
      if (other.hasUnsupportedMessageCode()) {
        setUnsupportedMessageCode(other.getUnsupportedMessageCode());
      }
      if (!other.capabilities_.isEmpty()) {
        // The current list may be the immutable shared empty list, so an ArrayList replaces it
        // before adding.
        if (result.capabilities_.isEmpty()) {
          result.capabilities_ = new ArrayList<String>();
        }
        result.capabilities_.addAll(other.capabilities_);
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
    
    @Override
	public se.zalvivex.webview.protocol.generated.Error.Builder mergeFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
    }
    
    /**
     * Reads tags until readTag returns 0 at end of input. A tag is field number times 8 plus wire
     * type: 8 is field 1 as a varint and 18 is field 2 length-delimited. Other tags are stored as
     * unknown fields, and a false return from parseUnknownField stops the loop. The position of
     * default among the cases does not matter, since the switch matches by value.
     */
    @Override
	public se.zalvivex.webview.protocol.generated.Error.Builder mergeFrom(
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
          case 8: {
            // A repeated field-1 entry overwrites the earlier value, so the last one on the wire
            // wins.
            setUnsupportedMessageCode(input.readInt32());
            break;
          }
          case 18: {
            // Each field-2 entry appends one string, keeping the order of the wire.
            addCapabilities(input.readString());
            break;
          }
        }
      }
    }
    
    
    public boolean hasUnsupportedMessageCode() {
      return result.hasUnsupportedMessageCode();
    }
    public int getUnsupportedMessageCode() {
      return result.getUnsupportedMessageCode();
    }
    /**
     * Sets the presence flag as well, so even a value of 0 set here is written out.
     */
    public se.zalvivex.webview.protocol.generated.Error.Builder setUnsupportedMessageCode(int value) {
      result.hasUnsupportedMessageCode = true;
      result.unsupportedMessageCode_ = value;
      return this;
    }
    /**
     * Resets both the flag and the value, so field 1 is left out on write.
     */
    public se.zalvivex.webview.protocol.generated.Error.Builder clearUnsupportedMessageCode() {
      result.hasUnsupportedMessageCode = false;
      result.unsupportedMessageCode_ = 0;
      return this;
    }
    
    /**
     * A view taken while the list is empty stays empty, because the first add swaps in a new list
     * object.
     */
    public List<String> getCapabilitiesList() {
      return Collections.unmodifiableList(result.capabilities_);
    }
    public int getCapabilitiesCount() {
      return result.getCapabilitiesCount();
    }
    public String getCapabilities(int index) {
      return result.getCapabilities(index);
    }
    /**
     * The index must already exist: the shared empty list cannot be changed, and the ArrayList
     * holds only what was added.
     */
    public se.zalvivex.webview.protocol.generated.Error.Builder setCapabilities(int index, String value) {
      result.capabilities_.set(index, value);
      return this;
    }
    /**
     * Swaps the shared empty list for an ArrayList before the first add, including after
     * clearCapabilities.
     */
    public se.zalvivex.webview.protocol.generated.Error.Builder addCapabilities(String value) {
      if (result.capabilities_.isEmpty()) {
        result.capabilities_ = new ArrayList<String>();
      }
      result.capabilities_.add(value);
      return this;
    }
    /**
     * The library helper appends every element of values in iteration order to the list.
     */
    public se.zalvivex.webview.protocol.generated.Error.Builder addAllCapabilities(
        Iterable<? extends String> values) {
      if (result.capabilities_.isEmpty()) {
        result.capabilities_ = new ArrayList<String>();
      }
      super.addAll(values, result.capabilities_);
      return this;
    }
    /**
     * Puts back the shared empty list rather than emptying the ArrayList; the next add creates a
     * fresh one.
     */
    public se.zalvivex.webview.protocol.generated.Error.Builder clearCapabilities() {
      result.capabilities_ = Collections.emptyList();
      return this;
    }
  }
}
