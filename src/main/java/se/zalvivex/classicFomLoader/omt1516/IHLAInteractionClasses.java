package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAInteractionClasses {

    IHLAInteractionClass childAt(int index);

    int childCount();

    void addInteractionClass(IHLAInteractionClass interactionClass);

    void removeInteractionClass(IHLAInteractionClass interactionClass);

    IHLAInteractionClass addInteractionClass(String interactionClassName);
}
