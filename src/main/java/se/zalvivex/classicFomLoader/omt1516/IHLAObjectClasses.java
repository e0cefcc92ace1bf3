package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAObjectClasses {

    IHLAObjectClass childAt(int index);

    int childCount();

    void addObjectClass(IHLAObjectClass objectClass);

    void removeObjectClass(IHLAObjectClass objectClass);

    IHLAObjectClass addObjectClass(String clsName);
}
