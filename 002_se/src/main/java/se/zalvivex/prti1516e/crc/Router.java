package se.zalvivex.prti1516e.crc;
import se.zalvivex.prti1516e.comm.CommsConnection;
class Router {
    Router(CommsConnection c) {}
}
