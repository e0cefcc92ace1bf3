/*
 * Discards everything: each log, flush and close is a no-op, and one shared instance is created
 * lazily through the holder class on the first getInstance call.
 */
package se.zalvivex.prti1516e.logging;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.logging.Logger2;

class NullLog implements Logger2 {

    private static class InstanceHolder {
        private static final NullLog INSTANCE = new NullLog();
    }

    static NullLog getInstance() {
        return NullLog.InstanceHolder.INSTANCE;
    }

    @Override
    public void log(@NotNull String message) {

    }

    @Override
    public void close() {

    }

    @Override
    public void log(CharBuilder value) {

    }

    @Override
    public void flush() {

    }
}
