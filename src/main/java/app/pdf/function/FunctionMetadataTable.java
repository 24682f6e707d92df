/*
 * Builds a shared table of FunctionMetadata on first use from the text resource
 * "functionMetadata.txt". Every non-blank line that does not start with '#' goes to
 * FunctionMetadataParser.processLine, which fills a FunctionDataBuilder whose build result is
 * cached in the static instance. getEntry looks entries up by position and indexOf by name, both
 * through getInstance.
 */
package app.pdf.function;

import builder.FunctionDataBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class FunctionMetadataTable {
    public static FunctionMetadataTable instance;
    public final FunctionMetadata[] entries;
    public final Map<String, FunctionMetadata> entriesByName;

    public static FunctionMetadataTable getInstance() {
        if (instance == null) {
            FunctionMetadataTable table;
            // With no leading slash, the resource is looked up in the package of
            // FunctionMetadataParser.
            try (InputStream stream = FunctionMetadataParser.class.getResourceAsStream("functionMetadata.txt")) {
                if (stream == null) {
                    throw new RuntimeException("resource 'functionMetadata.txt' not found");
                }
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                    FunctionDataBuilder builder = new FunctionDataBuilder(400);
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // skip empty lines and comments
                        if (line.length() >= 1 && line.charAt(0) != '#' && line.trim().length() >= 1) {
                            FunctionMetadataParser.processLine(builder, line);
                        }
                    }
                    table = builder.build();
                }
            } catch (IOException e) {
                // The failure is rethrown unchecked and instance stays null, so the next call
                // tries to load again.
                throw new RuntimeException(e);
            }
            instance = table;
        }
        return instance;
    }

    public static FunctionMetadata getEntry(int i) {
        // An index outside the table throws ArrayIndexOutOfBoundsException.
        return getInstance().entries[i];
    }

    public static short indexOf(String name) {
        FunctionMetadata entry = getInstance().entriesByName.get(name);
        // Unknown names give -1; the cast to short would wrap indices above 32767.
        return entry == null ? -1 : (short) entry.index;
    }

    public FunctionMetadataTable(FunctionMetadata[] entries, Map entriesByName) {
        // The array is cloned but the map is kept as passed.
        this.entries = entries.clone();
        this.entriesByName = entriesByName;
    }
}
