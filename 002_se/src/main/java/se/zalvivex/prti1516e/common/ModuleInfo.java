package se.zalvivex.prti1516e.common;

import java.io.Serializable;

/**
 * Name and designator (the path or URL it was loaded from) of one FOM module of a federation.
 * Sent to remote GUIs, hence serializable.
 */
public class ModuleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String designator;

    public ModuleInfo(String name, String designator) {
        this.name = name;
        this.designator = designator;
    }

    public String getName() {
        return name;
    }

    public String getDesignator() {
        return designator;
    }

    @Override
    public String toString() {
        return name + " (" + designator + ")";
    }
}
