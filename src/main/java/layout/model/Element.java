/*
 * Base element holding only an integer type tag, which is 0 here and which subclasses overwrite in
 * their constructors.
 */
package layout.model;

public class Element {
    public int type = 0;
}
