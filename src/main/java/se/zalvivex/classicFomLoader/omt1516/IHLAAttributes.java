package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAAttributes {

    IHLAAttribute attributeAt(int index);

    int attributeCount();

    void addAttribute(IHLAAttribute attribute);

    IHLAAttribute addAttribute(String attributeName);
}
