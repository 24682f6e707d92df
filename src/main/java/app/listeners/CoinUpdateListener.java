/*
 * Callback whose value is the coin total as text, not as a number.
 */
package app.listeners;

/**
 * Implemented by the screens that host the coin fragments; told the stored coin total after a
 * coin action changes it.
 */
public interface CoinUpdateListener {
    void updateTotalCoin(String value);
}
