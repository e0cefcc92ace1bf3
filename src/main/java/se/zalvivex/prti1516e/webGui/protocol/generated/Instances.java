/*
 * Defines a Protocol Buffers message that carries a federation key, a class name, two required
 * integer bounds and a list of nested Instance entries, each with an optional id, name and
 * producing-federate number. Each message type pairs with a Builder that edits a private result
 * object in place and hands that same object out on build, after which the builder holds null.
 * Parsing goes from parseFrom into a fresh Builder, through the tag-switch loop in
 * mergeFrom(CodedInputStream), and then buildParsed, which rejects messages that lack required
 * fields. Serialization writes the present fields in field-number order followed by unknown
 * fields, and getSerializedSize mirrors writeTo and caches its total.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The outer message: federationKey, classname, firstInstance and lastInstance must all be present
 * for isInitialized to pass, while the repeated instance list may hold zero or more entries.
 */
public final class Instances extends
    GeneratedMessage {
  // Use Instances.newBuilder() to construct.
  private Instances() {
  }
  
  /**
   * A shared instance with no fields set, so its getters return the field defaults; mergeFrom
   * returns at once when it is handed this exact object.
   */
  private static final Instances defaultInstance = new Instances();
  @Override
public Instances getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static Instances getDefaultInstance() {
    return defaultInstance;
  }
  
  /**
   * Reflective operations in the base class, including mergeFrom(Message) for other message types,
   * look fields up through this descriptor and the accessor table below, both held by
   * WebGuiProtocol.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return WebGuiProtocol.internal_static_Instances_descriptor;
  }
  
  @Override
protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WebGuiProtocol.internal_static_Instances_fieldAccessorTable;
  }
  
  /**
   * The element type of the outer list; all three fields are optional, so isInitialized is always
   * true and every Instance that parses can be used.
   */
  public static final class Instance extends
      GeneratedMessage {
    // Use Instance.newBuilder() to construct.
    private Instance() {
    }
    
    private static final Instance defaultInstance = new Instance();
    @Override
public Instance getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static Instance getDefaultInstance() {
      return defaultInstance;
    }
    
    public static final Descriptors.Descriptor
        getDescriptor() {
      return WebGuiProtocol.internal_static_Instances_Instance_descriptor;
    }
    
    @Override
protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WebGuiProtocol.internal_static_Instances_Instance_fieldAccessorTable;
    }
    
    // optional int32 id = 1;
    private boolean hasId;
    /**
     * Each optional field keeps a has-flag beside its value, so an explicit 0 set through the
     * builder is told apart from never set and is still written by writeTo.
     */
    private int id_ = 0;
    public boolean hasId() { return hasId; }
    public int getId() { return id_; }
    
    // optional string name = 2;
    private boolean hasName;
    private String name_ = "";
    public boolean hasName() { return hasName; }
    public String getName() { return name_; }
    
    // optional int32 producingFederate = 5;
    private boolean hasProducingFederate;
    /**
     * Field number 5, so on the wire it is tagged 40 (5 shifted left three bits, wire type 0)
     * rather than following on from fields 1 and 2.
     */
    private int producingFederate_ = 0;
    public boolean hasProducingFederate() { return hasProducingFederate; }
    public int getProducingFederate() { return producingFederate_; }
    
    @Override
public final boolean isInitialized() {
      return true;
    }
    
    @Override
public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Only fields whose has-flag is set are written, in ascending field number, followed by the
      // unknown fields collected while parsing, so a message that is read and rewritten keeps
      // fields this schema does not know.
      if (hasId()) {
        output.writeInt32(1, getId());
      }
      if (hasName()) {
        output.writeString(2, getName());
      }
      if (hasProducingFederate()) {
        output.writeInt32(5, getProducingFederate());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed; the first getSerializedSize call stores the total, and the cache
     * assumes the message no longer changes after its size has been asked for.
     */
    private int memoizedSerializedSize = -1;
    @Override
public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      // Adds up exactly what writeTo emits; for example, id 150 set alone costs 1 tag byte plus 2
      // varint bytes, so the size is 3, and a negative int32 costs 10 varint bytes.
      size = 0;
      if (hasId()) {
        size += CodedOutputStream.computeInt32Size(1, getId());
      }
      if (hasName()) {
        size += CodedOutputStream.computeStringSize(2, getName());
      }
      if (hasProducingFederate()) {
        size += CodedOutputStream.computeInt32Size(5, getProducingFederate());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    
    /**
     * Each parseFrom overload feeds a new builder and finishes with buildParsed, so a missing
     * required field surfaces as InvalidProtocolBufferException; for Instance that check never
     * fails.
     */
    public static Instance parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static Instance parseFrom(ByteString data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static Instance parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static Instance parseFrom(byte[] data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static Instance parseFrom(InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static Instance parseFrom(InputStream input,
        ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static Instance parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static Instance parseFrom(CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    /**
     * Copies into a fresh result only the fields whose has-flag is set, plus the unknown fields of
     * the prototype.
     */
    public static Builder newBuilder(Instance prototype) {
      return new Builder().mergeFrom(prototype);
    }
    
    /**
     * Edits one Instance held in result directly; after build or buildPartial that reference is
     * null, so further setters or getters on the same builder throw NullPointerException until
     * clear() installs a new Instance.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> {
      private Builder() {}
      
      Instance result = new Instance();
      
      @Override
	protected Instance internalGetResult() {
        return result;
      }
      
      @Override
	public Builder clear() {
        result = new Instance();
        return this;
      }
      
      /**
       * Copies the current state into a new builder through mergeFrom, so the clone and the
       * original no longer share a result object.
       */
      @Override
	public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      @Override
	public Descriptors.Descriptor
          getDescriptorForType() {
        return Instance.getDescriptor();
      }
      
      @Override
	public Instance getDefaultInstanceForType() {
        return Instance.getDefaultInstance();
      }
      
      @Override
	public Instance build() {
        if (!isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      /**
       * Used only by the parseFrom methods; it performs the same check as build but reports a
       * failure as a parse error.
       */
      private Instance buildParsed()
          throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      /**
       * Hands out the live result without copying and drops the builder's reference to it, which
       * keeps later calls on this builder from changing the returned message.
       */
      @Override
	public Instance buildPartial() {
        Instance returnMe = result;
        result = null;
        return returnMe;
      }
      
      /**
       * A message of a different type is merged field by field by the base class using
       * descriptors; an Instance takes the typed path below.
       */
      @Override
	public Builder mergeFrom(Message other) {
        if (other instanceof Instance) {
          return mergeFrom((Instance)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Fields present in other overwrite the ones here, and absent ones are left alone; for
       * example, merging {name:"b"} into {id:1,name:"a"} gives {id:1,name:"b"}. The identity check
       * skips only the default object itself, not other empty messages.
       */
      public Builder mergeFrom(Instance other) {
        if (other == Instance.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          setName(other.getName());
        }
        if (other.hasProducingFederate()) {
          setProducingFederate(other.getProducingFederate());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      @Override
	public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      @Override
	public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistry extensionRegistry)
          throws java.io.IOException {
        // Starts from the unknown fields already held, so that merging several inputs in turn
        // keeps all of them.
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        // Each tag is the field number shifted left three bits and ORed with the wire type: 8 is
        // field 1 as a varint, 18 is field 2 length-delimited, and 40 is field 5 as a varint.
        // readTag returns 0 at the end of input, which ends the loop.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              // Any other tag, including a known field number sent with another wire type, is kept
              // in unknownFields; a false return, on an end-group tag, also ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 8: {
              // A repeated occurrence of a scalar field overwrites the earlier value, so the last
              // one in the stream wins.
              setId(input.readInt32());
              break;
            }
            case 18: {
              setName(input.readString());
              break;
            }
            case 40: {
              setProducingFederate(input.readInt32());
              break;
            }
          }
        }
      }
      

      
      // optional int32 id = 1;
      public boolean hasId() {
        return result.hasId();
      }
      public int getId() {
        return result.getId();
      }
      /**
       * Setters write straight into result and mark the field present; setName stores the
       * reference exactly as it is given.
       */
      public Builder setId(int value) {
        result.hasId = true;
        result.id_ = value;
        return this;
      }
      /**
       * Clearing resets both the flag and the value, so hasId is false, getId returns 0 and the
       * field is not serialized.
       */
      public Builder clearId() {
        result.hasId = false;
        result.id_ = 0;
        return this;
      }
      
      // optional string name = 2;
      public boolean hasName() {
        return result.hasName();
      }
      public String getName() {
        return result.getName();
      }
      public Builder setName(String value) {
        result.hasName = true;
        result.name_ = value;
        return this;
      }
      public Builder clearName() {
        result.hasName = false;
        result.name_ = "";
        return this;
      }
      
      // optional int32 producingFederate = 5;
      public boolean hasProducingFederate() {
        return result.hasProducingFederate();
      }
      public int getProducingFederate() {
        return result.getProducingFederate();
      }
      public Builder setProducingFederate(int value) {
        result.hasProducingFederate = true;
        result.producingFederate_ = value;
        return this;
      }
      public Builder clearProducingFederate() {
        result.hasProducingFederate = false;
        result.producingFederate_ = 0;
        return this;
      }
    }
  }
  
  // required .FederationKey federationKey = 1;
  private boolean hasFederationKey;
  /**
   * Starts as FederationKey's default instance, so getFederationKey returns an empty key before
   * one is set, while hasFederationKey stays false.
   */
  private FederationKey federationKey_ = FederationKey.getDefaultInstance();
  public boolean hasFederationKey() { return hasFederationKey; }
  public FederationKey getFederationKey() { return federationKey_; }
  
  // required string classname = 2;
  private boolean hasClassname;
  private String classname_ = "";
  public boolean hasClassname() { return hasClassname; }
  public String getClassname() { return classname_; }
  
  // required int32 firstInstance = 3;
  private boolean hasFirstInstance;
  private int firstInstance_ = 0;
  public boolean hasFirstInstance() { return hasFirstInstance; }
  public int getFirstInstance() { return firstInstance_; }
  
  // required int32 lastInstance = 4;
  private boolean hasLastInstance;
  private int lastInstance_ = 0;
  public boolean hasLastInstance() { return hasLastInstance; }
  public int getLastInstance() { return lastInstance_; }
  
  // repeated .Instances.Instance instance = 7;
  private List<Instance> instance_ =
    Collections.emptyList();
  /**
   * Holds the immutable empty list until the builder first adds an entry, and then an ArrayList
   * that buildPartial wraps as unmodifiable, so callers of a built message cannot change it.
   */
  public List<Instance> getInstanceList() {
    return instance_;
  }
  public int getInstanceCount() { return instance_.size(); }
  public Instance getInstance(int index) {
    return instance_.get(index);
  }
  
  @Override
public final boolean isInitialized() {
    // All four flags must be set and the nested key must itself be initialized; the Instance
    // entries need no check because Instance has no required fields.
    if (!hasFederationKey) return false;
    if (!hasClassname) return false;
    if (!hasFirstInstance) return false;
    if (!hasLastInstance) return false;
    if (!getFederationKey().isInitialized()) return false;
    return true;
  }
  
  @Override
public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    if (hasFederationKey()) {
      output.writeMessage(1, getFederationKey());
    }
    if (hasClassname()) {
      output.writeString(2, getClassname());
    }
    if (hasFirstInstance()) {
      output.writeInt32(3, getFirstInstance());
    }
    if (hasLastInstance()) {
      output.writeInt32(4, getLastInstance());
    }
    // Each entry is written as its own length-prefixed field-7 record, in list order; an empty
    // list writes nothing.
    for (Instance element : getInstanceList()) {
      output.writeMessage(7, element);
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  @Override
public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    if (hasFederationKey()) {
      size += CodedOutputStream.computeMessageSize(1, getFederationKey());
    }
    if (hasClassname()) {
      size += CodedOutputStream.computeStringSize(2, getClassname());
    }
    if (hasFirstInstance()) {
      size += CodedOutputStream.computeInt32Size(3, getFirstInstance());
    }
    if (hasLastInstance()) {
      size += CodedOutputStream.computeInt32Size(4, getLastInstance());
    }
    // For example, an Instance whose serialized size is 5 adds 1 tag byte, 1 length byte and 5,
    // for a total of 7.
    for (Instance element : getInstanceList()) {
      size += CodedOutputStream.computeMessageSize(7, element);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  
  public static Instances parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Instances parseFrom(ByteString data,
      ExtensionRegistry extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Instances parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Instances parseFrom(byte[] data,
      ExtensionRegistry extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Instances parseFrom(InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Instances parseFrom(InputStream input,
      ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static Instances parseFrom(CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Instances parseFrom(CodedInputStream input,
      ExtensionRegistry extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static Builder newBuilder() { return new Builder(); }
  public Builder newBuilderForType() { return new Builder(); }
  public static Builder newBuilder(Instances prototype) {
    return new Builder().mergeFrom(prototype);
  }
  
  /**
   * Uses the same in-place model as Instance.Builder; in addition, the instance list is swapped
   * for a new ArrayList on the first add and frozen by buildPartial.
   */
  public static final class Builder extends
      GeneratedMessage.Builder<Builder> {
    private Builder() {}
    
    Instances result = new Instances();
    
    @Override
	protected Instances internalGetResult() {
      return result;
    }
    
    @Override
	public Builder clear() {
      result = new Instances();
      return this;
    }
    
    @Override
	public Builder clone() {
      return new Builder().mergeFrom(result);
    }
    
    @Override
	public Descriptors.Descriptor
        getDescriptorForType() {
      return Instances.getDescriptor();
    }
    
    @Override
	public Instances getDefaultInstanceForType() {
      return Instances.getDefaultInstance();
    }
    
    /**
     * Throws when any of the four required fields is missing or the key is incomplete, and leaves
     * result in place so the caller can set the missing field and call again.
     */
    @Override
	public Instances build() {
      if (!isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }
    
    private Instances buildParsed()
        throws InvalidProtocolBufferException {
      if (!isInitialized()) {
        throw new UninitializedMessageException(
          result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }
    
    @Override
	public Instances buildPartial() {
      // The reference comparison skips wrapping while the list is still the shared empty list;
      // otherwise the ArrayList is wrapped in an unmodifiable view.
      if (result.instance_ != Collections.EMPTY_LIST) {
        result.instance_ =
          Collections.unmodifiableList(result.instance_);
      }
      Instances returnMe = result;
      result = null;
      return returnMe;
    }
    
    @Override
	public Builder mergeFrom(Message other) {
      if (other instanceof Instances) {
        return mergeFrom((Instances)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    public Builder mergeFrom(Instances other) {
      if (other == Instances.getDefaultInstance()) return this;
      // The key is merged field by field rather than replaced, while classname and the two bounds
      // are overwritten.
      if (other.hasFederationKey()) {
        mergeFederationKey(other.getFederationKey());
      }
      if (other.hasClassname()) {
        setClassname(other.getClassname());
      }
      if (other.hasFirstInstance()) {
        setFirstInstance(other.getFirstInstance());
      }
      if (other.hasLastInstance()) {
        setLastInstance(other.getLastInstance());
      }
      // Lists are concatenated: 2 entries here plus 3 in other give 5, with other's entries after
      // the existing ones. A fresh ArrayList comes first because the empty list cannot be added
      // to.
      if (!other.instance_.isEmpty()) {
        if (result.instance_.isEmpty()) {
          result.instance_ = new ArrayList<Instance>();
        }
        result.instance_.addAll(other.instance_);
      }
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
    
    @Override
	public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
    }
    
    @Override
	public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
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
          // Tag 10 is field 1, length-delimited. A second key in the stream is merged into the
          // first instead of replacing it, and buildPartial stores even an incomplete key, which
          // buildParsed's isInitialized check then catches.
          case 10: {
            FederationKey.Builder subBuilder = FederationKey.newBuilder();
            if (hasFederationKey()) {
              subBuilder.mergeFrom(getFederationKey());
            }
            input.readMessage(subBuilder, extensionRegistry);
            setFederationKey(subBuilder.buildPartial());
            break;
          }
          case 18: {
            setClassname(input.readString());
            break;
          }
          // Tags 24 and 32 are fields 3 and 4 as varints.
          case 24: {
            setFirstInstance(input.readInt32());
            break;
          }
          case 32: {
            setLastInstance(input.readInt32());
            break;
          }
          // Tag 58 is field 7, length-delimited; unlike the key, each occurrence becomes a new
          // list element.
          case 58: {
            Instance.Builder subBuilder = Instance.newBuilder();
            input.readMessage(subBuilder, extensionRegistry);
            addInstance(subBuilder.buildPartial());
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
    public Builder setFederationKey(FederationKey.Builder builderForValue) {
      result.hasFederationKey = true;
      result.federationKey_ = builderForValue.build();
      return this;
    }
    /**
     * Merges only when a non-default key is already present; otherwise value is stored as it is,
     * so merging into an empty builder keeps value's own object.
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
    public Builder clearFederationKey() {
      result.hasFederationKey = false;
      result.federationKey_ = FederationKey.getDefaultInstance();
      return this;
    }
    
    // required string classname = 2;
    public boolean hasClassname() {
      return result.hasClassname();
    }
    public String getClassname() {
      return result.getClassname();
    }
    public Builder setClassname(String value) {
      result.hasClassname = true;
      result.classname_ = value;
      return this;
    }
    public Builder clearClassname() {
      result.hasClassname = false;
      result.classname_ = "";
      return this;
    }
    
    // required int32 firstInstance = 3;
    public boolean hasFirstInstance() {
      return result.hasFirstInstance();
    }
    public int getFirstInstance() {
      return result.getFirstInstance();
    }
    public Builder setFirstInstance(int value) {
      result.hasFirstInstance = true;
      result.firstInstance_ = value;
      return this;
    }
    public Builder clearFirstInstance() {
      result.hasFirstInstance = false;
      result.firstInstance_ = 0;
      return this;
    }
    
    // required int32 lastInstance = 4;
    public boolean hasLastInstance() {
      return result.hasLastInstance();
    }
    public int getLastInstance() {
      return result.getLastInstance();
    }
    public Builder setLastInstance(int value) {
      result.hasLastInstance = true;
      result.lastInstance_ = value;
      return this;
    }
    public Builder clearLastInstance() {
      result.hasLastInstance = false;
      result.lastInstance_ = 0;
      return this;
    }
    
    // repeated .Instances.Instance instance = 7;
    public List<Instance> getInstanceList() {
      // Returns a read-only view of the working list, so changes must go through the add, set and
      // clear methods.
      return Collections.unmodifiableList(result.instance_);
    }
    public int getInstanceCount() { return result.getInstanceCount(); }
    public Instance getInstance(int index) {
      return result.getInstance(index);
    }
    /**
     * The index must lie in 0 to getInstanceCount()-1; while no entries exist, the list is the
     * immutable empty list and set throws.
     */
    public Builder setInstance(int index, Instance value) {
      result.instance_.set(index, value);
      return this;
    }
    public Builder setInstance(int index, Instance.Builder builderForValue) {
      result.instance_.set(index, builderForValue.build());
      return this;
    }
    /**
     * The isEmpty test swaps the immutable empty list for an ArrayList before the first add, and
     * later adds reuse that ArrayList.
     */
    public Builder addInstance(Instance value) {
      if (result.instance_.isEmpty()) {
        result.instance_ = new ArrayList<Instance>();
      }
      result.instance_.add(value);
      return this;
    }
    public Builder addInstance(Instance.Builder builderForValue) {
      if (result.instance_.isEmpty()) {
        result.instance_ = new ArrayList<Instance>();
      }
      result.instance_.add(builderForValue.build());
      return this;
    }
    /**
     * Makes sure the target is a mutable ArrayList, then appends every element of values after the
     * existing entries through the base-class helper.
     */
    public Builder addAllInstance(
        Iterable<? extends Instance> values) {
      if (result.instance_.isEmpty()) {
            result.instance_ = new ArrayList<Instance>();
          }
      super.addAll(values, result.instance_);
      return this;
    }
    /**
     * Resets to the immutable empty list, so the next add allocates a fresh ArrayList.
     */
    public Builder clearInstance() {
      result.instance_ = Collections.emptyList();
      return this;
    }
  }
}
