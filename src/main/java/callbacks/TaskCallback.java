/*
 * JPGToPDF implements this, showing progress on start and opening the file on success.
 */
package callbacks;

/**
 * Told when the images-to-PDF task starts and how it ended.
 */
public interface TaskCallback {
    void onTaskStarted();

    void onTaskFinished(boolean success, String path);
}
