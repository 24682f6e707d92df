/*
 * Exposes a wrapped h1.d_2; WrappedOpenHelper returns its delegate field.
 */
package app.common;

public interface DelegateProvider {
    h1.d_2 getDelegate();
}
