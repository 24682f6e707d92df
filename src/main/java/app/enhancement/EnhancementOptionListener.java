package app.enhancement;

/**
 * Told which cell of an options grid was tapped.
 */
public interface ActivityCallback {
    void onOptionClick(int position);
}
