package app;

/**
 * Posted when a PDF on the device was renamed; the file and recent lists reload.
 */
public class FileListChangedEvent {
}
