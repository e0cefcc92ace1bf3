/*
 * Describes one federate in a named federation: which object classes, with their attributes, and
 * which interaction classes it has, each marked published and/or subscribed. The report hands
 * itself to a Handler. Classes can be appended after construction, and each append replaces the
 * whole immutable list. Serialization writes a private proxy in place of the report: writeReplace
 * creates it, writeExternal emits a versioned nested stream, and readResolve turns the decoded
 * proxy back into a new report.
 */
package se.zalvivex.prti1516e.model2;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

public class DeclarationsReport extends LrcReport {
    private ImmutableList<ObjectClass> _objects;
    private ImmutableList<InteractionClass> _interactions;

    public static class ObjectClass {
        private final String objectClassName;
        /**
         * Unlike the report's lists this one is mutable, so attributes can still be added after
         * the class is placed in a report; the proxy writes whatever it holds at serialization
         * time.
         */
        private final List<Attribute> attributes = Lists.newArrayList();

        public ObjectClass(String objectClassName) {
            this.objectClassName = objectClassName;
        }

        public String getName() {
            return objectClassName;
        }

        public void addAttribute(Attribute attribute) {
            attributes.add(attribute);
        }

        /**
         * Returns a fresh immutable copy, so callers cannot add through it, and later addAttribute
         * calls do not show up in a copy already returned.
         */
        public ImmutableCollection<Attribute> getAttributes() {
            return ImmutableList.copyOf(attributes);
        }
    }

    public static class Attribute {
        private final String attributeName;
        private final boolean published;
        private final boolean subscribed;

        public Attribute(String attributeName, boolean published, boolean subscribed) {
            this.attributeName = attributeName;
            this.published = published;
            this.subscribed = subscribed;
        }

        public String getName() {
            return attributeName;
        }

        public boolean isPublished() {
            return published;
        }

        public boolean isSubscribed() {
            return subscribed;
        }
    }

    public static class InteractionClass {
        private final String interactionClassName;
        private final boolean published;
        private final boolean subscribed;

        public InteractionClass(String interactionClassName, boolean published, boolean subscribed) {
            this.interactionClassName = interactionClassName;
            this.published = published;
            this.subscribed = subscribed;
        }

        public String getName() {
            return interactionClassName;
        }

        public boolean isPublished() {
            return published;
        }

        public boolean isSubscribed() {
            return subscribed;
        }
    }

    /**
     * Both lists are kept by reference and must be non-null, since the add methods and
     * writeExternal iterate them.
     */
    public DeclarationsReport(String federationName, int federateId, ImmutableList<ObjectClass> objects, ImmutableList<InteractionClass> interactions) {
        super(federationName, federateId);
        this._objects = objects;
        this._interactions = interactions;
    }

    /**
     * Builds a new list holding the old elements plus oc, so each call costs time in proportion to
     * the current size; a null oc makes the builder throw NullPointerException.
     */
    public void addObjectClass(ObjectClass oc) {
        this._objects = ImmutableList.<ObjectClass>builder().addAll(this._objects).add(oc).build();
    }

    public ImmutableCollection<ObjectClass> getObjects() {
        return _objects;
    }

    /**
     * Same rebuild as addObjectClass, applied to the interaction list.
     */
    public void addInteractionClass(InteractionClass ic) {
        this._interactions = ImmutableList.<InteractionClass>builder().addAll(this._interactions).add(ic).build();
    }

    public ImmutableCollection<InteractionClass> getInteractions() {
        return _interactions;
    }

    @Override
    public void handle(Handler handler) {
        handler.handle(this);
    }

    /*
     * Serialization stuff
     */
    protected Object writeReplace() {
        return new SerializationProxy(this);
    }

    private static class SerializationProxy implements Externalizable {
        private static final long serialVersionUID = 7449531542079160608L;

        private String _federationName;
        private int _federateId;
        private ImmutableList<ObjectClass> _objects;
        private ImmutableList<InteractionClass> _interactions;

        public SerializationProxy() {
            this._federationName = null;
            this._federateId = 0;
            this._objects = null;
            this._interactions = null;
        }

        /**
         * Shares the report's lists rather than copying them; the private fields of the nested
         * classes are read directly, which their common outer class allows.
         */
        private SerializationProxy(DeclarationsReport report) {
            this._federationName = report.getFederationExecutionName();
            this._federateId = report.getFederateId();
            this._objects = report._objects;
            this._interactions = report._interactions;
        }

        /**
         * Writes version 1, name and federate id, then the object class count. For each class it
         * writes the name and attribute count, and for each attribute its name, published and
         * subscribed. It then writes the interaction count and, for each interaction, its name,
         * published and subscribed. For one class A with attributes p and q and no interactions,
         * the part after the id is 1, A, 2, p, two booleans, q, two booleans, 0.
         */
        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            out.writeInt(1); // Version

            out.writeUTF(_federationName);
            out.writeInt(_federateId);

            out.writeInt(_objects.size());
            for (ObjectClass oc : _objects) {
                out.writeUTF(oc.objectClassName);
                out.writeInt(oc.attributes.size());
                for (Attribute attribute : oc.attributes) {
                    out.writeUTF(attribute.attributeName);
                    out.writeBoolean(attribute.published);
                    out.writeBoolean(attribute.subscribed);
                }
            }
            out.writeInt(_interactions.size());
            for (InteractionClass ic : _interactions) {
                out.writeUTF(ic.interactionClassName);
                out.writeBoolean(ic.published);
                out.writeBoolean(ic.subscribed);
            }
        }

        /**
         * Reads the fields in exactly the order writeExternal wrote them; any version other than 1
         * reads nothing more and leaves nulls and zero for readResolve.
         */
        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            int version = in.readInt();
            if (version == 1) {
                _federationName = in.readUTF();
                _federateId = in.readInt();

                ImmutableList.Builder<ObjectClass> objects = ImmutableList.builder();
                int nClazz = in.readInt();
                for (int i = 0; i < nClazz; ++i) {
                    String clazzName = in.readUTF();
                    ObjectClass oc = new ObjectClass(clazzName);
                    int nAttr = in.readInt();
                    for (int a = 0; a < nAttr; ++a) {
                        String attrName = in.readUTF();
                        boolean published = in.readBoolean();
                        boolean subscribed = in.readBoolean();
                        // Attributes go into the still-mutable class before the class enters the
                        // immutable list.
                        oc.addAttribute(new Attribute(attrName, published, subscribed));
                    }
                    objects.add(oc);
                }
                this._objects = objects.build();
                ImmutableList.Builder<InteractionClass> interactions = ImmutableList.builder();
                int nInter = in.readInt();
                for (int i = 0; i < nInter; ++i) {
                    String ic = in.readUTF();
                    boolean published = in.readBoolean();
                    boolean subscribed = in.readBoolean();
                    interactions.add(new InteractionClass(ic, published, subscribed));
                }
                this._interactions = interactions.build();
            }
        }

        protected Object readResolve() {
            return new DeclarationsReport(_federationName, _federateId, _objects, _interactions);
        }
    }
}
