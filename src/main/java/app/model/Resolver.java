package app.model;

import rb.ResourceKey;
import rb.ResourceValue;

/**
 * Maps a ResourceKey to its ResourceValue through a single resolve call.
 */
public interface Resolver {
    ResourceValue resolve(ResourceKey resourceKey);
}
