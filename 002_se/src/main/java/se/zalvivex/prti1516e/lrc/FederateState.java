package se.zalvivex.prti1516e.lrc;
import se.zalvivex.prti1516e.connection.Connection2;
public class FederateState {
    FederateState(Connection2 c) {}
}
