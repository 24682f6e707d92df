/*
 * position is the index of the tapped entry in the list.
 */
package options;

/**
 * Told which option of the list was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
