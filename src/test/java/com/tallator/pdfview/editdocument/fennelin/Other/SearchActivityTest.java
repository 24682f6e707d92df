/*
 * Tests the tool search screen. searchFor builds a fresh SearchActivity, types the query, lays the
 * result grid out at a fixed 1080 by 1920, requires exactly one match and taps it. The tests then
 * read what that tap did. A free tool starts its screen with the tool's label, while a paid tool
 * without a plan starts nothing and shows the upgrade dialog instead.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Search tools: typing narrows the grid, a tile opens its tool, a paid tool keeps its plan check. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity search;

    private void searchFor(String text) {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edSearch)).setText(text);
        RecyclerView grid = search.findViewById(R.id.recycleSearch);
        // A RecyclerView binds no items until it has been measured and laid out. Without this
        // step, findViewHolderForAdapterPosition would find no holder to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Exactly one match makes position 0 the intended tool, so each query must be specific
        // enough to leave a single tile.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling lets anything the tile click posted, such as an activity start or a dialog,
        // happen before the tests look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListedToolOpensFromItsTile() {
        searchFor("remove password");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(RemovePages.class.getName(), next.getComponent().getClassName());
        // The tile's label travels in bundle_data, and RemovePages turns it into its own
        // capitalised heading.
        assertEquals("Remove password", next.getStringExtra("bundle_data"));
        RemovePages screen = Robolectric.buildActivity(RemovePages.class, next).setup().get();
        assertEquals("Remove Password", screen.titleText.getText().toString());
    }

    @Test
    public void compressWithoutAPlanOffersTheUpgradeInstead() {
        searchFor("compress");
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
