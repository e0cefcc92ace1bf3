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

/**
 * One parameter of an interaction class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameterType", propOrder = {
    "name",
    "dataType",
    "semantics",
    "any"
})
public class Parameter {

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
