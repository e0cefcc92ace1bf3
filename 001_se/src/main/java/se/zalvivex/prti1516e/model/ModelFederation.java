package se.zalvivex.prti1516e.model;

import java.util.Properties;

import javax.swing.tree.TreeModel;

import se.zalvivex.prti1516e.common.ModuleInfo;

/**
 * The Model part of a federation displayed on the pvis GUI. All commands to the federation are done through this interface; none of the
 * fields in it should ever be set by its view.
 */
public interface ModelFederation {
    public Properties getProperties();

    public String getName();

    public String getFddFile();

    public ModelFederate[] getFederates();

    public ModelSyncPoint[] getSyncPoints();

    public ModelObjectInstances getObjectInstances();

    /**
     * Destroys this federation execution. All <code>ModelFederates</code>
     * belonging to this <code>ModelFederation</code> must be removed. The
     * <code>Model</code> object needs to be told that the <code>ModelFederation</code> is removed.
     */
    public void destroyFederationExecution();

    public String getCrcAddress();
    
    public String getCrcPort();

    /**
     * Takes a plain int, while ModelFederate.getId returns a boxed Integer.
     */
    public String getFederateName(int num);

    public boolean isMulticastEnabled();

    public String getMulticastAddress();
    
    public int getMulticastPort();

    public TreeModel getFomTree();
    
    /**
     * Instance attributes are looked up by the instance's Integer id. Class attributes and
     * interaction parameters below are looked up by class name.
     */
    public String[][] getObjectInstanceAttributes(Integer id);
    
    public String[][] getObjectClassAttributes(String oc);

    public String[][] getInteractionClassParameters(String ic);
    
    public ModuleInfo[] getModuleInfo();
    
    /**
     * Kept apart from getFederates, so a view listing federates must ask for each array on its
     * own.
     */
    public ModelFederate[] getObsoleteFederates();

    public long getStartTime();
}
