/*
 * Builds display text from a message template. The template's key is looked up first as an HTML
 * resource next to this class and then in the "lang" resource bundle, and %n% placeholders in the
 * result are filled with the template's HTML-escaped arguments. A key found nowhere is used as the
 * text itself.
 */
package se.zalvivex.prti1516e.common;

import com.google.common.base.Charsets;
import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import se.zalvivex.prti1516e.util.MessageTemplate;
import se.zalvivex.prti1516e.util.StringUtilities;

public class LocalizedText {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("lang");

    public static String localize(final String message, Object... parameters) {
        MessageTemplate template = MessageTemplate.create(message, parameters);
        return replacePlaceholders(lookupHtml(template.getKey()), StringUtilities.htmlEscape(template.getArguments()));
    }

    /**
     * Replaces each %i% with parameter i, so "Hello %0%" with ["Bob"] gives "Hello Bob".
     * quoteReplacement keeps '$' and '\' in parameters literal. A null parameter throws
     * NullPointerException.
     */
    private static String replacePlaceholders(String message, Object[] parameters) {
        String result = message;
        for (int i = 0; i < parameters.length; i++) {
            Object parameter = parameters[i];
            result = result.replaceAll("%" + i + "%", Matcher.quoteReplacement(parameter.toString()));
        }
        return result;
    }

    private static String lookupHtml(String key) {
        String message = loadHtmlResource(key);
        if (message != null) return message;

        // For a key such as "x!!err", this tries "x!!err.html", then "err.html", and finally the
        // bundle key "err".
        String prefix = "!!";
        int index = key.indexOf(prefix);
        if (index != -1) {
            key = key.substring(index + prefix.length());
            message = loadHtmlResource(key);
            if (message != null) return message;
        }

        return lookupBundle(key);
    }

    private static String loadHtmlResource(String key) {
        try {
            // Guava throws IllegalArgumentException for a missing resource. That and any read
            // error both give null, so the lookup moves on. Text is decoded as ISO-8859-1.
            final URL resource = Resources.getResource(LocalizedText.class, key + ".html");
            return Resources.toString(resource, Charsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
        } catch (IOException e) {
        }
        return null;
    }

    public static String lookupBundle(String key) {
        if (BUNDLE.containsKey(key))
            key = BUNDLE.getString(key);

        return key;
    }

}
