/*
 * Reads and writes nullable Double values, mapping JSON null to and from Java null. Writing
 * rejects NaN and both infinities with IllegalArgumentException, since JSON has no literal for
 * them. The Gson constructor argument is not used.
 */
package gson.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapter for nullable Doubles; values are checked by Gson before they are written.
 */
public class DoubleTypeAdapter extends TypeAdapter<Double> {
    public DoubleTypeAdapter(Gson gson) {}

    @Override
    public Double read(JsonReader in) throws IOException {
        Double result;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            result = null;
        } else {
            // nextDouble also accepts a quoted number, and throws NumberFormatException when the
            // token is not numeric.
            result = in.nextDouble();
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, Double input) throws IOException {
        if (input == null) {
            out.nullValue();
        } else {
            double doubleValue = input.doubleValue();
            if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) throw new IllegalArgumentException(doubleValue + " is not a valid double value as per JSON specification.");
            out.value(input);
        }
    }
}
