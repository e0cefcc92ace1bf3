/*
 * Holds a snapshot of a CRC's setup and runtime details in one Serializable object: version,
 * edition, addresses and adapter, multicast, booster link, settings and start time. Every value
 * comes in through the constructor and is read back through getters, and there are no setters.
 * Several getters are aliases that return the same field under a second name.
 */
package se.zalvivex.prti1516e.common;

import java.io.Serializable;
import java.util.Properties;

import se.zalvivex.prti1516e.config.Edition;

public class CrcStaticInfo implements Serializable {
    /**
     * A fixed value lets serialized instances stay readable by other builds, as long as their
     * fields remain compatible.
     */
    private static final long serialVersionUID = 8478184057544286568L;
    
    private final String _crcVersion;
    private final Edition _edition;
    private final String _crcNickname;
    /**
     * Returned by both getCrcAddress and getAddress.
     */
    private final String _crcAddress;
    private final String _crcAdapter;
    private final boolean _isMulticastEnabled;
    private final String _multicastAddress;
    private final String[] _availableAdapters;
    /**
     * Returned by both getSettings and getProperties, which are interchangeable.
     */
    private final Properties _settings;
    private final Properties _systemProperties;
    private long _crcStartTime;
    private boolean _usingBooster;
    private String _boosterAddress;
    /**
     * Returned by both getBoosterName and getBoosterTag.
     */
    private String _boosterName;
    private String _eventLogFile;
    private boolean _enableHla4PreviewFeatures;

    /**
     * Stores each argument as given, without copying. The adapters array and both Properties
     * objects stay shared with the caller, so any later change the caller makes to them shows
     * through this object.
     */
    public CrcStaticInfo(final String crcVersion,
                         final Edition edition,
                         final String crcNickname,
                         final String crcAddress,
                         final String crcAdapter,
                         final boolean enableMulticast,
                         final String multicastAddress,
                         final String[] availableAdapters,
                         final Properties settings,
                         final Properties systemProperties,
                         final long startTime,
                         final boolean usingBooster,
                         final String boosterAddress,
                         final String boosterName,
                         final String eventLogFile,
                         final boolean enableHla4PreviewFeatures) {
        _crcVersion = crcVersion;
        _edition = edition;
        _crcNickname = crcNickname;
        _crcAddress = crcAddress;
        _crcAdapter = crcAdapter;
        _isMulticastEnabled = enableMulticast;
        _multicastAddress = multicastAddress;
        _availableAdapters = availableAdapters;
        _settings = settings;
        _systemProperties = systemProperties;
        _crcStartTime = startTime;
        _usingBooster = usingBooster;
        _boosterAddress = boosterAddress;
        _boosterName = boosterName;
        _eventLogFile = eventLogFile;
        _enableHla4PreviewFeatures = enableHla4PreviewFeatures;
    }
    
    public String getCrcVersion() {
        return _crcVersion;
    }
    
    public Edition getEdition() {
        return _edition;
    }
    
    public String getCrcNickname() {
        return _crcNickname;
    }
    
    public String getCrcAddress() {
        return _crcAddress;
    }
    
    public String getCrcAdapter() {
        return _crcAdapter;
    }
    
    public boolean isMulticastEnabled() {
        return _isMulticastEnabled;
    }
    
    public String getMulticastAddress() {
        return _multicastAddress;
    }
    
    /**
     * Returns the live Properties object, so a caller that modifies it also changes what
     * getProperties returns.
     */
    public Properties getSettings() {
        return _settings;
    }

    public long getCrcStartTime() {
        return _crcStartTime;
    }

    public boolean isUsingBooster() {
        return _usingBooster;
    }

    public String getBoosterAddress() {
        return _boosterAddress;
    }

    public String getBoosterName() {
        return _boosterName;
    }

    /** The name the CRC is known by over the Booster. */
    public String getBoosterTag() {
        return _boosterName;
    }

    public String getAddress() {
        return _crcAddress;
    }

    public Properties getProperties() {
        return _settings;
    }

    public boolean isEnableHla4PreviewFeatures() {
        return _enableHla4PreviewFeatures;
    }
}
