/*
 * Reads and writes nullable Float values, mapping JSON null to and from Java null. Writing rejects
 * NaN and infinities with IllegalArgumentException. The Gson constructor argument is not used.
 */
package gson.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapter for nullable Floats; values are checked by Gson before they are written.
 */
public class FloatTypeAdapter extends TypeAdapter<Float> {
    public FloatTypeAdapter(Gson gson) {}

    @Override
    public Float read(JsonReader in) throws IOException {
        Float result;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            result = null;
        } else {
            // The value is read as a double and then narrowed, so precision drops and out-of-range
            // numbers overflow: 1e40 becomes Float infinity, which write would then reject.
            result = (float) in.nextDouble();
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, Float input) throws IOException {
        if (input == null) {
            out.nullValue();
        } else {
            float floatValue = input.floatValue();
            // The float widens to double for the check, and NaN and infinity keep their kind when
            // widened.
            if (Double.isNaN(floatValue) || Double.isInfinite(floatValue)) throw new IllegalArgumentException(floatValue + " is not a valid float value as per JSON specification.");
            out.value(input);
        }
    }
}
