/*
 * Shows album choices from a cursor in a modal drop-down list and, on a pick, writes the chosen
 * album's name into a label. The click handler set in the constructor first calls selectAlbum,
 * which dismisses the popup and reads the row, and only then forwards the event to
 * selectionListener. adapter and selectedLabel are public fields the caller must assign before any
 * row is clicked, since selectAlbum uses both without null checks; AlbumPopupClickListener reads
 * the same adapter to size and show the popup.
 */
package ui.album;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import androidx.appcompat.R;

import media.Album;

public class AlbumPickerPopup {

    public ListPopupWindow popup;
    public TextView selectedLabel;
    public CursorAdapter adapter;
    public AdapterView.OnItemSelectedListener selectionListener;

    public AlbumPickerPopup(Context context) {
        popup = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle, 0);
        popup.setModal(true);

        // Sizes are in dp converted to pixels; at density 2 the list is 432 px wide and is shifted
        // 32 px right and 96 px up from its anchor.
        final float density = context.getResources().getDisplayMetrics().density;
        popup.setContentWidth((int) (216 * density));
        popup.setHorizontalOffset((int) (16 * density));
        popup.setVerticalOffset((int) (-48 * density));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectAlbum(parent.getContext(), position);
                if (selectionListener != null) {
                    selectionListener.onItemSelected(parent, view, position, id);
                }
            }
        });
    }

    public final void selectAlbum(final Context context, final int position) {
        popup.dismiss();

        Cursor cursor = adapter.getCursor();
        // The list position is used directly as the cursor row.
        cursor.moveToPosition(position);

        final Album album = Album.fromCursor(cursor);
        final String title;
        // The all-albums entry shows a string resource instead of its stored name.
        if (album.isAll()) {
            title = context.getString(com.tallator.pdfview.editdocument.fennelin.R.string.album_name_all);
        } else {
            title = album.displayName;
        }

        // The first selection fades the hidden label in over the platform's long animation time;
        // later selections only swap the text.
        if (selectedLabel.getVisibility() == View.VISIBLE) {
            selectedLabel.setText(title);
        } else {
            selectedLabel.setAlpha(0);
            selectedLabel.setVisibility(View.VISIBLE);
            selectedLabel.setText(title);
            selectedLabel.animate()
                    .alpha(1)
                    .setDuration(context.getResources().getInteger(
                            android.R.integer.config_longAnimTime))
                    .start();
        }
    }
}
