package se.zalvivex.prti1516e.lrc;

import java.util.Properties;

import se.zalvivex.prti1516e.common.TraceExtra;
import se.zalvivex.prti1516e.common.TraceFlags;

/**
 * Turns the trace keys of a logging file (after system property overrides) into trace settings.
 * A key that is absent leaves its setting off.
 */
class TraceConfigurator {
    private TraceConfigurator() {
    }

    static void configure(TraceFlags flags, Properties properties, TraceExtra extra) {
        flags._traceToConsole = isOn(properties, "traceToConsole");
        extra._traceRTIambassador = isOn(properties, "traceRTIambassador");
        extra._traceFederateAmbassador = isOn(properties, "traceFederateAmbassador");
    }

    private static boolean isOn(Properties properties, String key) {
        return Boolean.parseBoolean(properties.getProperty(key, "false").trim());
    }
}
