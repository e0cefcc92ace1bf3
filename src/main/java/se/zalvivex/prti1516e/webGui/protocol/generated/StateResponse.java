/*
 * A protocol-buffer message that reports a server's state, built and parsed through its nested
 * Builder. A Builder fills one private StateResponse in place, either through setters and add
 * methods or by decoding wire-format tags in mergeFrom(CodedInputStream, ExtensionRegistry).
 * buildPartial then hands that instance out and freezes its lists. The finished message checks its
 * seven required fields and nested messages in isInitialized, and serializes with writeTo and
 * getSerializedSize. Both of those walk the same fields in ascending field-number order. Each
 * parseFrom overload runs newBuilder, then mergeFrom, then buildParsed, so a stream lacking a
 * required field is rejected as invalid protocol data.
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
 * Each scalar field is stored as a value plus a separate has-flag, and each repeated field as a
 * List. The Builder writes these private fields directly, because the class has no setters of its
 * own. Once buildPartial has returned an instance, nothing in this class changes its fields again.
 */
public final class StateResponse
  extends GeneratedMessage
{

  private StateResponse()
  {

  }

  /**
   * Has every flag false, every string empty, every number zero and every list empty.
   * Builder.mergeFrom compares against this object by identity to skip a merge that would add
   * nothing.
   */
  private static final StateResponse defaultInstance = new StateResponse();

  public static StateResponse getDefaultInstance()
  {
    return defaultInstance;
  }

  public StateResponse getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  /**
   * The descriptor and field accessor table live in WebGuiProtocol, and GeneratedMessage uses them
   * for reflective access to the fields declared below.
   */
  public static final Descriptors.Descriptor
  getDescriptor()
  {
    return WebGuiProtocol.internal_static_StateResponse_descriptor;
  }

  protected FieldAccessorTable
  internalGetFieldAccessorTable()
  {
    return WebGuiProtocol.internal_static_StateResponse_fieldAccessorTable;
  }

  // repeated .Federation federation = 1;
  private List<Federation> federation_ = Collections.emptyList();

  /**
   * Returns the stored list itself, without a copy. After buildPartial it is either an
   * unmodifiable wrapper or the shared immutable empty list, so callers cannot change the message
   * through it.
   */
  public List<Federation> getFederationList()
  {
    return federation_;
  }

  public int getFederationCount()
  {
    return federation_.size();
  }

  /**
   * Index must be within 0 to getFederationCount()-1, or List.get throws
   * IndexOutOfBoundsException.
   */
  public Federation getFederation(int index)
  {
    return federation_.get(index);
  }

  // required string host = 3;
  private boolean hasHost;
  /**
   * The has-flag, not the value, decides presence. A host explicitly set to "" still has hasHost
   * true, is counted by isInitialized and is written by writeTo, while an unset host is skipped
   * even though both read back as "".
   */
  private String host_ = "";

  public boolean hasHost()
  {
    return hasHost;
  }

  public String getHost()
  {
    return host_;
  }

  // optional string advertisedIp = 13;
  private boolean hasAdvertisedIp;
  private String advertisedIp_ = "";

  public boolean hasAdvertisedIp()
  {
    return hasAdvertisedIp;
  }

  public String getAdvertisedIp()
  {
    return advertisedIp_;
  }

  // required int32 port = 4;
  private boolean hasPort;
  /**
   * An int32 on the wire. A negative port would still be written and decoded, since nothing here
   * checks the range.
   */
  private int port_ = 0;

  public boolean hasPort()
  {
    return hasPort;
  }

  public int getPort()
  {
    return port_;
  }

  // optional bool useBooster = 14;
  private boolean hasUseBooster;
  private boolean useBooster_ = false;

  public boolean hasUseBooster()
  {
    return hasUseBooster;
  }

  public boolean getUseBooster()
  {
    return useBooster_;
  }

  // optional string boosterIP = 15;
  private boolean hasBoosterIP;
  private String boosterIP_ = "";

  public boolean hasBoosterIP()
  {
    return hasBoosterIP;
  }

  public String getBoosterIP()
  {
    return boosterIP_;
  }

  // optional string boosterName = 16;
  private boolean hasBoosterName;
  private String boosterName_ = "";

  public boolean hasBoosterName()
  {
    return hasBoosterName;
  }

  public String getBoosterName()
  {
    return boosterName_;
  }

  // required bool useMulticast = 17;
  private boolean hasUseMulticast;
  /**
   * Required, so a message built with useMulticast set to false is still initialized, while one
   * that never called setUseMulticast is not.
   */
  private boolean useMulticast_ = false;

  public boolean hasUseMulticast()
  {
    return hasUseMulticast;
  }

  public boolean getUseMulticast()
  {
    return useMulticast_;
  }

  // optional string multicastAddress = 18;
  private boolean hasMulticastAddress;
  private String multicastAddress_ = "";

  public boolean hasMulticastAddress()
  {
    return hasMulticastAddress;
  }

  public String getMulticastAddress()
  {
    return multicastAddress_;
  }

  // optional int32 multicastPort = 19;
  private boolean hasMulticastPort;
  private int multicastPort_ = 0;

  public boolean hasMulticastPort()
  {
    return hasMulticastPort;
  }

  public int getMulticastPort()
  {
    return multicastPort_;
  }

  // optional bool useHeartbeat = 20;
  private boolean hasUseHeartbeat;
  private boolean useHeartbeat_ = false;

  public boolean hasUseHeartbeat()
  {
    return hasUseHeartbeat;
  }

  public boolean getUseHeartbeat()
  {
    return useHeartbeat_;
  }

  // optional int32 heartbeatRate = 21;
  private boolean hasHeartbeatRate;
  private int heartbeatRate_ = 0;

  public boolean hasHeartbeatRate()
  {
    return hasHeartbeatRate;
  }

  public int getHeartbeatRate()
  {
    return heartbeatRate_;
  }

  // required string nickName = 5;
  private boolean hasNickName;
  private String nickName_ = "";

  public boolean hasNickName()
  {
    return hasNickName;
  }

  public String getNickName()
  {
    return nickName_;
  }

  // required int64 lastTimeStamp = 6;
  private boolean hasLastTimeStamp;
  /**
   * Held as a long and written as int64. The unit is not fixed by this class; it only carries the
   * number.
   */
  private long lastTimeStamp_ = 0L;

  public boolean hasLastTimeStamp()
  {
    return hasLastTimeStamp;
  }

  public long getLastTimeStamp()
  {
    return lastTimeStamp_;
  }

  // required int64 startTime = 7;
  private boolean hasStartTime;
  private long startTime_ = 0L;

  public boolean hasStartTime()
  {
    return hasStartTime;
  }

  public long getStartTime()
  {
    return startTime_;
  }

  // repeated .LogEntry logEntry = 8;
  private List<LogEntry> logEntry_ = Collections.emptyList();

  public List<LogEntry> getLogEntryList()
  {
    return logEntry_;
  }

  public int getLogEntryCount()
  {
    return logEntry_.size();
  }

  public LogEntry getLogEntry(int index)
  {
    return logEntry_.get(index);
  }

  // repeated string availableApi = 9;
  private List<String> availableApi_ = Collections.emptyList();

  /**
   * Each string is written as its own field 9 entry, and parsing appends every entry it meets.
   * Duplicates are therefore kept in order rather than merged.
   */
  public List<String> getAvailableApiList()
  {
    return availableApi_;
  }

  public int getAvailableApiCount()
  {
    return availableApi_.size();
  }

  public String getAvailableApi(int index)
  {
    return availableApi_.get(index);
  }

  // optional string licensedTo = 10;
  private boolean hasLicensedTo;
  private String licensedTo_ = "";

  public boolean hasLicensedTo()
  {
    return hasLicensedTo;
  }

  public String getLicensedTo()
  {
    return licensedTo_;
  }

  // optional int32 maxFederates = 11;
  private boolean hasMaxFederates;
  private int maxFederates_ = 0;

  public boolean hasMaxFederates()
  {
    return hasMaxFederates;
  }

  public int getMaxFederates()
  {
    return maxFederates_;
  }

  // optional bool usingAutoDiscovery = 12;
  private boolean hasUsingAutoDiscovery;
  private boolean usingAutoDiscovery_ = false;

  public boolean hasUsingAutoDiscovery()
  {
    return hasUsingAutoDiscovery;
  }

  public boolean getUsingAutoDiscovery()
  {
    return usingAutoDiscovery_;
  }

  // required string version = 22;
  private boolean hasVersion;
  private String version_ = "";

  public boolean hasVersion()
  {
    return hasVersion;
  }

  public String getVersion()
  {
    return version_;
  }

  /**
   * Checks presence only, never the values, so an empty version or a zero port passes. A message
   * missing any required field, or holding a federation or log entry that is itself uninitialized,
   * makes build and every parseFrom fail.
   */
  public final boolean isInitialized()
  {
    if (!hasHost)
    {
      return false;
    }
    if (!hasPort)
    {
      return false;
    }
    if (!hasUseMulticast)
    {
      return false;
    }
    if (!hasNickName)
    {
      return false;
    }
    if (!hasLastTimeStamp)
    {
      return false;
    }
    if (!hasStartTime)
    {
      return false;
    }
    if (!hasVersion)
    {
      return false;
    }
    // Nested messages reach this list through parsing with only buildPartial applied, so this loop
    // is where their own required fields are finally checked.
    for (Federation element : getFederationList())
    {
      if (!element.isInitialized())
      {
        return false;
      }
    }
    for (LogEntry element : getLogEntryList())
    {
      if (!element.isInitialized())
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Writes fields in ascending field-number order (1, 3, 4, ... 22), not in the order the fields
   * are declared. Any field added here must also be added to getSerializedSize with the same tag
   * and type, or the size computed for a length prefix will not match the bytes written.
   */
  public void writeTo(CodedOutputStream output)
    throws java.io.IOException
  {
    for (Federation element : getFederationList())
    {
      // Each element goes out as a separate length-delimited field 1 entry. An empty list writes
      // nothing at all.
      output.writeMessage(1, element);
    }
    if (hasHost())
    {
      output.writeString(3, getHost());
    }
    if (hasPort())
    {
      output.writeInt32(4, getPort());
    }
    if (hasNickName())
    {
      output.writeString(5, getNickName());
    }
    if (hasLastTimeStamp())
    {
      output.writeInt64(6, getLastTimeStamp());
    }
    if (hasStartTime())
    {
      output.writeInt64(7, getStartTime());
    }
    for (LogEntry element : getLogEntryList())
    {
      output.writeMessage(8, element);
    }
    for (String element : getAvailableApiList())
    {
      output.writeString(9, element);
    }
    if (hasLicensedTo())
    {
      output.writeString(10, getLicensedTo());
    }
    if (hasMaxFederates())
    {
      output.writeInt32(11, getMaxFederates());
    }
    if (hasUsingAutoDiscovery())
    {
      output.writeBool(12, getUsingAutoDiscovery());
    }
    if (hasAdvertisedIp())
    {
      output.writeString(13, getAdvertisedIp());
    }
    if (hasUseBooster())
    {
      output.writeBool(14, getUseBooster());
    }
    if (hasBoosterIP())
    {
      output.writeString(15, getBoosterIP());
    }
    if (hasBoosterName())
    {
      output.writeString(16, getBoosterName());
    }
    if (hasUseMulticast())
    {
      output.writeBool(17, getUseMulticast());
    }
    if (hasMulticastAddress())
    {
      output.writeString(18, getMulticastAddress());
    }
    if (hasMulticastPort())
    {
      output.writeInt32(19, getMulticastPort());
    }
    if (hasUseHeartbeat())
    {
      output.writeBool(20, getUseHeartbeat());
    }
    if (hasHeartbeatRate())
    {
      output.writeInt32(21, getHeartbeatRate());
    }
    if (hasVersion())
    {
      output.writeString(22, getVersion());
    }
    // Re-emits fields that parsing did not recognise, so a message read and written again keeps
    // them.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks "not computed yet". The value is cached on first call and never reset, which relies
   * on the message no longer changing once it is handed out by buildPartial.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Mirrors writeTo field for field, adding the encoded size of tag plus value for each present
   * field and each list element, then the unknown fields.
   */
  public int getSerializedSize()
  {
    int size = memoizedSerializedSize;
    // A size of 0 is a valid cached result, for example for the default instance, which is why -1
    // and not 0 is the sentinel.
    if (size != -1) { return size; }

    size = 0;
    for (Federation element : getFederationList())
    {
      size += CodedOutputStream
        .computeMessageSize(1, element);
    }
    if (hasHost())
    {
      size += CodedOutputStream
        .computeStringSize(3, getHost());
    }
    if (hasPort())
    {
      size += CodedOutputStream
        .computeInt32Size(4, getPort());
    }
    if (hasNickName())
    {
      size += CodedOutputStream
        .computeStringSize(5, getNickName());
    }
    if (hasLastTimeStamp())
    {
      size += CodedOutputStream
        .computeInt64Size(6, getLastTimeStamp());
    }
    if (hasStartTime())
    {
      size += CodedOutputStream
        .computeInt64Size(7, getStartTime());
    }
    for (LogEntry element : getLogEntryList())
    {
      size += CodedOutputStream
        .computeMessageSize(8, element);
    }
    for (String element : getAvailableApiList())
    {
      size += CodedOutputStream
        .computeStringSize(9, element);
    }
    if (hasLicensedTo())
    {
      size += CodedOutputStream
        .computeStringSize(10, getLicensedTo());
    }
    if (hasMaxFederates())
    {
      size += CodedOutputStream
        .computeInt32Size(11, getMaxFederates());
    }
    if (hasUsingAutoDiscovery())
    {
      size += CodedOutputStream
        .computeBoolSize(12, getUsingAutoDiscovery());
    }
    if (hasAdvertisedIp())
    {
      size += CodedOutputStream
        .computeStringSize(13, getAdvertisedIp());
    }
    if (hasUseBooster())
    {
      size += CodedOutputStream
        .computeBoolSize(14, getUseBooster());
    }
    if (hasBoosterIP())
    {
      size += CodedOutputStream
        .computeStringSize(15, getBoosterIP());
    }
    if (hasBoosterName())
    {
      size += CodedOutputStream
        .computeStringSize(16, getBoosterName());
    }
    // Example: field 17 has tag 17<<3|0 = 136, which needs two varint bytes, so a present
    // useMulticast adds 3 bytes. Field 12 has tag 96, which fits in one byte, so
    // usingAutoDiscovery adds only 2.
    if (hasUseMulticast())
    {
      size += CodedOutputStream
        .computeBoolSize(17, getUseMulticast());
    }
    if (hasMulticastAddress())
    {
      size += CodedOutputStream
        .computeStringSize(18, getMulticastAddress());
    }
    if (hasMulticastPort())
    {
      size += CodedOutputStream
        .computeInt32Size(19, getMulticastPort());
    }
    if (hasUseHeartbeat())
    {
      size += CodedOutputStream
        .computeBoolSize(20, getUseHeartbeat());
    }
    if (hasHeartbeatRate())
    {
      size += CodedOutputStream
        .computeInt32Size(21, getHeartbeatRate());
    }
    if (hasVersion())
    {
      size += CodedOutputStream
        .computeStringSize(22, getVersion());
    }
    // Added last so the cached total matches writeTo, which also writes unknown fields after all
    // known ones.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Every overload follows the same three steps: a fresh builder, a merge of the input, then
   * buildParsed. Malformed bytes and missing required fields therefore both surface as
   * InvalidProtocolBufferException, or as IOException for the stream variants.
   */
  public static StateResponse parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static StateResponse parseFrom(ByteString data,
                                        ExtensionRegistry extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry)
                       .buildParsed();
  }

  public static StateResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data).buildParsed();
  }

  public static StateResponse parseFrom(byte[] data,
                                        ExtensionRegistry extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(data, extensionRegistry)
                       .buildParsed();
  }

  public static StateResponse parseFrom(InputStream input) throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static StateResponse parseFrom(InputStream input,
                                        ExtensionRegistry extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry)
                       .buildParsed();
  }

  public static StateResponse parseFrom(CodedInputStream input) throws IOException
  {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  /**
   * The registry is passed down to nested message parsing. This message declares no extensions of
   * its own.
   */
  public static StateResponse parseFrom(CodedInputStream input,
                                        ExtensionRegistry extensionRegistry)
    throws IOException
  {
    return newBuilder().mergeFrom(input, extensionRegistry)
                       .buildParsed();
  }

  public static Builder newBuilder()
  {
    return new Builder();
  }

  public Builder newBuilderForType()
  {
    return new Builder();
  }

  /**
   * Starts from a copy of the prototype's present fields and list contents. Later builder changes
   * do not touch the prototype, because lists are copied into new ArrayLists by mergeFrom.
   */
  public static Builder newBuilder(StateResponse prototype)
  {
    return new Builder().mergeFrom(prototype);
  }

  /**
   * Mutable construction path for StateResponse. All reads and writes go through the single result
   * instance. A builder yields one message per fill: after build or buildPartial, result is null
   * and every other call fails with NullPointerException until clear() installs a fresh instance.
   */
  public static final class Builder
    extends GeneratedMessage.Builder<Builder>
  {
    private Builder()
    {
    }

    /**
     * The message under construction. It is package-visible and is handed out directly by
     * buildPartial, never copied.
     */
    StateResponse result = new StateResponse();

    protected StateResponse internalGetResult()
    {
      return result;
    }

    /**
     * Drops the whole current state by swapping in a new instance. This is also the only way to
     * reuse a builder after it has built.
     */
    public Builder clear()
    {
      result = new StateResponse();
      return this;
    }

    /**
     * Copies via mergeFrom, so the clone gets its own ArrayLists and unknown-field set. Calling it
     * after a build fails, since result is null.
     */
    public Builder clone()
    {
      return new Builder().mergeFrom(result);
    }

    public Descriptors.Descriptor
    getDescriptorForType()
    {
      return StateResponse.getDescriptor();
    }

    public StateResponse getDefaultInstanceForType()
    {
      return StateResponse.getDefaultInstance();
    }

    /**
     * Throws UninitializedMessageException when a required field or nested message is missing.
     * Otherwise it behaves exactly like buildPartial.
     */
    public StateResponse build()
    {
      if (!isInitialized())
      {
        throw new UninitializedMessageException(result);
      }
      return buildPartial();
    }

    /**
     * Same check as build, but converts the failure into InvalidProtocolBufferException. This
     * keeps parseFrom within its declared checked exceptions when the input lacks required fields.
     */
    private StateResponse buildParsed()
      throws InvalidProtocolBufferException
    {
      if (!isInitialized())
      {
        throw new UninitializedMessageException(result).asInvalidProtocolBufferException();
      }
      return buildPartial();
    }

    /**
     * Freezes each repeated field before release. A list still equal to the shared
     * Collections.EMPTY_LIST (what Collections.emptyList() returns) is left as is, because it is
     * already immutable.
     */
    public StateResponse buildPartial()
    {
      // Compared by identity: a list that was created by an add call and happens to be empty is
      // still wrapped.
      if (result.federation_ != Collections.EMPTY_LIST)
      {
        result.federation_ = Collections.unmodifiableList(result.federation_);
      }
      if (result.logEntry_ != Collections.EMPTY_LIST)
      {
        result.logEntry_ = Collections.unmodifiableList(result.logEntry_);
      }
      if (result.availableApi_ != Collections.EMPTY_LIST)
      {
        result.availableApi_ = Collections.unmodifiableList(result.availableApi_);
      }
      // Clearing result stops this builder from mutating a message that has already been returned,
      // which getSerializedSize's cache depends on.
      StateResponse returnMe = result;
      result = null;
      return returnMe;
    }

    /**
     * A StateResponse takes the typed merge below. Any other Message falls back to the
     * superclass's descriptor-driven merge.
     */
    public Builder mergeFrom(Message other)
    {
      if (other instanceof StateResponse)
      {
        return mergeFrom((StateResponse) other);
      }
      else
      {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merge rules: repeated fields append other's elements after this builder's, and singular
     * fields present in other overwrite the value here. Fields absent in other, with has-flag
     * false, leave this builder untouched. Unknown fields are merged as well.
     */
    public Builder mergeFrom(StateResponse other)
    {
      // The default instance has nothing set, so merging it would change nothing.
      if (other == StateResponse.getDefaultInstance()) { return this; }
      if (!other.federation_.isEmpty())
      {
        // An empty list may still be the immutable shared empty list, so it is replaced by a fresh
        // ArrayList before addAll. A non-empty list here was already created by this builder and
        // can be appended to.
        if (result.federation_.isEmpty())
        {
          result.federation_ = new ArrayList<Federation>();
        }
        result.federation_.addAll(other.federation_);
      }
      // Goes through the setter so the has-flag is raised together with the value. Example: if
      // other has host "a" and this builder has "b", the result is "a".
      if (other.hasHost())
      {
        setHost(other.getHost());
      }
      if (other.hasAdvertisedIp())
      {
        setAdvertisedIp(other.getAdvertisedIp());
      }
      if (other.hasPort())
      {
        setPort(other.getPort());
      }
      if (other.hasUseBooster())
      {
        setUseBooster(other.getUseBooster());
      }
      if (other.hasBoosterIP())
      {
        setBoosterIP(other.getBoosterIP());
      }
      if (other.hasBoosterName())
      {
        setBoosterName(other.getBoosterName());
      }
      if (other.hasUseMulticast())
      {
        setUseMulticast(other.getUseMulticast());
      }
      if (other.hasMulticastAddress())
      {
        setMulticastAddress(other.getMulticastAddress());
      }
      if (other.hasMulticastPort())
      {
        setMulticastPort(other.getMulticastPort());
      }
      if (other.hasUseHeartbeat())
      {
        setUseHeartbeat(other.getUseHeartbeat());
      }
      if (other.hasHeartbeatRate())
      {
        setHeartbeatRate(other.getHeartbeatRate());
      }
      if (other.hasNickName())
      {
        setNickName(other.getNickName());
      }
      if (other.hasLastTimeStamp())
      {
        setLastTimeStamp(other.getLastTimeStamp());
      }
      if (other.hasStartTime())
      {
        setStartTime(other.getStartTime());
      }
      if (!other.logEntry_.isEmpty())
      {
        if (result.logEntry_.isEmpty())
        {
          result.logEntry_ = new ArrayList<LogEntry>();
        }
        result.logEntry_.addAll(other.logEntry_);
      }
      if (!other.availableApi_.isEmpty())
      {
        if (result.availableApi_.isEmpty())
        {
          result.availableApi_ = new ArrayList<String>();
        }
        result.availableApi_.addAll(other.availableApi_);
      }
      if (other.hasLicensedTo())
      {
        setLicensedTo(other.getLicensedTo());
      }
      if (other.hasMaxFederates())
      {
        setMaxFederates(other.getMaxFederates());
      }
      if (other.hasUsingAutoDiscovery())
      {
        setUsingAutoDiscovery(other.getUsingAutoDiscovery());
      }
      if (other.hasVersion())
      {
        setVersion(other.getVersion());
      }
      // Kept after the known fields, so unknown data from both sides survives into the built
      // message.
      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }

    public Builder mergeFrom(CodedInputStream input)
      throws IOException
    {
      // Delegates with the empty registry, which means nested messages are parsed without
      // extension lookup.
      return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
    }

    /**
     * Reads tag after tag until end of input, or until parseUnknownField reports a group end. Each
     * known tag calls the matching setter or add method, so repeated scalar tags keep the last
     * value and repeated list tags append.
     */
    public Builder mergeFrom(CodedInputStream input,
                             ExtensionRegistry extensionRegistry)
      throws IOException
    {
      // Seeded with the unknown fields already held, so a second merge into the same builder adds
      // to them instead of discarding them.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(
        this.getUnknownFields());
      while (true)
      {
        // A tag is fieldNumber<<3 | wireType. Example: 26 = 3<<3 | 2, a length-delimited host
        // string, and 32 = 4<<3 | 0, a varint port.
        int tag = input.readTag();
        switch (tag)
        {
          // readTag yields 0 at the end of the input, which ends the merge normally. Reaching this
          // point does not mean the required fields were seen.
          case 0:
          {
            this.setUnknownFields(unknownFields.build());
            return this;
          }
          // Placed before the cases but only taken for unmatched tags, since Java switch order
          // does not affect matching. A known field number arriving with an unexpected wire type
          // also lands here and is stored as unknown rather than decoded.
          default:
          {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag))
            {
              this.setUnknownFields(unknownFields.build());
              return this;
            }
            break;
          }
          // 10 = 1<<3 | 2. The nested federation is length-delimited and decoded into its own
          // builder with the same registry.
          case 10:
          {
            Federation.Builder subBuilder = Federation.newBuilder();
            input.readMessage(subBuilder, extensionRegistry);
            // buildPartial skips the nested required-field check here. isInitialized later catches
            // an incomplete federation when the outer message is built.
            addFederation(subBuilder.buildPartial());
            break;
          }
          case 26:
          {
            setHost(input.readString());
            break;
          }
          case 32:
          {
            setPort(input.readInt32());
            break;
          }
          case 42:
          {
            setNickName(input.readString());
            break;
          }
          case 48:
          {
            setLastTimeStamp(input.readInt64());
            break;
          }
          // 56 = 7<<3 | 0, a varint carrying startTime.
          case 56:
          {
            setStartTime(input.readInt64());
            break;
          }
          case 66:
          {
            LogEntry.Builder subBuilder = LogEntry.newBuilder();
            input.readMessage(subBuilder, extensionRegistry);
            addLogEntry(subBuilder.buildPartial());
            break;
          }
          case 74:
          {
            // 74 = 9<<3 | 2. Each occurrence adds one string, so three field 9 entries produce a
            // list of three.
            addAvailableApi(input.readString());
            break;
          }
          case 82:
          {
            setLicensedTo(input.readString());
            break;
          }
          case 88:
          {
            setMaxFederates(input.readInt32());
            break;
          }
          case 96:
          {
            setUsingAutoDiscovery(input.readBool());
            break;
          }
          case 106:
          {
            setAdvertisedIp(input.readString());
            break;
          }
          case 112:
          {
            setUseBooster(input.readBool());
            break;
          }
          case 122:
          {
            setBoosterIP(input.readString());
            break;
          }
          // 130 = 16<<3 | 2. Tags from field 16 upward take two varint bytes on the wire, but
          // readTag returns the decoded number, so the case value is written the same way.
          case 130:
          {
            setBoosterName(input.readString());
            break;
          }
          // 136 = 17<<3 | 0, the required useMulticast flag read as a varint bool.
          case 136:
          {
            setUseMulticast(input.readBool());
            break;
          }
          case 146:
          {
            setMulticastAddress(input.readString());
            break;
          }
          case 152:
          {
            setMulticastPort(input.readInt32());
            break;
          }
          case 160:
          {
            setUseHeartbeat(input.readBool());
            break;
          }
          case 168:
          {
            setHeartbeatRate(input.readInt32());
            break;
          }
          // 178 = 22<<3 | 2, the required version string, which is the highest field number
          // handled.
          case 178:
          {
            setVersion(input.readString());
            break;
          }
        }
      }
    }

    // repeated .Federation federation = 1;
    public List<Federation> getFederationList()
    {
      // Wraps the live list for read-only viewing. Later adds through this builder show through
      // the returned view.
      return Collections.unmodifiableList(result.federation_);
    }

    public int getFederationCount()
    {
      return result.getFederationCount();
    }

    public Federation getFederation(int index)
    {
      return result.getFederation(index);
    }

    /**
     * Replaces an existing element only. The index must already exist, and setting into the
     * initial shared empty list fails.
     */
    public Builder setFederation(int index, Federation value)
    {
      result.federation_.set(index, value);
      return this;
    }

    /**
     * Builds the nested message with build(), so an incomplete federation builder throws
     * UninitializedMessageException here instead of failing later.
     */
    public Builder setFederation(int index, Federation.Builder builderForValue)
    {
      result.federation_.set(index, builderForValue.build());
      return this;
    }

    /**
     * Swaps an empty list for a fresh ArrayList first, because the initial list is immutable and
     * rejects add.
     */
    public Builder addFederation(Federation value)
    {
      if (result.federation_.isEmpty())
      {
        result.federation_ = new ArrayList<Federation>();
      }
      result.federation_.add(value);
      return this;
    }

    public Builder addFederation(Federation.Builder builderForValue)
    {
      if (result.federation_.isEmpty())
      {
        result.federation_ = new ArrayList<Federation>();
      }
      result.federation_.add(builderForValue.build());
      return this;
    }

    public Builder addAllFederation(Iterable<? extends Federation> values)
    {
      if (result.federation_.isEmpty())
      {
        result.federation_ = new ArrayList<Federation>();
      }
      // The superclass addAll copies the elements into the ArrayList prepared just above.
      super.addAll(values, result.federation_);
      return this;
    }

    public Builder clearFederation()
    {
      // Restores the shared immutable empty list, so later adds allocate a new ArrayList again.
      result.federation_ = Collections.emptyList();
      return this;
    }

    // required string host = 3;
    public boolean hasHost()
    {
      return result.hasHost();
    }

    public String getHost()
    {
      return result.getHost();
    }

    /**
     * Raises the has-flag even for "", so an empty host still counts as present for isInitialized
     * and writeTo.
     */
    public Builder setHost(String value)
    {
      result.hasHost = true;
      result.host_ = value;
      return this;
    }

    /**
     * Resets both the flag and the value. Because host is required, a message cleared this way can
     * no longer pass build.
     */
    public Builder clearHost()
    {
      result.hasHost = false;
      result.host_ = "";
      return this;
    }

    // optional string advertisedIp = 13;
    public boolean hasAdvertisedIp()
    {
      return result.hasAdvertisedIp();
    }

    public String getAdvertisedIp()
    {
      return result.getAdvertisedIp();
    }

    public Builder setAdvertisedIp(String value)
    {
      result.hasAdvertisedIp = true;
      result.advertisedIp_ = value;
      return this;
    }

    public Builder clearAdvertisedIp()
    {
      result.hasAdvertisedIp = false;
      result.advertisedIp_ = "";
      return this;
    }

    // required int32 port = 4;
    public boolean hasPort()
    {
      return result.hasPort();
    }

    public int getPort()
    {
      return result.getPort();
    }

    public Builder setPort(int value)
    {
      result.hasPort = true;
      result.port_ = value;
      return this;
    }

    public Builder clearPort()
    {
      result.hasPort = false;
      result.port_ = 0;
      return this;
    }

    // optional bool useBooster = 14;
    public boolean hasUseBooster()
    {
      return result.hasUseBooster();
    }

    public boolean getUseBooster()
    {
      return result.getUseBooster();
    }

    public Builder setUseBooster(boolean value)
    {
      result.hasUseBooster = true;
      result.useBooster_ = value;
      return this;
    }

    public Builder clearUseBooster()
    {
      result.hasUseBooster = false;
      result.useBooster_ = false;
      return this;
    }

    // optional string boosterIP = 15;
    public boolean hasBoosterIP()
    {
      return result.hasBoosterIP();
    }

    public String getBoosterIP()
    {
      return result.getBoosterIP();
    }

    public Builder setBoosterIP(String value)
    {
      result.hasBoosterIP = true;
      result.boosterIP_ = value;
      return this;
    }

    public Builder clearBoosterIP()
    {
      result.hasBoosterIP = false;
      result.boosterIP_ = "";
      return this;
    }

    // optional string boosterName = 16;
    public boolean hasBoosterName()
    {
      return result.hasBoosterName();
    }

    public String getBoosterName()
    {
      return result.getBoosterName();
    }

    public Builder setBoosterName(String value)
    {
      result.hasBoosterName = true;
      result.boosterName_ = value;
      return this;
    }

    public Builder clearBoosterName()
    {
      result.hasBoosterName = false;
      result.boosterName_ = "";
      return this;
    }

    // required bool useMulticast = 17;
    public boolean hasUseMulticast()
    {
      return result.hasUseMulticast();
    }

    public boolean getUseMulticast()
    {
      return result.getUseMulticast();
    }

    /**
     * Both true and false mark the field present. Only clearUseMulticast makes it absent again.
     */
    public Builder setUseMulticast(boolean value)
    {
      result.hasUseMulticast = true;
      result.useMulticast_ = value;
      return this;
    }

    public Builder clearUseMulticast()
    {
      result.hasUseMulticast = false;
      result.useMulticast_ = false;
      return this;
    }

    // optional string multicastAddress = 18;
    public boolean hasMulticastAddress()
    {
      return result.hasMulticastAddress();
    }

    public String getMulticastAddress()
    {
      return result.getMulticastAddress();
    }

    public Builder setMulticastAddress(String value)
    {
      result.hasMulticastAddress = true;
      result.multicastAddress_ = value;
      return this;
    }

    public Builder clearMulticastAddress()
    {
      result.hasMulticastAddress = false;
      result.multicastAddress_ = "";
      return this;
    }

    // optional int32 multicastPort = 19;
    public boolean hasMulticastPort()
    {
      return result.hasMulticastPort();
    }

    public int getMulticastPort()
    {
      return result.getMulticastPort();
    }

    public Builder setMulticastPort(int value)
    {
      result.hasMulticastPort = true;
      result.multicastPort_ = value;
      return this;
    }

    public Builder clearMulticastPort()
    {
      result.hasMulticastPort = false;
      result.multicastPort_ = 0;
      return this;
    }

    // optional bool useHeartbeat = 20;
    public boolean hasUseHeartbeat()
    {
      return result.hasUseHeartbeat();
    }

    public boolean getUseHeartbeat()
    {
      return result.getUseHeartbeat();
    }

    public Builder setUseHeartbeat(boolean value)
    {
      result.hasUseHeartbeat = true;
      result.useHeartbeat_ = value;
      return this;
    }

    public Builder clearUseHeartbeat()
    {
      result.hasUseHeartbeat = false;
      result.useHeartbeat_ = false;
      return this;
    }

    // optional int32 heartbeatRate = 21;
    public boolean hasHeartbeatRate()
    {
      return result.hasHeartbeatRate();
    }

    public int getHeartbeatRate()
    {
      return result.getHeartbeatRate();
    }

    public Builder setHeartbeatRate(int value)
    {
      result.hasHeartbeatRate = true;
      result.heartbeatRate_ = value;
      return this;
    }

    public Builder clearHeartbeatRate()
    {
      result.hasHeartbeatRate = false;
      result.heartbeatRate_ = 0;
      return this;
    }

    // required string nickName = 5;
    public boolean hasNickName()
    {
      return result.hasNickName();
    }

    public String getNickName()
    {
      return result.getNickName();
    }

    public Builder setNickName(String value)
    {
      result.hasNickName = true;
      result.nickName_ = value;
      return this;
    }

    public Builder clearNickName()
    {
      result.hasNickName = false;
      result.nickName_ = "";
      return this;
    }

    // required int64 lastTimeStamp = 6;
    public boolean hasLastTimeStamp()
    {
      return result.hasLastTimeStamp();
    }

    public long getLastTimeStamp()
    {
      return result.getLastTimeStamp();
    }

    public Builder setLastTimeStamp(long value)
    {
      result.hasLastTimeStamp = true;
      result.lastTimeStamp_ = value;
      return this;
    }

    public Builder clearLastTimeStamp()
    {
      result.hasLastTimeStamp = false;
      result.lastTimeStamp_ = 0L;
      return this;
    }

    // required int64 startTime = 7;
    public boolean hasStartTime()
    {
      return result.hasStartTime();
    }

    public long getStartTime()
    {
      return result.getStartTime();
    }

    /**
     * Required: without this call, or a parsed field 7, build throws.
     */
    public Builder setStartTime(long value)
    {
      result.hasStartTime = true;
      result.startTime_ = value;
      return this;
    }

    public Builder clearStartTime()
    {
      result.hasStartTime = false;
      result.startTime_ = 0L;
      return this;
    }

    // repeated .LogEntry logEntry = 8;
    public List<LogEntry> getLogEntryList()
    {
      return Collections.unmodifiableList(result.logEntry_);
    }

    public int getLogEntryCount()
    {
      return result.getLogEntryCount();
    }

    public LogEntry getLogEntry(int index)
    {
      return result.getLogEntry(index);
    }

    public Builder setLogEntry(int index, LogEntry value)
    {
      result.logEntry_.set(index, value);
      return this;
    }

    public Builder setLogEntry(int index, LogEntry.Builder builderForValue)
    {
      // Uses build() on the nested builder, so a log entry missing its own required fields is
      // rejected at this call.
      result.logEntry_.set(index, builderForValue.build());
      return this;
    }

    public Builder addLogEntry(LogEntry value)
    {
      if (result.logEntry_.isEmpty())
      {
        result.logEntry_ = new ArrayList<LogEntry>();
      }
      result.logEntry_.add(value);
      return this;
    }

    public Builder addLogEntry(LogEntry.Builder builderForValue)
    {
      if (result.logEntry_.isEmpty())
      {
        result.logEntry_ = new ArrayList<LogEntry>();
      }
      // Same lazy ArrayList creation as addLogEntry(LogEntry), but the value comes from build(),
      // which can throw for an incomplete entry.
      result.logEntry_.add(builderForValue.build());
      return this;
    }

    public Builder addAllLogEntry(Iterable<? extends LogEntry> values)
    {
      if (result.logEntry_.isEmpty())
      {
        result.logEntry_ = new ArrayList<LogEntry>();
      }
      super.addAll(values, result.logEntry_);
      return this;
    }

    public Builder clearLogEntry()
    {
      result.logEntry_ = Collections.emptyList();
      return this;
    }

    // repeated string availableApi = 9;
    public List<String> getAvailableApiList()
    {
      return Collections.unmodifiableList(result.availableApi_);
    }

    public int getAvailableApiCount()
    {
      return result.getAvailableApiCount();
    }

    public String getAvailableApi(int index)
    {
      return result.getAvailableApi(index);
    }

    public Builder setAvailableApi(int index, String value)
    {
      // Only replaces an existing position and never grows the list. Use addAvailableApi to
      // append.
      result.availableApi_.set(index, value);
      return this;
    }

    public Builder addAvailableApi(String value)
    {
      if (result.availableApi_.isEmpty())
      {
        result.availableApi_ = new ArrayList<String>();
      }
      result.availableApi_.add(value);
      return this;
    }

    public Builder addAllAvailableApi(Iterable<? extends String> values)
    {
      if (result.availableApi_.isEmpty())
      {
        result.availableApi_ = new ArrayList<String>();
      }
      // Appends in iteration order after any strings already present, keeping duplicates.
      super.addAll(values, result.availableApi_);
      return this;
    }

    public Builder clearAvailableApi()
    {
      result.availableApi_ = Collections.emptyList();
      return this;
    }

    // optional string licensedTo = 10;
    public boolean hasLicensedTo()
    {
      return result.hasLicensedTo();
    }

    public String getLicensedTo()
    {
      return result.getLicensedTo();
    }

    public Builder setLicensedTo(String value)
    {
      result.hasLicensedTo = true;
      result.licensedTo_ = value;
      return this;
    }

    public Builder clearLicensedTo()
    {
      result.hasLicensedTo = false;
      result.licensedTo_ = "";
      return this;
    }

    // optional int32 maxFederates = 11;
    public boolean hasMaxFederates()
    {
      return result.hasMaxFederates();
    }

    public int getMaxFederates()
    {
      return result.getMaxFederates();
    }

    /**
     * Stored as given. Nothing here limits the value, so zero or negative numbers are carried
     * through unchanged.
     */
    public Builder setMaxFederates(int value)
    {
      result.hasMaxFederates = true;
      result.maxFederates_ = value;
      return this;
    }

    public Builder clearMaxFederates()
    {
      result.hasMaxFederates = false;
      result.maxFederates_ = 0;
      return this;
    }

    // optional bool usingAutoDiscovery = 12;
    public boolean hasUsingAutoDiscovery()
    {
      return result.hasUsingAutoDiscovery();
    }

    public boolean getUsingAutoDiscovery()
    {
      return result.getUsingAutoDiscovery();
    }

    public Builder setUsingAutoDiscovery(boolean value)
    {
      result.hasUsingAutoDiscovery = true;
      result.usingAutoDiscovery_ = value;
      return this;
    }

    public Builder clearUsingAutoDiscovery()
    {
      result.hasUsingAutoDiscovery = false;
      result.usingAutoDiscovery_ = false;
      return this;
    }

    // required string version = 22;
    public boolean hasVersion()
    {
      return result.hasVersion();
    }

    public String getVersion()
    {
      return result.getVersion();
    }

    /**
     * Required field 22: build and parsing fail without it, while an empty string satisfies the
     * check.
     */
    public Builder setVersion(String value)
    {
      result.hasVersion = true;
      result.version_ = value;
      return this;
    }

    /**
     * Leaves the builder unable to pass build until setVersion is called again.
     */
    public Builder clearVersion()
    {
      result.hasVersion = false;
      result.version_ = "";
      return this;
    }
  }
}
