/*
 * Single-method callback through which the chosen name reaches the code waiting for it.
 */
package app.callbacks;

/**
 * Receives the output name chosen in the file-name prompt (PdfFileHelper.promptFileName).
 */
public interface FileNameCallback {
    void onFileName(String fileName);
}
