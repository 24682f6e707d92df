// Stand-in for Firebase Realtime Database's DataSnapshot (see FirebaseDatabase): one node of the
// JSON file; a missing child reads as null.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public DataSnapshot child(String path) {
        JsonElement child = node != null && node.isJsonObject() ? node.getAsJsonObject().get(path) : null;
        return new DataSnapshot(child);
    }

    public <T> T getValue(Class<T> valueType) {
        if (node == null || node.isJsonNull()) {
            return null;
        }
        if (valueType == String.class && node.isJsonPrimitive()) {
            return valueType.cast(node.getAsString());
        }
        // This maps with Gson, whose rules for field names and numbers differ from Firebase's own
        // class mapping.
        return new Gson().fromJson(node, valueType);
    }
}
