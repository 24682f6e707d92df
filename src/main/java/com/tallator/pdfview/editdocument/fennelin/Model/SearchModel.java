/*
 * Immutable pair set once in the constructor. Because the name also picks the screen, changing a
 * tile's text changes where the tile leads.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

/**
 * One tool tile of the search screen: the tool's name, which also picks the screen it opens, and
 * its icon.
 */
public class SearchModel {
    private final String txtName;
    private final int image;

    public SearchModel(String txtName, int image) {
        this.txtName = txtName;
        this.image = image;
    }

    public String getTxtName() {
        return txtName;
    }

    public int getImage() {
        return image;
    }
}
