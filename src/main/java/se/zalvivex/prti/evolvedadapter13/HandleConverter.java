/*
 * Converts between rti1516e handle objects and the 32-bit ints used on the rti13 side, and keeps
 * two maps pairing rti13 retraction handles with rti1516e message retraction handles in both
 * directions. Each ...ToInt method encodes the handle into four bytes and reads them as a
 * big-endian int; each intTo... method writes the int back as four big-endian bytes and decodes
 * them with the matching factory of the ambassador taken from the adapter. initTimeConverter has
 * to run before createRetractionHandle or registerRetraction, since both use the time converter it
 * stores. Serialization writes only the retraction counter.
 */
package se.zalvivex.prti.evolvedadapter13;

import hla.rti.AttributeNotDefined;
import hla.rti.EventRetractionHandle;
import hla.rti.FederateNotExecutionMember;
import hla.rti.LogicalTime;
import hla.rti.NameNotFound;
import hla.rti.ObjectClassNotDefined;
import hla.rti1516e.AttributeHandle;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.RTIexception;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import se.zalvivex.prti.EventRetractionHandle_Impl;

/**
 * Converts among the different rti1516 handle types and their corresponding rti13 handle types.
 * Also retains maps between rti13 retraction handles and rti1516e message retraction handles.
 */
public final class HandleConverter
    implements Serializable
{
  /**
   * The ambassador is read from the adapter once here and used for every later decode and logical
   * time query.
   */
  HandleConverter(final EvolvedAdapter adapter) {
    _adapter = adapter;
    _rtiAmb1516e = _adapter.getRtiAmbassador();
    _retractionHandles13To1516e = new HashMap();
    _retractionHandles1516eTo13 = new HashMap();
  }

  /**
   * The converter is read from the adapter when this is called; until then _timeConverter is null.
   */
  public void initTimeConverter() {
    _timeConverter = _adapter.getTimeConverter();
  }

  /**
   * @return the encoded handle bytes as a big-endian int
   * @param handle
   */
  public int federateHandleToInt(final FederateHandle handle) {
    byte[] bytes = new byte[4];
    handle.encode(bytes, 0);

    // Each byte is masked with 0xFF before shifting so a negative byte's sign bits cannot spill
    // upward; bytes 00 00 01 FF give 256 + 255 = 511.
    int b0 = bytes[0];
    b0 &= 0xFF;
    b0 = b0 << 24;
    int b1 = bytes[1];
    b1 &= 0xFF;
    b1 = b1 << 16;
    int b2 = bytes[2];
    b2 &= 0xFF;
    b2 = b2 << 8;
    int b3 = bytes[3];
    b3 &= 0xFF;
    return b0 + b1 + b2 + b3;
  }

  public FederateHandle intToFederateHandle(final int i) {
    byte[] b = new byte[4];
    // Writes i most significant byte first, the inverse of the ToInt methods: 511 becomes 00 00 01
    // FF.
    b[0] = (byte) ((i >> 24) & 0xFF);
    b[1] = (byte) ((i >> 16) & 0xFF);
    b[2] = (byte) ((i >> 8) & 0xFF);
    b[3] = (byte) (i & 0xFF);

    FederateHandle h = null;
    try {
      // If the factory rejects the bytes, the RTIexception is dropped and the method returns null.
      h = _rtiAmb1516e.getFederateHandleFactory().decode(b, 0);
    } catch (RTIexception e) {
    }
    return h;
  }

  /**
   * Same big-endian layout as federateHandleToInt.
   */
  public int objectInstanceHandleToInt(final ObjectInstanceHandle handle) {
    byte[] bytes = new byte[4];
    handle.encode(bytes, 0);

    int b0 = bytes[0];
    b0 &= 0xFF;
    b0 = b0 << 24;
    int b1 = bytes[1];
    b1 &= 0xFF;
    b1 = b1 << 16;
    int b2 = bytes[2];
    b2 &= 0xFF;
    b2 = b2 << 8;
    int b3 = bytes[3];
    b3 &= 0xFF;
    return b0 + b1 + b2 + b3;
  }

  public ObjectInstanceHandle intToObjectInstanceHandle(final int i) {
    byte[] b = new byte[4];
    b[0] = (byte) ((i >> 24) & 0xFF);
    b[1] = (byte) ((i >> 16) & 0xFF);
    b[2] = (byte) ((i >> 8) & 0xFF);
    b[3] = (byte) (i & 0xFF);

    ObjectInstanceHandle h = null;
    try {
      // A decode failure yields null, as for federate handles.
      h = _rtiAmb1516e.getObjectInstanceHandleFactory().decode(b, 0);
    } catch (RTIexception e) {
    }
    return h;
  }

  public int objectClassHandleToInt(final ObjectClassHandle handle) {
    byte[] bytes = new byte[4];
    handle.encode(bytes, 0);

    int b0 = bytes[0];
    b0 &= 0xFF;
    b0 = b0 << 24;
    int b1 = bytes[1];
    b1 &= 0xFF;
    b1 = b1 << 16;
    int b2 = bytes[2];
    b2 &= 0xFF;
    b2 = b2 << 8;
    int b3 = bytes[3];
    b3 &= 0xFF;
    return b0 + b1 + b2 + b3;
  }

  public ObjectClassHandle intToObjectClassHandle(final int i) {
    byte[] b = new byte[4];
    b[0] = (byte) ((i >> 24) & 0xFF);
    b[1] = (byte) ((i >> 16) & 0xFF);
    b[2] = (byte) ((i >> 8) & 0xFF);
    b[3] = (byte) (i & 0xFF);

    ObjectClassHandle h = null;
    try {
      h = _rtiAmb1516e.getObjectClassHandleFactory().decode(b, 0);
    } catch (RTIexception e) {
    }
    return h;
  }

  public int attributeHandleToInt(final AttributeHandle handle)
      throws NameNotFound,
             ObjectClassNotDefined,
             AttributeNotDefined,
             FederateNotExecutionMember
  {
    byte[] bytes = new byte[4];
    handle.encode(bytes, 0);

    // Same masking and shifting as federateHandleToInt; none of the declared exceptions is thrown
    // in the body.
    int b0 = bytes[0];
    b0 &= 0xFF;
    b0 = b0 << 24;
    int b1 = bytes[1];
    b1 &= 0xFF;
    b1 = b1 << 16;
    int b2 = bytes[2];
    b2 &= 0xFF;
    b2 = b2 << 8;
    int b3 = bytes[3];
    b3 &= 0xFF;
    return b0 + b1 + b2 + b3;
  }

  public AttributeHandle intToAttributeHandle(final int i) {
    byte[] b = new byte[4];
    b[0] = (byte) ((i >> 24) & 0xFF);
    b[1] = (byte) ((i >> 16) & 0xFF);
    b[2] = (byte) ((i >> 8) & 0xFF);
    b[3] = (byte) (i & 0xFF);

    AttributeHandle h = null;
    try {
      h = _rtiAmb1516e.getAttributeHandleFactory().decode(b, 0);
    } catch (RTIexception e) {
    }
    return h;
  }

  public int interactionClassHandleToInt(final InteractionClassHandle handle) {
    byte[] bytes = new byte[4];
    handle.encode(bytes, 0);

    // Same big-endian layout as federateHandleToInt.
    int b0 = bytes[0];
    b0 &= 0xFF;
    b0 = b0 << 24;
    int b1 = bytes[1];
    b1 &= 0xFF;
    b1 = b1 << 16;
    int b2 = bytes[2];
    b2 &= 0xFF;
    b2 = b2 << 8;
    int b3 = bytes[3];
    b3 &= 0xFF;
    return b0 + b1 + b2 + b3;
  }

  public InteractionClassHandle intToInteractionClassHandle(final int i) {
    byte[] b = new byte[4];
    b[0] = (byte) ((i >> 24) & 0xFF);
    b[1] = (byte) ((i >> 16) & 0xFF);
    b[2] = (byte) ((i >> 8) & 0xFF);
    b[3] = (byte) (i & 0xFF);
    InteractionClassHandle h = null;
    try {
      h = _rtiAmb1516e.getInteractionClassHandleFactory().decode(b, 0);
    } catch (RTIexception e) {
    }
    return h;
  }

  public int parameterHandleToInt(final ParameterHandle handle) {
    byte[] bytes = new byte[4];
    handle.encode(bytes, 0);

    int b0 = bytes[0];
    b0 &= 0xFF;
    b0 = b0 << 24;
    int b1 = bytes[1];
    b1 &= 0xFF;
    b1 = b1 << 16;
    int b2 = bytes[2];
    b2 &= 0xFF;
    b2 = b2 << 8;
    int b3 = bytes[3];
    b3 &= 0xFF;
    return b0 + b1 + b2 + b3;
  }

  public ParameterHandle intToParameterHandle(final int i) {
    byte[] b = new byte[4];
    b[0] = (byte) ((i >> 24) & 0xFF);
    b[1] = (byte) ((i >> 16) & 0xFF);
    b[2] = (byte) ((i >> 8) & 0xFF);
    b[3] = (byte) (i & 0xFF);
    ParameterHandle h = null;
    // Unlike the other decoders, any Exception, not only RTIexception, ends in a null result.
    try {
      h = _rtiAmb1516e.getParameterHandleFactory().decode(b, 0);
    } catch (RTIexception e) {
    } catch (ArrayIndexOutOfBoundsException e) {
    } catch (Exception e) {
    }
    return h;
  }

  private int nextRetractionId() {
    // The adapter's state code goes in the upper bits and the counter in the lower 16: state code
    // 3 with counter 7 gives (3 << 16) + 7 = 196615. The counter is incremented before use, so the
    // first id has low part 1.
    return (_adapter.getStateCode() << 16) + (++_lastRetractionId);
  }

  public EventRetractionHandle_Impl createRetractionHandle(final LogicalTime time) {
    // A fresh time from the factory is set to time's value, so the handle holds its own time
    // object rather than the caller's.
    LogicalTime logicalTime = _timeConverter.getMobileServices()._timeFactory.makeInitial();
    logicalTime.setTo(time);
    // Each call takes a new id from nextRetractionId, so two handles made for the same time still
    // differ.
    return new EventRetractionHandle_Impl(nextRetractionId(), logicalTime);
  }

  public void registerRetraction(final EventRetractionHandle_Impl eventRetractionHandle_Impl,
                                 final MessageRetractionHandle messageRetractionHandle) {
    // A null rti13 handle returns at once, with no pruning and no mapping.
    if (null == eventRetractionHandle_Impl) {
      return;
    }
    // Drop retraction handles whose time is before the current logical time.
    try {
      // The current rti1516e time is converted to rti13 form so it can be compared with the times
      // held in the rti13 handles.
      LogicalTime ourTime =
        _timeConverter.convertTimeFrom1516(_rtiAmb1516e.queryLogicalTime());
      // Expired keys are collected first and removed afterwards, because removing from the map
      // while iterating its key set would break the iterator.
      List removeList = Collections.synchronizedList(new
                                                     LinkedList());
      Iterator iter = _retractionHandles13To1516e.keySet().iterator();
      while (iter.hasNext()) {
        EventRetractionHandle_Impl erhi = (EventRetractionHandle_Impl) iter.next();
        // Only strictly earlier times expire; a handle whose time equals the current time is kept.
        if (erhi.getLogicalTime().isLessThan(ourTime)) {
          removeList.add(erhi);
        }
      }
      // If anything to remove we remove it.
      if (removeList.size() > 0) {
        removeRetractions(removeList);
      }
    } catch (hla.rti.RTIexception e) {
    } catch (RTIexception e) {
    }
    // Also reached when the time query or conversion fails, so pruning is skipped but registration
    // goes on; a null message handle leaves nothing to map.
    if (null == messageRetractionHandle) {
      return;
    }
    // Both maps are updated together so either direction can be looked up, and removeRetractions
    // relies on the pairing.
    _retractionHandles13To1516e.put(eventRetractionHandle_Impl, messageRetractionHandle);
    _retractionHandles1516eTo13.put(messageRetractionHandle, eventRetractionHandle_Impl);
  }

  public void removeRetractions(final List lst) {
    EventRetractionHandle_Impl h;
    MessageRetractionHandle mh;
    for (Iterator iter = lst.iterator(); iter.hasNext(); ) {
      h = (EventRetractionHandle_Impl) iter.next();
      // The value removed from the forward map is the key for the reverse map; if h was not
      // mapped, mh is null, and because registerRetraction never stores a null message handle the
      // reverse map is left unchanged.
      mh = _retractionHandles13To1516e.remove(h);
      _retractionHandles1516eTo13.remove(mh);
    }
  }

  public MessageRetractionHandle
  toMessageRetractionHandle(final EventRetractionHandle eventRetractionHandle) {
    // Lookup uses the key's equals and hashCode; a handle that was never registered, or has been
    // pruned, gives null.
    return _retractionHandles13To1516e.get(eventRetractionHandle);
  }

  public EventRetractionHandle
  toEventRetractionHandle(final MessageRetractionHandle messageRetractionHandle) {
    return _retractionHandles1516eTo13.get(messageRetractionHandle);
  }

  private void writeObject(final ObjectOutputStream out) throws IOException {
    // Only the counter is written; the adapter, ambassador, converter and both maps are not
    // restored by readObject.
    out.writeInt(_lastRetractionId);
  }

  private void readObject(final ObjectInputStream in) throws IOException {
    try {
      // A failed read is printed and leaves the counter at its default of zero.
      _lastRetractionId = in.readInt();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private EvolvedAdapter _adapter;
  private RTIambassador _rtiAmb1516e;
  private TimeConverter _timeConverter;
  /**
   * Keyed by the rti13 handle; the reverse map holds the same pairs with key and value swapped.
   */
  private HashMap<EventRetractionHandle_Impl, MessageRetractionHandle> _retractionHandles13To1516e;
  private HashMap<MessageRetractionHandle, EventRetractionHandle_Impl> _retractionHandles1516eTo13;
  /**
   * Supplies the low part of retraction ids and is the only state written by writeObject.
   */
  private int _lastRetractionId = 0;

}
