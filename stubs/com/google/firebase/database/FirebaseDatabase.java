// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): the
// database is a JSON file, by default stubs/firebase-config.json (system property "firebase.config"
// names another). "${app.server}" in it is replaced by the app server's host:port, from system
// property "app.server" or environment variable APP_SERVER.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** Reads the whole database from the file; the server address is filled in at each read. */
    JsonElement read() throws IOException {
        // The file is read again for every listener and nothing is cached, while Firebase keeps a
        // cache of synced data.
        String file = System.getProperty("firebase.config", "stubs/firebase-config.json");
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        String server = System.getProperty("app.server", System.getenv("APP_SERVER"));
        if (server != null) {
            json = json.replace("${app.server}", server);
        }
        return JsonParser.parseString(json);
    }
}
