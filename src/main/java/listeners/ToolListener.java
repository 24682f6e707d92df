/*
 * Implemented by tool screens and called when their task's output is written.
 */
package listeners;

/**
 * A tool screen that is told when its task has written a file: the input is cleared and the
 * file is shown.
 */
public interface ToolListener {
    void clearInput();

    void openPreview(String path);
}
