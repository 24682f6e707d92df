/*
 * Routes clicks on the main screen by kind. Kind 0 opens the navigation drawer from the start
 * edge. Any other kind opens ActivityCoin when the saved login status is "Yes", and otherwise
 * shows a bottom-sheet login prompt.
 */
package app.callbacks;

import androidx.core.view.GravityCompat;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityCoin;

import java.util.Objects;

import app.AppPrefs;
import app.listeners.DialogActionClickListener;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final Main activity;
    public MainClickListener(Main activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                Main main = this.activity;
                // Throws NullPointerException at once if the listener was built without an
                // activity.
                Objects.requireNonNull(main);
                // Only the exact string "Yes" counts as logged in; any other stored value shows
                // the login sheet.
                if (AppPrefs.getLoginStatus().equals("Yes")) {
                    main.startActivity(new Intent(main, ActivityCoin.class));
                } else {
                    BottomSheetDialog dialog = new BottomSheetDialog(main);
                    View dialogView = LayoutInflater.from(main).inflate(R.layout.dailog_login, null);
                    dialog.setContentView(dialogView);
                    // The sign-in button's listener receives both the activity and this dialog
                    // instance.
                    dialogView.findViewById(R.id.bt_sign_in).setOnClickListener(new DialogActionClickListener(main, dialog));
                    dialog.show();
                }
                return;
            case 0:
                this.activity.drawerLayout.openDrawer(GravityCompat.START);
                return;
        }
    }
}
