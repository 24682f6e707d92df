// Stand-in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase): a path in the
// JSON file, read once per listener and delivered on the main thread as Firebase does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            // The file is read on the calling thread, and only the result is posted to the main
            // thread.
            JsonElement node = database.read();
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    node = node == null || !node.isJsonObject() ? null : node.getAsJsonObject().get(key);
                }
            }
            DataSnapshot snapshot = new DataSnapshot(node);
            handler.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(e.toString());
            handler.post(() -> listener.onCancelled(error));
        }
    }
}
