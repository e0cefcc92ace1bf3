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
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>
 * Java class for basicDataRepresentationsType complex type.
 * 
 */
@SuppressWarnings({ "javadoc", "all" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "basicDataRepresentationsType", namespace = "http://standards.ieee.org/IEEE1516-2010",
    propOrder = { "basicData", "any" })
public class BasicDataRepresentationsType {

  // Items are the nested anonymous BasicData, each written as a basicData element with
  // basicDataType content. A null field and an empty list both write no basicData elements.
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected List<BasicData> basicData;
  // Lax matching binds a known root element to its class and keeps others as a DOM Element. This
  // single field holds one extension element.
  @XmlAnyElement(lax = true)
  protected Object any;
  // Entries must be @XmlID-bearing objects. They are written as space-separated IDs and resolved
  // to the objects on unmarshal.
  @XmlAttribute
  @XmlIDREF
  @XmlSchemaType(name = "IDREFS")
  protected List<Object> notes;
  // Not an @XmlID, so notes cannot reference this element by it.
  @XmlAttribute
  protected String idtag;
  // Collects attributes matching no field so they are written back. It is initialised here and
  // never null.
  @XmlAnyAttribute
  private Map<QName, String> anyAttributes = new HashMap<QName, String>();

  /**
   * Gets the value of the basicData property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the basicData property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getBasicData().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link BasicData }
   * 
   * 
   */
  public List<BasicData> getBasicData() {
    // Lazily created, so direct field reads before this call or unmarshalling see null.
    if (basicData == null) {
      basicData = new ArrayList<BasicData>();
    }
    return this.basicData;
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
   *     &lt;extension base="{http://standards.ieee.org/IEEE1516-2010}basicDataType">
   *     &lt;/extension>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   * 
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class BasicData
      extends BasicDataType
  {


  }

}
