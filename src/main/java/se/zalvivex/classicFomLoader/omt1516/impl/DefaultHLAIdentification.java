/*
 * Holds the identifying text fields of an object model and writes them out as XML attributes. Each
 * setter stores its value and then calls fireChanged, which reports a data change with event code
 * 32 to the owning object model, if one is set. toXML copies every non-empty field onto a
 * caller-supplied element, after a fixed DTDversion attribute. The name starts as "" and the type
 * starts as "FOM"; every other field starts as null.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAIdentification;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * Defines the identifying attributes of an object model
 */
public class DefaultHLAIdentification implements IHLAIdentification {

	/**
	 * Leaves objectModel null, so an instance built this way reports no changes from its setters.
	 */
	private DefaultHLAIdentification() {
	}

	/**
	 * Creates a new identification element
	 *
	 */
	public DefaultHLAIdentification(IHLAObjectModel objectModel) {
		// The model may be null; the instance still stores values, but fireChanged then has no one
		// to notify.
		this.objectModel = objectModel;
	}

	/**
	 * The null guard lets a detached identification be edited without failing. Every setter calls
	 * this only after assigning, so a listener that reads back the field sees the new value.
	 */
	void fireChanged() {
		if (objectModel != null)
			objectModel.fireDataChanged(new ObjectModelEvent(this, 32));
	}

	public void setName(String newName) {
		// The same pattern holds in every setter below: assign first, then notify. A null or empty
		// value is stored as given, and toXML later omits it.
		name = newName;
		fireChanged();
	}

	public String getName() {
		return name;
	}

	public void setNameNotes(String newNameNotes) {
		nameNotes = newNameNotes;
		fireChanged();

	}

	public String getNameNotes() {
		return nameNotes;
	}

	public void setType(String newType) {
		type = newType;
		fireChanged();
	}

	public String getType() {
		return type;
	}

	public void setVersion(String newVersion) {
		version = newVersion;
		fireChanged();
	}

	public String getVersion() {
		return version;
	}

	public void setDate(String newDate) {
		date = newDate;
		fireChanged();
	}

	public String getDate() {
		return date;
	}

	public void setPurpose(String newPurpose) {
		purpose = newPurpose;
		fireChanged();
	}

	public String getPurpose() {
		return purpose;
	}

	public void setDomain(String newDomain) {
		domain = newDomain;
		fireChanged();
	}

	public String getDomain() {
		return domain;
	}

	public void setSponsor(String newSponsor) {
		sponsor = newSponsor;
		fireChanged();
	}

	public String getSponsor() {
		return sponsor;
	}

	public void setPOCName(String newPOCName) {
		pocName = newPOCName;
		fireChanged();
	}

	public String getPOCName() {
		return (pocName);
	}

	public void setPOCOrganization(String newPOCOrganization) {
		pocOrganization = newPOCOrganization;
		fireChanged();
	}

	public String getPOCOrganization() {
		return pocOrganization;
	}

	public void setPOCPhone(String newPOCPhone) {
		pocPhone = newPOCPhone;
		fireChanged();
	}

	public String getPOCPhone() {
		return pocPhone;
	}

	public void setPOCEmail(String newPOCEmail) {
		pocEmail = newPOCEmail;
		fireChanged();
	}

	public String getPOCEmail() {
		return pocEmail;
	}

	public void setReferences(String newReferences) {
		references = newReferences;
		fireChanged();
	}

	public String getReferences() {
		return references;
	}

	public void setOther(String newOther) {
		other = newOther;
		fireChanged();
	}

	public String getOther() {
		return other;
	}

	public void setDateNotes(String dateNotes) {
		this.dateNotes = dateNotes;
		fireChanged();
	}

	public String getDateNotes() {
		return dateNotes;
	}

	public void setDomainNotes(String domainNotes) {
		this.domainNotes = domainNotes;
		fireChanged();
	}

	public String getDomainNotes() {
		return domainNotes;
	}

	public void setOtherNotes(String otherNotes) {
		this.otherNotes = otherNotes;
		fireChanged();
	}

	public String getOtherNotes() {
		return otherNotes;
	}

	public void setPOCEmailNotes(String POCEmailNotes) {
		pocEmailNotes = POCEmailNotes;
		fireChanged();
	}

	public String getPOCEmailNotes() {
		return pocEmailNotes;
	}

	public void setPOCNameNotes(String POCNameNotes) {
		pocNameNotes = POCNameNotes;
		fireChanged();
	}

	public String getPOCNameNotes() {
		return pocNameNotes;
	}

	public void setPOCOrganizationNotes(String POCOrganizationNotes) {
		pocOrganizationNotes = POCOrganizationNotes;
		fireChanged();
	}

	public String getPOCOrganizationNotes() {
		return pocOrganizationNotes;
	}

	public void setPOCPhoneNotes(String POCPhoneNotes) {
		pocPhoneNotes = POCPhoneNotes;
		fireChanged();
	}

	public String getPOCPhoneNotes() {
		return pocPhoneNotes;
	}

	public void setPurposeNotes(String purposeNotes) {
		this.purposeNotes = purposeNotes;
		fireChanged();
	}

	public String getPurposeNotes() {
		return purposeNotes;
	}

	public void setReferencesNotes(String referencesNotes) {
		this.referencesNotes = referencesNotes;
		fireChanged();
	}

	public String getReferencesNotes() {
		return referencesNotes;
	}

	public void setSponsorNotes(String sponsorNotes) {
		this.sponsorNotes = sponsorNotes;
		fireChanged();
	}

	public String getSponsorNotes() {
		return sponsorNotes;
	}

	public void setTypeNotes(String typeNotes) {
		this.typeNotes = typeNotes;
		fireChanged();
	}

	public String getTypeNotes() {
		return typeNotes;
	}

	public void setVersionNotes(String versionNotes) {
		this.versionNotes = versionNotes;
		fireChanged();
	}

	public String getVersionNotes() {
		return versionNotes;
	}

	public String toString() {
		// Name and type are always printed, and a null value appears as the text null. Version and
		// date appear only when non-null. For example, name "X", type "FOM", version null and date
		// "d" give name="X" type="FOM" date="d" with a trailing space.
		return "name=\"" + name + "\" type=\"" + type + "\" " + ((version != null) ? "version=\"" + version + "\" " : "") + ((date != null) ? "date=\"" + date + "\" " : "");
	}

	/**
	 * Skips both null and "", so cleared fields produce no attribute at all. It never removes an
	 * attribute already present on the element, so a stale value from an earlier write to the same
	 * element stays.
	 */
	private void setAttributeIfPresent(Element doc, String element, String value) {
		if (value != null && !value.equals("")) {
			doc.setAttribute(element, value);
		}
	}


	public void toXML(Element element) {
		// The literal is non-empty, so DTDversion is written on every call, before the field
		// attributes.
		setAttributeIfPresent(element, "DTDversion", "1516.2");
		// With the default name "", no name attribute is written until setName stores a non-empty
		// value.
		setAttributeIfPresent(element, "name", name);
		setAttributeIfPresent(element, "nameNotes", nameNotes);
		// The type defaults to "FOM", so this attribute is written unless the type has been
		// cleared to null or "".
		setAttributeIfPresent(element, "type", type);
		setAttributeIfPresent(element, "typeNotes", typeNotes);
		setAttributeIfPresent(element, "version", version);
		setAttributeIfPresent(element, "versionNotes", versionNotes);
		setAttributeIfPresent(element, "date", date);
		setAttributeIfPresent(element, "dateNotes", dateNotes);
		setAttributeIfPresent(element, "purpose", purpose);
		setAttributeIfPresent(element, "purposeNotes", purposeNotes);
		// The attribute names here do not always match the field names: domain is written as
		// appDomain and pocOrganization as pocOrg. Any reader of this XML must use the attribute
		// names.
		setAttributeIfPresent(element, "appDomain", domain);
		setAttributeIfPresent(element, "appDomainNotes", domainNotes);
		setAttributeIfPresent(element, "sponsor", sponsor);
		setAttributeIfPresent(element, "sponsorNotes", sponsorNotes);
		setAttributeIfPresent(element, "pocName", pocName);
		setAttributeIfPresent(element, "pocNameNotes", pocNameNotes);
		setAttributeIfPresent(element, "pocOrg", pocOrganization);
		setAttributeIfPresent(element, "pocOrgNotes", pocOrganizationNotes);
		setAttributeIfPresent(element, "pocPhone", pocPhone);
		setAttributeIfPresent(element, "pocPhoneNotes", pocPhoneNotes);
		setAttributeIfPresent(element, "pocEmail", pocEmail);
		setAttributeIfPresent(element, "pocEmailNotes", pocEmailNotes);
		setAttributeIfPresent(element, "references", references);
		setAttributeIfPresent(element, "referencesNotes", referencesNotes);
		setAttributeIfPresent(element, "other", other);
		setAttributeIfPresent(element, "otherNotes", otherNotes);
	}


	/**
	 * Hands this object to the visitor's visit overload for this type, so the visitor chooses the
	 * behaviour.
	 */
	public void accept(Visitor v) {
		v.visit(this);
	}

	/**
	 * Starts as "" rather than null, so getName returns an empty string before any name is set.
	 */
	private String name = "";
	private String nameNotes;
	/**
	 * The default type means toXML emits type="FOM" for a freshly created identification.
	 */
	private String type = "FOM";
	private String version;
	private String date;
	private String purpose;
	private String domain;
	private String sponsor;
	private String pocName;
	private String pocOrganization;
	private String pocPhone;
	private String pocEmail;
	private String references;
	private String other;
	private String dateNotes;
	private String domainNotes;
	private String otherNotes;
	private String pocEmailNotes;
	private String pocNameNotes;
	private String pocOrganizationNotes;
	private String pocPhoneNotes;
	private String purposeNotes;
	private String referencesNotes;
	private String sponsorNotes;
	private String typeNotes;
	private String versionNotes;
	/**
	 * Being transient, the reference is dropped by Java serialization. A deserialized instance has
	 * it null and fires no change events until it is given a model again.
	 */
	private transient IHLAObjectModel objectModel;
}
