package se.zalvivex.prti1516e.util.gui;

/**
 * A choice in an adapter list: the adapter specification written into the settings (an address
 * or "All") and a description shown beside it.
 */
public class NetworkAdapter {

    private final String _name;
    private final String _description;

    public NetworkAdapter(String name, String description) {
        _name = name;
        _description = description;
    }

    public String getName() {
        return _name;
    }

    public String getDescription() {
        return _description;
    }

    @Override
    public String toString() {
        return _name + " (" + _description + ")";
    }
}
