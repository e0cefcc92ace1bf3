/*
 * Stores license strings in a system Preferences node and the "data" value in a user node of the
 * same name. Each mutating call flushes both nodes and reports true; flush failures are only
 * printed.
 */
package se.zalvivex.prti1516e.license;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class PreferencesLicenseStore implements LicenseLock {
    Preferences systemPrefs;
    Preferences userPrefs;

    PreferencesLicenseStore(Preferences systemPrefs, Preferences userPrefs) {
        this.systemPrefs = systemPrefs;
        this.userPrefs = userPrefs;
    }

    public static LicenseLock create(String nodeName) {
        Preferences systemRoot = Preferences.systemRoot();
        Preferences userRoot =  Preferences.userRoot();
        Preferences systemNode =  systemRoot.node(nodeName);
        Preferences userNode =  userRoot.node(nodeName);
        return new PreferencesLicenseStore(systemNode, userNode);
    }

    @Override
    public String lookup(String index) {
        // An absent index yields null, which callers treat as no license.
        return systemPrefs.get(index, null);
    }

    @Override
    public String readData() {
        return userPrefs.get("data", null);
    }

    @Override
    public boolean save(String index, String license, String dateStr) {
        systemPrefs.put(index, license);
        userPrefs.put("data", dateStr);
        flush();
        return true;
    }

    private void flush() {
        try {
            systemPrefs.flush();
            userPrefs.flush();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean writeData(String dateStr) {
        userPrefs.put("data", dateStr);
        flush();
        return true;
    }

    @Override
    public boolean removeKey(String key) {
        // Deletes the key, so lookup then returns null, unlike FileLicenseStore, which stores an
        // empty string.
        systemPrefs.remove(key);
        flush();
        return true;
    }

    @Override
    public boolean clearData() {
        userPrefs.remove("data");
        flush();
        return true;
    }
}
