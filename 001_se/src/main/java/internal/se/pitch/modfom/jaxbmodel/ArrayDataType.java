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

/**
 * <p>
 * Java class for arrayDataType complex type.
 * 
 */
@SuppressWarnings({ "javadoc", "all" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayDataType", namespace = "http://standards.ieee.org/IEEE1516-2010", propOrder = { "name", "dataType",
    "cardinality", "encoding", "semantics", "any" })
@XmlSeeAlso({
  // Registers the anonymous subclass, so a context built from this class alone still knows the
  // item type used by ArrayDataTypesType.
  ArrayDataTypesType.ArrayData.class
})
public class ArrayDataType {

  // With field access, field names become element names, and propOrder must list every element
  // field. Renaming or dropping one without updating propOrder makes the context fail.
  // required=true shapes only the generated schema: a null name is left out on marshal, not
  // rejected.
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010", required = true)
  protected IdentifierType name;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected ReferenceType dataType;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected CardinalityType cardinality;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected ArrayDatatypeEncodingType encoding;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected HLAstring semantics;
  // With lax matching, an extension element becomes its bound class when the context knows its
  // root element, and a DOM Element otherwise. This single field holds one such element.
  @XmlAnyElement(lax = true)
  protected Object any;
  // Entries must be objects carrying an @XmlID. They are written as their IDs, space-separated,
  // and resolved back to the same objects on unmarshal.
  @XmlAttribute
  @XmlIDREF
  @XmlSchemaType(name = "IDREFS")
  protected List<Object> notes;
  // A plain string attribute, not an @XmlID, so it is not a target that notes can reference.
  @XmlAttribute
  protected String idtag;
  // Keeps attributes that match no field, so they are written back unchanged. It is initialised
  // here, never lazily.
  @XmlAnyAttribute
  private Map<QName, String> anyAttributes = new HashMap<QName, String>();

  /**
   * Gets the value of the name property.
   * 
   * @return
   *         possible object is
   *         {@link IdentifierType }
   * 
   */
  public IdentifierType getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   * 
   * @param value
   *        allowed object is
   *        {@link IdentifierType }
   * 
   */
  public void setName(IdentifierType value) {
    this.name = value;
  }

  /**
   * Gets the value of the dataType property.
   * 
   * @return
   *         possible object is
   *         {@link ReferenceType }
   * 
   */
  public ReferenceType getDataType() {
    return dataType;
  }

  /**
   * Sets the value of the dataType property.
   * 
   * @param value
   *        allowed object is
   *        {@link ReferenceType }
   * 
   */
  public void setDataType(ReferenceType value) {
    this.dataType = value;
  }

  /**
   * Gets the value of the cardinality property.
   * 
   * @return
   *         possible object is
   *         {@link CardinalityType }
   * 
   */
  public CardinalityType getCardinality() {
    return cardinality;
  }

  /**
   * Sets the value of the cardinality property.
   * 
   * @param value
   *        allowed object is
   *        {@link CardinalityType }
   * 
   */
  public void setCardinality(CardinalityType value) {
    this.cardinality = value;
  }

  /**
   * Gets the value of the encoding property.
   * 
   * @return
   *         possible object is
   *         {@link ArrayDatatypeEncodingType }
   * 
   */
  public ArrayDatatypeEncodingType getEncoding() {
    return encoding;
  }

  /**
   * Sets the value of the encoding property.
   * 
   * @param value
   *        allowed object is
   *        {@link ArrayDatatypeEncodingType }
   * 
   */
  public void setEncoding(ArrayDatatypeEncodingType value) {
    this.encoding = value;
  }

  /**
   * Gets the value of the semantics property.
   * 
   * @return
   *         possible object is
   *         {@link HLAstring }
   * 
   */
  public HLAstring getSemantics() {
    return semantics;
  }

  /**
   * Sets the value of the semantics property.
   * 
   * @param value
   *        allowed object is
   *        {@link HLAstring }
   * 
   */
  public void setSemantics(HLAstring value) {
    this.semantics = value;
  }

  /**
   * Gets the value of the any property.
   * 
   * @return
   *         possible object is
   *         {@link Object }
   * 
   */
  public Object getAny() {
    return any;
  }

  /**
   * Sets the value of the any property.
   * 
   * @param value
   *        allowed object is
   *        {@link Object }
   * 
   */
  public void setAny(Object value) {
    this.any = value;
  }

  /**
   * Gets the value of the notes property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the notes property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getNotes().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Object }
   * 
   * 
   */
  public List<Object> getNotes() {
    // Created on first call, so the field is null until this getter or the unmarshaller sets it.
    if (notes == null) {
      notes = new ArrayList<Object>();
    }
    return this.notes;
  }

  /**
   * Gets the value of the idtag property.
   * 
   * @return
   *         possible object is
   *         {@link String }
   * 
   */
  public String getIdtag() {
    return idtag;
  }

  /**
   * Sets the value of the idtag property.
   * 
   * @param value
   *        allowed object is
   *        {@link String }
   * 
   */
  public void setIdtag(String value) {
    this.idtag = value;
  }

  /**
   * Gets a map that contains attributes that aren't bound to any typed property on this class.
   * 
   * <p>
   * the map is keyed by the name of the attribute and
   * the value is the string value of the attribute.
   * 
   * the map returned by this method is live, and you can add new attribute
   * by updating the map directly. Because of this design, there's no setter.
   * 
   * 
   * @return
   *         always non-null
   */
  public Map<QName, String> getOtherAttributes() {
    return anyAttributes;
  }

}
