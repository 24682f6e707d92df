/*
 * Keeps a database's open settings in final fields fixed at construction, and decides from two of
 * them whether a version change needs a migration. Callers read the public fields directly;
 * shouldMigrate is the only logic.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class DatabaseConfig {
    public final boolean allowMainThreadQueries;
    public final Context context;
    public final h1.d_2.b_2 factory;
    public final boolean requireMigration;
    public final String name;
    public final Database.Container container;
    public final List<Database.Callback> callbacks;
    public final int mode;
    public final boolean skipOnDowngrade;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    /**
     * Never null: a null extras argument becomes Collections.emptyList(), so readers can iterate
     * without a check, though adding to that empty list throws UnsupportedOperationException.
     */
    public final List<Object> extras;

    @SuppressLint("LambdaLast")
    public DatabaseConfig(Context context, String name, h1.d_2.b_2 factory, Database.Container container, List callbacks,
            boolean allowMainThreadQueries, int mode, Executor queryExecutor, Executor transactionExecutor, boolean multiInstanceInvalidation,
            boolean requireMigration, boolean skipOnDowngrade, Set migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile,
            Callable copyFromInputStream, List extras) {
        this.factory = factory;
        this.context = context;
        this.name = name;
        this.container = container;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.mode = mode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.requireMigration = requireMigration;
        this.skipOnDowngrade = skipOnDowngrade;
        if (extras == null) {
            this.extras = Collections.emptyList();
        } else {
            this.extras = extras;
        }
    }

    /**
     * Equal versions count as an upgrade, so (2, 2) returns true whenever requireMigration is set,
     * whatever skipOnDowngrade holds.
     */
    public boolean shouldMigrate(int fromVersion, int toVersion) {
        // True only when requireMigration is set, and false for a downgrade when
        // skipOnDowngrade is set. With both flags set, (2, 3) gives true and (3, 2) gives false.
        return (fromVersion <= toVersion || !this.skipOnDowngrade) && this.requireMigration;
    }
}
