package internal.se.pitch.modfom.jaxbmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.namespace.QName;

/**
 * <p>
 * Java class for arrayDatatypeEncodingType complex type.
 * 
 */
@SuppressWarnings({ "javadoc", "all" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayDatatypeEncodingType", namespace = "http://standards.ieee.org/IEEE1516-2010", propOrder = { "value" })
public class ArrayDatatypeEncodingType {

  // Because the text content uses @XmlValue, only attribute fields may sit beside it. An element
  // field would make context creation fail.
  @XmlValue
  protected String value;
  // Entries are objects with an @XmlID. They are marshalled as their IDs separated by spaces and
  // resolved back to objects on unmarshal.
  @XmlAttribute
  @XmlIDREF
  @XmlSchemaType(name = "IDREFS")
  protected List<Object> notes;
  // An ordinary attribute, not declared as an @XmlID here.
  @XmlAttribute
  protected String idtag;
  // Stores attributes that match no field, so they are written back on marshal. It is created
  // here, so never null.
  @XmlAnyAttribute
  private Map<QName, String> anyAttributes = new HashMap<QName, String>();

  /**
   * Gets the value of the value property.
   * 
   * @return
   *         possible object is
   *         {@link String }
   * 
   */
  public String getValue() {
    return value;
  }

  /**
   * Sets the value of the value property.
   * 
   * @param value
   *        allowed object is
   *        {@link String }
   * 
   */
  public void setValue(String value) {
    this.value = value;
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
    // Created on first access; the field is null until then unless unmarshalling set it.
    if (notes == null) {
      notes = new ArrayList<Object>();
    }
    return this.notes;
  }

  public String getIdtag() {
    return idtag;
  }

  public void setIdtag(String idtag) {
    this.idtag = idtag;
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
