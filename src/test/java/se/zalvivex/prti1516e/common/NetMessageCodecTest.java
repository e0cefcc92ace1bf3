package se.zalvivex.prti1516e.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.EOFException;
import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.lrc.FederateStats;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;

/** The rules of the Control Center message format: a type word, then the type's body. */
class NetMessageCodecTest {

    /** Records what dispatch calls. */
    static final class Calls implements MessageCodec.MessageHandler {
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onInfoText(String text) {
            calls.add("first " + text);
        }

        @Override
        public void onErrorText(String text) {
            calls.add("second " + text);
        }

        @Override
        public void onSettings(ImmutableMap<String, SettingsLoader.Value> settings, Properties custom,
                               Properties system, Map<String, String> nonSerializables) {
            calls.add("settings");
        }

        @Override
        public void onFederateStats(FederateStats stats) {
            calls.add("stats");
        }

        @Override
        public void onError(Throwable t) {
            calls.add(t);
        }
    }

    @Test
    void eachTextTypeReachesItsOwnHandler() throws Exception {
        Calls handler = new Calls();

        MessageCodec.dispatch(MessageCodec.encodeInfoText("to the console"), handler);
        MessageCodec.dispatch(MessageCodec.encodeErrorText("to the log"), handler);

        assertEquals(Arrays.asList("first to the console", "second to the log"), handler.calls);
    }

    @Test
    void unknownTypesAreIgnoredAndTruncatedMessagesReported() {
        Calls handler = new Calls();

        MessageCodec.dispatch(new byte[] {0, 0, 0, 1, 'x'}, handler);
        assertEquals(List.of(), handler.calls);

        byte[] text = MessageCodec.encodeInfoText("cut short");
        MessageCodec.dispatch(Arrays.copyOf(text, text.length - 3), handler);
        assertEquals(1, handler.calls.size());
        assertTrue(handler.calls.get(0) instanceof EOFException, String.valueOf(handler.calls));
    }

    @Test
    void settingsCarryingClassesFromOutsideTheProgramAreRefused() {
        Calls handler = new Calls();
        Map<String, Object> environment = new HashMap<>();
        environment.put("list", ImmutableList.of("a", "b"));

        @SuppressWarnings({"unchecked", "rawtypes"})
        byte[] message = MessageCodec.encodeSettings(ImmutableMap.of(), new Properties(), new Properties(),
                                                     (Map) environment);
        MessageCodec.dispatch(message, handler);

        assertEquals(1, handler.calls.size());
        assertTrue(handler.calls.get(0) instanceof InvalidClassException, String.valueOf(handler.calls));
    }
}
