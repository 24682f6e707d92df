/*
 * Lists the search screen's tools as icon-and-name tiles and, on a tap, starts the tool whose
 * display name matches the tile's text. openTool reads the plan and pass flags from AppPrefs on
 * each tap, so a purchase takes effect without rebuilding the list. A locked tool shows the
 * upgrade dialog instead of launching. Several tiles share one target activity and differ only in
 * the bundle_data extra, and two go through FilePick limited to one PDF. The activity passed in
 * must implement OnSignClickListener if a Sign tile can appear.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppPrefs;
import app.AppUtils;

import com.tallator.pdfview.editdocument.fennelin.DuplicatePages.RemoveDuplicatePages;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractText;
import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;
import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.JPGToPDF;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.Model.SearchModel;
import com.tallator.pdfview.editdocument.fennelin.PDFCompress.Compress;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;
import com.tallator.pdfview.editdocument.fennelin.SplitPdf.SplitPDF;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;

import java.util.ArrayList;

/**
 * The tool grid of the search screen. A tile opens its tool the way the tool tabs open it: the
 * paid tools (Compress, Images to PDF, Remove pages, Watermark) behind the same plan or pass
 * check, and Sign through the activity's OnSignClickListener, which holds that check.
 */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {
    /**
     * Implemented by the host activity; the Sign tile calls it instead of starting an activity,
     * which leaves the check and the navigation to the host.
     */
    public interface OnSignClickListener {
        void onSignRequested();
    }

    /**
     * Used to inflate rows, resolve tile names and start tools; the Sign tile casts it to
     * OnSignClickListener.
     */
    public final Activity activity;
    /**
     * Each entry supplies an icon resource and the tile label, which is also the key that openTool
     * matches.
     */
    public ArrayList<SearchModel> items;

    public ToolAdapter(Activity activity, ArrayList<SearchModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_search_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        SearchModel item = items.get(position);
        holder.name.setText(item.getTxtName());
        holder.icon.setImageResource(item.getImage());
        // The lambda captures this row's item, so a recycled holder is pointed at its new tool on
        // each bind.
        holder.itemView.setOnClickListener(v -> openTool(item.getTxtName()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The tile's name picks the tool; RemovePages and FilePick host several tools, told apart by
     * the extras the tool tabs send.
     */
    public void openTool(String name) {
        // A plan is active when the weekly, monthly or yearly flag reads exactly "true"; this is
        // computed once per tap and reused by every paid branch.
        boolean plan = AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") || AppPrefs.getActiveYearly().equals("true");
        Intent intent;
        // Matching uses localized strings, so the labels in items must come from the same string
        // resources; a name that matches nothing does nothing.
        if (name.equals(activity.getString(R.string.merge_pdf))) {
            intent = new Intent(activity, MergePDF.class);
        } else if (name.equals(activity.getString(R.string.split_pdf))) {
            intent = new Intent(activity, SplitPDF.class);
        } else if (name.equals(activity.getString(R.string.compress_pdf))) {
            // Compress opens when a plan is active or when either the one-day or the seven-day
            // pass is set. Otherwise the dialog names the tool and the method returns without
            // starting anything.
            if (!plan && !AppPrefs.getCompressOneDay().equals("true") && !AppPrefs.getCompressSevenDay().equals("true")) {
                showUpgrade("Compress PDF");
                return;
            }
            intent = new Intent(activity, Compress.class);
        } else if (name.equals(activity.getString(R.string.pdf_to_jpg))) {
            intent = new Intent(activity, PDFtoJPG.class);
        } else if (name.equals(activity.getString(R.string.images_to_pdf))) {
            // Same gate as Compress, using the Images to PDF passes.
            if (!plan && !AppPrefs.getImagesPdfOneDay().equals("true") && !AppPrefs.getImagesPdfSevenDay().equals("true")) {
                showUpgrade("Images to PDF");
                return;
            }
            intent = new Intent(activity, JPGToPDF.class);
        } else if (name.equals(activity.getString(R.string.add_password))) {
            // RemovePages hosts the password and page tools; the bundle_data value selects which
            // one it runs.
            intent = new Intent(activity, RemovePages.class).putExtra("bundle_data", "Add password");
        } else if (name.equals(activity.getString(R.string.password_remove))) {
            intent = new Intent(activity, RemovePages.class).putExtra("bundle_data", "Remove password");
        } else if (name.equals(activity.getString(R.string.remove_pages))) {
            // Same gate as Compress, using the Remove Pages passes.
            if (!plan && !AppPrefs.getRemovePageOneDay().equals("true") && !AppPrefs.getRemovePageSevenDay().equals("true")) {
                showUpgrade("Remove Pages");
                return;
            }
            intent = new Intent(activity, RemovePages.class).putExtra("bundle_data", "Remove pages");
        } else if (name.equals(activity.getString(R.string.remove_duplicate_pages))) {
            intent = new Intent(activity, RemoveDuplicatePages.class);
        } else if (name.equals(activity.getString(R.string.reorder_pages))) {
            intent = new Intent(activity, RemovePages.class).putExtra("bundle_data", "Reorder pages");
        } else if (name.equals(activity.getString(R.string.rotate_page))) {
            // Rotate has no screen of its own here and starts with the one-PDF file picker.
            intent = pickOnePdf();
        } else if (name.equals(activity.getString(R.string.extract_image))) {
            intent = new Intent(activity, ExtractImage.class);
        } else if (name.equals(activity.getString(R.string.extract_text))) {
            intent = new Intent(activity, ExtractText.class);
        } else if (name.equals(activity.getString(R.string.invert_pdf))) {
            intent = new Intent(activity, InvertPDF.class);
        } else if (name.equals(activity.getString(R.string.sign_pdf))) {
            ((OnSignClickListener) activity).onSignRequested();
            // Nothing is started here because the host handles Sign through onSignRequested; the
            // cast above requires the activity to implement OnSignClickListener.
            return;
        } else if (name.equals(activity.getString(R.string.text_to_pdf))) {
            intent = new Intent(activity, TextToPDF.class);
        } else if (name.equals(activity.getString(R.string.add_watermark))) {
            // Watermark is gated like Compress and, once allowed, also starts with the one-PDF
            // picker instead of a screen of its own.
            if (!plan && !AppPrefs.getWatermarkOneDay().equals("true") && !AppPrefs.getWatermarkSevenDay().equals("true")) {
                showUpgrade("Watermark");
                return;
            }
            intent = pickOnePdf();
        } else {
            // A name that matches no tool is ignored without any message.
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Configures FilePick, through the MaxNumber and Suffix extras, to take a single file with the
     * pdf suffix.
     */
    private Intent pickOnePdf() {
        Intent intent = new Intent(activity, FilePick.class);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("Suffix", new String[]{"pdf"});
        return intent;
    }

    private void showUpgrade(String tool) {
        // The tool name is put into the message, e.g. "Watermark is available under Weekly,
        // Monthly, and Yearly plan, upgrade to enable it."
        AppUtils.showUpgradeDialog(activity, "Upgrade to Weekly, Monthly, Yearly Plan", tool + " is available under Weekly, Monthly, and Yearly plan, upgrade to enable it.");
    }

    /**
     * Holds the tile's icon and label views, looked up once per inflated row.
     */
    public static class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgSearchTool);
            name = itemView.findViewById(R.id.txtSearchTool);
        }
    }
}
