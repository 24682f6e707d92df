package options;

/**
 * A screen that takes the file the user picked (the picker result goes to it).
 */
public interface OnFileChosenListener {
}
