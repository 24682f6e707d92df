/*
 * Runs doProcess on one item with a statement from acquire, then calls T0 on it; any failure hands
 * the statement to release and rethrows.
 */
package app.common;

public abstract class TransactionTask<T> extends StatementHolder {
    public abstract void doProcess(h1.g_2 processor, T item);

    public TransactionTask(Database database) {
        super(database);
    }

    public final void handle(T item) {
        h1.g_2 acquired = acquire();
        try {
            doProcess(acquired, item);
            acquired.T0();
        } catch (Throwable e) {
            release(acquired);
            throw e;
        }
        // frees the shared statement once the run has succeeded
        if (acquired == this.statement) {
            inUse.set(false);
        }
    }
}
