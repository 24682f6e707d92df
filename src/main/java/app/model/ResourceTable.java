package app.model;

import java.util.HashMap;

import lb.ResourceId;
import rb.ResourceKey;
import rb.ResourceValue;

/**
 * Describes a keyed table of resource values with an id, key and active flag, plus lookup, put,
 * remove and its backing HashMap.
 */
public interface ResourceTable {
    ResourceId getId();

    void setId(ResourceId id);

    boolean isActive();

    ResourceValue lookup(ResourceKey key);

    void put(ResourceKey key, ResourceValue value);

    void remove(ResourceKey key);

    ResourceKey getKey();

    HashMap<ResourceKey, ResourceValue> getMap();
}
