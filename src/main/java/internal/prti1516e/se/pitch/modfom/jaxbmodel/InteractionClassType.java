/*
 * Binds one interaction class node: its name and other single-valued properties, its parameters,
 * and its child interaction classes. interactionClass holds InteractionClass instances, which
 * extend this type, so the classes form a tree of any depth that JAXB reads and writes
 * recursively. Single-valued children are plain fields that stay null when absent. The two list
 * getters and getNotes create empty lists on demand.
 */
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * propOrder sets the order of child elements on marshalling, with any last, so reordering it
 * changes the XML produced.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interactionClassType", propOrder = {
    "name",
    "sharing",
    "dimensions",
    "transportation",
    "order",
    "semantics",
    "parameter",
    "interactionClass",
    "any"
})
@XmlSeeAlso({
    // Registers the subclass with any JAXBContext built from this class, so that context also
    // knows InteractionClass and its root element.
    InteractionClass.class
})
public class InteractionClassType {

    // Marked required for the schema, but the setter accepts null and nothing in this class
    // rejects a missing name.
    @XmlElement(required = true)
    protected IdentifierType name;
    protected SharingType sharing;
    protected InteractionClassType.Dimensions dimensions;
    protected ReferenceType transportation;
    protected OrderType order;
    protected HLAstring semantics;
    protected List<Parameter> parameter;
    // Child nodes; each is itself an InteractionClassType, so a recursive walk must descend
    // through getInteractionClass of every entry.
    protected List<InteractionClass> interactionClass;
    // Lax means a trailing element known to the JAXBContext becomes its bound object, and any
    // other element becomes a DOM Element; only one fits here.
    @XmlAnyElement(lax = true)
    protected Object any;
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public IdentifierType getName() {
        return name;
    }

    public void setName(IdentifierType value) {
        this.name = value;
    }

    public SharingType getSharing() {
        return sharing;
    }

    public void setSharing(SharingType value) {
        this.sharing = value;
    }

    public InteractionClassType.Dimensions getDimensions() {
        return dimensions;
    }

    public void setDimensions(InteractionClassType.Dimensions value) {
        this.dimensions = value;
    }

    public ReferenceType getTransportation() {
        return transportation;
    }

    public void setTransportation(ReferenceType value) {
        this.transportation = value;
    }

    public OrderType getOrder() {
        return order;
    }

    public void setOrder(OrderType value) {
        this.order = value;
    }

    public HLAstring getSemantics() {
        return semantics;
    }

    public void setSemantics(HLAstring value) {
        this.semantics = value;
    }

    // A live list and the only way to attach parameters, because there is no setter; it never
    // returns null.
    public List<Parameter> getParameter() {
        if (parameter == null) {
            parameter = new ArrayList<Parameter>();
        }
        return this.parameter;
    }

    // Returns the live child list, created on first call; adding an InteractionClass here nests it
    // under this node.
    public List<InteractionClass> getInteractionClass() {
        if (interactionClass == null) {
            interactionClass = new ArrayList<InteractionClass>();
        }
        return this.interactionClass;
    }

    public Object getAny() {
        return any;
    }

    public void setAny(Object value) {
        this.any = value;
    }

    public List<Object> getNotes() {
        if (notes == null) {
            notes = new ArrayList<Object>();
        }
        return this.notes;
    }

    public String getIdtag() {
        return idtag;
    }

    public void setIdtag(String value) {
        this.idtag = value;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

    // Wrapper for the dimensions element. Its list sits inside it, so getDimensions returns null
    // when the wrapper is absent, even though getDimension never returns null.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dimension",
        "any"
    })
    public static class Dimensions {

        protected List<ReferenceType> dimension;
        @XmlAnyElement(lax = true)
        protected Object any;
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        // An empty list inside a present wrapper differs from a missing wrapper, which leaves
        // dimensions null in the outer class.
        public List<ReferenceType> getDimension() {
            if (dimension == null) {
                dimension = new ArrayList<ReferenceType>();
            }
            return this.dimension;
        }

        public Object getAny() {
            return any;
        }

        public void setAny(Object value) {
            this.any = value;
        }

        public List<Object> getNotes() {
            if (notes == null) {
                notes = new ArrayList<Object>();
            }
            return this.notes;
        }

        public String getIdtag() {
            return idtag;
        }

        public void setIdtag(String value) {
            this.idtag = value;
        }

        public Map<QName, String> getOtherAttributes() {
            return otherAttributes;
        }

    }

}
