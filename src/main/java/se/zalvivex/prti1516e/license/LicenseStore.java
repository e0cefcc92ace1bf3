package se.zalvivex.prti1516e.license;

/**
 * Where license strings ("license", "license0", "license1", ...) and the "data" value are kept.
 */
public interface LicenseStore {

    /**
     * The stored string, or null when there is none.
     */
    String getValue(String key);

    String getData();

    /**
     * Stores the license string under key and the data value beside it.
     */
    boolean saveEntry(String key, String value, String data);

    boolean setData(String data);

    /**
     * Clears the license string stored under key.
     */
    boolean addKey(String key);

    boolean clearData();
}
