package app;

/**
 * Holds one mutable string in a single shared instance.
 */
public class SharedState {
    public String value;

    public static class Holder {

        /**
         * The instance is created when Holder is first used.
         */
        public static final SharedState instance = new SharedState();
    }
}
