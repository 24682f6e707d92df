package app;

/**
 * Posted when a PDF was deleted from the device; the file list rescans.
 */
public class GalleryRefreshEvent {
}
