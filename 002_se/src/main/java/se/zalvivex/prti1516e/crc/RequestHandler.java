package se.zalvivex.prti1516e.crc;
class RequestHandler {
    RequestHandler(CrcController c) {}
}
