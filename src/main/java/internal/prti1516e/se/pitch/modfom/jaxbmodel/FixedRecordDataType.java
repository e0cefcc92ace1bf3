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
@XmlType(name = "fixedRecordDataType", propOrder = {
    "name",
    "encoding",
    "semantics",
    "field",
    "any"
})
public class FixedRecordDataType {

    @XmlElement(required = true)
    protected IdentifierType name;
    protected FixedRecordEncodingType encoding;
    protected HLAstring semantics;
    protected List<Field> field;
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

    public FixedRecordEncodingType getEncoding() {
        return encoding;
    }

    public void setEncoding(FixedRecordEncodingType value) {
        this.encoding = value;
    }

    public HLAstring getSemantics() {
        return semantics;
    }

    public void setSemantics(HLAstring value) {
        this.semantics = value;
    }

    // Live list, created on first call; there is no setter.
    public List<Field> getField() {
        if (field == null) {
            field = new ArrayList<Field>();
        }
        return this.field;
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
        "name",
        "dataType",
        "semantics",
        "any"
    })
    public static class Field {

        @XmlElement(required = true)
        protected IdentifierType name;
        protected ReferenceType dataType;
        protected HLAstring semantics;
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

        public HLAstring getSemantics() {
            return semantics;
        }

        public void setSemantics(HLAstring value) {
            this.semantics = value;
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
    }
}
