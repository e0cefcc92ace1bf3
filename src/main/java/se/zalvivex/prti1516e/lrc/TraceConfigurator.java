package se.zalvivex.prti1516e.lrc;

import java.util.Properties;

import se.zalvivex.prti1516e.common.TraceExtra;
import se.zalvivex.prti1516e.common.TraceFlags;

/**
 * Turns the trace keys of a logging file (after system property overrides) into trace settings.
 * A switch that is absent leaves its setting off; without traceDirectory the trace files go to the
 * default trace directory.
 */
class TraceConfigurator {
    private TraceConfigurator() {
    }

    static void configure(TraceFlags flags, Properties properties, TraceExtra extra) {
        flags._traceToConsole = isOn(properties, "traceToConsole");
        flags._traceToFile = isOn(properties, "traceToFile");
        flags._traceDirectory = properties.getProperty("traceDirectory", flags._traceDirectory).trim();
        extra._traceRTIambassador = isOn(properties, "traceRTIambassador");
        extra._traceFederateAmbassador = isOn(properties, "traceFederateAmbassador");
    }

    private static boolean isOn(Properties properties, String key) {
        return Boolean.parseBoolean(properties.getProperty(key, "false").trim());
    }
}
