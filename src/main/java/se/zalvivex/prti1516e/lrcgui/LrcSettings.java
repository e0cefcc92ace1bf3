/*
 * Holds the LRC configuration as a fixed array of typed Setting objects, indexed by key, and
 * backed by a PropertyFile store. loadFile reads a file into a fresh store and rejects it unless
 * Product.type matches. Only then does it swap the store in, reset and reload every setting,
 * refresh the subset flag, notify, and run a one-time CRC address migration. Saving copies the
 * current setting values into that same store before writing it to a file or a string. Presets are
 * read by one static loader into a static map shared by every instance. Applying a preset loads
 * only those keys that the preset file holds and that a Setting knows.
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

import se.zalvivex.prti1516e.util.gui.BooleanSetting;
import se.zalvivex.prti1516e.util.gui.ChoiceSetting;
import se.zalvivex.prti1516e.util.gui.IntegerSetting;
import se.zalvivex.prti1516e.util.gui.SettingsBase;
import se.zalvivex.prti1516e.util.gui.Setting;
import se.zalvivex.prti1516e.util.gui.StringSetting;
import se.zalvivex.prti1516e.util.PropertyFile;

public class LrcSettings extends SettingsBase
{
    /**
     * Replaced wholesale by loadFile and loadText; saveFile and toText write the setting values
     * back into this same object rather than a fresh store.
     */
    private PropertyFile sf = new PropertyFile();

    /**
     * Static choice lists, shared by every instance and handed to the ChoiceSetting entries below.
     */
    private static String[] processModelNames = new String[]{"Legacy", "Asynchronous"};
    private static String[] licenseModeNames = new String[]{"Public", "Restricted"};
    private static String[] advertiseModeNames = new String[]{"IP", "DNS", "User"};
    private static String[] overflowStrategyNames = new String[]{"Drop", "Block", "Warn"};
    private static String[] callbackModelNames = new String[]{"HLA_EVOKED", "HLA_IMMEDIATE"};
    private static String[] federateNameStrategyNames = new String[]{"Auto", "User"};

    /**
     * Serves both as the default of the Product.type setting and as the value loadFile demands
     * from a file.
     */
    private final String productType = "pRTI 1516";
    /**
     * Keys must be unique, because settingsByKey keeps only the last Setting per key while loops
     * over this array still visit both. The crcAddress default "<undefined>" is the marker that
     * migrateLegacyCrcAddress looks for.
     */
    private Setting[] settings = {

            new StringSetting("Product.type", productType),
            new StringSetting("LRC.save-path", "${user.home}/savedfed"),
            new ChoiceSetting("LRC.process-model", 0, processModelNames),
            new BooleanSetting("LRC.enableLocalLicense", false),
            new StringSetting("LRC.localLicense", ""),
            new ChoiceSetting("LRC.licenseMode", 0, licenseModeNames),

            new StringSetting("LRC.adapter", "All"), //Adapter that the lrc should listen to
            new StringSetting("LRC.UDP.multicastAdapter", "Any"), //Adapter used when sending udp multicasts
            new BooleanSetting("LRC.UDP.disableLoopbackMode", false), //Disable loopback for udp multicast. (Sending should not be reported back to me)
            new IntegerSetting("LRC.UDP.multicastTTL", 1), //Sets how many hops a packet can travel when using multicast udp
            new StringSetting("LRC.adapterBlacklist", ""), //List of adapter to exclude from use by lrc

            new ChoiceSetting("LRC.TCP.advertise.mode", 0, advertiseModeNames),
            new StringSetting("LRC.TCP.advertise.address", ""),

            new ChoiceSetting("LRC.network.mode", 1, new String[]{"booster", "direct"}).setAdvanced(true),
            new StringSetting("LRC.booster.address", "localhost" ).setAdvanced(true),
            new IntegerSetting("LRC.booster.port", 8688).setAdvanced(true),

            new StringSetting( "crcAddress", "<undefined>" ),

            new IntegerSetting("LRC.TCP.port-range.start", 6000),
            new IntegerSetting("LRC.TCP.port-range.end", 6999),
            new IntegerSetting("LRC.UDP.port-range.start", 5000),
            new IntegerSetting("LRC.UDP.port-range.end", 5999),

            new IntegerSetting("LRC.TCP.buffer-size", 16384),
            new IntegerSetting("LRC.UDP.buffer-size", 16384),
            new BooleanSetting("LRC.UDP.enableBundling", false),
            new IntegerSetting("LRC.UDP.bundleSizeLimit", 63000),
            new IntegerSetting("LRC.UDP.bundleAgeLimit", 20),
            new BooleanSetting("LRC.UDP.limitRate", false),
            new IntegerSetting("LRC.UDP.packetRate", 10000),
            new IntegerSetting("LRC.UDP.bitRate", 10000),
            new BooleanSetting("LRC.UDP.smoothing", false),
            new IntegerSetting("LRC.UDP.smoothBufferSize", 50000),
            new ChoiceSetting("LRC.UDP.overflowStrategy", 0, overflowStrategyNames),
            new BooleanSetting("LRC.UDP.dropUnprocessedMessages", false),
            new IntegerSetting("LRC.UDP.dropMessageAge", 1000),
            new BooleanSetting("LRC.TCP.enableBundling", false),
            new IntegerSetting("LRC.TCP.bundleSizeLimit", 63000),
            new IntegerSetting("LRC.TCP.bundleAgeLimit", 20),
            new BooleanSetting("LRC.TCP.limitRate", false),
            new IntegerSetting("LRC.TCP.packetRate", 10000),
            new IntegerSetting("LRC.TCP.bitRate", 10000),
            new BooleanSetting("LRC.TCP.smoothing", false),
            new IntegerSetting("LRC.TCP.smoothBufferSize", 50000),
            new ChoiceSetting("LRC.TCP.overflowStrategy", 1, overflowStrategyNames),

            new ChoiceSetting("LRC.callbackModelForOlderApi", 0, callbackModelNames),
            new ChoiceSetting("LRC.legacyFederateNameStrategy", 0, federateNameStrategyNames),
            new StringSetting("LRC.legacyFederateName", "<undefined>"),
            new StringSetting("LRC.logicalTimeForOlderApi", "HLAfloat64Time"),
            new BooleanSetting("LRC.hla13.overrideTime", false),
            new StringSetting("LRC.hla13.timeClass", ""),
            new StringSetting("LRC.hla13.intervalClass", ""),
            new BooleanSetting("LRC.hla1516.overrideTime", false),
            new StringSetting("LRC.hla1516.dlcTimeType", ""),
            new StringSetting("LRC.hla1516.timeClass", ""),
            new StringSetting("LRC.hla1516.intervalClass", ""),

            //Override settings
            new BooleanSetting("LRC.overrideCrcAddressFlag",false),
            new BooleanSetting("LRC.overrideFederateNameFlag", false),
            new StringSetting("LRC.overrideFederateName", ""),
            new BooleanSetting( "LRC.overrideFederateTypeFlag", false ),
            new StringSetting( "LRC.overrideFederateType", "" ),
            new BooleanSetting( "LRC.overrideFederationNameFlag", false ),
            new StringSetting( "LRC.overrideFederationName", "" ),
            new BooleanSetting( "LRC.overrideFederationTimeTypeFlag", false ),
            new StringSetting( "LRC.overrideFederationTimeType", "" ),
            new BooleanSetting( "LRC.overrideFomAtCreateFlag", false ),
            new StringSetting( "LRC.overrideFomAtCreate", "" ),
            new BooleanSetting( "LRC.overrideFomAtJoinFlag", false ),
            new StringSetting( "LRC.overrideFomAtJoin", "" ),
            //End override settings
    };

    /**
     * Filled in the constructor and sized to the array; this map backs getSetting, applyKnownKeys
     * and the migration lookups.
     */
    private Map<String, Setting> settingsByKey = new HashMap<String, Setting>( settings.length );

    /**
     * Mirrors the "subset" key of sf and is only updated by refreshSubset.
     */
    private boolean subset = false;

    public LrcSettings()
    {
        super();
        for( Setting s : settings )
            settingsByKey.put( s.getKey(), s );
    }

    /**
     * The file is parsed into a separate store, and the stream is closed in finally. A
     * Product.type mismatch therefore throws before sf is replaced, leaving current settings
     * untouched. A file without Product.type gets the default productType back from get and so
     * passes.
     */
    public void loadFile( File file ) throws IOException
    {
        InputStream is = new FileInputStream( file );
        PropertyFile newStore = new PropertyFile();
        try
        {
            newStore.load( is );
        }
        finally
        {
            is.close();
        }
        String productTypeRead = newStore.get( "Product.type", productType );
        if( !productTypeRead.equals( productType ) )
            throw new IOException( "Incorrect product type: " +  productTypeRead + ". Expected " + productType + "." );

        sf = newStore;
        // Runs before applyValues, so every setting starts from its reset state before the file's
        // values are loaded.
        reset();
        applyValues( sf );
        refreshSubset();
        notifyUpdated();
        // Runs after notifyUpdated and sends its own notifyChanged if it alters anything.
        migrateLegacyCrcAddress();
    }

    /**
     * Only the value "true", in any case, turns subset on; a missing key or any other text turns
     * it off. Turning it off re-enables every setting, while turning it on changes no disabled
     * flags here.
     */
    private void refreshSubset()
    {
        String subset_s = sf.get( "subset" );
        boolean subset = false;
        if( subset_s != null && subset_s.equalsIgnoreCase( "true" ) )
            subset = true;
        this.subset = subset;
        if( !this.subset )
        {
            for( Setting s : settingsByKey.values() )
                s.setDisabled( false );
        }
    }

    /**
     * Values are pushed into sf first, so the written file reflects the current settings.
     * notifyUpdated is reached only if storing succeeds.
     */
    public void saveFile( File file ) throws IOException
    {
        saveValues( sf );
        OutputStream os = new FileOutputStream( file );
        try
        {
            sf.store( os, "LRC Settings" );
        }
        finally
        {
            os.close();
        }
        notifyUpdated();
    }

    /**
     * Same serialization as saveFile but into a string; closing a StringWriter does not discard
     * its contents.
     */
    String toText() throws IOException
    {
        saveValues( sf );
        Writer os = new StringWriter();
        try
        {
            sf.store( os, "LRC Settings" );
        }
        finally
        {
            os.close();
        }
        return os.toString();
    }

    /**
     * Unlike loadFile, there is no Product.type check, no reset and no CRC migration. Observers
     * are notified through setChanged and notifyObservers instead of notifyUpdated.
     */
    void loadText( String text ) throws IOException
    {
        Reader is = new StringReader( text );
        PropertyFile newStore = new PropertyFile();
        try
        {
            newStore.load( is );
        }
        finally
        {
            is.close();
        }

        sf = newStore;
        applyValues( sf );
        refreshSubset();
        setChanged();
        notifyObservers();
    }

    public boolean isSubset()
    {
        return subset;
    }

    /**
     * Edits the "subset" key in sf and then re-derives the flag from it, so isSubset and a later
     * save agree. Clearing it also re-enables all settings.
     */
    public void setSubset( boolean subset )
    {
        if( subset )
        {
            sf.set( "subset", "true" );
        }
        else
        {
            sf.remove( "subset" );
        }
        refreshSubset();
        setChanged();
        notifyObservers();
    }

    /**
     * Keyed by each preset's Name, so a later file with the same Name replaces an earlier one.
     */
    private static final Map<String, Preset> presets = new HashMap<String, Preset>();

    /**
     * A null files array is only reported. A file that fails to load is reported and skipped, so
     * the remaining files still load.
     */
    private static final PresetLoader presetLoader = new PresetLoader()
    {

        @Override
        public void loadPresets( File[] files )
        {
            if( files == null )
            {
                System.out.println( "Failed to load preset files." );
            }
            else
            {
                for( File f : files )
                {
                    try
                    {
                        PresetFile p = loadPreset( f );
                        presets.put( p.getName(), p );
                    }
                    catch( IOException ex )
                    {
                        System.out.println( "Failed to load preset " + f );
                    }
                }
            }
        }

        @Override
        public Preset[] getPresets()
        {
            // Returned in HashMap iteration order, not in file order.
            Preset[] presetsAsArray = new Preset[presets.size()];
            return presets.values().toArray( presetsAsArray );
        }
    };

    /**
     * Wraps a loaded preset store; the name is read once when the wrapper is built.
     */
    private static class PresetFile implements Preset
    {

        private String name;
        private PropertyFile sf;

        PresetFile( PropertyFile sf )
        {
            this.name = sf.get( "Name" );
            this.sf = sf;
        }

        @Override
        public String getName()
        {
            return name;
        }

        @Override
        public String getDescription()
        {
            return sf.get( "Description", "<No description>" );
        }

        @Override
        public String toString()
        {
            return name;
        }

        public PropertyFile getStore()
        {
            return sf;
        }
    }

    /**
     * The stream is closed in finally whether or not parsing succeeds.
     */
    private static PresetFile loadPreset( File file ) throws IOException
    {
        InputStream is = new FileInputStream( file );
        PropertyFile newStore = new PropertyFile();
        try
        {
            newStore.load( is );
        }
        finally
        {
            is.close();
        }
        return new PresetFile( newStore );
    }

    public PresetLoader getPresetLoader()
    {
        return presetLoader;
    }

    /**
     * The cast requires a PresetFile, such as one from getPresets; any other Preset throws
     * ClassCastException. Settings whose keys are absent from the preset keep their current
     * values.
     */
    public void applyPreset( Preset preset )
    {
        applyKnownKeys( ((PresetFile) preset).getStore() );
        notifyChanged();
    }

    private void applyValues( PropertyFile sf )
    {
        for( Setting s : settings )
        {
            s.load( sf );
        }
    }
    
    /**
     * Walks the preset's keys rather than the settings, so keys without a matching Setting, such
     * as Name and Description, are ignored.
     */
    private void applyKnownKeys( PropertyFile sf )
    {
        for( String e : sf.stringPropertyNames() )
        {
            Setting s = settingsByKey.get( e );
            if( s != null )
                s.load( sf );
        }
    }

    /**
     * Acts only while crcAddress still holds its "<undefined>" default. That setting then gets a
     * value, so a later load of a file that has saved this value leaves it alone.
     */
    private void migrateLegacyCrcAddress()
    {
        Setting crcSetting = settingsByKey.get( "crcAddress" );
        if( crcSetting.getValue().equals( "<undefined>" ) )
        {
            Setting networkModeSetting = settingsByKey.get( "LRC.network.mode" );
            String networkMode = null;
            String newCrcAddress;
            String message;
            // The mode text is compared case-insensitively.
            if( networkModeSetting.getValue().equalsIgnoreCase( "booster" ) )
            {
                // migrate legacy booster config
                String legacyUrl = settingsByKey.get( "LRC.booster.address" ).getValue();
                String legacyPort = settingsByKey.get( "LRC.booster.port" ).getValue();
                // With booster address "localhost" and port 8688 this gives
                // "<crcName>@localhost:8688".
                newCrcAddress = "<crcName>@" + legacyUrl + ":" + legacyPort;
                // The address and the placeholder hold angle brackets, so they are escaped before
                // going into the HTML text; the default address below contains none.
                message = "<html><div>This version of pRTI provides a new way to specify the location of your CRC.<br>" +
                          "The old-style booster configuration in your settings file has been converted<br>" +
                          "to the new style and added to the CRC Address field. The converted value is:<br>" +
                          "'" + escapeHtml(newCrcAddress) + "'<br>" +
                          "The '" + escapeHtml( "<crcName>" ) + "' part should be replaced with the name of your CRC.";
            }
            else
            {
                // no legacy booster config, use default value
                newCrcAddress = "localhost:8989";
                message = "<html><div>This version of pRTI provides a new way to specify the location of your CRC.<br>" +
                          "A default value has been added to the CRC Address field. The default value is:<br>" +
                          "'" + newCrcAddress + "'<br>" +
                          "This value should be replaced with the address of your CRC.";
            }
            // The message is shown before the new value is set and listeners are notified.
            showMessage( message );
            crcSetting.setValue( newCrcAddress );
            // Re-enabled so the new address stays editable even when subset mode had disabled it.
            crcSetting.setDisabled( false );
            notifyChanged();
        }
    }

    private String escapeHtml( String s )
    {
        return s.replace( "<", "&lt;" ).replace( ">", "&gt;" );
    }

    private void saveValues( PropertyFile sf )
    {
        for( Setting s : settings )
        {
            s.save( sf );
        }
    }

    /**
     * All settings, in the order they are loaded and saved.
     */
    public Setting[] getSettings()
    {
        // Shallow copy: callers cannot reorder the internal array, but they share the Setting
        // objects.
        return settings.clone();
    }

    /**
     * An unknown key throws instead of returning null.
     */
    public Setting getSetting( String key )
    {
        Setting s = settingsByKey.get( key );
        if( s == null )
            throw new RuntimeException( "Invalid settings key: " + key );
        return s;
    }

    /**
     * The base class resets first, then every setting in array order.
     */
    @Override
    public void reset()
    {
        super.reset();
        for( Setting s : settings )
            s.reset();
    }

}
