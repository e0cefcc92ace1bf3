package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dimensionType", propOrder = {
    "name",
    "dataType",
    "upperBound",
    "normalization",
    "value",
    "any"
})
public class DimensionType {

    @XmlElement(required = true)
    protected IdentifierType name;
    protected ReferenceType dataType;
    protected UpperBound upperBound;
    protected NonEmptyString normalization;
    protected Value value;
    // One extension element; with lax, a bound element becomes its object, others stay DOM elements.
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

    public ReferenceType getDataType() {
        return dataType;
    }

    public void setDataType(ReferenceType value) {
        this.dataType = value;
    }

    public UpperBound getUpperBound() {
        return upperBound;
    }

    public void setUpperBound(UpperBound value) {
        this.upperBound = value;
    }

    public NonEmptyString getNormalization() {
        return normalization;
    }

    public void setNormalization(NonEmptyString value) {
        this.normalization = value;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public Object getAny() {
        return any;
    }

    public void setAny(Object value) {
        this.any = value;
    }

    // Live list, created on first call; there is no setter.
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

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class UpperBound {

        @XmlValue
        @XmlSchemaType(name = "positiveInteger")
        protected BigInteger value;
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        public BigInteger getValue() {
            return value;
        }

        public void setValue(BigInteger value) {
            this.value = value;
        }

        // Live list, created on first call; there is no setter.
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

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Value {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        // Live list, created on first call; there is no setter.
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
