package dormerix.core;

import dormerix.system.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The game's texts: each table is a properties resource of keyed texts, read once.
 */
public final class Texts {
    private final Map<String, Properties> tables = new HashMap<>();

    /**
     * @return the key's text in the table, or the key itself where the table lacks it
     */
    public String get(String table, String key) {
        // A table is read on first use and kept, even when it is missing, so later lookups do not
        // read it again.
        return tables.computeIfAbsent(table, Texts::read).getProperty(key, key);
    }

    /**
     * @return the text as this one-language build draws it, which is unchanged
     */
    public String translate(String text) {
        return text;
    }

    private static Properties read(String table) {
        Properties texts = new Properties();
        try (InputStream in = ResourceLoader.open(table)) {
            // A missing resource gives an empty table, so every lookup returns its key.
            if (in != null) {
                // Read as UTF-8, not as the ISO-8859-1 that Properties assumes for a byte stream.
                texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // The failure reaches get's caller, and the table is not kept, so the next lookup
            // tries again.
            throw new UncheckedIOException(e);
        }
        return texts;
    }
}
