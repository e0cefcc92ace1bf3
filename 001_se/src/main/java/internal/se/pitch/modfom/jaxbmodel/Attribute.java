package internal.se.pitch.modfom.jaxbmodel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for the attribute root element, an anonymous extension of attributeType.
 * 
 */
@SuppressWarnings({ "javadoc", "all" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "attribute", namespace = "http://standards.ieee.org/IEEE1516-2010")
public class Attribute
    extends AttributeType
{


}
