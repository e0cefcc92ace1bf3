package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The service utilization section: one element per RTI service, each saying whether the model
 * uses it. Nothing here reads the individual services, so the elements are kept as they were read
 * (DOM elements) and written back unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceUtilizationType", propOrder = {
    "any"
})
public class ServiceUtilizationType {

    @XmlAnyElement(lax = true)
    protected List<Object> any;
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    // Live list, created on first call; there is no setter.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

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
