package app.transport.runtime;

import events.Event;

/**
 * EventUploader holds its implementation in the uploadCallback field.
 */
public interface UploadCallback {
    void onUploadComplete(Event event, int attempt, boolean force);

    void onUploadRejected(Event event, int attempt);
}
