package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * HLA object model document type
 *
 *
 * <p>Java class for objectModelType complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "objectModelType", propOrder = {
    "modelIdentification",
    "serviceUtilization",
    "objects",
    "interactions",
    "dimensions",
    "time",
    "tags",
    "synchronizations",
    "transportations",
    "switches",
    "updateRates",
    "dataTypes",
    "notesTable",
    "any"
})
public class ObjectModelType {

    // Every section is optional at this level. A missing element leaves its field null, and these
    // getters, unlike the list getters, can return null. Field names double as element names and
    // must match propOrder.
    protected ModelIdentificationType modelIdentification;
    protected ServiceUtilizationType serviceUtilization;
    protected ObjectsType objects;
    protected InteractionsType interactions;
    protected DimensionsType dimensions;
    protected TimeType time;
    protected TagsType tags;
    protected SynchronizationsType synchronizations;
    protected TransportationsType transportations;
    protected SwitchesType switches;
    protected UpdateRatesType updateRates;
    protected DataTypesType dataTypes;
    // The field is named notesTable so it does not clash with the notes attribute field below,
    // while it still binds to the child element named notes. XML keeps element and attribute names
    // apart, so both can appear on the same element.
    @XmlElement(name = "notes")
    protected NotesType notesTable;
    // Lax wildcard holding one value: either a bound object or a DOM Element when the element is
    // not known to the context.
    @XmlAnyElement(lax = true)
    protected Object any;
    // IDREFS attribute: the entries are referenced objects, not ID strings, and each needs an
    // @XmlID property to be marshalled.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Created eagerly, so attributes not bound above are kept under their qualified names and the
    // getter never returns null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<>();

    /**
     * Gets the value of the modelIdentification property.
     *
     * @return
     *     possible object is
     *     {@link ModelIdentificationType }
     *
     */
    public ModelIdentificationType getModelIdentification() {
        // Null when the document has no modelIdentification element.
        return modelIdentification;
    }

    /**
     * Sets the value of the modelIdentification property.
     *
     * @param value
     *     allowed object is
     *     {@link ModelIdentificationType }
     *
     */
    public void setModelIdentification(ModelIdentificationType value) {
        this.modelIdentification = value;
    }

    /**
     * Gets the value of the serviceUtilization property.
     *
     * @return
     *     possible object is
     *     {@link ServiceUtilizationType }
     *
     */
    public ServiceUtilizationType getServiceUtilization() {
        return serviceUtilization;
    }

    /**
     * Sets the value of the serviceUtilization property.
     *
     * @param value
     *     allowed object is
     *     {@link ServiceUtilizationType }
     *
     */
    public void setServiceUtilization(ServiceUtilizationType value) {
        this.serviceUtilization = value;
    }

    /**
     * Gets the value of the objects property.
     *
     * @return
     *     possible object is
     *     {@link ObjectsType }
     *
     */
    public ObjectsType getObjects() {
        return objects;
    }

    /**
     * Sets the value of the objects property.
     *
     * @param value
     *     allowed object is
     *     {@link ObjectsType }
     *
     */
    public void setObjects(ObjectsType value) {
        this.objects = value;
    }

    /**
     * Gets the value of the interactions property.
     *
     * @return
     *     possible object is
     *     {@link InteractionsType }
     *
     */
    public InteractionsType getInteractions() {
        return interactions;
    }

    /**
     * Sets the value of the interactions property.
     *
     * @param value
     *     allowed object is
     *     {@link InteractionsType }
     *
     */
    public void setInteractions(InteractionsType value) {
        this.interactions = value;
    }

    /**
     * Gets the value of the dimensions property.
     *
     * @return
     *     possible object is
     *     {@link DimensionsType }
     *
     */
    public DimensionsType getDimensions() {
        return dimensions;
    }

    /**
     * Sets the value of the dimensions property.
     *
     * @param value
     *     allowed object is
     *     {@link DimensionsType }
     *
     */
    public void setDimensions(DimensionsType value) {
        this.dimensions = value;
    }

    /**
     * Gets the value of the time property.
     *
     * @return
     *     possible object is
     *     {@link TimeType }
     *
     */
    public TimeType getTime() {
        return time;
    }

    /**
     * Sets the value of the time property.
     *
     * @param value
     *     allowed object is
     *     {@link TimeType }
     *
     */
    public void setTime(TimeType value) {
        this.time = value;
    }

    /**
     * Gets the value of the tags property.
     *
     * @return
     *     possible object is
     *     {@link TagsType }
     *
     */
    public TagsType getTags() {
        return tags;
    }

    /**
     * Sets the value of the tags property.
     *
     * @param value
     *     allowed object is
     *     {@link TagsType }
     *
     */
    public void setTags(TagsType value) {
        this.tags = value;
    }

    /**
     * Gets the value of the synchronizations property.
     *
     * @return
     *     possible object is
     *     {@link SynchronizationsType }
     *
     */
    public SynchronizationsType getSynchronizations() {
        return synchronizations;
    }

    /**
     * Sets the value of the synchronizations property.
     *
     * @param value
     *     allowed object is
     *     {@link SynchronizationsType }
     *
     */
    public void setSynchronizations(SynchronizationsType value) {
        this.synchronizations = value;
    }

    /**
     * Gets the value of the transportations property.
     *
     * @return
     *     possible object is
     *     {@link TransportationsType }
     *
     */
    public TransportationsType getTransportations() {
        return transportations;
    }

    /**
     * Sets the value of the transportations property.
     *
     * @param value
     *     allowed object is
     *     {@link TransportationsType }
     *
     */
    public void setTransportations(TransportationsType value) {
        this.transportations = value;
    }

    /**
     * Gets the value of the switches property.
     *
     * @return
     *     possible object is
     *     {@link SwitchesType }
     *
     */
    public SwitchesType getSwitches() {
        return switches;
    }

    /**
     * Sets the value of the switches property.
     *
     * @param value
     *     allowed object is
     *     {@link SwitchesType }
     *
     */
    public void setSwitches(SwitchesType value) {
        this.switches = value;
    }

    /**
     * Gets the value of the updateRates property.
     *
     * @return
     *     possible object is
     *     {@link UpdateRatesType }
     *
     */
    public UpdateRatesType getUpdateRates() {
        return updateRates;
    }

    /**
     * Sets the value of the updateRates property.
     *
     * @param value
     *     allowed object is
     *     {@link UpdateRatesType }
     *
     */
    public void setUpdateRates(UpdateRatesType value) {
        this.updateRates = value;
    }

    /**
     * Gets the value of the dataTypes property.
     *
     * @return
     *     possible object is
     *     {@link DataTypesType }
     *
     */
    public DataTypesType getDataTypes() {
        return dataTypes;
    }

    /**
     * Sets the value of the dataTypes property.
     *
     * @param value
     *     allowed object is
     *     {@link DataTypesType }
     *
     */
    public void setDataTypes(DataTypesType value) {
        this.dataTypes = value;
    }

    /**
     * Gets the value of the notesTable property.
     *
     * @return
     *     possible object is
     *     {@link NotesType }
     *
     */
    public NotesType getNotesTable() {
        // Returns the content of the notes child element. The notes attribute on this element is
        // read through getNotes instead.
        return notesTable;
    }

    /**
     * Sets the value of the notesTable property.
     *
     * @param value
     *     allowed object is
     *     {@link NotesType }
     *
     */
    public void setNotesTable(NotesType value) {
        this.notesTable = value;
    }

    /**
     * Gets the value of the any property.
     *
     * @return
     *     possible object is
     *     {@link Object }
     *
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     *
     * @param value
     *     allowed object is
     *     {@link Object }
     *
     */
    public void setAny(Object value) {
        // Pass a JAXB-bound root object, a JAXBElement or a DOM Element; the marshaller cannot
        // write other values as an element.
        this.any = value;
    }

    /**
     * Gets the value of the notes property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the notes property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getNotes().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Object }
     *
     */
    public List<Object> getNotes() {
        // Created on first access; this is the notes attribute list, separate from the notes
        // element returned by getNotesTable.
        if (notes == null) {
            notes = new ArrayList<Object>();
        }
        return this.notes;
    }

    /**
     * Gets the value of the idtag property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getIdtag() {
        return idtag;
    }

    /**
     * Sets the value of the idtag property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setIdtag(String value) {
        this.idtag = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     *
     * <p>the map is keyed by the name of the attribute and the value is the string value of the
     * attribute.
     *
     * <p>the map returned by this method is live, and you can add new attribute by updating the map
     * directly. Because of this design, there's no setter.
     *
     *
     * @return
     *     always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
