package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAUserSuppliedTags {

    IHLADatatype getAcquisitionRequestTagDataType();

    String getAcquisitionRequestTagSemantics();

    IHLADatatype getDeleteRemoveTagDataType();

    String getDeleteRemoveTagSemantics();

    IHLADatatype getDivestitureCompletionTagDataType();

    String getDivestitureCompletionTagSemantics();

    IHLADatatype getDivestitureRequestTagDataType();

    String getDivestitureRequestTagSemantics();

    IHLADatatype getRequestUpdateTagDataType();

    String getRequestUpdateTagSemantics();

    IHLADatatype getSendReceiveTagDataType();

    String getSendReceiveTagSemantics();

    IHLADatatype getUpdateReflectTagDataType();

    String getUpdateReflectTagSemantics();

    void setAcquisitionRequestTagDataType(IHLADatatype newAcquisitionRequestTagDataType);

    void setAcquisitionRequestTagDataTypeNotes(String acquisitionRequestTagDataTypeNotes);

    void setAcquisitionRequestTagSemantics(String newAcquisitionRequestTagSemantics);

    void setAcquisitionRequestTagSemanticsNotes(String acquisitionRequestTagSemanticsNotes);

    void setDeleteRemoveTagDataType(IHLADatatype newDeleteRemoveTagDataType);

    void setDeleteRemoveTagDataTypeNotes(String deleteRemoveTagDataTypeNotes);

    void setDeleteRemoveTagSemantics(String newDeleteRemoveTagSemantics);

    void setDeleteRemoveTagSemanticsNotes(String deleteRemoveTagSemanticsNotes);

    void setDivestitureCompletionTagDataType(IHLADatatype newDivestitureCompletionTagDataType);

    void setDivestitureCompletionTagDataTypeNotes(String divestitureCompletionTagDataTypeNotes);

    void setDivestitureCompletionTagSemantics(String newDivestitureCompletionTagSemantics);

    void setDivestitureCompletionTagSemanticsNotes(String divestitureCompletionTagSemanticsNotes);

    void setDivestitureRequestTagDataType(IHLADatatype newDivestitureRequestTagDataType);

    void setDivestitureRequestTagDataTypeNotes(String divestitureRequestTagDataTypeNotes);

    void setDivestitureRequestTagSemantics(String newDivestitureRequestTagSemantics);

    void setDivestitureRequestTagSemanticsNotes(String divestitureRequestTagSemanticsNotes);

    void setRequestUpdateTagDataType(IHLADatatype newRequestUpdateTagDataType);

    void setRequestUpdateTagDataTypeNotes(String requestUpdateTagDataTypeNotes);

    void setRequestUpdateTagSemantics(String newRequestUpdateTagSemantics);

    void setRequestUpdateTagSemanticsNotes(String requestUpdateTagSemanticsNotes);

    void setSendReceiveTagDataType(IHLADatatype newSendReceiveTagDataType);

    void setSendReceiveTagDataTypeNotes(String sendReceiveTagDataTypeNotes);

    void setSendReceiveTagSemantics(String newSendReceiveTagSemantics);

    void setSendReceiveTagSemanticsNotes(String sendReceiveTagSemanticsNotes);

    void setUpdateReflectTagDataType(IHLADatatype newUpdateReflectTagDataType);

    void setUpdateReflectTagDataTypeNotes(String updateReflectTagDataTypeNotes);

    void setUpdateReflectTagSemantics(String newUpdateReflectTagSemantics);

    void setUpdateReflectTagSemanticsNotes(String updateReflectTagSemanticsNotes);

    void toXML(Element element);

    String getAcquisitionRequestTagDataTypeNotes();

    String getAcquisitionRequestTagSemanticsNotes();

    String getDeleteRemoveTagDataTypeNotes();

    String getDeleteRemoveTagSemanticsNotes();

    String getDivestitureCompletionTagDataTypeNotes();

    String getDivestitureCompletionTagSemanticsNotes();

    String getDivestitureRequestTagDataTypeNotes();

    String getDivestitureRequestTagSemanticsNotes();

    String getRequestUpdateTagDataTypeNotes();

    String getRequestUpdateTagSemanticsNotes();

    String getSendReceiveTagDataTypeNotes();

    String getSendReceiveTagSemanticsNotes();

    String getUpdateReflectTagDataTypeNotes();

    String getUpdateReflectTagSemanticsNotes();

    void accept(Visitor visitor);
}
