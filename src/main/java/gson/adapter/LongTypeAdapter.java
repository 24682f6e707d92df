/*
 * Reads JSON numbers as longs and writes any Number as a JSON string through toString, so 42 is
 * written as "42". JSON null maps to and from Java null in both directions.
 */
package gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads longs and writes numbers as JSON strings.
 */
public final class LongTypeAdapter extends TypeAdapter<Number> {
    @Override public Number read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // nextLong also accepts a quoted numeric string, so values written by this adapter read
        // back. A non-integral value such as 1.5 throws NumberFormatException.
        return reader.nextLong();
    }

    @Override public void write(JsonWriter writer, Number value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.value(value.toString());
    }
}
