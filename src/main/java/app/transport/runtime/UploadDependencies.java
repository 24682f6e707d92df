/*
 * Holds an executor, event store, upload callback and guard in final fields, all set by the one
 * constructor, whose parameter order differs from the field order.
 */
package app.transport.runtime;

import java.util.concurrent.Executor;

import guard.Guard;

import persistence.EventStore;

public class UploadDependencies {
    public final UploadCallback callback;
    public final EventStore eventStore;
    public final Executor executor;
    public final Guard guard;

    public UploadDependencies(Executor executor, EventStore eventStore, UploadCallback callback, Guard guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.callback = callback;
        this.guard = guard;
    }
}
