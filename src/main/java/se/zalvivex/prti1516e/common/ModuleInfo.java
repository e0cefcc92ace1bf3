package se.zalvivex.prti1516e.common;

import java.io.Serializable;

/**
 * Name and designator (the path or URL it was loaded from) of one FOM module of a federation, and
 * the handle of the federate that brought it (0 when it was given at create). Sent to remote
 * GUIs, hence serializable.
 */
public class ModuleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String designator;
    private final int federateHandle;

    /** A module given when the federation was created. */
    public ModuleInfo(String name, String designator) {
        this(name, designator, 0);
    }

    public ModuleInfo(String name, String designator, int federateHandle) {
        this.name = name;
        this.designator = designator;
        this.federateHandle = federateHandle;
    }

    public String getName() {
        return name;
    }

    public String getDesignator() {
        return designator;
    }

    /** The federate that brought the module, 0 for the create. */
    public Integer getFederateHandle() {
        return federateHandle;
    }

    @Override
    public String toString() {
        return name + " (" + designator + ")";
    }
}
