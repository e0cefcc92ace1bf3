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
@XmlType(name = "dataTypesType", propOrder = {
    "basicDataRepresentations",
    "simpleDataTypes",
    "enumeratedDataTypes",
    "arrayDataTypes",
    "fixedRecordDataTypes",
    "variantRecordDataTypes",
    "any"
})
public class DataTypesType {

    protected BasicDataRepresentationsType basicDataRepresentations;
    protected SimpleDataTypesType simpleDataTypes;
    protected EnumeratedDataTypesType enumeratedDataTypes;
    protected DataTypesType.ArrayDataTypes arrayDataTypes;
    protected FixedRecordDataTypesType fixedRecordDataTypes;
    protected VariantRecordDataTypesType variantRecordDataTypes;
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

    public BasicDataRepresentationsType getBasicDataRepresentations() {
        return basicDataRepresentations;
    }

    public void setBasicDataRepresentations(BasicDataRepresentationsType value) {
        this.basicDataRepresentations = value;
    }

    public SimpleDataTypesType getSimpleDataTypes() {
        return simpleDataTypes;
    }

    public void setSimpleDataTypes(SimpleDataTypesType value) {
        this.simpleDataTypes = value;
    }

    public EnumeratedDataTypesType getEnumeratedDataTypes() {
        return enumeratedDataTypes;
    }

    public void setEnumeratedDataTypes(EnumeratedDataTypesType value) {
        this.enumeratedDataTypes = value;
    }

    public DataTypesType.ArrayDataTypes getArrayDataTypes() {
        return arrayDataTypes;
    }

    public void setArrayDataTypes(DataTypesType.ArrayDataTypes value) {
        this.arrayDataTypes = value;
    }

    public FixedRecordDataTypesType getFixedRecordDataTypes() {
        return fixedRecordDataTypes;
    }

    public void setFixedRecordDataTypes(FixedRecordDataTypesType value) {
        this.fixedRecordDataTypes = value;
    }

    public VariantRecordDataTypesType getVariantRecordDataTypes() {
        return variantRecordDataTypes;
    }

    public void setVariantRecordDataTypes(VariantRecordDataTypesType value) {
        this.variantRecordDataTypes = value;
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
    @XmlType(name = "")
    public static class ArrayDataTypes
        extends ArrayDataTypesType {

    }

}
