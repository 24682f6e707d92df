/*
 * Pairs a folder name with its path, both set in the constructor and replaceable through the
 * setters without validation, so either may be null.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

public class AllImage {

    private String folder_name;
    private String folder_path;

    public AllImage(String folder_name, String folder_path) {
        this.folder_name = folder_name;
        this.folder_path = folder_path;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_path() {
        return folder_path;
    }

    public void setFolder_path(String folder_path) {
        this.folder_path = folder_path;
    }

}
