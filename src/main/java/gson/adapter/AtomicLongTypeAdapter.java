package gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serializes and deserializes AtomicLong through a delegate number adapter.
 */
public final class AtomicLongTypeAdapter extends TypeAdapter<AtomicLong> {
    public final TypeAdapter<Number> delegate;

    public AtomicLongTypeAdapter(TypeAdapter<Number> delegate) {
        this.delegate = delegate;
    }

    @Override public AtomicLong read(JsonReader in) throws IOException {
        // The delegate must yield a number. A JSON null reads as null, and longValue
        // then throws.
        return new AtomicLong(delegate.read(in).longValue());
    }

    @Override public void write(JsonWriter out, AtomicLong value) throws IOException {
        // Writes a single get() snapshot. A null AtomicLong is not handled here.
        delegate.write(out, value.get());
    }
}
