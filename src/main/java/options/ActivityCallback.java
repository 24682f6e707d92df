/*
 * Lets a screen handle option-grid taps through its single onItemClick method.
 */
package options;

/**
 * A screen whose options grid reports taps as item clicks.
 */
public interface ActivityCallback extends app.enhancement.EnhancementOptionListener, OnItemClickListener {
    @Override
    default void onOptionClick(int position) {
        onItemClick(position);
    }
}
