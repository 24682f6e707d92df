/*
 * Order is positive, neutral, negative; values() iteration follows it.
 */
package dialogs;

/**
 * The three buttons of a {@link AppDialog}.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
