/*
 * Implements h1.d_2 by forwarding the database name and write-ahead-logging calls to a delegate
 * and exposes that delegate through DelegateProvider, while close goes to the stub.
 */
package app.common;

import java.util.ArrayList;
import java.util.Objects;

public final class WrappedOpenHelper implements h1.d_2, DelegateProvider {
    public h1.d_2 delegate;
    public StubDatabase stub;

    public static final class StubDatabase implements h1.b_2 {
        @Override
        public void close() {
            throw null;
        }
    }

    public static class SqlArguments implements h1.g_2 {
        public ArrayList<Object> bindArgs;
        public String sql;
    }

    @Override
    public h1.d_2 getDelegate() {
        return this.delegate;
    }

    @Override
    public String getDatabaseName() {
        // delegate is a public field that no constructor sets, so callers have to assign it before
        // any forwarding call.
        return this.delegate.getDatabaseName();
    }

    @Override
    public h1.b_2 d0() {
        Objects.requireNonNull(this.stub);
        throw null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public void close() {
        this.stub.close();
    }
}
