/*
 * Sends log output to standard output through one shared instance, created on the first
 * getInstance call by the holder class; flush and close do nothing.
 */
package se.zalvivex.prti1516e.logging;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.logging.Logger2;

class ConsoleLog implements Logger2 {

    private static class InstanceHolder {
        private static final ConsoleLog INSTANCE = new ConsoleLog();
    }

    static ConsoleLog getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void log(@NotNull String message) {
        System.out.println(message);
    }

    @Override
    public void close() {
    }

    @Override
    public void log(CharBuilder builder) {
        // Holding the System.out monitor keeps the text and its line break together against other
        // writers that lock System.out.
        synchronized (System.out) {
            builder.print(System.out);
            System.out.println();
        }
    }

    @Override
    public void flush() {

    }
}
