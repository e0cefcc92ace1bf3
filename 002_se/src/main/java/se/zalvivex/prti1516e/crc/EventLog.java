package se.zalvivex.prti1516e.crc;
import com.google.common.collect.ImmutableSet;
import se.zalvivex.prti1516e.connection.Connection2;
class EventLog {
    EventLog(Connection2 c, Integer id, ImmutableSet<String> caps) {}
}
