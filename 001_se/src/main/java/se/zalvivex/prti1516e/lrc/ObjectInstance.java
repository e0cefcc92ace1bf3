/*
 * Keeps the runtime record of one object instance: its id, name, the class it was registered with
 * and the class it is currently seen as, its deletion, discovery, update and reflection flags, and
 * one Attribute per attribute of the registered class. Each constructor fills the attribute array,
 * choosing for every attribute a state, an owner and a published flag. Later calls change
 * ownership, switch or restore the current class, and read attributes back. Lookups by id go
 * through the registered class, lookups by handle through the current class, and both then index
 * into the same array by the attribute class index.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.exceptions.AttributeNotDefined;

import it.unimi.dsi.fastutil.ints.IntSet;

import java.io.Serializable;
import java.util.Iterator;

import se.zalvivex.prti1516e.model.ManagedObject;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516e.util.Debug;

public class ObjectInstance implements Serializable, ManagedObject {
    /**
     * Transient and built lazily in getHandle, so after deserialization it is null and gets
     * rebuilt from _objectId on first use.
     */
    private transient ObjectInstanceHandleImpl handle;
    /**
     * Also serves as the hash code.
     */
    private final Integer _objectId;
    private boolean _deleted;
    private boolean _discovered;
    private boolean _discoveredByFederate;
    private ObjectClass _objectClass;
    /**
     * Fixed at construction; resetObjectClass copies it back into _objectClass, and
     * findAttributeById always resolves through it.
     */
    private final ObjectClass _registerObjectClass;
    private final String _name;
    /**
     * Sized from the registered class attribute count and indexed by AttributeClass.getIndex(),
     * never by attribute id.
     */
    private final Attribute[] _attributes;
    private LogicalTime _deleteTime;
    private final boolean _isPredefinedMOM;
    private boolean _isUpdated;
    private boolean _isReflected;
    /**
     * Forced to 0 for predefined MOM instances, whatever federate was passed in.
     */
    private int _producingFederate;

    /**
     * Sets _discoveredByFederate to true, whereas the other constructor leaves it at its default
     * false.
     */
    ObjectInstance( ObjectClass objectClass, Integer objectId, String name, Integer producingFederate, boolean predefinedMom )
    {
        _objectId = objectId;
        _deleted = false;
        _discovered = false;
        _discoveredByFederate = true;
        _objectClass = objectClass;
        _registerObjectClass = objectClass;
        _name = name;
        _attributes = new Attribute[objectClass.getAttributeCount()];
        _deleteTime = null;
        _isPredefinedMOM = predefinedMom;
        _producingFederate = predefinedMom ? 0 : producingFederate;

        // Queried with the producingFederate argument, not the field, so even a MOM instance looks
        // up the ownership of the federate that was passed in.
        IntSet ownedAttributeIds = _objectClass.getOwnedAttributeIds( producingFederate );

        for( AttributeClass attributeClass : objectClass.getAttributes() ) {
            final int attributeState;
            final Integer owner;
            final boolean published;

			// Branch order matters: the MOM privilege-to-delete rule wins even if the producing
			// federate also owns that attribute.
			if ( predefinedMom && attributeClass.isPrivilegeToDelete() ) {
                attributeState = 2;
                owner = 1;
                published = true;
			}
			else if (ownedAttributeIds.contains( attributeClass.getId() )) {
				// State 1 here, unlike the other constructor, which gives state 2 to attributes
				// named in the handle set.
				attributeState = 1;
				owner = producingFederate;
				published = false;
			}
			else {
				attributeState = 0;
				owner = 0;
				published = false;
			}

            storeAttribute(new Attribute(attributeClass, attributeState, owner, published));
        }
    }

    ObjectInstance( ObjectClass objectClass,
                    Integer objectId,
                    String name,
                    Integer producingFederate,
                    AttributeHandleSetImpl attributeSet,
                    boolean predefinedMom )
    {
        _objectId = objectId;
        _deleted = false;
        _discovered = false;
        _objectClass = objectClass;
        _registerObjectClass = objectClass;
        _name = name;
        _attributes = new Attribute[objectClass.getAttributeCount()];
        _deleteTime = null;
        _isPredefinedMOM = predefinedMom;
        _producingFederate = predefinedMom ? 0 : producingFederate;

        for( AttributeClass cls : objectClass.getAttributes() ) {
            final int attributeState;
            final Integer owner;
            final boolean published;

            if (predefinedMom && cls.isPrivilegeToDelete())
            {
                attributeState = 2;
                owner = 1;
                published = true;
            }
            else if( attributeSet.contains( cls.getHandle() ) ) {
                attributeState = 2;
                owner = producingFederate;
                published = false;
            } else {
                attributeState = 0;
                owner = 0;
                published = false;
            }

            storeAttribute( new Attribute( cls, attributeState, owner, published ) );
        }
    }

    /**
     * Sets state 2 and the given owner on each named attribute; owner is unboxed, so a null owner
     * throws NullPointerException.
     */
    void setOwnership(Integer owner, AttributeHandleSetImpl attributes) {
        try {
            // An undefined handle stops the loop where it occurs: attributes updated before it
            // keep their new owner, later ones are skipped, and the exception is only reported,
            // never rethrown.
            for (AttributeHandle handle : attributes) {
                getAttributeByHandle((AttributeHandleImpl) handle).updateState(2, owner.intValue());
            }
        } catch (AttributeNotDefined ex) {
			Debug.reportUnexpectedException("ObjectInstance.setOwnership", ex);
        }
    }

    /**
     * Calls detach on every slot in array order.
     */
    void resetAttributes()
    {
        for( int i = 0; i < _attributes.length; ++i ) {
            final Attribute attribute = _attributes[i];
            attribute.detach();
        }
    }


    @Override
    public synchronized ObjectInstanceHandleImpl getHandle() {
        if (handle == null) {
            handle = new ObjectInstanceHandleImpl(_objectId);
        }
        return handle;
    }

    int getObjectId() {
        return _objectId;
    }

    /**
     * Throws rather than returning null, for example after setObjectClass(null), and names the
     * instance id in the message.
     */
    ObjectClass getObjectClass() {
        if (_objectClass == null) {
            throw new java.lang.NullPointerException( "Object class is null in object instance " + _objectId );
        }
        return _objectClass;
    }

    ObjectClass getRegisterObjectClass() {
        return _registerObjectClass;
    }

    /**
     * Changes only how handle and id lookups resolve and how toString names the class; the
     * attribute array keeps its original size and contents.
     */
    void setObjectClass( ObjectClass objectClass ) {
        _objectClass = objectClass;
    }

    void resetObjectClass() {
        _objectClass = _registerObjectClass;
    }

    boolean isPredefinedMOM() {
        return _isPredefinedMOM;
    }

    String getName() {
        return _name;
    }

    public boolean isDiscovered()
    {
        return _discovered;
    }

    public void setDiscovered( boolean discovered )
    {
        _discovered = discovered;
    }

    public boolean isDiscoveredByFederate()
    {
        return _discoveredByFederate;
    }

    public void setDiscoveredByFederate( boolean discoveredByFederate )
    {
        _discoveredByFederate = discoveredByFederate;
    }

    final void markDeleted() {
        _deleted = true;
    }

    final void unmarkDeleted() {
        _deleted = false;
    }

    @Override
    public final boolean isDeleted() {
        return _deleted;
    }

    void setDeleteTime(LogicalTime logicalTime) {
        _deleteTime = logicalTime;
    }

    LogicalTime getDeleteTime() {
        return _deleteTime;
    }

    /**
     * False when no delete time is set, and the comparison is strict: with a delete time of 5, a
     * query of 7 gives true and a query of 5 gives false.
     */
    boolean isDeleteTimeBefore(LogicalTime logicalTime) {
        return _deleteTime != null && _deleteTime.compareTo(logicalTime) < 0;
    }

    /**
     * Resolves attribute id 1 through the registered class and reports whether that attribute is
     * local; a class without it throws NullPointerException instead of returning false.
     */
    boolean hasPrivilegeToDelete()
    {
        Attribute attr = findAttributeById(1);
        if (attr == null)
        {
            throw new java.lang.NullPointerException( "Cannot find attribute HLAprivilegeToDeleteObject (909032001)" );
        }

        return attr.isLocal();
    }

    final void markUpdated() {
        _isUpdated = true;
    }

    boolean isUpdated() {
        return _isUpdated;
    }

    final void markReflected() {
        _isReflected = true;
    }

    boolean isReflected() {
        return _isReflected;
    }

    int getProducingFederate() {
        return _producingFederate;
    }

    /**
     * The slot comes from the class index, so a second attribute with the same index overwrites
     * the first.
     */
    private void storeAttribute(Attribute attribute) {
        final int attributeIndex = attribute.getAttributeClass().getIndex();
        _attributes[attributeIndex] = attribute;
    }

    /**
     * Returns null for an unknown id, whereas getAttributeById throws AttributeNotDefined.
     */
    Attribute findAttributeById(Integer id) {
        final AttributeClass attributeClass = _registerObjectClass.getAttributeClass( id );
        if (attributeClass != null) {
            return getAttribute(attributeClass);
        } else {
            return null;
        }
    }

    Attribute findAttributeByHandle(AttributeHandleImpl handle) {
        return findAttributeById(handle.getAttributeId());
    }

    /**
     * Resolves through the current class, so after setObjectClass the set of known ids can differ
     * from what findAttributeById accepts.
     */
    final Attribute getAttributeById(Integer id) throws AttributeNotDefined {
        final AttributeClass cls = _objectClass.findAttributeClass(id);
        if (cls == null) {
            throw new AttributeNotDefined(
                    "Unknown attribute id " + id + " on object instance " + this + " (909032002)"
            );
        }
        return getAttribute(cls);
    }

    final Attribute getAttributeByHandle(AttributeHandleImpl handle) throws AttributeNotDefined {
        final AttributeClass attributeClass = _objectClass.findAttributeClass(handle.getAttributeId());
        if (attributeClass == null) {
            throw new AttributeNotDefined(
                    "Unknown attribute handle " + handle + " on object instance " + this + " (909032002)"
            );
        }
        return getAttribute(attributeClass);
    }

    final Attribute getAttribute(AttributeClass attributeClass) {
        return getAttributeAt( attributeClass.getIndex() );
    }

    final Attribute getAttributeAt( int index ) {
        return _attributes[index];
    }
    /**
     * Walks the live array in index order; remove is unsupported, and calling next past the end
     * throws ArrayIndexOutOfBoundsException.
     */
    Iterator<Attribute> attributeIterator() {
        return new Iterator()
        {
            private int index = 0;
            @Override public boolean hasNext() { return index < _attributes.length; }
            public Attribute nextAttribute() { return _attributes[index++]; }
            @Override public void remove()
            {
                throw new UnsupportedOperationException();
            }
            @Override public Object next()
            {
                return nextAttribute();
            }
        };
    }

    /**
     * Returns the internal array itself, so any writes into it change this instance.
     */
    Attribute[] getAttributes()
    {
        return _attributes;
    }
    /**
     * Casts because attributeIterator returns a raw Iterator.
     */
    Attribute nextAttribute( Iterator it ) {
        return (Attribute) it.next();
    }

    @Override
    public String toString() {
        // Formats as ClassName<name, id> using the current class.
        return getObjectClass().getName() + "<" + getName() + ", " + getObjectId() + ">";
    }

    @Override
    public int hashCode() {
        return _objectId;
    }

    /**
     * Writes this instance on one line, then passes every attribute an indent two spaces deeper.
     */
    public void dump(String indent, CallContext context, TextBuffer buffer) {
        buffer.append(indent);
        buffer.append(toString());
        buffer.append("\n");
        for (Attribute attribute : _attributes) {
            attribute.update(indent + "  ", context, buffer);
        }
    }

    private static final long serialVersionUID = -2322001380495599382L;
}
