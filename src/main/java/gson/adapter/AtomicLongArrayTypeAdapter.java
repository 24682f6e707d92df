/*
 * Converts an AtomicLongArray to and from a JSON array. Each element goes through the delegate
 * number adapter, so the delegate decides how each long looks in JSON.
 */
package gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * Serializes and deserializes AtomicLongArray as a JSON array through a delegate number adapter.
 */
public final class AtomicLongArrayTypeAdapter extends TypeAdapter<AtomicLongArray> {
    public final TypeAdapter<Number> delegate;

    public AtomicLongArrayTypeAdapter(TypeAdapter<Number> delegate) {
        this.delegate = delegate;
    }

    @Override public AtomicLongArray read(JsonReader in) throws IOException {
        // Values are collected in a list first because an AtomicLongArray has a fixed length, and
        // that length is only known once endArray is reached. An empty JSON array yields a
        // zero-length array.
        ArrayList<Long> list = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            list.add(delegate.read(in).longValue());
        }
        in.endArray();
        int size = list.size();
        AtomicLongArray array = new AtomicLongArray(size);
        for (int i = 0; i < size; ++i) {
            array.set(i, list.get(i));
        }
        return array;
    }

    @Override public void write(JsonWriter out, AtomicLongArray value) throws IOException {
        out.beginArray();
        for (int i = 0, length = value.length(); i < length; ++i) {
            delegate.write(out, value.get(i));
        }
        out.endArray();
    }
}
