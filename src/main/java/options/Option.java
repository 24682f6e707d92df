package options;

/**
 * A choice offered to a Selector.
 */
public interface Option {
}
