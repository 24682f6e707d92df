/*
 * Lets a page tool hand the path of the file it wrote to the screen for display.
 */
package callbacks;

/**
 * A tool screen that can show the file a page tool has written.
 */
public interface PdfActionListener {
    void openPreview(String path);
}
