/*
 * Callback through which the chosen Option is reported to its listener.
 */
package options;

/**
 * Told which option was chosen.
 */
public interface Selector {
    void onSelected(Option option);
}
