/*
 * Lists picked files in a RecyclerView, each row with a title and an icon chosen by the path
 * suffix. Each holder installs a ClickDispatcher of kind 0, which reads this adapter's callback
 * and fileList to open an action sheet for the tapped file. The list starts empty and is held by
 * the BaseFileAdapter base class.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.BaseFile;
import com.tallator.pdfview.editdocument.fennelin.Model.NormalFile;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;

public class FilePickAdapter extends BaseFileAdapter {

  /**
   * ClickDispatcher casts this to app.pdfconvert.FilePickCallback to reach the FilePick activity,
   * so it must hold that type before any row is tapped.
   */
  public FilePickCallback callback;

  public class FileHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public TextView titleView;

    public FileHolder(View view) {
      super(view);
      iconView = (ImageView) view.findViewById(R.id.ic_file);
      titleView = (TextView) view.findViewById(R.id.tv_file_title);
      // The dispatcher keeps this holder and reads its position at tap time, so one listener
      // serves every item the holder is later bound to.
      view.setOnClickListener(new ClickDispatcher(this));
    }

    // Lets the click listener reach the adapter that owns this holder
    FilePickAdapter outerAdapter() {
      return FilePickAdapter.this;
    }
  }

  public FilePickAdapter(Context context, int index) {
    super(context, new ArrayList<>());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new FileHolder(LayoutInflater.from(context)
        .inflate(R.layout.item_file_pick_pdf, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FileHolder fileHolder = (FileHolder) holder;
    // Every item must be a NormalFile or this cast throws.
    BaseFile baseFile = (NormalFile) fileList.get(position);
    fileHolder.titleView.setText(baseFile.getName());
    // The suffix test ignores case: "a.PDF" gets the PDF icon, and any path ending in "pdf",
    // even without a dot, gets the PDF icon.
    boolean pdfFile = baseFile.getPath().toLowerCase().endsWith("pdf");
    fileHolder.iconView.setImageResource(pdfFile ? R.drawable.ic_pdf : R.drawable.app_logo_round);
  }

  @Override
  public int getItemCount() {
    return fileList.size();
  }

  public interface FilePickCallback {
  }
}
