package se.zalvivex.prti1516e.fdd.loader;

/**
 * One FOM module as the CRC keeps it: its designator (the name it was given under, usually a URL),
 * its text zipped as a single entry, and the CRC of that text, which identifies the module.
 */
public class Module implements java.io.Serializable
{
    /**
     * Whether the module changed the FDD part of the federation's FOM (classes, dimensions,
     * transportations, switches, update rates) or only other parts, such as datatypes.
     */
    public enum Scope
    {
        Fdd,
        Other
    }

    private final int _fomNumberBase;
    private final String _designator;
    private final byte[] _data;
    private final long _id;
    private final Scope _scope;

    public Module(int fomNumberBase, String designator, byte[] data, long id, Scope scope)
    {
        _fomNumberBase = fomNumberBase;
        _designator = designator;
        _data = data;
        _id = id;
        _scope = scope;
    }

    /**
     * The last part of the designator, for example "RestaurantProcesses.xml" for
     * "file:/fom/RestaurantProcesses.xml".
     */
    public String getName()
    {
        int slash = Math.max(_designator.lastIndexOf('/'), _designator.lastIndexOf('\\'));
        return _designator.substring(slash + 1);
    }

    public String getDesignator()
    {
        return _designator;
    }

    /**
     * The module text, zipped as one entry named by the designator.
     */
    public byte[] getData()
    {
        return _data;
    }

    public long getId()
    {
        return _id;
    }

    public Scope getScope()
    {
        return _scope;
    }

    @Override
    public String toString()
    {
        return "Module " + _fomNumberBase + ": " + _designator + " (" + _scope + ")";
    }
}
