package se.zalvivex.prti1516e.connection;

import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * How a listening socket describes its own address to peers (setting LRC.TCP.advertise.mode):
 * 0 IP addresses, 1 the DNS host name, 2 the address given in LRC.TCP.advertise.address.
 */
final class LocalAddressPolicy
{
    private static final String[] modeNames = {"IP", "DNS", "User"};

    /**
     * In IP mode, advertise the local host's address instead of every adapter address.
     */
    static final boolean useLocalHostName = Settings.getBoolean("se.zalvivex.prti1516e.useLocalHostAddress");

    private LocalAddressPolicy()
    {
    }

    /**
     * The mode may be stored as its index or its name; anything unknown gives IP.
     */
    static int mode()
    {
        String value = Settings.getProperty("LRC.TCP.advertise.mode", "0").trim();
        for (int i = 0; i < modeNames.length; i++)
        {
            if (modeNames[i].equalsIgnoreCase(value) || value.equals(String.valueOf(i)))
            {
                return i;
            }
        }
        return 0;
    }

    static String customAddress()
    {
        return Settings.getProperty("LRC.TCP.advertise.address", "");
    }
}
