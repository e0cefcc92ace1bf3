package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLASwitches {

    String getAttributeRelevanceAdvisory();

    String getAttributeScopeAdvisory();

    String getAutoProvide();

    String getConveyRegionDesignatorSets();

    String getInteractionRelevanceAdvisory();

    String getObjectClassRelevanceAdvisory();

    String getServiceReporting();

    void setAttributeRelevanceAdvisory(String newAttributeRelevanceAdvisory);

    void setAttributeRelevanceAdvisoryNotes(String newAttributeRelevanceAdvisoryNotes);

    void setAttributeScopeAdvisory(String newAttributeScopeAdvisory);

    void setAttributeScopeAdvisoryNotes(String newAttributeScopeAdvisoryNotes);

    void setAutoProvide(String newAutoProvide);

    void setAutoProvideNotes(String newAutoProvideNotes);

    void setConveyRegionDesignatorSets(String newConveyRegionDesignatorSets);

    void setConveyRegionDesignatorSetsNotes(String newConveyRegionDesignatorSetsNotes);

    void setInteractionRelevanceAdvisory(String newInteractionRelevanceAdvisory);

    void setInteractionRelevanceAdvisoryNotes(String newInteractionRelevanceAdvisoryNotes);

    void setObjectClassRelevanceAdvisory(String newObjectClassRelevanceAdvisory);

    void setObjectClassRelevanceAdvisoryNotes(String newObjectClassRelevanceAdvisoryNotes);

    void setServiceReporting(String newServiceReporting);

    void setServiceReportingNotes(String newServiceReportingNotes);

    void toXML(Element element);
}
