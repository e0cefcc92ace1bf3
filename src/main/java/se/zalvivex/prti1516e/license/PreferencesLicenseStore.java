/*
 * Stores license entries in a system preferences node and the "data" value in a user node of the
 * same name. The system node is only looked up, never created, at start, so license reads give
 * null until saveEntry creates it. Changes flush both nodes, but only once a system node exists.
 */
package se.zalvivex.prti1516e.license;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.jetbrains.annotations.Nullable;

import se.zalvivex.prti1516e.util.InitializationException;

public class PreferencesLicenseStore implements LicenseStore {

    /**
     * This is null when the system node did not exist at creation; saveEntry then fills it.
     */
    Preferences systemNode;
    Preferences userNode;

    PreferencesLicenseStore(Preferences systemNode, Preferences userNode) {
        this.systemNode = systemNode;
        this.userNode = userNode;
    }

    public static LicenseStore createStore(String preferencesName) {
        Preferences systemRoot = Preferences.systemRoot();
        Preferences userRoot = Preferences.userRoot();

        Preferences systemNode = findSystemNode(systemRoot, preferencesName);
        Preferences userNode = userRoot.node(preferencesName);

        return new PreferencesLicenseStore(systemNode, userNode);
    }

    @Nullable
    private static Preferences findSystemNode(Preferences systemRoot,
                                              String preferencesName) {
        final boolean nodeExists;
        try {
            // nodeExists checks for the node without creating it, which node would do; a
            // backing-store failure aborts with InitializationException.
            nodeExists = systemRoot.nodeExists(preferencesName);
        } catch (BackingStoreException e) {
            throw new InitializationException("Unexpected error when reading license", e);
        }
        return nodeExists ? systemRoot.node(preferencesName) : null;
    }

    @Override
    public String getValue(String key) {
        return systemNode != null ? systemNode.get(key, null) : null;
    }

    @Override
    public String getData() {
        return userNode.get("data", null);
    }

    @Override
    public boolean saveEntry(String key, String value, String data) {
        if (null == systemNode) {
            String absolutePath = userNode.absolutePath();
            // The user node's absolute path is reused under systemRoot, and a flush writes it out;
            // if that fails, a SecurityException is thrown in place of the checked exception.
            Preferences preferences = Preferences.systemRoot().node(absolutePath);
            try {
                preferences.flush();
            } catch (BackingStoreException ignored) {
                throw new SecurityException("Cannot create registry node '" + absolutePath + "'");
            }
            systemNode = preferences;
        }
        systemNode.put(key, value);
        userNode.put("data", data);
        flush();
        return true;
    }

    private void flush() {
        // Without a system node nothing is flushed, not even the user node.
        if (systemNode != null) {
            try {
                systemNode.flush();
                userNode.flush();
            } catch (BackingStoreException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public boolean setData(String data) {
        userNode.put("data", data);
        flush();
        return true;
    }

    @Override
    public boolean addKey(String key) {
        if (systemNode != null) {
            // Removes the key from the system node, and returns false when there is no system
            // node.
            systemNode.remove(key);
            flush();
            return true;
        }
        return false;
    }

    @Override
    public boolean clearData() {
        userNode.remove("data");
        flush();
        return true;
    }
}
