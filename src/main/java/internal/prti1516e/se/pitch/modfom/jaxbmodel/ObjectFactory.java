package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * The registry JAXBContext finds when it is created for this package. Its element declaration
 * makes objectModel the document element: unmarshalling a FOM yields a JAXBElement wrapping an
 * ObjectModelType, and marshalling goes through createObjectModel.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectModel_QNAME = new QName("http://standards.ieee.org/IEEE1516-2010", "objectModel");

    public ObjectFactory() {
    }

    @XmlElementDecl(namespace = "http://standards.ieee.org/IEEE1516-2010", name = "objectModel")
    public JAXBElement<ObjectModelType> createObjectModel(ObjectModelType value) {
        return new JAXBElement<ObjectModelType>(_ObjectModel_QNAME, ObjectModelType.class, null, value);
    }

}
