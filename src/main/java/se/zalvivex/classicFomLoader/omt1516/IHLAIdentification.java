package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAIdentification {

    String getName();

    String getType();

    String getVersion();

    void setDate(String newDate);

    void setDateNotes(String dateNotes);

    void setDomain(String newDomain);

    void setDomainNotes(String domainNotes);

    void setName(String newName);

    void setNameNotes(String newNameNotes);

    void setOther(String newOther);

    void setOtherNotes(String otherNotes);

    void setPOCEmail(String newPOCEmail);

    void setPOCEmailNotes(String POCEmailNotes);

    void setPOCName(String newPOCName);

    void setPOCNameNotes(String POCNameNotes);

    void setPOCOrganization(String newPOCOrganization);

    void setPOCOrganizationNotes(String POCOrganizationNotes);

    void setPOCPhone(String newPOCPhone);

    void setPOCPhoneNotes(String POCPhoneNotes);

    void setPurpose(String newPurpose);

    void setPurposeNotes(String purposeNotes);

    void setReferences(String newReferences);

    void setReferencesNotes(String referencesNotes);

    void setSponsor(String newSponsor);

    void setSponsorNotes(String sponsorNotes);

    void setType(String newType);

    void setTypeNotes(String typeNotes);

    void setVersion(String newVersion);

    void setVersionNotes(String versionNotes);

    void toXML(Element element);
}
