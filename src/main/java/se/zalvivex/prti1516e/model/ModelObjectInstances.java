package se.zalvivex.prti1516e.model;

/**
 * The object instances of a federation. Above the display limit only the count is filled in and
 * the array is empty.
 */
public class ModelObjectInstances
{
    private final int _count;
    private final ModelObjectInstance[] _objectInstances;

    public ModelObjectInstances(int count, ModelObjectInstance[] objectInstances)
    {
        _count = count;
        _objectInstances = objectInstances;
    }

    public int getCount()
    {
        return _count;
    }

    public ModelObjectInstance[] getObjectInstances()
    {
        return _objectInstances;
    }
}
