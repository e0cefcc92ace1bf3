/*
 * Makes an interaction class usable as a root element named interactionClass, adding no fields to
 * InteractionClassType.
 */
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "interactionClass")
public class InteractionClass
    extends InteractionClassType
{


}
