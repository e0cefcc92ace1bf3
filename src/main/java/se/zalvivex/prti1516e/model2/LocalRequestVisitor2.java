package se.zalvivex.prti1516e.model2;

import se.zalvivex.prti1516e.model.RequestProperties;

/**
 * Runs at the CRC the requests it answers itself.
 */
public interface LocalRequestVisitor2 {
    void executeRequest(RequestProperties properties);
}
