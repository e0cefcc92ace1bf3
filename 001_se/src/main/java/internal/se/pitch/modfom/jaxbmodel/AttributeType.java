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
 * Java class for attributeType complex type.
 * 
 */
@SuppressWarnings({ "javadoc", "all" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attributeType", namespace = "http://standards.ieee.org/IEEE1516-2010",
    propOrder = { "name", "dataType", "updateType", "updateCondition", "ownership", "sharing", "dimensions", "transportation", "order",
      "semantics", "any" })
@XmlSeeAlso({
  // Registers the root-element subclass Attribute, so contexts built from this type also handle
  // the attribute root element.
  Attribute.class
})
public class AttributeType {

  // Field access makes each field name the element name. propOrder must list every element field
  // in this exact order, or the context fails to build. required=true affects only schema
  // generation: a null name is omitted on marshal without error.
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010", required = true)
  protected IdentifierType name;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected ReferenceType dataType;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected UpdateType updateType;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected HLAstring updateCondition;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected OwnershipType ownership;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected SharingType sharing;
  // A null value omits the dimensions element entirely. A Dimensions with an empty list still
  // writes an empty dimensions element.
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected AttributeType.Dimensions dimensions;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected ReferenceType transportation;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected OrderType order;
  @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
  protected HLAstring semantics;
  // Lax mode binds a recognised root element to its class and keeps any other as a DOM Element. As
  // a single field it holds at most one extension element.
  @XmlAnyElement(lax = true)
  protected Object any;
  // Each entry must be an object with an @XmlID. It is written as that ID in a space-separated
  // list, and on unmarshal the IDs are turned back into the referenced objects.
  @XmlAttribute
  @XmlIDREF
  @XmlSchemaType(name = "IDREFS")
  protected List<Object> notes;
  // A plain attribute, not an @XmlID, so notes elsewhere cannot target this element through it.
  @XmlAttribute
  protected String idtag;
  // Gathers attributes that no field binds, so they are kept across unmarshal and marshal. It is
  // initialised eagerly, so getOtherAttributes never returns null.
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
   * Gets the value of the updateType property.
   * 
   * @return
   *         possible object is
   *         {@link UpdateType }
   * 
   */
  public UpdateType getUpdateType() {
    return updateType;
  }

  /**
   * Sets the value of the updateType property.
   * 
   * @param value
   *        allowed object is
   *        {@link UpdateType }
   * 
   */
  public void setUpdateType(UpdateType value) {
    this.updateType = value;
  }

  /**
   * Gets the value of the updateCondition property.
   * 
   * @return
   *         possible object is
   *         {@link HLAstring }
   * 
   */
  public HLAstring getUpdateCondition() {
    return updateCondition;
  }

  /**
   * Sets the value of the updateCondition property.
   * 
   * @param value
   *        allowed object is
   *        {@link HLAstring }
   * 
   */
  public void setUpdateCondition(HLAstring value) {
    this.updateCondition = value;
  }

  /**
   * Gets the value of the ownership property.
   * 
   * @return
   *         possible object is
   *         {@link OwnershipType }
   * 
   */
  public OwnershipType getOwnership() {
    return ownership;
  }

  /**
   * Sets the value of the ownership property.
   * 
   * @param value
   *        allowed object is
   *        {@link OwnershipType }
   * 
   */
  public void setOwnership(OwnershipType value) {
    this.ownership = value;
  }

  /**
   * Gets the value of the sharing property.
   * 
   * @return
   *         possible object is
   *         {@link SharingType }
   * 
   */
  public SharingType getSharing() {
    return sharing;
  }

  /**
   * Sets the value of the sharing property.
   * 
   * @param value
   *        allowed object is
   *        {@link SharingType }
   * 
   */
  public void setSharing(SharingType value) {
    this.sharing = value;
  }

  /**
   * Gets the value of the dimensions property.
   * 
   * @return
   *         possible object is
   *         {@link AttributeType.Dimensions }
   * 
   */
  public AttributeType.Dimensions getDimensions() {
    return dimensions;
  }

  /**
   * Sets the value of the dimensions property.
   * 
   * @param value
   *        allowed object is
   *        {@link AttributeType.Dimensions }
   * 
   */
  public void setDimensions(AttributeType.Dimensions value) {
    this.dimensions = value;
  }

  /**
   * Gets the value of the transportation property.
   * 
   * @return
   *         possible object is
   *         {@link ReferenceType }
   * 
   */
  public ReferenceType getTransportation() {
    return transportation;
  }

  /**
   * Sets the value of the transportation property.
   * 
   * @param value
   *        allowed object is
   *        {@link ReferenceType }
   * 
   */
  public void setTransportation(ReferenceType value) {
    this.transportation = value;
  }

  /**
   * Gets the value of the order property.
   * 
   * @return
   *         possible object is
   *         {@link OrderType }
   * 
   */
  public OrderType getOrder() {
    return order;
  }

  /**
   * Sets the value of the order property.
   * 
   * @param value
   *        allowed object is
   *        {@link OrderType }
   * 
   */
  public void setOrder(OrderType value) {
    this.order = value;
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
    // The list is created lazily. Reading the field directly before this getter or unmarshalling
    // runs gives null.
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
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "dimension", "any" })
  public static class Dimensions {

    // Each entry is written as its own dimension element, in list order. Null and empty both
    // produce no dimension elements.
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
    protected List<ReferenceType> dimension;
    // Holds at most one extension element. A known root element becomes its class, anything else a
    // DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // Entries must carry an @XmlID. They are written as space-separated IDs and resolved back on
    // unmarshal.
    @XmlAttribute
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    // Plain attribute; not an @XmlID target.
    @XmlAttribute
    protected String idtag;
    // Unmatched attributes land here so they round-trip. It is never null.
    @XmlAnyAttribute
    private Map<QName, String> anyAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the dimension property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dimension property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDimension().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReferenceType }
     * 
     * 
     */
    public List<ReferenceType> getDimension() {
      // Created on first access, so the field is null until then unless unmarshalling filled it.
      if (dimension == null) {
        dimension = new ArrayList<ReferenceType>();
      }
      return this.dimension;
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

  }

}
