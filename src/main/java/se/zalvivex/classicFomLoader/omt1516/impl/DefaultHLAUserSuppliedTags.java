/*
 * Holds the user-supplied tag settings of an object model for seven tag kinds (update/reflect,
 * send/receive, delete/remove, divestiture request, divestiture completion, acquisition request
 * and request update), each with a datatype, a semantics text and two notes strings. Every setter
 * stores its value and then reports the change through notifyDataChanged to the owning
 * DefaultHLAObjectModel, if one was given. toXML writes the settings as a "tags" element holding
 * one child element per tag kind, with each datatype written by its name. The getters just return
 * the stored values, and accept passes this object to a Visitor.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAUserSuppliedTags;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * All 28 values start out null and stay null until their setter runs; the setters store the
 * reference they are given without any validation.
 */
public class DefaultHLAUserSuppliedTags implements IHLAUserSuppliedTags {
  /**
   * One datatype per tag kind; toXML writes only its getName(), and a null datatype comes out as
   * the attribute value "NA".
   */
  private IHLADatatype updateReflectTagDataType;
  private IHLADatatype sendReceiveTagDataType;
  private IHLADatatype deleteRemoveTagDataType;
  private IHLADatatype divestitureRequestTagDataType;
  private IHLADatatype divestitureCompletionTagDataType;
  private IHLADatatype acquisitionRequestTagDataType;
  private IHLADatatype requestUpdateTagDataType;
  /**
   * Free-text semantics per tag kind; toXML treats null and "" alike and writes both as "NA".
   */
  private String updateReflectTagSemantics;
  private String sendReceiveTagSemantics;
  private String deleteRemoveTagSemantics;
  private String divestitureRequestTagSemantics;
  private String divestitureCompletionTagSemantics;
  private String acquisitionRequestTagSemantics;
  private String requestUpdateTagSemantics;
  /**
   * Two notes strings per tag kind, one for the datatype and one for the semantics; when null or
   * empty, toXML leaves the matching attribute out entirely rather than writing "NA".
   */
  private String acquisitionRequestTagDataTypeNotes;
  private String acquisitionRequestTagSemanticsNotes;
  private String deleteRemoveTagDataTypeNotes;
  private String deleteRemoveTagSemanticsNotes;
  private String divestitureCompletionTagDataTypeNotes;
  private String divestitureCompletionTagSemanticsNotes;
  private String divestitureRequestTagDataTypeNotes;
  private String divestitureRequestTagSemanticsNotes;
  private String requestUpdateTagDataTypeNotes;
  private String requestUpdateTagSemanticsNotes;
  private String sendReceiveTagDataTypeNotes;
  private String sendReceiveTagSemanticsNotes;
  private String updateReflectTagDataTypeNotes;
  private String updateReflectTagSemanticsNotes;

  /**
   * Owning model that receives change events, possibly null. Because it is transient, Java
   * serialization skips it, so a restored instance would hold null here and its setters would fire
   * nothing.
   */
  private transient DefaultHLAObjectModel objectModel;

  /**
   * The model is only stored, not registered with; passing null gives a standalone object whose
   * setters still store values but notify no one.
   */
  public DefaultHLAUserSuppliedTags(DefaultHLAObjectModel model) {
    objectModel = model;
  }

  /**
   * Every setter calls this: it wraps this object as the event source with the fixed code 64 and
   * passes it to the model's fireDataChanged. The null check keeps the setters usable when no
   * model is attached.
   */
  private void notifyDataChanged() {
    if (objectModel != null) {
      objectModel.fireDataChanged(new ObjectModelEvent(this, 64));
    }
  }

  /**
   * Each setter assigns the field first and only then notifies, so a listener that reads the
   * getter while handling the event already sees the new value. The old value is never compared,
   * so setting an unchanged value, or null, still fires an event.
   */
  @Override
  public void setUpdateReflectTagDataType(IHLADatatype newUpdateReflectTagDataType) {
    updateReflectTagDataType = newUpdateReflectTagDataType;
    notifyDataChanged();
  }

  @Override
  public IHLADatatype getUpdateReflectTagDataType() {
    return updateReflectTagDataType;
  }

  @Override
  public void setSendReceiveTagDataType(IHLADatatype newSendReceiveTagDataType) {
    sendReceiveTagDataType = newSendReceiveTagDataType;
    notifyDataChanged();
  }

  @Override
  public IHLADatatype getSendReceiveTagDataType() {
    return sendReceiveTagDataType;
  }

  @Override
  public void setDeleteRemoveTagDataType(IHLADatatype newDeleteRemoveTagDataType) {
    deleteRemoveTagDataType = newDeleteRemoveTagDataType;
    notifyDataChanged();
  }

  @Override
  public IHLADatatype getDeleteRemoveTagDataType() {
    return deleteRemoveTagDataType;
  }

  @Override
  public void setDivestitureRequestTagDataType(IHLADatatype newDivestitureRequestTagDataType) {
    divestitureRequestTagDataType = newDivestitureRequestTagDataType;
    notifyDataChanged();
  }

  @Override
  public IHLADatatype getDivestitureRequestTagDataType() {
    return divestitureRequestTagDataType;
  }

  @Override
  public void setDivestitureCompletionTagDataType(
      IHLADatatype newDivestitureCompletionTagDataType) {
    divestitureCompletionTagDataType = newDivestitureCompletionTagDataType;
    notifyDataChanged();
  }

  @Override
  public IHLADatatype getDivestitureCompletionTagDataType() {
    return divestitureCompletionTagDataType;
  }

  @Override
  public void setAcquisitionRequestTagDataType(IHLADatatype newAcquisitionRequestTagDataType) {
    acquisitionRequestTagDataType = newAcquisitionRequestTagDataType;
    notifyDataChanged();
  }

  @Override
  public IHLADatatype getAcquisitionRequestTagDataType() {
    return acquisitionRequestTagDataType;
  }

  @Override
  public void setRequestUpdateTagDataType(IHLADatatype newRequestUpdateTagDataType) {
    requestUpdateTagDataType = newRequestUpdateTagDataType;
    notifyDataChanged();
  }

  @Override
  public IHLADatatype getRequestUpdateTagDataType() {
    return requestUpdateTagDataType;
  }

  /**
   * Semantics are stored exactly as given, with no trimming; an empty string stays empty here and
   * only becomes "NA" when toXML writes it.
   */
  @Override
  public void setUpdateReflectTagSemantics(String newUpdateReflectTagSemantics) {
    updateReflectTagSemantics = newUpdateReflectTagSemantics;
    notifyDataChanged();
  }

  @Override
  public String getUpdateReflectTagSemantics() {
    return updateReflectTagSemantics;
  }

  @Override
  public void setSendReceiveTagSemantics(String newSendReceiveTagSemantics) {
    sendReceiveTagSemantics = newSendReceiveTagSemantics;
    notifyDataChanged();
  }

  @Override
  public String getSendReceiveTagSemantics() {
    return sendReceiveTagSemantics;
  }

  @Override
  public void setDeleteRemoveTagSemantics(String newDeleteRemoveTagSemantics) {
    deleteRemoveTagSemantics = newDeleteRemoveTagSemantics;
    notifyDataChanged();
  }

  @Override
  public String getDeleteRemoveTagSemantics() {
    return deleteRemoveTagSemantics;
  }

  @Override
  public void setDivestitureRequestTagSemantics(String newDivestitureRequestTagSemantics) {
    divestitureRequestTagSemantics = newDivestitureRequestTagSemantics;
    notifyDataChanged();
  }

  @Override
  public String getDivestitureRequestTagSemantics() {
    return divestitureRequestTagSemantics;
  }

  @Override
  public void setDivestitureCompletionTagSemantics(
      String newDivestitureCompletionTagSemantics) {
    divestitureCompletionTagSemantics = newDivestitureCompletionTagSemantics;
    notifyDataChanged();
  }

  @Override
  public String getDivestitureCompletionTagSemantics() {
    return divestitureCompletionTagSemantics;
  }

  @Override
  public void setAcquisitionRequestTagSemantics(String newAcquisitionRequestTagSemantics) {
    acquisitionRequestTagSemantics = newAcquisitionRequestTagSemantics;
    notifyDataChanged();
  }

  @Override
  public String getAcquisitionRequestTagSemantics() {
    return acquisitionRequestTagSemantics;
  }

  @Override
  public void setRequestUpdateTagSemantics(String newRequestUpdateTagSemantics) {
    requestUpdateTagSemantics = newRequestUpdateTagSemantics;
    notifyDataChanged();
  }

  @Override
  public String getRequestUpdateTagSemantics() {
    return requestUpdateTagSemantics;
  }

  /**
   * The notes setters name their parameter after the field, so the this. prefix is what makes the
   * assignment reach the field rather than the parameter.
   */
  @Override
  public void setAcquisitionRequestTagDataTypeNotes(String acquisitionRequestTagDataTypeNotes) {
    this.acquisitionRequestTagDataTypeNotes = acquisitionRequestTagDataTypeNotes;
    notifyDataChanged();
  }

  @Override
  public String getAcquisitionRequestTagDataTypeNotes() {
    return acquisitionRequestTagDataTypeNotes;
  }

  @Override
  public void setAcquisitionRequestTagSemanticsNotes(String acquisitionRequestTagSemanticsNotes) {
    this.acquisitionRequestTagSemanticsNotes = acquisitionRequestTagSemanticsNotes;
    notifyDataChanged();
  }

  @Override
  public String getAcquisitionRequestTagSemanticsNotes() {
    return acquisitionRequestTagSemanticsNotes;
  }

  @Override
  public void setDeleteRemoveTagDataTypeNotes(String deleteRemoveTagDataTypeNotes) {
    this.deleteRemoveTagDataTypeNotes = deleteRemoveTagDataTypeNotes;
    notifyDataChanged();
  }

  @Override
  public String getDeleteRemoveTagDataTypeNotes() {
    return deleteRemoveTagDataTypeNotes;
  }

  @Override
  public void setDeleteRemoveTagSemanticsNotes(String deleteRemoveTagSemanticsNotes) {
    this.deleteRemoveTagSemanticsNotes = deleteRemoveTagSemanticsNotes;
    notifyDataChanged();
  }

  @Override
  public String getDeleteRemoveTagSemanticsNotes() {
    return deleteRemoveTagSemanticsNotes;
  }

  @Override
  public void setDivestitureCompletionTagDataTypeNotes(
      String divestitureCompletionTagDataTypeNotes) {
    this.divestitureCompletionTagDataTypeNotes = divestitureCompletionTagDataTypeNotes;
    notifyDataChanged();
  }

  @Override
  public String getDivestitureCompletionTagDataTypeNotes() {
    return divestitureCompletionTagDataTypeNotes;
  }

  @Override
  public void setDivestitureCompletionTagSemanticsNotes(
      String divestitureCompletionTagSemanticsNotes) {
    this.divestitureCompletionTagSemanticsNotes = divestitureCompletionTagSemanticsNotes;
    notifyDataChanged();
  }

  @Override
  public String getDivestitureCompletionTagSemanticsNotes() {
    return divestitureCompletionTagSemanticsNotes;
  }

  @Override
  public void setDivestitureRequestTagDataTypeNotes(String divestitureRequestTagDataTypeNotes) {
    this.divestitureRequestTagDataTypeNotes = divestitureRequestTagDataTypeNotes;
    notifyDataChanged();
  }

  @Override
  public String getDivestitureRequestTagDataTypeNotes() {
    return divestitureRequestTagDataTypeNotes;
  }

  @Override
  public void setDivestitureRequestTagSemanticsNotes(String divestitureRequestTagSemanticsNotes) {
    this.divestitureRequestTagSemanticsNotes = divestitureRequestTagSemanticsNotes;
    notifyDataChanged();
  }

  @Override
  public String getDivestitureRequestTagSemanticsNotes() {
    return divestitureRequestTagSemanticsNotes;
  }

  @Override
  public void setRequestUpdateTagDataTypeNotes(String requestUpdateTagDataTypeNotes) {
    this.requestUpdateTagDataTypeNotes = requestUpdateTagDataTypeNotes;
    notifyDataChanged();
  }

  @Override
  public String getRequestUpdateTagDataTypeNotes() {
    return requestUpdateTagDataTypeNotes;
  }

  @Override
  public void setRequestUpdateTagSemanticsNotes(String requestUpdateTagSemanticsNotes) {
    this.requestUpdateTagSemanticsNotes = requestUpdateTagSemanticsNotes;
    notifyDataChanged();
  }

  @Override
  public String getRequestUpdateTagSemanticsNotes() {
    return requestUpdateTagSemanticsNotes;
  }

  @Override
  public void setSendReceiveTagDataTypeNotes(String sendReceiveTagDataTypeNotes) {
    this.sendReceiveTagDataTypeNotes = sendReceiveTagDataTypeNotes;
    notifyDataChanged();
  }

  @Override
  public String getSendReceiveTagDataTypeNotes() {
    return sendReceiveTagDataTypeNotes;
  }

  @Override
  public void setSendReceiveTagSemanticsNotes(String sendReceiveTagSemanticsNotes) {
    this.sendReceiveTagSemanticsNotes = sendReceiveTagSemanticsNotes;
    notifyDataChanged();
  }

  @Override
  public String getSendReceiveTagSemanticsNotes() {
    return sendReceiveTagSemanticsNotes;
  }

  @Override
  public void setUpdateReflectTagDataTypeNotes(String updateReflectTagDataTypeNotes) {
    this.updateReflectTagDataTypeNotes = updateReflectTagDataTypeNotes;
    notifyDataChanged();
  }

  @Override
  public String getUpdateReflectTagDataTypeNotes() {
    return updateReflectTagDataTypeNotes;
  }

  @Override
  public void setUpdateReflectTagSemanticsNotes(String updateReflectTagSemanticsNotes) {
    this.updateReflectTagSemanticsNotes = updateReflectTagSemanticsNotes;
    notifyDataChanged();
  }

  @Override
  public String getUpdateReflectTagSemanticsNotes() {
    return updateReflectTagSemanticsNotes;
  }

  /**
   * Returns the same fixed label for every instance, whatever the tag values are, so it cannot
   * tell two instances apart.
   */
  @Override
  public String toString() {
    return "UserSuppliedTags";
  }

  /**
   * Sets an attribute value of an Element; an empty "dataType" or "semantics"
   * value is written as "NA", other empty values are skipped.
   *
   * @param doc     the Element
   * @param element the name of the attribute
   * @param value   the value to set
   */
  private void setTagAttribute(Element doc, String element, String value) {
    // null and "" take the same branch, so a cleared value and a value that was never set produce
    // identical XML.
    if (value == null || value.equals("")) {
      // Only the dataType and semantics attributes get a placeholder; for any other name, such as
      // dataTypeNotes, an empty value leaves the attribute unset. Example: semantics null gives
      // semantics="NA", while semanticsNotes null gives no semanticsNotes attribute at all.
      if (element.equals("dataType") || element.equals("semantics")) {
        doc.setAttribute(element, "NA");
      }
    }
    else {
      // Non-empty values are written verbatim, and DOM setAttribute replaces any earlier value
      // stored under the same name.
      doc.setAttribute(element, value);
    }
  }

  /**
   * Builds the XML under the given element. Every new element is created from that element's owner
   * document, which DOM requires before a node can be appended into that document. All seven
   * children are filled in first and appended afterwards, each one after a check of its dataType
   * attribute.
   */
  @Override
  public void toXML(Element element) {
    // Create all the sub elements
    Element tags = element.getOwnerDocument().createElement("tags");
    Element updateReflectTag =
        element.getOwnerDocument().createElement("updateReflectTag");
    Element sendReceiveTag =
        element.getOwnerDocument().createElement("sendReceiveTag");
    Element deleteRemoveTag =
        element.getOwnerDocument().createElement("deleteRemoveTag");
    Element divestitureRequestTag =
        element.getOwnerDocument().createElement("divestitureRequestTag");
    Element divestitureCompletionTag =
        element.getOwnerDocument().createElement("divestitureCompletionTag");
    Element acquisitionRequestTag =
        element.getOwnerDocument().createElement("acquisitionRequestTag");
    Element requestUpdateTag = element.getOwnerDocument()
        .createElement("requestUpdateTag");

    // update reflect
    setTagAttribute(updateReflectTag, "dataType",
        (updateReflectTagDataType != null ? updateReflectTagDataType.getName() : ""));
    // Together with the dataType call just above, this turns a null datatype into "" and then into
    // "NA", while the string values pass through unchanged. Example: updateReflectTagDataType null
    // and updateReflectTagSemantics "x" give dataType="NA" and semantics="x" on updateReflectTag.
    // Every tag kind below repeats the same four attributes in the same order.
    setTagAttribute(updateReflectTag, "dataTypeNotes", updateReflectTagDataTypeNotes);
    setTagAttribute(updateReflectTag, "semantics", updateReflectTagSemantics);
    setTagAttribute(updateReflectTag, "semanticsNotes", updateReflectTagSemanticsNotes);
    // send receive
    setTagAttribute(sendReceiveTag, "dataType",
        (sendReceiveTagDataType != null ? sendReceiveTagDataType.getName() : ""));
    setTagAttribute(sendReceiveTag, "dataTypeNotes", sendReceiveTagDataTypeNotes);
    setTagAttribute(sendReceiveTag, "semantics", sendReceiveTagSemantics);
    setTagAttribute(sendReceiveTag, "semanticsNotes", sendReceiveTagSemanticsNotes);
    // delete remove
    setTagAttribute(deleteRemoveTag, "dataType",
        (deleteRemoveTagDataType != null ? deleteRemoveTagDataType.getName() : ""));
    setTagAttribute(deleteRemoveTag, "dataTypeNotes", deleteRemoveTagDataTypeNotes);
    setTagAttribute(deleteRemoveTag, "semantics", deleteRemoveTagSemantics);
    setTagAttribute(deleteRemoveTag, "semanticsNotes", deleteRemoveTagSemanticsNotes);
    // divesture request
    setTagAttribute(divestitureRequestTag, "dataType",
        (divestitureRequestTagDataType != null ? divestitureRequestTagDataType
            .getName() : ""));
    setTagAttribute(divestitureRequestTag, "dataTypeNotes",
        divestitureRequestTagDataTypeNotes);
    setTagAttribute(divestitureRequestTag, "semantics", divestitureRequestTagSemantics);
    setTagAttribute(divestitureRequestTag, "semanticsNotes",
        divestitureRequestTagSemanticsNotes);
    // divesture complete
    setTagAttribute(divestitureCompletionTag, "dataType",
        (divestitureCompletionTagDataType != null ? divestitureCompletionTagDataType
            .getName() : ""));
    setTagAttribute(divestitureCompletionTag, "dataTypeNotes",
        divestitureCompletionTagDataTypeNotes);
    setTagAttribute(divestitureCompletionTag, "semantics",
        divestitureCompletionTagSemantics);
    setTagAttribute(divestitureCompletionTag, "semanticsNotes",
        divestitureCompletionTagSemanticsNotes);
    // aquistion
    setTagAttribute(acquisitionRequestTag, "dataType",
        (acquisitionRequestTagDataType != null ? acquisitionRequestTagDataType
            .getName() : ""));
    setTagAttribute(acquisitionRequestTag, "dataTypeNotes",
        acquisitionRequestTagDataTypeNotes);
    setTagAttribute(acquisitionRequestTag, "semantics", acquisitionRequestTagSemantics);
    setTagAttribute(acquisitionRequestTag, "semanticsNotes",
        acquisitionRequestTagSemanticsNotes);
    // request update
    setTagAttribute(requestUpdateTag, "dataType",
        (requestUpdateTagDataType != null ? requestUpdateTagDataType.getName() : ""));
    setTagAttribute(requestUpdateTag, "dataTypeNotes", requestUpdateTagDataTypeNotes);
    setTagAttribute(requestUpdateTag, "semantics", requestUpdateTagSemantics);
    setTagAttribute(requestUpdateTag, "semanticsNotes", requestUpdateTagSemanticsNotes);

    // Append all the sub elements
    if (!updateReflectTag.getAttribute("dataType").equals("")) {
      tags.appendChild(updateReflectTag);
    }
    if (!sendReceiveTag.getAttribute("dataType").equals("")) {
      tags.appendChild(sendReceiveTag);
    }
    if (!deleteRemoveTag.getAttribute("dataType").equals("")) {
      tags.appendChild(deleteRemoveTag);
    }
    if (!divestitureRequestTag.getAttribute("dataType").equals("")) {
      tags.appendChild(divestitureRequestTag);
    }
    if (!divestitureCompletionTag.getAttribute("dataType").equals("")) {
      tags.appendChild(divestitureCompletionTag);
    }
    if (!acquisitionRequestTag.getAttribute("dataType").equals("")) {
      tags.appendChild(acquisitionRequestTag);
    }
    if (!requestUpdateTag.getAttribute("dataType").equals("")) {
      tags.appendChild(requestUpdateTag);
    }
    // The tags element is attached to the parent only when at least one child was appended to it,
    // so the parent never receives an empty tags element.
    if (tags.getChildNodes().getLength() > 0)
      element.appendChild(tags);
  }

  /**
   * Passing this lets the compiler choose the Visitor overload that matches this class, so the
   * visitor handles it as user-supplied tags.
   */
  @Override
  public void accept(Visitor visitor) {
    visitor.visit(this);
  }

}
