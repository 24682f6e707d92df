/*
 * Builds a balanced PDF page tree in two phases. addPage writes each page at once, with a /Parent
 * pointing at a reserved leaf /Pages node, and reserves a new leaf every groupSize pages. build
 * then works upward one level at a time. It writes each reserved node with its /Count and a /Kids
 * slice of the level below, reserving parents as needed, until one node remains; that node becomes
 * the root. Call build only after every addPage call, because it reads pages and groups as they
 * stand.
 */
package app.pdf.document;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import util.WrappedException;

import pdfmodel.PdfArray;
import pdfmodel.PdfDictionary;
import pdfmodel.PdfName;
import pdfmodel.PdfNumber;
import pdfmodel.PdfObject;
import pdfmodel.PdfWriter;

import i18n.Messages;

/**
 * Builds the PDF object hierarchy with a page tree structure.
 *
 * Instead of a flat page list, builds a tree of /Pages nodes where every node
 * holds at most groupSize kids.
 */
public class PdfDocumentBuilder {

    public PdfObject root;
    public PdfWriter writer;
    public List<PdfObject> pages;
    public List<PdfObject> groups;
    /**
     * Maximum kids per /Pages node. It must not change between the first addPage and build,
     * because both index the groups by it.
     */
    public int groupSize = 10;

    public PdfDocumentBuilder(PdfWriter writer) {
        this.pages = new ArrayList<>();
        this.groups = new ArrayList<>();
        this.writer = writer;
    }

    public PdfObject build() throws IOException {
        if (pages.isEmpty()) {
            throw new IOException(Messages.get("the.document.has.no.pages"));
        }

        List<PdfObject> prevNodes = groups;
        List<PdfObject> currPages = pages;
        List<PdfObject> currNodes = new ArrayList<>();

        // i is the number of pages under one full node at the current level: 10, then 100, and so
        // on. For example, 25 pages with groupSize 10 give three leaves at level one, with counts
        // 10, 10 and 5, all under one new parent. Level two then writes that parent with count 25
        // and three kids, and returns it.
        int i = 1;
        while (true) {
            i *= groupSize;

            // Number of kids in the last node of this level
            int modNum = currPages.size() % groupSize;
            // An exact multiple leaves the last node full, so 20 pages give 0 here, which becomes
            // 10 kids.
            if (modNum == 0) modNum = groupSize;

            ListIterator<PdfObject> it = prevNodes.listIterator();
            while (it.hasNext()) {
                int index = it.nextIndex();
                int limit = groupSize;
                int sub;
                if (index == prevNodes.size() - 1) {
                    sub = pages.size() % i;
                    if (sub == 0) sub = i;
                    limit = modNum;
                } else {
                    sub = i;
                }

                PdfDictionary dict = new PdfDictionary(PdfName.PAGES);
                dict.put(PdfName.COUNT, new PdfNumber(sub));

                PdfArray slice = new PdfArray();
                slice.elements.addAll(currPages.subList(index * groupSize, index * groupSize + limit));
                dict.put(PdfName.KIDS, slice);

                // A level with a single node is the root, which gets no /Parent.
                if (prevNodes.size() > 1) {
                    if (index % groupSize == 0) {
                        currNodes.add(writer.createGroupNode());
                    }
                    dict.put(PdfName.PARENT, currNodes.get(index / groupSize));
                }

                PdfObject address = it.next();
                writer.writeNode(dict, address);
            }

            if (prevNodes.size() == 1) {
                return root = prevNodes.get(0);
            }

            currPages = prevNodes;
            prevNodes = currNodes;
            currNodes = new ArrayList<>();
        }
    }

    public void addPage(PdfDictionary dictionary) {
        try {
            if (pages.size() % groupSize == 0) {
                groups.add(writer.createGroupNode());
            }

            PdfObject parent = groups.get(groups.size() - 1);
            dictionary.put(PdfName.PARENT, parent);

            // Reserve space for a page
            PdfObject pageAddress = writer.createPage();

            // Write the page object
            writer.writeNode(dictionary, pageAddress);
            pages.add(pageAddress);
        } catch (Exception ex) {
            throw new WrappedException(ex);
        }
    }

}
