package se.zalvivex.prti1516e.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import se.zalvivex.prti1516e.common.LocalizedText;

/**
 * A message key with its arguments, optionally carrying a result value. A message is written as
 * "key||arg0||arg1"; parse and create split it at "||" and add the further arguments given. The
 * text of a message is the key looked up in the language bundle, with each %i% replaced by
 * argument i. As a result, a template either holds a value (success) or a message (error).
 */
public class MessageTemplate<T> {
    private static final String SEPARATOR = "||";

    private final String key;
    private final Object[] arguments;
    private final T value;
    private final boolean error;

    private MessageTemplate(String key, Object[] arguments, T value, boolean error) {
        this.key = key;
        this.arguments = arguments;
        this.value = value;
        this.error = error;
    }

    /**
     * Splits the message at "||" into key and arguments; the given parameters follow those.
     */
    public static <T> MessageTemplate<T> parse(String message, Object[] parameters) {
        List<Object> args = new ArrayList<Object>();
        String key = message == null ? "" : message;
        int index = key.indexOf(SEPARATOR);
        if (index != -1) {
            String rest = key.substring(index + SEPARATOR.length());
            key = key.substring(0, index);
            args.addAll(Arrays.asList(rest.split("\\|\\|", -1)));
        }
        if (parameters != null) args.addAll(Arrays.asList(parameters));
        return new MessageTemplate<T>(key, args.toArray(), null, false);
    }

    public static <T> MessageTemplate<T> create(String message, Object... parameters) {
        return parse(message, parameters);
    }

    public static <T> MessageTemplate<T> of(T value) {
        return new MessageTemplate<T>("", new Object[0], value, false);
    }

    public static <T> MessageTemplate<T> success(T value) {
        return of(value);
    }

    public static <T> MessageTemplate<T> failure(String key, Object... arguments) {
        MessageTemplate<T> parsed = parse(key, arguments);
        return new MessageTemplate<T>(parsed.key, parsed.arguments, null, true);
    }

    public static <T> MessageTemplate<T> error(String message) {
        return failure(message);
    }

    /**
     * The message key for a checked exception: "exception." and the simple class name.
     */
    public static String keyFor(Throwable e) {
        return "exception." + e.getClass().getSimpleName();
    }

    /**
     * The message key for an unexpected runtime exception: "runtime.exception." and the simple
     * class name.
     */
    public static String keyForRuntime(Throwable e) {
        return "runtime.exception." + e.getClass().getSimpleName();
    }

    public String getKey() {
        return key;
    }

    public Object[] getArguments() {
        return arguments.clone();
    }

    /** The arguments joined by "||", as they stand after the key in a message. */
    public String getArgumentText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) sb.append(SEPARATOR);
            sb.append(arguments[i]);
        }
        return sb.toString();
    }

    /**
     * The key looked up in the language bundle with the arguments filled in.
     */
    public String getText() {
        String text = LocalizedText.lookupBundle(key);
        for (int i = 0; i < arguments.length; i++) {
            text = text.replaceAll("%" + i + "%", Matcher.quoteReplacement(String.valueOf(arguments[i])));
        }
        return text;
    }

    public String getMessage() {
        return getText();
    }

    public Object[] getDetail() {
        return getArguments();
    }

    public boolean isSuccess() {
        return !error;
    }

    public boolean isError() {
        return error;
    }

    public boolean hasError() {
        return error;
    }

    public T get() {
        return value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return error ? "error: " + getText() : String.valueOf(value);
    }
}
