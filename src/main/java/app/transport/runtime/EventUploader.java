/*
 * Sends the stored events waiting on one event's backend and hands the outcome to a follow-up
 * step. Both storage steps run through the guard. upload first fetches the pending persisted
 * events and sends nothing if there are none; otherwise it sends them along with the event's
 * payload.
 */
package app.transport.runtime;

import android.content.Context;

import backend.Backend;
import backend.BackendRegistry;
import backend.BackendRequest;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import events.Event;

import guard.Guard;

import logging.LogUtil;

import persistence.EventStore;
import persistence.PersistedEvent;

import time.Clock;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class EventUploader {
    public final Context context;
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final UploadCallback uploadCallback;
    public final Executor executor;
    public final Guard guard;
    public final Clock clock;

    public void upload(Event event, int attempt) {
        BackendResponse response;
        Backend backend = this.backendRegistry.get(event.getBackendName());
        // The guard's result is read as the batch of persisted events. An empty batch ends the
        // call before any send or result step.
        Iterable<PersistedEvent> persistedEvents = (Iterable) this.guard.execute(new DelegatingTask(this, event));
        if (!persistedEvents.iterator().hasNext()) {
            return;
        }
        // An unregistered backend name still yields a response, from BackendResponse.a(), so the
        // result step runs for the batch, as the log message describes.
        if (backend == null) {
            LogUtil.log("Uploader", "Unknown backend for %s, deleting event batch for it...", event);
            response = BackendResponse.a();
        } else {
            ArrayList events = new ArrayList<>();
            for (PersistedEvent persistedEvent : persistedEvents) {
                events.add(persistedEvent.getEvent());
            }
            byte[] payload = event.getPayload();
            response = backend.send(new BackendRequest(events, payload, null));
        }
        // The result step receives the response, the batch, the event and the attempt count.
        this.guard.execute(new UploadResultWork(this, response, persistedEvents, event, attempt));
    }

    public EventUploader(Context context, BackendRegistry backendRegistry, EventStore eventStore, UploadCallback uploadCallback, Executor executor, Guard guard, Clock clock) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.uploadCallback = uploadCallback;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
    }
}
