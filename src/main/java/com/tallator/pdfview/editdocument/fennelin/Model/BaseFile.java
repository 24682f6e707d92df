/*
 * Immutable pair of a file's display name and path, both set once in the constructor and never
 * checked, so either may be null.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

/**
 * A file found on the device: its name and full path.
 */
public class BaseFile {
    private final String name;
    private final String path;

    public BaseFile(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
