/*
 * Binds a reference element made of a type child and an identification child. Each child is a
 * nested class holding only text plus its own notes, idtag and extra-attribute fields. JAXB writes
 * type before identification as propOrder fixes, and reads both straight into the fields. Both
 * nested classes are anonymous schema types, so they bind only inside this element.
 */
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "idReferenceType", propOrder = {
    "type",
    "identification"
})
public class IdReferenceType {

    // Null when the element has no type child; unlike the list getters, getType does not create
    // one on demand.
    protected IdReferenceType.Type type;
    protected IdReferenceType.Identification identification;
    // Entries are typed Object because an IDREF may point at any bound object that carries an ID.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public IdReferenceType.Type getType() {
        return type;
    }

    public void setType(IdReferenceType.Type value) {
        this.type = value;
    }

    public IdReferenceType.Identification getIdentification() {
        return identification;
    }

    public void setIdentification(IdReferenceType.Identification value) {
        this.identification = value;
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

    // Anonymous type for the identification child; its notes and attributes are kept apart from
    // those of the outer element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Identification {

        // The schema declares anyURI, but the value is stored as a String and the setter parses
        // nothing, so the text round-trips unchanged.
        @XmlValue
        @XmlSchemaType(name = "anyURI")
        protected String value;
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        // Uses the same lazy creation as the outer getNotes, but the list is separate, so notes on
        // the identification are not seen by the outer element.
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

    // Anonymous type for the type child; its text is stored in value with no adapter, so
    // whitespace is not collapsed, unlike in IdentifierType.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Type {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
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

        // Independent of the outer map: attributes on the type child stay here and do not reach
        // the otherAttributes of IdReferenceType.
        public Map<QName, String> getOtherAttributes() {
            return otherAttributes;
        }

    }

}
