/*
 * Extends the RTI ambassador with a setter that picks one of two API versions.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.RTIambassador;

public interface RTIambassadorExEvolved extends RTIambassador {

    public static enum ApiVersion {
        EVOLVED,
        HLA4,
    }

    void setApiVersion(ApiVersion apiVersion);
}
