/*
 * Maps a variant record datatype definition from an IEEE 1516-2010 object model document through
 * JAXB field binding. A record carries a name, a discriminant identifier and its data type, a list
 * of alternatives, an encoding and semantics, written in that order before one extension element.
 * Each Alternative pairs an enumerator with a named, typed field, and handles attributes the same
 * way its parent does. The XmlSeeAlso link brings the VariantRecordDataTypesType.VariantRecordData
 * subclass into the same JAXB context, so lists typed with that subclass bind with this class's
 * mapping.
 */
package internal.se.pitch.modfom.jaxbmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "variantRecordDataType", namespace = "http://standards.ieee.org/IEEE1516-2010", propOrder = {
        "name",
        "discriminant",
        "dataType",
        "alternative",
        "encoding",
        "semantics",
        "any"
})
@XmlSeeAlso({
        VariantRecordDataTypesType.VariantRecordData.class
})
public class VariantRecordDataType
{

    // Required only in the schema mapping; a new instance holds null here until the value is set
    // or unmarshalled.
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010", required = true)
    protected IdentifierType name;
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
    protected IdentifierType discriminant;
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
    protected ReferenceType dataType;
    // Holds every alternative element in document order. It is null until getAlternative or
    // unmarshalling creates it.
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
    protected List<VariantRecordDataType.Alternative> alternative;
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
    protected VariantRecordEncodingType encoding;
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
    protected HLAstring semantics;
    // Lax matching turns an extension element the context knows into its bound object and leaves
    // any other element as a DOM element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // Holds the tokens of the IDREFS notes attribute, each resolved to the object whose XML ID
    // equals it.
    @XmlAttribute
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public IdentifierType getName()
    {
        return name;
    }

    public void setName(IdentifierType value)
    {
        this.name = value;
    }

    public IdentifierType getDiscriminant()
    {
        return discriminant;
    }

    public void setDiscriminant(IdentifierType value)
    {
        this.discriminant = value;
    }

    public ReferenceType getDataType()
    {
        return dataType;
    }

    public void setDataType(ReferenceType value)
    {
        this.dataType = value;
    }

    // Creates the list on first call and returns the live instance, so alternatives are added to
    // it directly; there is no setter.
    public List<VariantRecordDataType.Alternative> getAlternative()
    {
        if (alternative == null)
        {
            alternative = new ArrayList<VariantRecordDataType.Alternative>();
        }
        return this.alternative;
    }

    public VariantRecordEncodingType getEncoding()
    {
        return encoding;
    }

    public void setEncoding(VariantRecordEncodingType value)
    {
        this.encoding = value;
    }

    public HLAstring getSemantics()
    {
        return semantics;
    }

    public void setSemantics(HLAstring value)
    {
        this.semantics = value;
    }

    public Object getAny()
    {
        return any;
    }

    public void setAny(Object value)
    {
        this.any = value;
    }

    public List<Object> getNotes()
    {
        if (notes == null)
        {
            notes = new ArrayList<Object>();
        }
        return this.notes;
    }

    public String getIdtag()
    {
        return idtag;
    }

    public void setIdtag(String value)
    {
        this.idtag = value;
    }

    // Initialized when the object is created, so callers can put extra attributes without a null
    // check.
    public Map<QName, String> getOtherAttributes()
    {
        return otherAttributes;
    }

    // Anonymous XML type for one alternative, bound only as a nested element of the variant
    // record. Its notes, idtag and extra attributes are kept apart from the parent's.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "enumerator",
            "name",
            "dataType",
            "semantics",
            "any"
    })
    public static class Alternative
    {

        @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
        protected NonEmptyString enumerator;
        @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
        protected IdentifierType name;
        @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
        protected ReferenceType dataType;
        @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
        protected HLAstring semantics;
        @XmlAnyElement(lax = true)
        protected Object any;
        @XmlAttribute
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute
        protected String idtag;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        public NonEmptyString getEnumerator()
        {
            return enumerator;
        }

        public void setEnumerator(NonEmptyString value)
        {
            this.enumerator = value;
        }

        public IdentifierType getName()
        {
            return name;
        }

        public void setName(IdentifierType value)
        {
            this.name = value;
        }

        public ReferenceType getDataType()
        {
            return dataType;
        }

        public void setDataType(ReferenceType value)
        {
            this.dataType = value;
        }

        public HLAstring getSemantics()
        {
            return semantics;
        }

        public void setSemantics(HLAstring value)
        {
            this.semantics = value;
        }

        public Object getAny()
        {
            return any;
        }

        public void setAny(Object value)
        {
            this.any = value;
        }

        // Works like the outer getNotes, creating the list lazily and returning it live, but each
        // alternative keeps its own list.
        public List<Object> getNotes()
        {
            if (notes == null)
            {
                notes = new ArrayList<Object>();
            }
            return this.notes;
        }

        public String getIdtag()
        {
            return idtag;
        }

        public void setIdtag(String value)
        {
            this.idtag = value;
        }

        // Each alternative has its own map of unbound attributes, created along with the object.
        public Map<QName, String> getOtherAttributes()
        {
            return otherAttributes;
        }

    }

}
