/*
 * A plain list of parameters with no owning model, so adding or removing entries fires no change
 * events. The whole list can be dragged through its single flavor, in which case getTransferData
 * hands back this instance.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Vector;

import se.zalvivex.classicFomLoader.omt1516.IHLAParameter;
import se.zalvivex.classicFomLoader.omt1516.IHLAParameters;
import se.zalvivex.classicFomLoader.omt1516.Visitor;

public class DefaultHLAParameters implements Transferable, IHLAParameters
{
    protected Vector parameters = new Vector();

    public static DataFlavor _dataFlavor = null;

    static
    {
        _dataFlavor = new DataFlavor(DefaultHLAParameters.class,"Parameters");
    }

    public int parameterCount()
    {
        return parameters.size();
    }
    /**
     * Adds the same parameter objects, not copies, so edits to a parameter show through both
     * lists.
     */
    public DefaultHLAParameters(IHLAParameters param)
    {
        for ( int i=0 ; i < param.parameterCount() ; i++ )
        {
            addParameter(param.parameterAt(i));
        }
    }
    /**
     * Adopts the given vector as the backing list without copying it, so later changes made
     * through either one are shared.
     */
    public DefaultHLAParameters(Vector param)
    {
        parameters = param;
    }
    public IHLAParameter parameterAt(int index)
    {
        // An index past the end gives null, but a negative index throws from Vector.elementAt.
        if ( index >= parameters.size() ) return null;
        return (IHLAParameter)parameters.elementAt(index);
    }
    public void addParameter(IHLAParameter parameter)
    {
        parameters.add(parameter);
    }
    public IHLAParameter addParameter(String parameterName)
    {
        // The new parameter has no model, so its setName and any later setter calls fire no
        // events.
        IHLAParameter newParameter = new DefaultHLAParameter();
        newParameter.setName(parameterName);
        addParameter(newParameter);
        return newParameter;
    }
    public void removeParameter(IHLAParameter parameter)
    {
        parameters.remove(parameter);
    }
    public void removeParameters(Object[] attrib)
    {
        for ( int i=0 ; i < attrib.length ; i++ ) {
			parameters.remove(attrib[i]);
		}
    }
    /**
     * Returns the live backing vector, not a copy.
     */
    public Vector getParameterValues()
    {
        return parameters;
    }

    public Object getTransferData(DataFlavor flavor)
    {
        if ( isDataFlavorSupported(flavor) )
            return this;
        return null;
    }
    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[] {_dataFlavor};
    }
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return flavor.equals(_dataFlavor);
    }

    public void accept( Visitor v )
    {
        v.visit(this);
    }
};
