/*
 * Sends grid option taps to onEnhancementClicked with the same position, so an implementer writes
 * only one handler.
 */
package callbacks;

/**
 * A screen whose options grid reports taps as enhancement clicks.
 */
public interface ActivityCallback extends app.enhancement.EnhancementOptionListener, OptionClickListener {
    @Override
    default void onOptionClick(int position) {
        onEnhancementClicked(position);
    }
}
