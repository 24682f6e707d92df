// Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfDocument (the native Pdfium library is not
// loadable here): an opened document, held as a PDFBox document, with its outline entries and its
// document information.
package com.shockwave.pdfium;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

public class PdfDocument {

    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }

    /** One top-level outline entry: its title and the zero-based index of the page it points at. */
    public static class Bookmark {
        /**
         * This Bookmark has no getTitle and no child list; PdfiumAndroid's Bookmark nests its
         * sub-entries.
         */
        public String title;
        public long pageIdx;

        public long getPageIdx() {
            return pageIdx;
        }
    }

    /** The document information strings, dates as written in the file ("D:yyyyMMddHHmmss…"). */
    public static class Meta {
        String title, author, subject, keywords, creator, producer, creationDate, modDate;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }
}
