package app;

/**
 * Posted when a file of the recent list was deleted; the recent list reloads.
 */
public class RecentPdfDeleteEvent {
}
