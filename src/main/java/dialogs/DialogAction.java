package dialogs;

/**
 * The three buttons of a {@link PasswordDialog}.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
