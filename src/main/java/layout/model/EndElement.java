/*
 * Element subclass with type tag 1, carrying a depth, a limit that starts at 1, and an end
 * alignment.
 */
package layout.model;

import style.Alignment;

public class EndElement extends Element {
    public int depth = 0;
    public int limit = 1;

    public Alignment align = Alignment.END;

    public EndElement() {
        super();
        type = 1;
    }
}
