/*
 * Lists photo filters as circular thumbnails with names and, on tap, drives the host image editor.
 * Binding decodes each item's image resource and masks it into a circle. A tap casts the listener
 * to ImageEditor, sets its firstItemSelected flag for position 0 and rebuilds its PhotoEditor.
 * Position 1 toggles the edit and options panels, while every other position looks up a
 * PhotoFilter in the editor's own filterItems, applies it and records its name and whether it
 * differs from NONE.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.ImageEditor;
import com.tallator.pdfview.editdocument.fennelin.Model.FilterItem;
import com.tallator.pdfview.editdocument.fennelin.R;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.util.ArrayList;

import ja.burhanrashid52.photoeditor.PhotoFilter;
import rc.FilterListener;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public final FilterListener listener;
    public final Context context;
    public final ArrayList<FilterItem> collection;

    public FilterAdapter( ArrayList<FilterItem> collection, Context context, FilterListener listener) {
        this.collection = collection;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FilterAdapter.FilterViewHolder viewHolder, int position) {


        // decodeResource returns null when the resource cannot be decoded as a bitmap, such as a
        // vector drawable; the else branch then sets the resource on the ImageView directly,
        // without the circular mask.
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), this.collection.get(position).getImageId());
        if (source != null) {
            // draw the preview clipped to a circle
            ImageView previewView = viewHolder.preview;
            int width = source.getWidth(), height = source.getHeight();
            // The output is a min-by-min square, so a 300x200 source gives a 200x200 bitmap, and
            // rect, used as both source and destination, draws only the top-left 200x200 region.
            int min = Math.min(width, height);
            if (source.getWidth() != min || source.getHeight() != min) {
                source = Bitmap.createScaledBitmap(source, (int) (source.getWidth() / 1.0f), (int) (source.getHeight() / 1.0f), false);
            }
            Bitmap output = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, min, min);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // The canvas starts fully transparent, and SRC_IN keeps source pixels only where the
            // circle has been drawn, so everything outside the circle stays transparent.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.parseColor("#BAB399"));
            float radius = min / 2.0f;
            // The radius is half of min, so with min 200 the circle is centred at 100.7 with
            // radius 100.1.
            canvas.drawCircle(0.7f + radius, 0.7f + radius, 0.1f + radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);
            previewView.setImageBitmap(output);
        } else {
            viewHolder.preview.setImageResource(this.collection.get(position).getImageId());
        }

        TextView textView = viewHolder.label;
        textView.setText(this.collection.get(position).getName());
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.item_filter_list, viewGroup, false);
        return new FilterViewHolder(itemView);
    }






    @Override
    public int getItemCount() {
        return this.collection.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView preview;
        public TextView label;

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The listener must be an ImageEditor; any other FilterListener fails here with a
            // ClassCastException.
            ImageEditor editor = (ImageEditor) listener;
            editor.firstItemSelected = position == 0;
            // item 1 rebuilds the editor and toggles the panels, the others apply their filter
            if (position == 1) {
                PhotoEditor.Builder builder = new PhotoEditor.Builder(editor, editor.photoEditorView);
                builder.setPinchTextScalable(true);
                editor.photoEditor = builder.build();
                // The panels toggle only when both have the same visibility; if one is shown and
                // the other hidden, nothing changes.
                if (editor.editPanel.getVisibility() == View.GONE && editor.optionsPanel.getVisibility() == View.GONE) {
                    editor.setPanelsVisible(true);
                } else if (editor.editPanel.getVisibility() == View.VISIBLE && editor.optionsPanel.getVisibility() == View.VISIBLE) {
                    editor.setPanelsVisible(false);
                }
            } else {
                // The position indexes the editor's filterItems, not this adapter's collection, so
                // both lists need the same order for a tap to match its preview.
                PhotoFilter filter = editor.filterItems.get(position).getFilter();
                // Any exception from building the editor or applying the filter is printed and
                // swallowed; selectedFilterName and filterApplied keep their earlier values if the
                // failure comes before they are assigned.
                try {
                    PhotoEditor.Builder builder = new PhotoEditor.Builder(editor, editor.photoEditorView);
                    builder.setPinchTextScalable(true);
                    editor.photoEditor = builder.build();
                    editor.photoEditor.setFilterEffect(filter);
                    editor.selectedFilterName = filter.name();
                    editor.filterApplied = filter != PhotoFilter.NONE;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.preview =  itemView.findViewById(R.id.filter_preview);
            this.label =  itemView.findViewById(R.id.filter_Name);
            itemView.setOnClickListener(this);
        }
    }
}
