/*
 * Parses an advisory mode name without regard to case, and null, empty or unrecognized text gives
 * UNKNOWN instead of an exception.
 */
package se.zalvivex.prti1516e.common;

import com.google.common.base.Strings;

public enum AdvisoryMode {
    RELAXED,
    STRICT,
    UNKNOWN;

    public static AdvisoryMode fromString(String advisoryMode) {
        advisoryMode = Strings.nullToEmpty(advisoryMode);
        if (advisoryMode.equalsIgnoreCase(RELAXED.name()))
            return RELAXED;

        if (advisoryMode.equalsIgnoreCase(STRICT.name()))
            return STRICT;

        return UNKNOWN;
    }
}
