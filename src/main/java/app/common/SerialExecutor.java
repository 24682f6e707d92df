/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor. Each task is
 * wrapped so that when it ends the next queued one is handed to the delegate; active is non-null
 * while a task is in flight.
 */
package app.common;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor delegate;
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    public synchronized void scheduleNext() {
        Runnable nextTask = tasks.poll();
        this.active = nextTask;
        if (nextTask != null) {
            delegate.execute(nextTask);
        }
    }


    @Override
    public synchronized void execute(final Runnable task) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // In finally, so a task that throws still lets the queue move on instead of
                    // stalling.
                    scheduleNext();
                }
            }
        });
        // With task A running, a second call only queues B; B is started by A's wrapper when A
        // ends.
        if (active == null) {
            scheduleNext();
        }
    }
}
