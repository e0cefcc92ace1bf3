package se.zalvivex.prti1516e.navigation;

/**
 * One line INSPECT prints: the id to go to and a label.
 */
public class NavigationItem
{
    private final String id;
    private final String label;

    public NavigationItem(String id, String label)
    {
        this.id = id;
        this.label = label;
    }

    public String getId()
    {
        return id;
    }

    public String getLabel()
    {
        return label;
    }
}
