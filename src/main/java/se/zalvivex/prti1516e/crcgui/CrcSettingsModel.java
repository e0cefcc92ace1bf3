/*
 * Holds the editable CRC settings as an array of typed Setting definitions, each with a key and a
 * default, backed by a PropertyStore that is read from and written to files or text. Loading
 * parses into a fresh store, folds a separate Multicast.port into Multicast.address, swaps the
 * store in, then pushes its values into every definition. Saving goes the other way: definition
 * values are pulled into the store, and then the store is written. Preset files are parsed into a
 * static map that every instance shares, and the PresetLoader from getPresetLoader exposes that
 * map.
 */
package se.zalvivex.prti1516e.crcgui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import se.zalvivex.prti1516e.util.gui.BooleanSetting;
import se.zalvivex.prti1516e.util.gui.ChoiceSetting;
import se.zalvivex.prti1516e.util.gui.IntegerSetting;
import se.zalvivex.prti1516e.util.gui.SettingsModel;
import se.zalvivex.prti1516e.util.gui.Setting;
import se.zalvivex.prti1516e.util.gui.StringSetting;
import se.zalvivex.prti1516e.util.PropertyStore;

public class CrcSettingsModel extends SettingsModel {

    /**
     * Backing store for the current file. load and loadFromText replace it as a whole and then
     * reload the definitions from the new store.
     */
    private PropertyStore settings = new PropertyStore();

    private static String[] addressModes = new String[] {
            "IP", "DNS", "User"
    };

    private static String[] advertiseModes = new String[] {
            "Auto", "User"
    };

    private static String[] namingStrategies = new String[] {
            "Classic", "RPR", "Custom"
    };

    private static String[] advisoryModes = new String[]
    {
        "Strict", "Relaxed"
    };

    /**
     * Array order is the order in which load, save and reset visit the settings. Keys must be
     * unique, because definitionsByKey keeps only the last entry for each key.
     */
    private Setting[] definitions = new Setting[]
            {
                    new ChoiceSetting("CRC.network.mode", 1, new String[] { "booster", "direct" }),
                    new StringSetting("CRC.nickname", "CRC"),
                    new StringSetting("CRC.booster.adapter", "All"),
                    new StringSetting("CRC.booster.adapterBlacklist", ""),
                    new StringSetting("CRC.booster.address", "localhost"),
                    new IntegerSetting("CRC.booster.port", 8688),
                    new ChoiceSetting("CRC.booster.advertise.mode", 0, advertiseModes),
                    new StringSetting("CRC.booster.advertise.address", ""),
                    new IntegerSetting("CRC.booster.tcp.port-range.start", 6000),
                    new IntegerSetting("CRC.booster.tcp.port-range.end", 6999),
                    new StringSetting("CRC.adapter", "All"),
                    new IntegerSetting("CRC.port", 8989),
                    new BooleanSetting("CRC.enable.bonjour", false),
                    new BooleanSetting("Multicast.enabled", false),
                    new StringSetting("Multicast.address", "localhost"),
                    new StringSetting("CRC.save-path", "${user.home}/prti1516e/save"),
                    new BooleanSetting("CRC.heartbeat.enable", false),
                    new IntegerSetting("CRC.heartbeat.interval", 0),
                    new ChoiceSetting("CRC.heartbeat.action", 0, new String[] { "ignore", "resign" }),
                    new BooleanSetting("CRC.eventLog.enable", false),
                    new StringSetting("CRC.eventLog.directory", "."),
                    new IntegerSetting("CRC.eventLog.filesToKeep", 10),
                    new IntegerSetting("CRC.eventLog.maxFileSizeMB", 100),

                    new ChoiceSetting("CRC.rejectMismatchedVersions", 0, new String[]{"reject", "accept"}),

                    new BooleanSetting("CRC.requireWebViewPassPhrase", false),
                    new StringSetting("CRC.webViewPassPhrase", ""),

                    new ChoiceSetting("CRC.licenseType", 1, new String[] { "server", "local" }),
                    new StringSetting("CRC.license-server.host", "localhost"),
                    new IntegerSetting("CRC.license-server.federateCount", 2),

                    new ChoiceSetting("CRC.naming.strategy", 0, namingStrategies),
                    new StringSetting("CRC.naming.pattern", ""),

                    new BooleanSetting("CRC.enableHla4PreviewFeatures", false),

                    new ChoiceSetting("advisoryMode", 0, advisoryModes),
            };

    /* Keys => definitions */
    private final Map<String, Setting> definitionsByKey = new HashMap<String, Setting>(definitions.length);

    /**
     * Indexes the definitions by key for getSetting. A duplicate key would overwrite the earlier
     * map entry while both entries stay in the array.
     */
    public CrcSettingsModel() {
        for (Setting definition : definitions) {
            definitionsByKey.put(definition.getKey(), definition);
        }
    }

    /**
     * Parses into a new store first, so a read or parse failure leaves the current settings and
     * definitions untouched. A FileNotFoundException from opening the file reaches the caller, and
     * the stream is closed on both paths.
     */
    public void load( File file ) throws IOException {
        InputStream in = new FileInputStream(file);
        PropertyStore newSettings = new PropertyStore();
        try {
            newSettings.load(in);
        } finally {
            in.close();
        }

        // Runs before the swap, so the definitions only ever see the single-key Multicast form.
        normalizeMulticast(newSettings);

        settings = newSettings;
        loadDefinitions(settings);
        // A freshly loaded file counts as unmodified.
        markUnmodified();
    }

    //
    // This code will make sure that we are in single parameter
    // mode for Multicast.address.
    //
    private void normalizeMulticast(PropertyStore newSettings) {
        String address = newSettings.getProperty("Multicast.address");
        String port = newSettings.getProperty("Multicast.port");

        // Rewriting happens only when both keys are present; a lone Multicast.port is left in the
        // store.
        if (address == null || port == null ) {
            return;
        }

        // Example: address host and port 4000 become host:4000. An address that already holds a
        // colon keeps its own port.
        if (!address.contains(":")) {
            newSettings.setProperty("Multicast.address", address + ":" + port);
        }

        // Removed in both branches, so the port is never stored twice.
        newSettings.remove("Multicast.port");
    }

    /**
     * Copies the definitions into the store before writing, so the file reflects the current
     * values. The store is updated in place, not replaced.
     */
    public void save(File file) throws IOException {
        storeDefinitions(settings);
        File dir = file.getParentFile();
        // Missing parent directories are created through ensureDirectory. Its result is not
        // checked, so a directory that still doesn't exist surfaces as an IOException from
        // FileOutputStream.
        if (dir != null && !dir.isDirectory()) {
            ensureDirectory(dir);
        }
        OutputStream os = new FileOutputStream(file);
        try {
            settings.store(os, "CRC Settings");
        } finally {
            os.close();
        }
        markUnmodified();
    }

    /**
     * Creates dir and any missing ancestors by recursing upward, and returns true if dir exists
     * afterwards. A failed mkdir on an existing directory counts as success; running out of
     * parents returns false. Example: for a/b/c with only a present, the call for c fails its
     * mkdir and recurses to b, b's mkdir succeeds, and then c's second mkdir succeeds.
     */
    public static boolean ensureDirectory(File dir) {
        if (!dir.mkdir() && !dir.exists()) {
            // Check parent
            String parentName = dir.getParent();
            if (parentName == null) {
                return false;
            }
            File parent = new File(parentName);
            return ensureDirectory(parent) && (dir.mkdir() || dir.exists());
        }
        return true;
    }

    //
    // Starting in the preset loader. 
    //

    // Presets.
    private final static Map<String, SettingsModel.PresetInfo> presets = new HashMap<String, SettingsModel.PresetInfo>();

    /**
     * Static, so presets loaded through any instance land in one shared map. A later preset with
     * the same Name replaces an earlier one.
     */
    private final static SettingsModel.PresetLoader presetLoader = new SettingsModel.PresetLoader() {

        public void loadPresets(File[] presetFiles) {
            // A null array, which listFiles returns for a missing directory, is treated as no
            // presets.
            if (presetFiles == null) {
                return;
            }
            for (File presetFile : presetFiles) {
                try {
                    SettingsModel.PresetInfo preset = loadPreset(presetFile);
                    presets.put(preset.getName(), preset);
                } catch (IOException ioe) {
                    // A file that fails to load is reported on standard output and skipped; the
                    // remaining files still load.
                    System.out.println("Failed to load preset " + presetFile);
                }
            }
        }

        public SettingsModel.PresetInfo[] getPresets() {
            SettingsModel.PresetInfo[] result = new SettingsModel.PresetInfo[presets.size()];
            // The order follows HashMap iteration, not the order of presetFiles.
            return presets.values().toArray(result);
        }
    };

    /**
     * Keeps the whole parsed store but exposes only its Name and Description properties.
     */
    private static class Preset implements SettingsModel.PresetInfo {

        private String name;
        private PropertyStore settings;

        public Preset(PropertyStore settings) {
            this.name = settings.getProperty("Name");
            this.settings = settings;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            // Passes a placeholder as the default for files without a Description.
            return settings.getProperty("Description", "<No description>");
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Opening or parsing errors propagate as IOException to loadPresets, which skips that file.
     */
    private static Preset loadPreset(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        PropertyStore settings = new PropertyStore();
        try {
            settings.load(in);
        } finally {
            in.close();
        }
        return new Preset(settings);
    }

    public SettingsModel.PresetLoader getPresetLoader() {
        return presetLoader;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Additional methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void loadDefinitions(PropertyStore settings) {
        // Pushes the store's values into each definition.
        for (Setting definition : definitions) {
            definition.load(settings);
            // Every definition is editable after each load.
            definition.setDisabled(false);
        }
    }

    /**
     * Writes each definition back into the given store. It runs before every serialisation, so the
     * output always matches the definitions.
     */
    private void storeDefinitions(PropertyStore settings) {
        for (Setting definition : definitions) {
            definition.save(settings);
        }
    }

    /**
     * Serialises the same way as save, but into a string and without changing the modified flag.
     */
    String toText() throws IOException {
        storeDefinitions(settings);
        Writer os = new StringWriter();
        try {
            settings.store(os, "CRC Settings");
        } finally {
            os.close();
        }
        return os.toString();
    }

    /**
     * Unlike load, this skips the Multicast normalisation and leaves the modified flag as it was.
     */
    void loadFromText(String str) throws IOException {
        Reader is = new StringReader(str);
        PropertyStore newSettings = new PropertyStore();
        try {
            newSettings.load(is);
        } finally {
            is.close();
        }

        settings = newSettings;
        loadDefinitions(settings);
    }

    /**
     * Unknown keys fail fast with a RuntimeException instead of returning null.
     */
    public Setting getSetting(String key) {
        Setting definition = definitionsByKey.get(key);
        if (definition == null) {
            throw new RuntimeException("Invalid settings key: " + key);
        }
        return definition;
    }

    @Override
    public void reset() {
        // Resets the base model's state first, then each definition.
        super.reset();
        for (Setting definition : definitions) {
            definition.reset();
        }
    }

}
