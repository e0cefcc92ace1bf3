/*
 * Holds the editable LRC configuration as a fixed table of typed Setting objects, each with a
 * property key and a default, and moves values between those objects and a PropertyStore. Loading
 * from a file or from text parses into a fresh store, adopts it and has every definition read from
 * it, then recomputes the subset flag. Saving and toText first write every definition back into
 * that same store and then serialize it. Presets live in a static map filled through a shared
 * listener, and applying one touches only the keys it contains. After a file load, a CRC address
 * still at its placeholder is built from the older network fields, and the user is shown a
 * message.
 */
package se.zalvivex.prti1516e.lrcgui;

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

import se.zalvivex.prti1516e.util.PropertyStore;
import se.zalvivex.prti1516e.util.gui.BooleanSetting;
import se.zalvivex.prti1516e.util.gui.ChoiceSetting;
import se.zalvivex.prti1516e.util.gui.IntSetting;
import se.zalvivex.prti1516e.util.gui.Setting;
import se.zalvivex.prti1516e.util.gui.SettingsModel;
import se.zalvivex.prti1516e.util.gui.StringSetting;

public class LrcSettings extends SettingsModel
{
    /**
     * The raw key/value store from the last load; writeSettings writes into this same object, so
     * keys that no definition covers, such as "subset", are kept on save.
     */
    private PropertyStore settings = new PropertyStore();

    /**
     * ChoiceSetting defaults below index into these arrays; for example the UDP overflow default 0
     * selects "Drop" while the TCP default 1 selects "Block".
     */
    private final static String[] processModelNames =
    {
        "Legacy",
        "Asynchronous"
    };

    private final static String[] licenseModeNames =
    {
        "Public",
        "Restricted"
    };

    private final static String[] tcpAdvertiseModes =
    {
        "IP",
        "DNS",
        "User",
    };

    private final static String[] boosterAdvertiseModes =
    {
        "Auto",
        "User",
    };

    private final static String[] overflowStrategies =
    {
        "Drop",
        "Block",
        "Warn"
    };

    private static final String[] callbackModelNames =
    {
        "HLA_EVOKED",
        "HLA_IMMEDIATE"
    };

    private static final String[] federateNameStrategies =
    {
        "Auto",
        "User",
    };

    /**
     * Expected Product.type value; load rejects a file that stores a different one.
     */
    private final String productType = "pRTI 1516";

    /**
     * Defines every key with its type and default, in the order applySettings and writeSettings
     * walk it. Keys must be unique: a duplicate stays in this array but replaces the earlier entry
     * in settingsByKey.
     */
    private Setting[] settingDefinitions =
    {
        new StringSetting("Product.type", productType),
        new StringSetting("LRC.save-path", "${user.home}/prti1516e/save"),

        // LRC Settings panel
        new ChoiceSetting("LRC.process-model", 0, processModelNames),
        new BooleanSetting("LRC.enableLocalLicense", false),
        new StringSetting("LRC.localLicense", ""),
        new ChoiceSetting("LRC.licenseMode", 0, licenseModeNames),

        // Booster settings
        new StringSetting("Booster.adapter", "All"),
        new StringSetting("Booster.adapterBlacklist", ""),
        new ChoiceSetting("LRC.booster.advertise.mode", 0, boosterAdvertiseModes),
        new StringSetting("LRC.booster.advertise.address", ""),
        new IntSetting("LRC.booster.tcp.port-range.start", 6000),
        new IntSetting("LRC.booster.tcp.port-range.end", 6999),
        new IntSetting("LRC.booster.udp.port-range.start", 5000),
        new IntSetting("LRC.booster.udp.port-range.end", 5999),

        // UDP settings
        new StringSetting("LRC.adapter", "All"),
        new StringSetting("LRC.UDP.multicastAdapter", "Any"),
        new BooleanSetting("LRC.UDP.disableLoopbackMode", false),
        new IntSetting("LRC.UDP.multicastTTL", 1),

        // TCP settings
        new StringSetting("LRC.adapterBlacklist", ""),
        new ChoiceSetting("LRC.TCP.advertise.mode", 0, tcpAdvertiseModes),
        new StringSetting("LRC.TCP.advertise.address", ""),

        // CRC Address (optional)
        new ChoiceSetting("LRC.network.mode", 1, new String[] { "booster", "direct" }).setOptional(true),
        new StringSetting("LRC.booster.address", "localhost").setOptional(true),
        new IntSetting("LRC.booster.port", 8688).setOptional(true),
        new StringSetting("crcAddress", "<undefined>"),

        // Network settings
        new IntSetting("LRC.TCP.port-range.start", 6000),
        new IntSetting("LRC.TCP.port-range.end", 6999),
        new IntSetting("LRC.UDP.port-range.start", 5000),
        new IntSetting("LRC.UDP.port-range.end", 5999),
        new IntSetting("LRC.TCP.buffer-size", 16384),
        new IntSetting("LRC.UDP.buffer-size", 16384),

        // UDP tuning
        new BooleanSetting("LRC.UDP.enableBundling", false),
        new IntSetting("LRC.UDP.bundleSizeLimit", 63000),
        new IntSetting("LRC.UDP.bundleAgeLimit", 20),
        new BooleanSetting("LRC.UDP.limitRate", false),
        new IntSetting("LRC.UDP.packetRate", 10000),
        new IntSetting("LRC.UDP.bitRate", 10000),
        new BooleanSetting("LRC.UDP.smoothing", false),
        new IntSetting("LRC.UDP.smoothBufferSize", 50000),
        new ChoiceSetting("LRC.UDP.overflowStrategy", 0, overflowStrategies),
        new BooleanSetting("LRC.UDP.dropUnprocessedMessages", false),
        new IntSetting("LRC.UDP.dropMessageAge", 1000),

        // TCP tuning
        new BooleanSetting("LRC.TCP.enableBundling", false),
        new IntSetting("LRC.TCP.bundleSizeLimit", 63000),
        new IntSetting("LRC.TCP.bundleAgeLimit", 20),
        new BooleanSetting("LRC.TCP.limitRate", false),
        new IntSetting("LRC.TCP.packetRate", 10000),
        new IntSetting("LRC.TCP.bitRate", 10000),
        new BooleanSetting("LRC.TCP.smoothing", false),
        new IntSetting("LRC.TCP.smoothBufferSize", 50000),
        new ChoiceSetting("LRC.TCP.overflowStrategy", 1, overflowStrategies),

        // Older API compatibility
        new ChoiceSetting("LRC.callbackModelForOlderApi", 0, callbackModelNames),
        new ChoiceSetting("LRC.legacyFederateNameStrategy", 0, federateNameStrategies),
        new StringSetting("LRC.legacyFederateName", "<undefined>"),
        new StringSetting("LRC.logicalTimeForOlderApi", "HLAfloat64Time"),
        new BooleanSetting("LRC.hla13.overrideTime", false),
        new StringSetting("LRC.hla13.timeClass", ""),
        new StringSetting("LRC.hla13.intervalClass", ""),
        new BooleanSetting("LRC.hla1516.overrideTime", false),
        new StringSetting("LRC.hla1516.dlcTimeType", ""),
        new StringSetting("LRC.hla1516.timeClass", ""),
        new StringSetting("LRC.hla1516.intervalClass", ""),

        // Overriding
        new BooleanSetting("LRC.overrideCrcAddressFlag", false),
        new BooleanSetting("LRC.overrideFederateNameFlag", false),
        new StringSetting("LRC.overrideFederateName", ""),
        new BooleanSetting("LRC.overrideFederateTypeFlag", false),
        new StringSetting("LRC.overrideFederateType", ""),
        new BooleanSetting("LRC.overrideFederationNameFlag", false),
        new StringSetting("LRC.overrideFederationName", ""),
        new BooleanSetting("LRC.overrideFederationTimeTypeFlag", false),
        new StringSetting("LRC.overrideFederationTimeType", ""),
        new BooleanSetting("LRC.overrideFomAtCreateFlag", false),
        new StringSetting("LRC.overrideFomAtCreate", ""),
        new BooleanSetting("LRC.overrideFomAtJoinFlag", false),
        new StringSetting("LRC.overrideFomAtJoin", ""),
    };

    /**
     * Indexes the same Setting objects as settingDefinitions, for preset application, getSetting
     * and the CRC address check.
     */
    private Map<String, Setting> settingsByKey;

    /**
     * Mirrors the store's "subset" property; only updateSubsetFlag assigns it.
     */
    private boolean subset = false;

    public LrcSettings()
    {
        settingsByKey = new HashMap<String, Setting>(settingDefinitions.length);
        for (Setting sd : settingDefinitions)
        {
            settingsByKey.put(sd.getKey(), sd);
        }
    }

    /**
     * On a read failure or a product type mismatch this throws before the new store is adopted, so
     * the current store and values stay as they were.
     */
    public void load(File fileName) throws IOException
    {
        InputStream stream = new FileInputStream(fileName);
        PropertyStore loadedSettings = new PropertyStore();
        try
        {
            loadedSettings.load(stream);
        }
        finally
        {
            stream.close();
        }

        // A missing Product.type key is treated as the expected product type.
        String ptype = loadedSettings.getProperty("Product.type", productType);
        if (!ptype.equals(productType))
        {
            throw new IOException("Incorrect product type: " + ptype
                                  + ". Expected " + productType + ".");
        }

        // Defaults are restored before each definition reads from the new store; resetToDefaults
        // also runs the superclass reset.
        settings = loadedSettings;
        resetToDefaults();

        applySettings(settings);
        updateSubsetFlag();
        // Clearing the modified flag before ensureCrcAddress lets a synthesized address, which
        // calls markModified, leave the model marked as changed.
        clearModified();
        ensureCrcAddress();
    }

    private void updateSubsetFlag()
    {
        // Only a value equal to "true", ignoring case, makes a subset; any other value or a
        // missing key clears it. While subset is true, the enabled state of the settings is left
        // as it is.
        String subsetVal = settings.getProperty("subset");
        boolean isSubset = false;
        if (subsetVal != null && subsetVal.equalsIgnoreCase("true"))
        {
            isSubset = true;
        }
        subset = isSubset;

        // Unless the settings are a subset, every setting is enabled again.
        if (!subset)
        {
            for (Setting d : settingsByKey.values())
            {
                d.setEnabled(true);
            }
        }
    }

    public void save(File fileName) throws IOException
    {
        // Current values are pushed into the store first, so the file holds the edits. The stream
        // is closed even if storing fails, and the modified flag is cleared only after a
        // successful write.
        writeSettings(settings);
        OutputStream stream = new FileOutputStream(fileName);
        try
        {
            settings.store(stream, "LRC Settings");
        }
        finally
        {
            stream.close();
        }
        clearModified();
    }

    String toText() throws IOException
    {
        // Same serialization as save but into a string; the modified flag is not cleared.
        writeSettings(settings);
        Writer writer = new StringWriter();
        try
        {
            settings.store(writer, "LRC Settings");
        }
        finally
        {
            writer.close();
        }
        return writer.toString();
    }

    void loadText(String text) throws IOException
    {
        // Unlike load, this skips the product type check, the reset to defaults, clearing the
        // modified flag and the CRC address fix-up. It notifies observers instead.
        Reader reader = new StringReader(text);
        PropertyStore loadedSettings = new PropertyStore();
        try
        {
            loadedSettings.load(reader);
        }
        finally
        {
            reader.close();
        }
        settings = loadedSettings;
        applySettings(settings);
        updateSubsetFlag();

        setChanged();
        notifyObservers();
    }

    public boolean isSubset()
    {
        return subset;
    }

    public void setSubset(boolean b)
    {
        // Edits the store directly, then recomputes the flag; turning the subset off re-enables
        // every setting.
        if (b)
        {
            settings.setProperty("subset", "true");
        }
        else
        {
            settings.remove("subset");
        }
        updateSubsetFlag();

        setChanged();
        notifyObservers();
    }

    /**
     * Static, so presets loaded through any instance's listener are shared by all. Keyed by the
     * preset's Name property, so two files with the same Name keep only the one read later.
     */
    private static final Map<String, SettingsModel.PresetInfo> presets = new HashMap<String, SettingsModel.PresetInfo>();
    private static final SettingsModel.PresetListener presetListener = new SettingsModel.PresetListener()
    {
        @Override
        public void loadPresets(File[] files)
        {
            if (files == null)
            {
                // A null array loads nothing and only prints a message.
                System.out.println("Failed to load preset files.");
                return;
            }

            for (File f : files)
            {
                // A file that fails to read is reported and skipped, and the remaining files still
                // load.
                try
                {
                    Preset preset = loadPreset(f);
                    presets.put(preset.getName(), preset);
                }
                catch (IOException e)
                {
                    System.out.println("Failed to load preset " + f);
                }
            }
        }

        @Override
        public SettingsModel.PresetInfo[] getPresets()
        {
            // The array is sized to the map so toArray fills it; the order follows HashMap
            // iteration, not file order.
            SettingsModel.PresetInfo[] result = new SettingsModel.PresetInfo[presets.size()];
            return presets.values().toArray(result);
        }
    };

    /**
     * Wraps one parsed preset file; the name comes from the "Name" property and the description
     * from "Description", with a fallback text when that key is missing.
     */
    private static class Preset implements SettingsModel.PresetInfo
    {
        private String presetName;
        private PropertyStore settings;

        Preset(PropertyStore settings)
        {
            this.presetName = settings.getProperty("Name");
            this.settings = settings;
        }

        @Override
        public String getName()
        {
            return this.presetName;
        }

        @Override
        public String getDescription()
        {
            return this.settings.getProperty("Description", "<No description>");
        }

        @Override
        public String toString()
        {
            return this.presetName;
        }

        public PropertyStore getSettings()
        {
            return settings;
        }
    }

    /**
     * Parses one preset file; the stream is closed even if parsing fails.
     */
    private static Preset loadPreset(File fileName) throws IOException
    {
        InputStream stream = new FileInputStream(fileName);
        PropertyStore loadedSettings = new PropertyStore();
        try
        {
            loadedSettings.load(stream);
        }
        finally
        {
            stream.close();
        }

        return new Preset(loadedSettings);
    }

    public SettingsModel.PresetListener getPresetListener()
    {
        return presetListener;
    }

    /**
     * Accepts only Preset objects from this class's listener; any other PresetInfo type throws
     * ClassCastException. Only keys present in the preset are applied, and the store itself is
     * unchanged until the next writeSettings.
     */
    public void applyPreset(SettingsModel.PresetInfo preset)
    {
        Preset aPreset = (Preset)preset;
        PropertyStore presetSettings = aPreset.getSettings();

        applySettingsKeys(presetSettings);
        markModified();
    }

    private void applySettings(PropertyStore ps)
    {
        for (Setting sd : settingDefinitions)
        {
            sd.readFrom(ps);
        }
    }

    /**
     * Keys with no definition, such as a preset's Name and Description, are ignored.
     */
    private void applySettingsKeys(PropertyStore ps)
    {
        for (String key : ps.keys())
        {
            Setting sd = settingsByKey.get(key);

            if (sd != null)
            {
                sd.readFrom(ps);
            }
        }
    }

    private void ensureCrcAddress()
    {
        Setting crcAddrSetting = settingsByKey.get("crcAddress");
        String crcAddr = crcAddrSetting.getValue();
        if (crcAddr.equals("<undefined>"))
        {
            Setting networkModeSetting = settingsByKey.get("LRC.network.mode");

            String message;
            String newAddr;
            // The mode is compared ignoring case; "direct" or any other value takes the fixed
            // localhost:8989 branch.
            if (networkModeSetting.getValue().equalsIgnoreCase("booster"))
            {
                Setting boosterAddrSetting = settingsByKey.get("LRC.booster.address");
                String boosterAddr = boosterAddrSetting.getValue();
                Setting boosterPortSetting = settingsByKey.get("LRC.booster.port");
                String boosterPort = boosterPortSetting.getValue();
                // A placeholder that the message tells the user to replace with the real CRC name.
                String realName = "<crcName>";
                newAddr = realName + "@" + boosterAddr + ":" + boosterPort;
                message = "<html><div>This version of pRTI provides a new way to specify the location of your CRC.<br>"
                          + "The old-style booster configuration in your settings file has been converted<br>"
                          + "to the new style and added to the CRC Address field. The converted value is:<br>"
                          + "'" + escapeHtml(newAddr) + "'<br>"
                          + "The '" + escapeHtml(realName) + "' part should be replaced with the name of your CRC.";
            }
            else
            {
                newAddr = "localhost:8989";
                message = "<html><div>This version of pRTI provides a new way to specify the location of your CRC.<br>"
                          + "A default value has been added to the CRC Address field. The default value is:<br>"
                          + "'" + newAddr + "'<br>"
                          + "This value should be replaced with the address of your CRC.";
            }

            showMessage(message);

            // Enabling the setting and marking the model modified means the synthesized address is
            // written on the next save.
            crcAddrSetting.setValue(newAddr);
            crcAddrSetting.setEnabled(true);
            markModified();
        }
    }

    /**
     * Replaces only < and >, so that "<crcName>" shows literally in the HTML message instead of
     * being read as a tag; & and quotes pass through unchanged.
     */
    private String escapeHtml(String newAddr)
    {
        newAddr = newAddr.replace("<", "&lt;");
        newAddr = newAddr.replace(">", "&gt;");
        return newAddr;
    }

    private void writeSettings(PropertyStore ps)
    {
        for (Setting sd : settingDefinitions)
        {
            sd.writeTo(ps);
        }
    }

    /**
     * An unknown key throws a RuntimeException instead of returning null.
     */
    public Setting getSetting(String key)
    {
        Setting result = settingsByKey.get(key);
        if (result == null)
        {
            throw new RuntimeException("Invalid settings key: " + key);
        }
        return result;
    }

    @Override
    public void resetToDefaults()
    {
        // The superclass reset runs first, then each definition returns to its own default.
        super.resetToDefaults();
        for (Setting def : settingDefinitions)
        {
            def.resetToDefault();
        }
    }
}
