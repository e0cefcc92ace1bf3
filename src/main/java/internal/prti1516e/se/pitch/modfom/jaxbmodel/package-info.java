/**
 * Puts this package's XML elements in the IEEE 1516-2010 namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://standards.ieee.org/IEEE1516-2010", elementFormDefault = XmlNsForm.QUALIFIED)
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
