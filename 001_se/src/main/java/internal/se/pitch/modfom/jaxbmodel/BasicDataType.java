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
 * Java class for basicDataType complex type.
 * 
 */
@SuppressWarnings({ "javadoc", "all" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "basicDataType", namespace = "http://standards.ieee.org/IEEE1516-2010",
    propOrder = { "name", "size", "interpretation", "endian", "encoding", "any" })
@XmlSeeAlso({
  // Registers the nested BasicData subclass, so a context built from this class knows the list
  // item type.
  BasicDataRepresentationsType.BasicData.class
})
public class BasicDataType {

  // Field access makes field names the element names. propOrder must name every element field, or
  // the context cannot be built. required=true only shapes the generated schema; a null name is
  // simply left out on marshal.
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010", required = true)
  protected IdentifierType name;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected Size size;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected HLAstring interpretation;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected EndianType endian;
  // Unlike the typed encoding of arrayDataType, this encoding is an HLAstring element.
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected HLAstring encoding;
  // With lax matching, a recognised root element becomes its class and any other becomes a DOM
  // Element. Only one extension element fits here.
  @XmlAnyElement(lax = true)
  protected Object any;
  // Each entry must be an object with an @XmlID. It is marshalled as that ID in a space-separated
  // list and resolved back on unmarshal.
  @XmlAttribute
  @XmlIDREF
  @XmlSchemaType(name = "IDREFS")
  protected List<Object> notes;
  // An ordinary attribute, not an @XmlID, so it cannot be a notes target.
  @XmlAttribute
  protected String idtag;
  // Keeps attributes that match no field, so they survive a round trip. It is created eagerly, so
  // the getter never returns null.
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
   * Gets the value of the size property.
   * 
   * @return
   *         possible object is
   *         {@link Size }
   * 
   */
  public Size getSize() {
    return size;
  }

  /**
   * Sets the value of the size property.
   * 
   * @param value
   *        allowed object is
   *        {@link Size }
   * 
   */
  public void setSize(Size value) {
    this.size = value;
  }

  /**
   * Gets the value of the interpretation property.
   * 
   * @return
   *         possible object is
   *         {@link HLAstring }
   * 
   */
  public HLAstring getInterpretation() {
    return interpretation;
  }

  /**
   * Sets the value of the interpretation property.
   * 
   * @param value
   *        allowed object is
   *        {@link HLAstring }
   * 
   */
  public void setInterpretation(HLAstring value) {
    this.interpretation = value;
  }

  /**
   * Gets the value of the endian property.
   * 
   * @return
   *         possible object is
   *         {@link EndianType }
   * 
   */
  public EndianType getEndian() {
    return endian;
  }

  /**
   * Sets the value of the endian property.
   * 
   * @param value
   *        allowed object is
   *        {@link EndianType }
   * 
   */
  public void setEndian(EndianType value) {
    this.endian = value;
  }

  /**
   * Gets the value of the encoding property.
   * 
   * @return
   *         possible object is
   *         {@link HLAstring }
   * 
   */
  public HLAstring getEncoding() {
    return encoding;
  }

  /**
   * Sets the value of the encoding property.
   * 
   * @param value
   *        allowed object is
   *        {@link HLAstring }
   * 
   */
  public void setEncoding(HLAstring value) {
    this.encoding = value;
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
    // The list is made on first call; until then the field may be null.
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
