package se.zalvivex.prti1516e.model2;

import com.google.common.collect.Multiset;

import javax.swing.tree.TreeModel;

import se.zalvivex.prti1516e.common.ModuleInfo;

/**
 * The Model part of a federation displayed on the pvis GUI. All commands to the federation are done through this interface; none of the
 * fields in it should ever be set by its view.
 */
public interface ModelFederation2 {
    public String getName();

    public String getFddFile();

    public ModelFederate2[] getFederates();

    public ModelSyncPoint2[] getSyncPoints();

    public ModelObjectInstance2[] getObjectInstances();
    
    /**
     * Looks up by plain int id, while ModelObjectInstance2.getId returns a boxed Integer.
     */
    public ModelObjectInstance2 getObjectInstance(int instanceId);
    
    public String getObjectClassName(int classId);
    
    /**
     * Pairs with getObjectClassName to map between class ids and names both ways.
     */
    public int getObjectClassId(String className);
    
    /**
     * Multiset holds one count per class name. Asking for a name with no entries gives zero.
     */
    public Multiset<String> getInstanceCountPerClass();

    /**
     * Destroys this federation execution. Removes all <code>ModelFederates</code>
     * belonging to this <code>ModelFederation</code>. The
     * <code>Model</code> object is also told that the <code>ModelFederation</code> is removed.
     */
    public void destroyFederationExecution();

    public TreeModel getFomTree();
    
    public ModuleInfo[] getModuleInfo();
    
    public ModelFederate2[] getObsoleteFederates();

    public long getStartTime();
    public ModelFederation2 createSnapshot();
    public String getMulticastAddress();
    public int getMulticastPort();
}
