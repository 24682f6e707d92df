/*
 * Lets the inversion task report its start and its outcome back to its screen.
 */
package callbacks;

/**
 * The invert-colours screen: told when the task starts and whether it wrote the inverted copy.
 */
public interface InvertCallbacks {
    void showLoading();

    void onInvertResult(boolean success, String outputFilePath);
}
