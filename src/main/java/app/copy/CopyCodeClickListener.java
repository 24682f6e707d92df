/*
 * On a click, copies the text currently shown in a TextView to the clipboard, using the coin
 * fragment's context.
 */
package app.copy;

import android.view.View;
import android.widget.TextView;

import app.AppUtils;
import app.coin.CoinFragment;

/** Copies the invitation code shown in the invite-friend sheet. */
public final class CopyCodeClickListener implements View.OnClickListener {
    public final CoinFragment fragment;
    public final TextView codeText;

    public CopyCodeClickListener(CoinFragment fragment, TextView codeText) {
        this.fragment = fragment;
        this.codeText = codeText;
    }

    @Override
    public void onClick(View view) {
        // The text is read at click time, so a code set on the view after the listener was
        // attached is the one that gets copied.
        AppUtils.copyToClipboard(fragment.context, codeText.getText().toString());
    }
}
