package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Point of contact; the notes and idtag attributes are declared on ModelIdentificationType.Poc.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pocType", propOrder = {
    "pocType",
    "pocName",
    "pocOrg",
    "pocTelephone",
    "pocEmail",
    "any"
})
public class PocType {

    protected HLAstring pocType;
    protected HLAstring pocName;
    protected HLAstring pocOrg;
    protected List<HLAstring> pocTelephone;
    protected List<HLAstring> pocEmail;
    // One extension element; with lax, a bound element becomes its object, others stay DOM elements.
    @XmlAnyElement(lax = true)
    protected Object any;

    public HLAstring getPocType() {
        return pocType;
    }

    public void setPocType(HLAstring value) {
        this.pocType = value;
    }

    public HLAstring getPocName() {
        return pocName;
    }

    public void setPocName(HLAstring value) {
        this.pocName = value;
    }

    public HLAstring getPocOrg() {
        return pocOrg;
    }

    public void setPocOrg(HLAstring value) {
        this.pocOrg = value;
    }

    // Live list, created on first call; there is no setter.
    public List<HLAstring> getPocTelephone() {
        if (pocTelephone == null) {
            pocTelephone = new ArrayList<HLAstring>();
        }
        return this.pocTelephone;
    }

    // Live list, created on first call; there is no setter.
    public List<HLAstring> getPocEmail() {
        if (pocEmail == null) {
            pocEmail = new ArrayList<HLAstring>();
        }
        return this.pocEmail;
    }

    public Object getAny() {
        return any;
    }

    public void setAny(Object value) {
        this.any = value;
    }
}
