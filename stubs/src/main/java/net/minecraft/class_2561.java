// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;

/** A text: literal or translatable. */
public final class class_2561 {
    /** Host: the language table, the game's own words and those of each mod's en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>(Map.of("options.on", "ON", "options.off", "OFF"));

    private final String text;
    private final Object[] args;

    private class_2561(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public String getString() {
        if (args == null) {
            return text;
        }
        String translation = LANGUAGE.get(text);
        if (translation == null) {
            StringJoiner joined = new StringJoiner(", ", "[", "]");
            for (Object arg : args) {
                joined.add(string(arg));
            }
            // A key missing from the table, given with arguments, yields the key followed by those
            // arguments in brackets, such as "key[a, b]"; the game shows just the key.
            return args.length == 0 ? text : text + joined;
        }
        for (Object arg : args) {
            translation = translation.replaceFirst("%s", Matcher.quoteReplacement(string(arg)));
        }
        return translation;
    }

    private static String string(Object arg) {
        return arg instanceof class_2561 text ? text.getString() : String.valueOf(arg);
    }
}
