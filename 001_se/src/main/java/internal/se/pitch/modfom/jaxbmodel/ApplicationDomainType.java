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
 * Java class for applicationDomainType complex type.
 * 
 */
@SuppressWarnings({ "javadoc", "all" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "applicationDomainType", namespace = "http://standards.ieee.org/IEEE1516-2010", propOrder = { "value" })
public class ApplicationDomainType {

  // The element text is bound through @XmlValue, so this type may carry only attributes besides
  // it. Adding an @XmlElement field here would make building the JAXB context fail.
  @XmlValue
  protected String value;
  // Each entry must be an object JAXB knows by an @XmlID. On marshal it is written as its ID,
  // space-separated with the rest, and on unmarshal the IDs are resolved back to those objects.
  @XmlAttribute
  @XmlIDREF
  @XmlSchemaType(name = "IDREFS")
  protected List<Object> notes;
  @XmlAttribute
  protected String idtag;
  // Collects every attribute not bound to a field above, so it survives a read and write. It
  // starts non-null, so the getter never returns null.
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
    // The list is created on first access. Until this getter or the unmarshaller fills it, the
    // field stays null.
    if (notes == null) {
      notes = new ArrayList<Object>();
    }
    return this.notes;
  }

  // idtag is an ordinary attribute, not an @XmlID, so notes lists cannot point at this element
  // through it.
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
