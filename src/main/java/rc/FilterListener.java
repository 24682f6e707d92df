package rc;

/**
 * A screen that takes the filter picked in a FilterAdapter list.
 */
public interface FilterListener {
}
