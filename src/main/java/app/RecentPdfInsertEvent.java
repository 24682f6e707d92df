package app;

/**
 * Posted when a path was added to the recent list; the recent list reloads.
 */
public class RecentPdfInsertEvent {
}
