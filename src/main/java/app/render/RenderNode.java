/*
 * Abstract base for render nodes, each owning its own Attributes map that starts with one fixed
 * entry. Subclasses supply update and getLabel, and toString uses the label.
 */
package app.render;

import app.document.AttributeKeys;
import app.document.Attributes;
import app.geometry.Matrix2;

public abstract class RenderNode {
    public final Attributes state = new Attributes();

    static {
        new Matrix2(0.001f, 0.0f, 0.0f, 0.001f, 0.0f, 0.0f);
    }

    public abstract void update();

    @Override
    public boolean equals(Object o) {
        if (o instanceof RenderNode) {
            // Compares the state object by reference, and each node makes its own, so a node
            // equals only itself; hashCode stays consistent because equal nodes share one map.
            if (((RenderNode) o).state == this.state) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public abstract String getLabel();

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    public RenderNode() {
        // Runs before any subclass constructor body, so every node starts with this entry.
        state.put(AttributeKeys.KEY_PRIMARY, AttributeKeys.KEY_SECONDARY);
    }

    @Override
    public String toString() {
        return RenderNode.class.getSimpleName() + " " + this.getLabel();
    }
}
