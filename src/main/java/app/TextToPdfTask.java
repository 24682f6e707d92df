/*
 * Runs a TextToPdfConverter on a background thread and drives the TextToPDF screen around it.
 * onPreExecute sets success and shows a loading dialog that it stores on that screen.
 * doInBackground runs the conversion and clears success on any exception. onPostExecute posts a
 * ConversionResultRunnable with the outcome five seconds later. The result listener must be a
 * TextToPDF instance, because both UI steps cast it to that class.
 */
package app;

import android.os.AsyncTask;
import android.os.Handler;

import com.tallator.pdfview.editdocument.fennelin.Model.TextToPDFOptions;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;

import java.util.Objects;

public class TextToPdfTask extends AsyncTask<Object, Object, Object> {
    public final String inputFileExtension;
    public final TextToPdfConverter converter;
    public final TextToPDFOptions options;
    public final options.OnItemClickListener resultListener;
    public boolean success;

    public TextToPdfTask(TextToPdfConverter converter, TextToPDFOptions textToPDFOptions, String inputFileExtension, options.OnItemClickListener resultListener) {
        this.converter = converter;
        this.options = textToPDFOptions;
        this.inputFileExtension = inputFileExtension;
        this.resultListener = resultListener;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            this.converter.convertToPdf(this.options, this.inputFileExtension);
        } catch (Exception e) {
            this.success = false;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        boolean isSuccess = this.success;
        TextToPDF textToPDF = (TextToPDF) this.resultListener;
        Objects.requireNonNull(textToPDF);
        // new Handler() binds to the looper of the calling thread, which here is the main thread.
        // The runnable therefore runs on the UI thread after the 5000 ms delay.
        new Handler().postDelayed(new runnables.ConversionResultRunnable(textToPDF, isSuccess), 5000);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Reset before every run, because doInBackground only ever sets it to false.
        this.success = true;
        TextToPDF textToPDF = (TextToPDF) this.resultListener;
        Objects.requireNonNull(textToPDF);
        dialogs.AppDialog.Builder builder = new dialogs.AppDialog.Builder(textToPDF);
        builder.customView(R.layout.lottie_anim_dialog, false);
        textToPDF.loadingDialog = new dialogs.AppDialog(builder);
        textToPDF.loadingDialog.show();
    }
}
