/*
 * Mutable layout state: a parent stack, a child list, bounds, the start and end elements, and
 * transform parameters that map integer coordinates into a scaled local space. The copy
 * constructor and copyFrom share the source's parents, children, bounds, element and extra objects
 * rather than duplicating them. As a result, changes made through either state show in both.
 */
package layout.model;

import java.util.ArrayList;
import java.util.Stack;

import geometry.Dimension;
import style.Alignment;

public class LayoutState {
    public Stack<LayoutState> parents;

    public ArrayList<Element> children;

    public Dimension bounds;

    public EndElement endStyle;
    public StartElement startStyle;

    public ElementExtra extra;

    public Alignment startAlign = Alignment.START;
    public Alignment endAlign = Alignment.END;

    /**
     * These defaults match the type tags set by StartElement (2) and EndElement (1).
     */
    public int startType = 2;
    public int endType = 1;

    public int startPos = 0;
    /**
     * isComplete treats status 0 as complete, so the default of 1 means not complete.
     */
    public int status = 1;
    /**
     * transform params
     */
    public int offsetX = 0;
    public int offsetY = 0;
    public int spanX = 0;
    public int spanY = 0;
    public float scaleX = 0;
    public float scaleY = 0;

    public LayoutState() {
        parents = new Stack<>();
        children = new ArrayList<>();
        bounds = new Dimension(0, 0, 3);
        endStyle = new EndElement();
        startStyle = new StartElement();
        extra = new ElementExtra();
    }

    public LayoutState(LayoutState src) {
        copyFrom(src);
    }

    /**
     * Puts the element into the first free slot, or appends it.
     */
    public void addChild(Element element) {
        // Null entries count as free slots and the first one found is reused: a list of [a, null,
        // b] becomes [a, element, b]. A list with no nulls grows by one.
        for (int i = 0; i < children.size(); ++i)
            if (children.get(i) == null) {
                children.set(i, element);
                return;
            }
        children.add(element);
    }

    public boolean isComplete() {
        return status == 0;
    }

    public void copyFrom(LayoutState src) {
        this.parents = src.parents;
        this.children = src.children;
        this.bounds = src.bounds;
        this.endStyle = src.endStyle;
        this.startStyle = src.startStyle;
        this.extra = src.extra;
        this.startAlign = src.startAlign;

        this.endAlign = src.endAlign;
        this.startType = src.startType;
        this.endType = src.endType;
        this.startPos = src.startPos;
        this.status = src.status;
        this.offsetX = src.offsetX;
        this.offsetY = src.offsetY;
        this.spanX = src.spanX;
        this.spanY = src.spanY;
        this.scaleX = src.scaleX;
        this.scaleY = src.scaleY;
    }

    public float toLocalX(int x) {
        // Example: with offsetX 10, scaleX 2 and spanX 100, x = 60 gives (60 - 10) * 2 / 100 =
        // 1.0. The arithmetic is in float, so a spanX of 0 yields infinity or NaN rather than an
        // exception.
        return ((float) x - offsetX) * scaleX / spanX;
    }

    // The y axis is flipped
    public float toLocalY(int y) {
        // Example: with offsetY 0, spanY 100 and scaleY 1, y = 0 maps to 1.0 and y = 100 maps to
        // 0.0, so a larger input y gives a smaller local y.
        return (1 - ((float) y - offsetY) / spanY) * scaleY;
    }
}
