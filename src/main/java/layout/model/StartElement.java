/*
 * Element subclass with type tag 2, carrying a depth and a start alignment.
 */
package layout.model;

import style.Alignment;

public class StartElement extends Element {
    public int depth = 0;
    public Alignment align = Alignment.START;

    public StartElement() {
        super();
        type = 2;
    }
}
