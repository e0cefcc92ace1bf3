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
@XmlType(name = "simpleDataTypesType", propOrder = {
    "simpleData",
    "any"
})
public class SimpleDataTypesType {

    protected List<SimpleData> simpleData;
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

    // Live list, created on first call; there is no setter.
    public List<SimpleData> getSimpleData() {
        if (simpleData == null) {
            simpleData = new ArrayList<SimpleData>();
        }
        return this.simpleData;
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
        "representation",
        "units",
        "resolution",
        "accuracy",
        "semantics",
        "any"
    })
    public static class SimpleData {

        @XmlElement(required = true)
        protected IdentifierType name;
        protected ReferenceType representation;
        protected NonEmptyString units;
        protected NonEmptyString resolution;
        protected NonEmptyString accuracy;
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

        public ReferenceType getRepresentation() {
            return representation;
        }

        public void setRepresentation(ReferenceType value) {
            this.representation = value;
        }

        public NonEmptyString getUnits() {
            return units;
        }

        public void setUnits(NonEmptyString value) {
            this.units = value;
        }

        public NonEmptyString getResolution() {
            return resolution;
        }

        public void setResolution(NonEmptyString value) {
            this.resolution = value;
        }

        public NonEmptyString getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(NonEmptyString value) {
            this.accuracy = value;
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
