package se.zalvivex.prti1516e.model;

import java.util.Properties;

import javax.swing.tree.TreeModel;

import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.common.ModuleInfo;

/**
 * View of one federation execution known to a CRC.
 */
public interface ModelFederation
{
    public Properties getProperties();
    public String getName();
    public String getFddFile();
    public ModelFederate[] getFederates();
    public ModelSyncPoint[] getSyncPoints();
    public ModelObjectInstances getObjectInstances();
    public void destroyFederationExecution();
    public String getCrcAddress();
    /**
     * Returned as a String, unlike ModelCRC.getCrcPort, which returns an int.
     */
    public String getCrcPort();
    public String getFederateName(int id);
    public boolean isMulticastEnabled();
    public String getMulticastAddress();
    public int getMulticastPort();
    /**
     * Takes an Integer id, while getFederateName takes an int. Each attribute lookup returns a
     * table with one String array per row.
     */
    public String[][] getObjectInstanceAttributes(Integer id);
    public String[][] getObjectClassAttributes(String className);
    public String[][] getInteractionClassParameters(String interactionName);
    public TreeModel getFomTree();
    public ModuleInfo[] getModuleInfo();
    public ModelFederate[] getObsoleteFederates();
    public long getStartTime();

    /**
     * Exports the FOM modules that have been used by the federates in this
     * federation execution.
     *
     * @return The exported FOM XML.
     */
    public String exportFoms();

    /**
     * Exports the merged FOM - i.e., the result of merging all the FOM modules that
     * are used together into a single FOM module.
     *
     * @return The exported FOM XML.
     */
    public String exportMergedFom();

    /**
     * Checks whether the "HLA 4 (extended)" mode of the Merged FOM was enabled.
     *
     * @return true, if the "HLA 4 (extended)" mode of the Merged FOM was enabled.
     *  Otherwise, false.
     */
    public boolean wasHla4ExtendedMergeUsed();

    /**
     * The advisory mode the federation runs in, STRICT unless its settings say otherwise.
     */
    public AdvisoryMode getAdvisoryMode();

}
