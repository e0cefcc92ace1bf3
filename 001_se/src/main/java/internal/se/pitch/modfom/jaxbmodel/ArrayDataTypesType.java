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
 * Java class for arrayDataTypesType complex type.
 * 
 */
@SuppressWarnings({ "javadoc", "all" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayDataTypesType", namespace = "http://standards.ieee.org/IEEE1516-2010", propOrder = { "arrayData", "any" })
@XmlSeeAlso({
  // Makes the nested ArrayDataTypes subclass known to a context created from this class.
  DataTypesType.ArrayDataTypes.class
})
public class ArrayDataTypesType {

  // Items are the nested ArrayData, so each is written as an arrayData element with the content of
  // arrayDataType. A null field and an empty list both produce no arrayData elements.
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected List<ArrayData> arrayData;
  // Lax matching binds a known root element to its class and leaves anything else as a DOM
  // Element. Only one extension element fits this field.
  @XmlAnyElement(lax = true)
  protected Object any;
  // Each entry must be an @XmlID-bearing object, written as its ID in a space-separated list.
  @XmlAttribute
  @XmlIDREF
  @XmlSchemaType(name = "IDREFS")
  protected List<Object> notes;
  // Not an @XmlID, so notes cannot refer to this element by it.
  @XmlAttribute
  protected String idtag;
  // Holds unmatched attributes so they round-trip, and it is never null.
  @XmlAnyAttribute
  private Map<QName, String> anyAttributes = new HashMap<QName, String>();

  /**
   * Gets the value of the arrayData property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the arrayData property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getArrayData().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link ArrayData }
   * 
   * 
   */
  public List<ArrayData> getArrayData() {
    // The field is filled lazily, so code reading it directly may see null.
    if (arrayData == null) {
      arrayData = new ArrayList<ArrayData>();
    }
    return this.arrayData;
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

  /**
   * <p>
   * Java class for anonymous complex type.
   * 
   * <p>
   * The following schema fragment specifies the expected content contained within this class.
   * 
   * <pre>
   * &lt;complexType>
   *   &lt;complexContent>
   *     &lt;extension base="{http://standards.ieee.org/IEEE1516-2010}arrayDataType">
   *     &lt;/extension>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   * 
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class ArrayData
      extends ArrayDataType
  {


  }

}
