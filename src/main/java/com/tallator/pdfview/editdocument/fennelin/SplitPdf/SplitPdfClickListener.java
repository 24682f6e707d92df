/*
 * Handles one click whose meaning depends on the mode fixed at construction. Modes 0 and 1 open
 * the file picker through the SplitPDF screen's launcher, mode 2 splits the picked PDF, and any
 * other mode acts like Back. The split reads the screen's selected path and range text and checks
 * the ranges with the screen's validator. It writes each page or page range to its own file
 * through PdfCopy, records each file in the database, and then lists the created files on the
 * screen. All state is shared through the screen's public fields.
 */
package com.tallator.pdfview.editdocument.fennelin.SplitPdf;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.listeners.MergeFilesAdapter;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;

import app.PdfFileHelper;

import helpers.SplitRangeValidator;

import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;

public final class SplitPdfClickListener implements View.OnClickListener {

    /**
     * 0 and 1 open the picker, 2 runs the split, and any other value goes back.
     */
    public final int mode;
    public final SplitPDF splitPdf;

    public SplitPdfClickListener(SplitPDF splitPdf, int mode) {
        this.mode = mode;
        this.splitPdf = splitPdf;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0:
                splitPdf.filePickerLauncher.launch(splitPdf.fileHelper.createPickerIntent(), null);
                break;

            case 1:

                splitPdf.filePickerLauncher.launch(splitPdf.fileHelper.createPickerIntent(), null);

                break;

            case 2:

                // Nothing is picked until the picker has set selectedFilePath, so the split is
                // refused with a toast.
                if (splitPdf.selectedFilePath == null) {
                    Toast.makeText(splitPdf, "Please Select File", Toast.LENGTH_SHORT).show();
                } else {

                    InputMethodManager imm = (InputMethodManager) splitPdf.getSystemService(Context.INPUT_METHOD_SERVICE);

                    View focusedView = splitPdf.getCurrentFocus();
                    // If no view currently has focus, create a new one, just so we can grab a window token from it
                    if (focusedView == null) {
                        focusedView = new View(splitPdf);
                    }

                    // The input method service can come back null, and then hiding the keyboard is
                    // just skipped.
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    }
                    SplitRangeValidator rangeValidator = splitPdf.rangeValidator;
                    String filePath = splitPdf.selectedFilePath;
                    // All whitespace is stripped first, so " 1 - 3 , 5 " becomes "1-3,5", and the
                    // comma split below then gives ["1-3", "5"].
                    String splitConfig = splitPdf.splitConfigInput.getText().toString().replaceAll("\\s+", "");
                    ArrayList<String> pdfFiles = new ArrayList<>();
                    String[] splitRanges = splitConfig.split("[,]");
                    // If the validator rejects the ranges, nothing is written, pdfFiles stays
                    // empty and no success message appears.
                    if (filePath != null && rangeValidator.isSplitConfigValid(filePath, splitRanges)) {
                        PdfReader reader = null;
                        try {
                            // Output goes to a fixed folder on external storage, created on first
                            // use.
                            String outputDir = Environment.getExternalStorageDirectory()
                                    + "/PDFill Toolkit for PDF Reader/SplitPDF/";
                            if (!new File(outputDir).exists()) {
                                new File(outputDir).mkdirs();
                            }
                            // One reader serves every range and is closed in the finally block,
                            // even after a failure.
                            reader = new PdfReader(filePath, null);
                            for (String range : splitRanges) {
                                String outputPath = outputDir + PdfFileHelper.getFileName(filePath);
                                Activity activity;
                                int messageRes;
                                // A one-page source cannot be split, so each range only raises the
                                // one-page alert.
                                if (reader.getNumberOfPages() > 1) {
                                    // A single page number
                                    if (!range.contains("-")) {
                                        int page = Integer.parseInt(range);
                                        Document document = new Document();
                                        // The case-insensitive replace turns an output path ending
                                        // in report.pdf with page 3 into report_3.pdf; a name
                                        // without ".pdf" gets no suffix.
                                        String splitPath = outputPath.replaceAll("(?i)\\.pdf", "_" + page + ".pdf");
                                        PdfCopy writer = new PdfCopy(document, new FileOutputStream(splitPath));
                                        document.open();
                                        // Page numbers are 1-based here.
                                        writer.addPage(writer.getImportedPage(reader, page));
                                        document.close();
                                        pdfFiles.add(splitPath);
                                        new DatabaseHelper((Activity) rangeValidator.context)
                                                .insertRecord(splitPath, ((Activity) rangeValidator.context).getString(R.string.created));
                                        continue;
                                    }
                                    // A page range "start-end"; splitting out every page is refused
                                    int startPage = Integer.parseInt(range.substring(0, range.indexOf("-")));
                                    int endPage = Integer.parseInt(range.substring(range.indexOf("-") + 1));
                                    // Only the count of pages is compared: in a 10-page file "3-5"
                                    // (3 pages) is written, while "1-10" (10 pages) falls through
                                    // to the range alert.
                                    if (reader.getNumberOfPages() != endPage - startPage + 1) {
                                        Document document = new Document();
                                        // "2-5" on report.pdf yields report_2-5.pdf.
                                        String splitPath = outputPath.replaceAll("(?i)\\.pdf", "_" + startPage + "-" + endPage + ".pdf");
                                        PdfCopy writer = new PdfCopy(document, new FileOutputStream(splitPath));
                                        document.open();
                                        // Inclusive of endPage; startPage is consumed by the loop
                                        // and not used after it.
                                        for (; startPage <= endPage; startPage++) {
                                            writer.addPage(writer.getImportedPage(reader, startPage));
                                        }
                                        document.close();
                                        new DatabaseHelper((Activity) rangeValidator.context)
                                                .insertRecord(splitPath, ((Activity) rangeValidator.context).getString(R.string.created));
                                        pdfFiles.add(splitPath);
                                        continue;
                                    }
                                    // Reached only for a range covering as many pages as the whole
                                    // file; a Snackbar is shown and the loop moves on to the next
                                    // range.
                                    activity = (Activity) rangeValidator.context;
                                    messageRes = R.string.split_range_alert;
                                } else {
                                    activity = (Activity) rangeValidator.context;
                                    messageRes = R.string.split_one_page_pdf_alert;
                                }
                                View rootView = activity.findViewById(android.R.id.content);
                                Snackbar.make(rootView, rootView.getResources().getText(messageRes), Snackbar.LENGTH_LONG).show();
                            }
                        } catch (IOException | DocumentException | IllegalArgumentException e) {
                            e.printStackTrace();
                            Activity activity = (Activity) rangeValidator.context;
                            View rootView = activity.findViewById(android.R.id.content);
                            Snackbar.make(rootView, rootView.getResources().getText(R.string.file_access_error), Snackbar.LENGTH_LONG).show();
                        } finally {
                            if (reader != null) {
                                reader.close();
                            }
                        }
                    }

                    int filesSize = pdfFiles.size();

                    // The results are shown only when at least one file was created.
                    if (filesSize != 0) {
                        String filesStr = String.format(splitPdf.getString(R.string.split_success), filesSize);

                        Snackbar.make(splitPdf.findViewById(android.R.id.content), filesStr, Snackbar.LENGTH_LONG).show();

                        splitPdf.splitFilesText.setVisibility(View.VISIBLE);
                        splitPdf.splitFilesText.setText(filesStr);

                        // The list shows the paths of the files just created, in range order.
                        MergeFilesAdapter splitFilesAdapter = new MergeFilesAdapter(splitPdf, pdfFiles, splitPdf);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(splitPdf, LinearLayoutManager.VERTICAL, false);
                        splitPdf.splitFilesList.setVisibility(View.VISIBLE);
                        splitPdf.splitFilesList.setLayoutManager(layoutManager);
                        splitPdf.splitFilesList.setAdapter(splitFilesAdapter);
                        // Clearing the path makes the next split need a fresh pick.
                        splitPdf.selectedFilePath = null;

                    }
                }

                break;

            default:
                splitPdf.onBackPressed();
        }
    }
}
