/*
 * Adds no fields or behaviour to BaseFile; the name and path go straight through to it.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

/**
 * A document file listed by the file picker.
 */
public class NormalFile extends BaseFile {
    public NormalFile(String name, String path) {
        super(name, path);
    }
}
