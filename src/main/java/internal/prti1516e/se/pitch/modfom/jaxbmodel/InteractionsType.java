/*
 * Binds the interactions element, which holds one root interaction class plus an unmapped element,
 * notes, idtag and extra attributes. The whole interaction class tree hangs off that single field.
 * Code that walks the interactions starts from getInteractionClass and then follows each child
 * list.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interactionsType", propOrder = {
    "interactionClass",
    "any"
})
public class InteractionsType {

    // A single field rather than a list, so only one interactionClass is held at this level;
    // required is a schema marker and does not stop null here.
    @XmlElement(required = true)
    protected InteractionClass interactionClass;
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

    public InteractionClass getInteractionClass() {
        return interactionClass;
    }

    // Replaces the root, and with it the whole tree below; the previous root is no longer
    // reachable from this object.
    public void setInteractionClass(InteractionClass value) {
        this.interactionClass = value;
    }

    public Object getAny() {
        return any;
    }

    public void setAny(Object value) {
        this.any = value;
    }

    // Lazily created live list, so it never returns null; entries are the referenced objects, not
    // IDREF tokens.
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
