/*
 * Single-method callback; implementers map the position number to an option themselves.
 */
package app.enhancement;

/**
 * Told which cell of an options grid was tapped.
 */
public interface EnhancementOptionListener {
    void onOptionClick(int position);
}
