package se.zalvivex.prti1516e.crc;

/**
 * Kept by the controller for the requests it serves; holds the controller they act on.
 */
class RequestHandler {
    private final CrcController controller;

    RequestHandler(CrcController controller) {
        this.controller = controller;
    }
}
