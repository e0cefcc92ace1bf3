/*
 * Defines the Federate protocol buffers message together with its Builder, and covers building,
 * merging, parsing and writing it. The message keeps each optional field as a value member plus a
 * boolean presence flag. It also holds a repeated list of KnownInstanceCount entries and a nested
 * Declarations message. A Builder writes into one private Federate instance, and buildPartial
 * hands that instance out and detaches it, so the builder cannot be used again until clear is
 * called. Parsing runs through parseFrom, then Builder.mergeFrom, then buildParsed. Writing runs
 * through writeTo, which emits only the fields whose presence flag is set, and getSerializedSize
 * caches its total.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

/**
 * A Federate is filled only through its Builder and is not changed once buildPartial has handed it
 * out. The cached serialized size in memoizedSerializedSize depends on that.
 */
public final class Federate extends GeneratedMessage {
  // Use Federate.newBuilder() to construct.
  private Federate() {}
  
  /**
   * Shared instance with every presence flag false, default values and the shared empty list.
   * Builder.mergeFrom(Federate) compares against it by identity to skip work.
   */
  private static final Federate defaultInstance = new Federate();
  public static Federate getDefaultInstance() {
    return defaultInstance;
  }
  
  public Federate getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor and accessor table live in WebGuiProtocol, and the reflective operations of
    // the protobuf base classes use them.
    return WebGuiProtocol.internal_static_Federate_descriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return WebGuiProtocol.internal_static_Federate_fieldAccessorTable;
  }
  
  /**
   * Every setter, clear method and merge writes directly into the single result instance. Getters
   * on the builder read through to that same instance, so they see changes at once.
   */
  public static final class Builder extends
          GeneratedMessage.Builder<Builder> {
    private Builder() {}
    
    /**
     * One fresh instance per builder. It becomes null after buildPartial, and from then on any
     * getter, setter or merge on this builder throws NullPointerException until clear replaces it.
     */
    Federate result = new Federate();
    
    protected Federate internalGetResult() {
      return result;
    }
    
    /**
     * Because it assigns a new instance, clear also makes a builder usable again after build or
     * buildPartial has detached its previous result.
     */
    public Builder clear() {
      result = new Federate();
      return this;
    }
    
    /**
     * Copies by merging the current result into a new builder. The new builder gets its own
     * instance-count list through mergeFrom, so adding to either builder's list later does not
     * affect the other.
     */
    public Builder clone() {
      return new Builder().mergeFrom(result);
    }
    
    public com.google.protobuf.Descriptors.Descriptor
    getDescriptorForType() {
      return Federate.getDescriptor();
    }
    
    public Federate getDefaultInstanceForType() {
      return Federate.getDefaultInstance();
    }
    
    /**
     * Refuses to hand out a message whose nested KnownInstanceCount entries fail isInitialized. It
     * throws the unchecked UninitializedMessageException and leaves the builder untouched.
     */
    public Federate build() {
      if (!isInitialized()) {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }
    
    /**
     * Same check as build, but it turns the failure into the checked
     * InvalidProtocolBufferException, so the parseFrom callers report bad input as a parse error.
     */
    private Federate buildParsed()
            throws InvalidProtocolBufferException {
      if (!isInitialized()) {
        throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }
    
    /**
     * Skips the initialization check, so callers that already validated, or that accept partial
     * data such as nested parsing, use this path.
     */
    public Federate buildPartial() {
      // The shared empty list is already immutable, so only a list the builder created through add
      // or merge needs the read-only wrapper before the message leaves the builder.
      if (result.instanceCount_ != java.util.Collections.EMPTY_LIST) {
        result.instanceCount_ =
                java.util.Collections.unmodifiableList(result.instanceCount_);
      }
      Federate returnMe = result;
      // Detaching result stops later setter calls from changing a message that has already been
      // returned and possibly had its size cached.
      result = null;
      return returnMe;
    }
    
    /**
     * A Federate takes the typed fast path below. Any other message type falls back to the
     * reflective merge of the base builder, which matches fields by descriptor.
     */
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof Federate) {
        return mergeFrom((Federate)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    /**
     * Fields that are present in other overwrite this builder's values. Instance-count entries are
     * appended, Declarations are merged field by field, and unknown fields are combined. A field
     * that is absent in other leaves this builder's value as it was.
     */
    public Builder mergeFrom(Federate other) {
      // The default instance has nothing set and no entries, so merging it would change nothing.
      if (other == Federate.getDefaultInstance()) return this;
      if (other.hasName()) {
        setName(other.getName());
      }
      if (other.hasType()) {
        setType(other.getType());
      }
      if (other.hasHost()) {
        setHost(other.getHost());
      }
      if (other.hasAdapterDescription()) {
        setAdapterDescription(other.getAdapterDescription());
      }
      if (other.hasId()) {
        setId(other.getId());
      }
      if (other.hasFederationExecutionName()) {
        setFederationExecutionName(other.getFederationExecutionName());
      }
      if (other.hasHasKnownInstanceCount()) {
        setHasKnownInstanceCount(other.getHasKnownInstanceCount());
      }
      // Appends instead of replacing. For example, two entries here and three in other give five,
      // in that order, with other's entries after this builder's.
      if (!other.instanceCount_.isEmpty()) {
        // Swaps the immutable empty list for a growable ArrayList before addAll. Without this,
        // addAll would throw UnsupportedOperationException.
        if (result.instanceCount_.isEmpty()) {
          result.instanceCount_ = new java.util.ArrayList<KnownInstanceCount>();
        }
        result.instanceCount_.addAll(other.instanceCount_);
      }
      if (other.hasHasRegistered()) {
        setHasRegistered(other.getHasRegistered());
      }
      if (other.hasJoinTime()) {
        setJoinTime(other.getJoinTime());
      }
      if (other.hasResignTime()) {
        setResignTime(other.getResignTime());
      }
      // Nested message fields are merged recursively instead of overwritten, so Declarations
      // fields that are set here but absent in other survive.
      if (other.hasDeclarations()) {
        mergeDeclarations(other.getDeclarations());
      }
      if (other.hasHasDeclared()) {
        setHasDeclared(other.getHasDeclared());
      }
      if (other.hasTimeConstrained()) {
        setTimeConstrained(other.getTimeConstrained());
      }
      if (other.hasTimeRegulating()) {
        setTimeRegulating(other.getTimeRegulating());
      }
      if (other.hasIsSending()) {
        setIsSending(other.getIsSending());
      }
      if (other.hasIsReceiving()) {
        setIsReceiving(other.getIsReceiving());
      }
      if (other.hasLrcVersion()) {
        setLrcVersion(other.getLrcVersion());
      }
      if (other.hasAdvertisedIp()) {
        setAdvertisedIp(other.getAdvertisedIp());
      }
      if (other.hasUsingBooster()) {
        setUsingBooster(other.getUsingBooster());
      }
      if (other.hasBoosterIp()) {
        setBoosterIp(other.getBoosterIp());
      }
      if (other.hasBoosterName()) {
        setBoosterName(other.getBoosterName());
      }
      if (other.hasUnresponsiveTime()) {
        setUnresponsiveTime(other.getUnresponsiveTime());
      }
      // Keeps fields that this message type does not recognise, so they are written out again by
      // writeTo.
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
    
    public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      // With an empty registry no extensions are recognised, and every unrecognised tag is kept as
      // an unknown field.
      return mergeFrom(input, com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
    }
    
    public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
      // Seeded with the unknown fields already on the builder, so repeated merges keep adding to
      // them instead of dropping earlier ones.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
              com.google.protobuf.UnknownFieldSet.newBuilder(
                      this.getUnknownFields());
      while (true) {
        // Each tag is the field number shifted left three bits, OR-ed with the wire type, and the
        // switch matches these combined values.
        int tag = input.readTag();
        switch (tag) {
          // A tag of zero is what readTag returns at the end of the input, so the collected
          // unknown fields are stored and parsing stops.
          case 0:
            this.setUnknownFields(unknownFields.build());
            return this;
          default: {
            // Unrecognised tags are stored in unknownFields. A false return means an end-group tag
            // was read, which ends this message as well.
            if (!parseUnknownField(input, unknownFields,
                    extensionRegistry, tag)) {
              this.setUnknownFields(unknownFields.build());
              return this;
            }
            break;
          }
          // For example, 10 is (1 << 3) | 2, which is field 1 with the length-delimited wire type
          // used for strings.
          case 10: {
            setName(input.readString());
            break;
          }
          case 18: {
            setType(input.readString());
            break;
          }
          case 26: {
            setHost(input.readString());
            break;
          }
          case 34: {
            setAdapterDescription(input.readString());
            break;
          }
          // 40 is (5 << 3) | 0, which is field 5 read as a varint.
          case 40: {
            setId(input.readInt32());
            break;
          }
          case 50: {
            setFederationExecutionName(input.readString());
            break;
          }
          // 58 is (7 << 3) | 2. Each occurrence on the wire appends one entry, and buildPartial
          // skips the entry's own check, which buildParsed runs later through isInitialized.
          case 58: {
            KnownInstanceCount.Builder subBuilder = KnownInstanceCount.newBuilder();
            input.readMessage(subBuilder, extensionRegistry);
            addInstanceCount(subBuilder.buildPartial());
            break;
          }
          case 64: {
            setHasRegistered(input.readBool());
            break;
          }
          case 72: {
            setJoinTime(input.readInt64());
            break;
          }
          case 80: {
            setResignTime(input.readInt64());
            break;
          }
          // 90 is (11 << 3) | 2. The existing value is loaded into the sub-builder before reading,
          // so the field appearing several times merges all occurrences into one Declarations
          // value instead of keeping only the last.
          case 90: {
            Declarations.Builder subBuilder = Declarations.newBuilder();
            if (hasDeclarations()) {
              subBuilder.mergeFrom(getDeclarations());
            }
            input.readMessage(subBuilder, extensionRegistry);
            setDeclarations(subBuilder.buildPartial());
            break;
          }
          case 96: {
            setTimeConstrained(input.readBool());
            break;
          }
          case 104: {
            setTimeRegulating(input.readBool());
            break;
          }
          case 112: {
            setIsSending(input.readBool());
            break;
          }
          case 120: {
            setIsReceiving(input.readBool());
            break;
          }
          // 130 is (16 << 3) | 2. Field numbers from 16 up give tags above 127, which take two
          // varint bytes on the wire.
          case 130: {
            setLrcVersion(input.readString());
            break;
          }
          case 138: {
            setAdvertisedIp(input.readString());
            break;
          }
          case 144: {
            setUsingBooster(input.readBool());
            break;
          }
          case 154: {
            setBoosterIp(input.readString());
            break;
          }
          case 162: {
            setBoosterName(input.readString());
            break;
          }
          // 168 is (21 << 3) | 0. Cases are matched by value, so their position in the switch does
          // not matter.
          case 168: {
            setHasKnownInstanceCount(input.readBool());
            break;
          }
          case 176: {
            setHasDeclared(input.readBool());
            break;
          }
          // 200 is (25 << 3) | 0, the highest field number this message reads.
          case 200: {
            setUnresponsiveTime(input.readInt64());
            break;
          }
        }
      }
    }
    
    
    // optional string name = 1;
    public boolean hasName() {
      return result.hasName();
    }
    public String getName() {
      return result.getName();
    }
    /**
     * Every setter marks the field present even when the value equals the default. For example,
     * setName("") makes hasName true, and writeTo then emits field 1 with an empty string.
     */
    public Builder setName(String value) {
      result.hasName = true;
      result.name_ = value;
      return this;
    }
    /**
     * Every clear method resets both the flag and the value, so the getter returns the same
     * default as for a field that was never set.
     */
    public Builder clearName() {
      result.hasName = false;
      result.name_ = "";
      return this;
    }
    
    // optional string type = 2;
    public boolean hasType() {
      return result.hasType();
    }
    public String getType() {
      return result.getType();
    }
    public Builder setType(String value) {
      result.hasType = true;
      result.type_ = value;
      return this;
    }
    public Builder clearType() {
      result.hasType = false;
      result.type_ = "";
      return this;
    }
    
    // optional string host = 3;
    public boolean hasHost() {
      return result.hasHost();
    }
    public String getHost() {
      return result.getHost();
    }
    public Builder setHost(String value) {
      result.hasHost = true;
      result.host_ = value;
      return this;
    }
    public Builder clearHost() {
      result.hasHost = false;
      result.host_ = "";
      return this;
    }
    
    // optional string adapter_description = 4;
    public boolean hasAdapterDescription() {
      return result.hasAdapterDescription();
    }
    public String getAdapterDescription() {
      return result.getAdapterDescription();
    }
    public Builder setAdapterDescription(String value) {
      result.hasAdapterDescription = true;
      result.adapterDescription_ = value;
      return this;
    }
    public Builder clearAdapterDescription() {
      result.hasAdapterDescription = false;
      result.adapterDescription_ = "";
      return this;
    }
    
    // optional int32 id = 5;
    public boolean hasId() {
      return result.hasId();
    }
    public int getId() {
      return result.getId();
    }
    /**
     * setId(0) still marks the field present, and writeTo emits field 5 with the value 0.
     */
    public Builder setId(int value) {
      result.hasId = true;
      result.id_ = value;
      return this;
    }
    public Builder clearId() {
      result.hasId = false;
      result.id_ = 0;
      return this;
    }
    
    // optional string federation_execution_name = 6;
    public boolean hasFederationExecutionName() {
      return result.hasFederationExecutionName();
    }
    public String getFederationExecutionName() {
      return result.getFederationExecutionName();
    }
    public Builder setFederationExecutionName(String value) {
      result.hasFederationExecutionName = true;
      result.federationExecutionName_ = value;
      return this;
    }
    public Builder clearFederationExecutionName() {
      result.hasFederationExecutionName = false;
      result.federationExecutionName_ = "";
      return this;
    }
    
    // optional bool has_known_instance_count = 21;
    public boolean hasHasKnownInstanceCount() {
      return result.hasHasKnownInstanceCount();
    }
    public boolean getHasKnownInstanceCount() {
      return result.getHasKnownInstanceCount();
    }
    public Builder setHasKnownInstanceCount(boolean value) {
      result.hasHasKnownInstanceCount = true;
      result.hasKnownInstanceCount_ = value;
      return this;
    }
    public Builder clearHasKnownInstanceCount() {
      result.hasHasKnownInstanceCount = false;
      result.hasKnownInstanceCount_ = false;
      return this;
    }
    
    // repeated .KnownInstanceCount instance_count = 7;
    public java.util.List<KnownInstanceCount> getInstanceCountList() {
      // Wrapped read-only so callers cannot change the builder's list and skip the empty-list swap
      // that the add methods rely on.
      return java.util.Collections.unmodifiableList(result.instanceCount_);
    }
    public int getInstanceCountCount() {
      return result.getInstanceCountCount();
    }
    public KnownInstanceCount getInstanceCount(int index) {
      return result.getInstanceCount(index);
    }
    /**
     * The index must already exist, from 0 to getInstanceCountCount() - 1. On the initial shared
     * empty list every index fails.
     */
    public Builder setInstanceCount(int index, KnownInstanceCount value) {
      result.instanceCount_.set(index, value);
      return this;
    }
    public Builder setInstanceCount(int index, KnownInstanceCount.Builder builderForValue) {
      // Calls build on the element builder, so an uninitialized element throws here instead of
      // being stored.
      result.instanceCount_.set(index, builderForValue.build());
      return this;
    }
    /**
     * Both add overloads swap in a fresh ArrayList when the list is empty, because the initial
     * list is shared and immutable.
     */
    public Builder addInstanceCount(KnownInstanceCount value) {
      if (result.instanceCount_.isEmpty()) {
        result.instanceCount_ = new java.util.ArrayList<KnownInstanceCount>();
      }
      result.instanceCount_.add(value);
      return this;
    }
    public Builder addInstanceCount(KnownInstanceCount.Builder builderForValue) {
      if (result.instanceCount_.isEmpty()) {
        result.instanceCount_ = new java.util.ArrayList<KnownInstanceCount>();
      }
      result.instanceCount_.add(builderForValue.build());
      return this;
    }
    /**
     * Copies values into the list through the base builder helper, after the same empty-list swap.
     */
    public Builder addAllInstanceCount(
            Iterable<? extends KnownInstanceCount> values) {
      if (result.instanceCount_.isEmpty()) {
        result.instanceCount_ = new java.util.ArrayList<KnownInstanceCount>();
      }
      super.addAll(values, result.instanceCount_);
      return this;
    }
    /**
     * Restores the shared empty list, so buildPartial again skips the read-only wrapping.
     */
    public Builder clearInstanceCount() {
      result.instanceCount_ = java.util.Collections.emptyList();
      return this;
    }
    
    // optional bool has_registered = 8;
    public boolean hasHasRegistered() {
      return result.hasHasRegistered();
    }
    public boolean getHasRegistered() {
      return result.getHasRegistered();
    }
    public Builder setHasRegistered(boolean value) {
      result.hasHasRegistered = true;
      result.hasRegistered_ = value;
      return this;
    }
    public Builder clearHasRegistered() {
      result.hasHasRegistered = false;
      result.hasRegistered_ = false;
      return this;
    }
    
    // optional int64 join_time = 9;
    public boolean hasJoinTime() {
      return result.hasJoinTime();
    }
    public long getJoinTime() {
      return result.getJoinTime();
    }
    public Builder setJoinTime(long value) {
      result.hasJoinTime = true;
      result.joinTime_ = value;
      return this;
    }
    public Builder clearJoinTime() {
      result.hasJoinTime = false;
      result.joinTime_ = 0L;
      return this;
    }
    
    // optional int64 resign_time = 10;
    public boolean hasResignTime() {
      return result.hasResignTime();
    }
    public long getResignTime() {
      return result.getResignTime();
    }
    public Builder setResignTime(long value) {
      result.hasResignTime = true;
      result.resignTime_ = value;
      return this;
    }
    public Builder clearResignTime() {
      result.hasResignTime = false;
      result.resignTime_ = 0L;
      return this;
    }
    
    // optional .Declarations declarations = 11;
    public boolean hasDeclarations() {
      return result.hasDeclarations();
    }
    public Declarations getDeclarations() {
      return result.getDeclarations();
    }
    /**
     * Stores the value as given, replacing any earlier Declarations completely. mergeDeclarations
     * combines the two instead.
     */
    public Builder setDeclarations(Declarations value) {
      result.hasDeclarations = true;
      result.declarations_ = value;
      return this;
    }
    public Builder setDeclarations(Declarations.Builder builderForValue) {
      result.hasDeclarations = true;
      result.declarations_ = builderForValue.build();
      return this;
    }
    /**
     * Merges into the existing nested message only when one is present and is not the default
     * instance; otherwise it simply stores value. The presence flag is set either way, even when
     * value is the default instance.
     */
    public Builder mergeDeclarations(Declarations value) {
      if (result.hasDeclarations() &&
              result.declarations_ != Declarations.getDefaultInstance()) {
        result.declarations_ =
                Declarations.newBuilder(result.declarations_).mergeFrom(value).buildPartial();
      } else {
        result.declarations_ = value;
      }
      result.hasDeclarations = true;
      return this;
    }
    public Builder clearDeclarations() {
      result.hasDeclarations = false;
      // Returns to the default instance, which also makes a later mergeDeclarations take the
      // plain-assignment branch.
      result.declarations_ = Declarations.getDefaultInstance();
      return this;
    }
    
    // optional bool has_declared = 22;
    public boolean hasHasDeclared() {
      return result.hasHasDeclared();
    }
    public boolean getHasDeclared() {
      return result.getHasDeclared();
    }
    public Builder setHasDeclared(boolean value) {
      result.hasHasDeclared = true;
      result.hasDeclared_ = value;
      return this;
    }
    public Builder clearHasDeclared() {
      result.hasHasDeclared = false;
      result.hasDeclared_ = false;
      return this;
    }
    
    // optional bool time_constrained = 12;
    public boolean hasTimeConstrained() {
      return result.hasTimeConstrained();
    }
    public boolean getTimeConstrained() {
      return result.getTimeConstrained();
    }
    public Builder setTimeConstrained(boolean value) {
      result.hasTimeConstrained = true;
      result.timeConstrained_ = value;
      return this;
    }
    public Builder clearTimeConstrained() {
      result.hasTimeConstrained = false;
      result.timeConstrained_ = false;
      return this;
    }
    
    // optional bool time_regulating = 13;
    public boolean hasTimeRegulating() {
      return result.hasTimeRegulating();
    }
    public boolean getTimeRegulating() {
      return result.getTimeRegulating();
    }
    public Builder setTimeRegulating(boolean value) {
      result.hasTimeRegulating = true;
      result.timeRegulating_ = value;
      return this;
    }
    public Builder clearTimeRegulating() {
      result.hasTimeRegulating = false;
      result.timeRegulating_ = false;
      return this;
    }
    
    // optional bool is_sending = 14;
    public boolean hasIsSending() {
      return result.hasIsSending();
    }
    public boolean getIsSending() {
      return result.getIsSending();
    }
    public Builder setIsSending(boolean value) {
      result.hasIsSending = true;
      result.isSending_ = value;
      return this;
    }
    public Builder clearIsSending() {
      result.hasIsSending = false;
      result.isSending_ = false;
      return this;
    }
    
    // optional bool is_receiving = 15;
    public boolean hasIsReceiving() {
      return result.hasIsReceiving();
    }
    public boolean getIsReceiving() {
      return result.getIsReceiving();
    }
    public Builder setIsReceiving(boolean value) {
      result.hasIsReceiving = true;
      result.isReceiving_ = value;
      return this;
    }
    public Builder clearIsReceiving() {
      result.hasIsReceiving = false;
      result.isReceiving_ = false;
      return this;
    }
    
    // optional string lrc_version = 16;
    public boolean hasLrcVersion() {
      return result.hasLrcVersion();
    }
    public String getLrcVersion() {
      return result.getLrcVersion();
    }
    public Builder setLrcVersion(String value) {
      result.hasLrcVersion = true;
      result.lrcVersion_ = value;
      return this;
    }
    public Builder clearLrcVersion() {
      result.hasLrcVersion = false;
      result.lrcVersion_ = "";
      return this;
    }
    
    // optional string advertised_ip = 17;
    public boolean hasAdvertisedIp() {
      return result.hasAdvertisedIp();
    }
    public String getAdvertisedIp() {
      return result.getAdvertisedIp();
    }
    public Builder setAdvertisedIp(String value) {
      result.hasAdvertisedIp = true;
      result.advertisedIp_ = value;
      return this;
    }
    public Builder clearAdvertisedIp() {
      result.hasAdvertisedIp = false;
      result.advertisedIp_ = "";
      return this;
    }
    
    // optional bool using_booster = 18;
    public boolean hasUsingBooster() {
      return result.hasUsingBooster();
    }
    public boolean getUsingBooster() {
      return result.getUsingBooster();
    }
    public Builder setUsingBooster(boolean value) {
      result.hasUsingBooster = true;
      result.usingBooster_ = value;
      return this;
    }
    public Builder clearUsingBooster() {
      result.hasUsingBooster = false;
      result.usingBooster_ = false;
      return this;
    }
    
    // optional string booster_ip = 19;
    public boolean hasBoosterIp() {
      return result.hasBoosterIp();
    }
    public String getBoosterIp() {
      return result.getBoosterIp();
    }
    public Builder setBoosterIp(String value) {
      result.hasBoosterIp = true;
      result.boosterIp_ = value;
      return this;
    }
    public Builder clearBoosterIp() {
      result.hasBoosterIp = false;
      result.boosterIp_ = "";
      return this;
    }
    
    // optional string booster_name = 20;
    public boolean hasBoosterName() {
      return result.hasBoosterName();
    }
    public String getBoosterName() {
      return result.getBoosterName();
    }
    public Builder setBoosterName(String value) {
      result.hasBoosterName = true;
      result.boosterName_ = value;
      return this;
    }
    public Builder clearBoosterName() {
      result.hasBoosterName = false;
      result.boosterName_ = "";
      return this;
    }
    
    // optional int64 unresponsive_time = 25;
    public boolean hasUnresponsiveTime() {
      return result.hasUnresponsiveTime();
    }
    public long getUnresponsiveTime() {
      return result.getUnresponsiveTime();
    }
    public Builder setUnresponsiveTime(long value) {
      result.hasUnresponsiveTime = true;
      result.unresponsiveTime_ = value;
      return this;
    }
    public Builder clearUnresponsiveTime() {
      result.hasUnresponsiveTime = false;
      result.unresponsiveTime_ = 0L;
      return this;
    }
    
    // @@protoc_insertion_point(builder_scope:Federate)
  }
  
  /**
   * The message-side accessors read the fields directly. Values are set only by the Builder
   * through its direct access to these private members.
   */
  public boolean hasName() {
    return hasName;
  }
  private boolean hasName;
  /**
   * Every string field starts as the empty string, so its getter never returns null unless a
   * setter stored null.
   */
  private String name_ = "";
  
  public String getName() {
    return name_;
  }
  
  public boolean hasType() {
    return hasType;
  }
  private boolean hasType;
  private String type_ = "";
  
  public String getType() {
    return type_;
  }
  
  public boolean hasHost() {
    return hasHost;
  }
  private boolean hasHost;
  private String host_ = "";
  
  public String getHost() {
    return host_;
  }
  
  public boolean hasAdapterDescription() {
    return hasAdapterDescription;
  }
  private boolean hasAdapterDescription;
  private String adapterDescription_ = "";
  
  public String getAdapterDescription() {
    return adapterDescription_;
  }
  
  public boolean hasId() {
    return hasId;
  }
  private boolean hasId;
  /**
   * An int32 field written with a negative value takes ten varint bytes, because negative int32
   * values are sign-extended to 64 bits on the wire.
   */
  private int id_ = 0;
  
  public int getId() {
    return id_;
  }
  
  public boolean hasFederationExecutionName() {
    return hasFederationExecutionName;
  }
  private boolean hasFederationExecutionName;
  private String federationExecutionName_ = "";
  
  public String getFederationExecutionName() {
    return federationExecutionName_;
  }
  
  public boolean hasHasKnownInstanceCount() {
    return hasHasKnownInstanceCount;
  }
  private boolean hasHasKnownInstanceCount;
  private boolean hasKnownInstanceCount_ = false;
  
  public boolean getHasKnownInstanceCount() {
    return hasKnownInstanceCount_;
  }
  
  // repeated .KnownInstanceCount instance_count = 7;
  public java.util.List<KnownInstanceCount> getInstanceCountList() {
    // Returns the field itself. After buildPartial this is either the shared empty list or a
    // read-only wrapper.
    return instanceCount_;
  }
  public int getInstanceCountCount() {
    return instanceCount_.size();
  }
  public KnownInstanceCount getInstanceCount(int index) {
    return instanceCount_.get(index);
  }
  /**
   * Starts as the shared immutable empty list. The Builder replaces it with an ArrayList on the
   * first add or merge.
   */
  private java.util.List<KnownInstanceCount> instanceCount_ =
          java.util.Collections.emptyList();
  
  public boolean hasHasRegistered() {
    return hasHasRegistered;
  }
  private boolean hasHasRegistered;
  private boolean hasRegistered_ = false;
  
  public boolean getHasRegistered() {
    return hasRegistered_;
  }
  
  public boolean hasJoinTime() {
    return hasJoinTime;
  }
  private boolean hasJoinTime;
  private long joinTime_ = 0L;
  
  public long getJoinTime() {
    return joinTime_;
  }
  
  public boolean hasResignTime() {
    return hasResignTime;
  }
  private boolean hasResignTime;
  private long resignTime_ = 0L;
  
  public long getResignTime() {
    return resignTime_;
  }
  
  public boolean hasDeclarations() {
    return hasDeclarations;
  }
  private boolean hasDeclarations;
  /**
   * Defaults to the Declarations default instance instead of null, so getDeclarations is usable
   * even when hasDeclarations is false.
   */
  private Declarations declarations_ = Declarations.getDefaultInstance();
  
  public Declarations getDeclarations() {
    return declarations_;
  }
  
  public boolean hasHasDeclared() {
    return hasHasDeclared;
  }
  private boolean hasHasDeclared;
  private boolean hasDeclared_ = false;
  
  public boolean getHasDeclared() {
    return hasDeclared_;
  }
  
  public boolean hasTimeConstrained() {
    return hasTimeConstrained;
  }
  private boolean hasTimeConstrained;
  private boolean timeConstrained_ = false;
  
  public boolean getTimeConstrained() {
    return timeConstrained_;
  }
  
  public boolean hasTimeRegulating() {
    return hasTimeRegulating;
  }
  private boolean hasTimeRegulating;
  private boolean timeRegulating_ = false;
  
  public boolean getTimeRegulating() {
    return timeRegulating_;
  }
  
  public boolean hasIsSending() {
    return hasIsSending;
  }
  private boolean hasIsSending;
  private boolean isSending_ = false;
  
  public boolean getIsSending() {
    return isSending_;
  }
  
  public boolean hasIsReceiving() {
    return hasIsReceiving;
  }
  private boolean hasIsReceiving;
  private boolean isReceiving_ = false;
  
  public boolean getIsReceiving() {
    return isReceiving_;
  }
  
  public boolean hasLrcVersion() {
    return hasLrcVersion;
  }
  private boolean hasLrcVersion;
  private String lrcVersion_ = "";
  
  public String getLrcVersion() {
    return lrcVersion_;
  }
  
  public boolean hasAdvertisedIp() {
    return hasAdvertisedIp;
  }
  private boolean hasAdvertisedIp;
  private String advertisedIp_ = "";
  
  public String getAdvertisedIp() {
    return advertisedIp_;
  }
  
  public boolean hasUsingBooster() {
    return hasUsingBooster;
  }
  private boolean hasUsingBooster;
  private boolean usingBooster_ = false;
  
  public boolean getUsingBooster() {
    return usingBooster_;
  }
  
  public boolean hasBoosterIp() {
    return hasBoosterIp;
  }
  private boolean hasBoosterIp;
  private String boosterIp_ = "";
  
  public String getBoosterIp() {
    return boosterIp_;
  }
  
  public boolean hasBoosterName() {
    return hasBoosterName;
  }
  private boolean hasBoosterName;
  private String boosterName_ = "";
  
  public String getBoosterName() {
    return boosterName_;
  }
  
  public boolean hasUnresponsiveTime() {
    return hasUnresponsiveTime;
  }
  private boolean hasUnresponsiveTime;
  private long unresponsiveTime_ = 0L;
  
  public long getUnresponsiveTime() {
    return unresponsiveTime_;
  }
  
  /**
   * Only the nested KnownInstanceCount entries are checked. All of this message's own fields are
   * optional, so a Federate with no fields set is initialized.
   */
  public final boolean isInitialized() {
    for (KnownInstanceCount element : getInstanceCountList()) {
      if (!element.isInitialized()) return false;
    }
    return true;
  }
  
  /**
   * Writes only the fields whose presence flag is set, in increasing field number, so fields 21,
   * 22 and 25 come after field 20 even though the getters list them earlier.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
          throws java.io.IOException {
    if (hasName()) {
      output.writeString(1, getName());
    }
    if (hasType()) {
      output.writeString(2, getType());
    }
    if (hasHost()) {
      output.writeString(3, getHost());
    }
    if (hasAdapterDescription()) {
      output.writeString(4, getAdapterDescription());
    }
    if (hasId()) {
      output.writeInt32(5, getId());
    }
    if (hasFederationExecutionName()) {
      output.writeString(6, getFederationExecutionName());
    }
    // Each entry becomes its own length-delimited field-7 record. This is the same form the parser
    // appends one entry per occurrence from.
    for (KnownInstanceCount element : getInstanceCountList()) {
      output.writeMessage(7, element);
    }
    if (hasHasRegistered()) {
      output.writeBool(8, getHasRegistered());
    }
    if (hasJoinTime()) {
      output.writeInt64(9, getJoinTime());
    }
    if (hasResignTime()) {
      output.writeInt64(10, getResignTime());
    }
    if (hasDeclarations()) {
      output.writeMessage(11, getDeclarations());
    }
    if (hasTimeConstrained()) {
      output.writeBool(12, getTimeConstrained());
    }
    if (hasTimeRegulating()) {
      output.writeBool(13, getTimeRegulating());
    }
    if (hasIsSending()) {
      output.writeBool(14, getIsSending());
    }
    if (hasIsReceiving()) {
      output.writeBool(15, getIsReceiving());
    }
    if (hasLrcVersion()) {
      output.writeString(16, getLrcVersion());
    }
    if (hasAdvertisedIp()) {
      output.writeString(17, getAdvertisedIp());
    }
    if (hasUsingBooster()) {
      output.writeBool(18, getUsingBooster());
    }
    if (hasBoosterIp()) {
      output.writeString(19, getBoosterIp());
    }
    if (hasBoosterName()) {
      output.writeString(20, getBoosterName());
    }
    if (hasHasKnownInstanceCount()) {
      output.writeBool(21, getHasKnownInstanceCount());
    }
    if (hasHasDeclared()) {
      output.writeBool(22, getHasDeclared());
    }
    if (hasUnresponsiveTime()) {
      output.writeInt64(25, getUnresponsiveTime());
    }
    // Unknown fields kept during parsing are written after all known fields.
    getUnknownFields().writeTo(output);
  }
  
  /**
   * The value -1 marks "not yet computed", since a real size is never negative.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // Later calls return the cached total. This stays correct because a Federate is not changed
    // after it leaves its builder.
    if (size != -1) return size;
    
    size = 0;
    // Each term is tag bytes plus payload. For example, name "ab" counts 1 tag byte, 1 length byte
    // and 2 data bytes, giving 4.
    if (hasName()) {
      size += com.google.protobuf.CodedOutputStream
      .computeStringSize(1, getName());
    }
    if (hasType()) {
      size += com.google.protobuf.CodedOutputStream
      .computeStringSize(2, getType());
    }
    if (hasHost()) {
      size += com.google.protobuf.CodedOutputStream
      .computeStringSize(3, getHost());
    }
    if (hasAdapterDescription()) {
      size += com.google.protobuf.CodedOutputStream
      .computeStringSize(4, getAdapterDescription());
    }
    if (hasId()) {
      size += com.google.protobuf.CodedOutputStream
      .computeInt32Size(5, getId());
    }
    if (hasFederationExecutionName()) {
      size += com.google.protobuf.CodedOutputStream
      .computeStringSize(6, getFederationExecutionName());
    }
    for (KnownInstanceCount element : getInstanceCountList()) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, element);
    }
    if (hasHasRegistered()) {
      // A present bool field always counts 2 bytes for field numbers up to 15 (a 1-byte tag and a
      // 1-byte value), and 3 bytes for fields 16 to 22, whose tags need two bytes.
      size += com.google.protobuf.CodedOutputStream
      .computeBoolSize(8, getHasRegistered());
    }
    if (hasJoinTime()) {
      size += com.google.protobuf.CodedOutputStream
      .computeInt64Size(9, getJoinTime());
    }
    if (hasResignTime()) {
      size += com.google.protobuf.CodedOutputStream
      .computeInt64Size(10, getResignTime());
    }
    if (hasDeclarations()) {
      size += com.google.protobuf.CodedOutputStream
      .computeMessageSize(11, getDeclarations());
    }
    if (hasTimeConstrained()) {
      size += com.google.protobuf.CodedOutputStream
      .computeBoolSize(12, getTimeConstrained());
    }
    if (hasTimeRegulating()) {
      size += com.google.protobuf.CodedOutputStream
      .computeBoolSize(13, getTimeRegulating());
    }
    if (hasIsSending()) {
      size += com.google.protobuf.CodedOutputStream
      .computeBoolSize(14, getIsSending());
    }
    if (hasIsReceiving()) {
      size += com.google.protobuf.CodedOutputStream
      .computeBoolSize(15, getIsReceiving());
    }
    if (hasLrcVersion()) {
      size += com.google.protobuf.CodedOutputStream
      .computeStringSize(16, getLrcVersion());
    }
    if (hasAdvertisedIp()) {
      size += com.google.protobuf.CodedOutputStream
      .computeStringSize(17, getAdvertisedIp());
    }
    if (hasUsingBooster()) {
      size += com.google.protobuf.CodedOutputStream
      .computeBoolSize(18, getUsingBooster());
    }
    if (hasBoosterIp()) {
      size += com.google.protobuf.CodedOutputStream
      .computeStringSize(19, getBoosterIp());
    }
    if (hasBoosterName()) {
      size += com.google.protobuf.CodedOutputStream
      .computeStringSize(20, getBoosterName());
    }
    if (hasHasKnownInstanceCount()) {
      size += com.google.protobuf.CodedOutputStream
      .computeBoolSize(21, getHasKnownInstanceCount());
    }
    if (hasHasDeclared()) {
      size += com.google.protobuf.CodedOutputStream
      .computeBoolSize(22, getHasDeclared());
    }
    if (hasUnresponsiveTime()) {
      size += com.google.protobuf.CodedOutputStream
      .computeInt64Size(25, getUnresponsiveTime());
    }
    // The unknown fields' size is added so the total matches what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Every parseFrom overload creates a new builder, merges the whole input, and finishes with
   * buildParsed. An input whose instance-count entries are uninitialized is therefore rejected
   * with InvalidProtocolBufferException.
   */
  public static Federate parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Federate parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
            .buildParsed();
  }
  public static Federate parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Federate parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
            .buildParsed();
  }
  /**
   * Reads the stream to its end as a single message, with no length prefix.
   */
  public static Federate parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Federate parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  public static Federate parseFrom(com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Federate parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
            .buildParsed();
  }
  
  /**
   * newBuilderForType returns the same kind of empty builder, so code that has only an instance
   * can start a new message of this type.
   */
  public static Builder newBuilder() { return new Builder(); }
  public Builder newBuilderForType() { return new Builder(); }
  /**
   * Copies the prototype through mergeFrom. Passing the default instance hits the identity check
   * and gives an empty builder.
   */
  public static Builder newBuilder(Federate prototype) {
    return new Builder().mergeFrom(prototype);
  }
  
  // @@protoc_insertion_point(class_scope:Federate)
}
