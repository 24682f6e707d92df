/*
 * A clickable text span on the Login screen that opens CommonWebView with the boolean extra "tc"
 * set to true whenever the span is tapped.
 */
package app.auth;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Other.CommonWebView;
import com.tallator.pdfview.editdocument.fennelin.User.Login;

public class TermsClickableSpan extends ClickableSpan {

    public final Login activity;

    public TermsClickableSpan(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, CommonWebView.class);
        intent.putExtra("tc", true);
        activity.startActivity(intent);
    }
}
