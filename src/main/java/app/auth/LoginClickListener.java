/*
 * Routes every clickable control on the Login screen through one listener, where the action number
 * picked at construction selects the behavior. Navigation actions start ForgotPassword or Register
 * with a scale-up animation from the tapped view, or act as Back. Social actions start Google or
 * Facebook sign-in. The default action validates the typed credentials and starts a manual login.
 */
package app.auth;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.facebook.login.LoginManager;
import com.tallator.pdfview.editdocument.fennelin.User.ForgotPassword;
import com.tallator.pdfview.editdocument.fennelin.User.Login;
import com.tallator.pdfview.editdocument.fennelin.User.Register;

import java.util.Arrays;
import java.util.Objects;

import app.AppPrefs;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Click listener for the Login activity
 * action: 0=FORGOT, 1=CLOSE, 2=REGISTER, 3=GOOGLE, 4=FACEBOOK, any other=MANUALLY
 */

public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 forgot, 1 close, 2 register, 3 Google, 4 Facebook; any other value falls through to manual
     * login.
     */
    public final int action;
    public final Login activity;

    public LoginClickListener(Login activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The animation grows the new screen from the tapped view's x, y, width and
                // height.
                activity.startActivity(new Intent(activity, ForgotPassword.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
                break;
            }
            case 1: {
                activity.onBackPressed();
                break;
            }
            case 2: {
                activity.startActivity(new Intent(activity, Register.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
                break;
            }
            case 3: {
                // The Google result comes back to the activity's onActivityResult under request
                // code 9001.
                activity.startActivityForResult(activity.signInClient.getSignInIntent(), 9001);
                break;
            }
            case 4: {
                LoginManager manager = LoginManager.getInstance();
                if (manager != null) {
                    // Requests the public_profile and email read permissions. The result callback
                    // is registered right after the login call on the same callbackManager.
                    manager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
                    manager.registerCallback(activity.callbackManager, new FacebookLoginCallback(activity));
                }
                break;
            }
            default: {
                // Both fields are written to AppPrefs before any check, so even an empty entry
                // replaces the stored value. requireNonNull throws if getText returns null.
                Editable username = activity.usernameInput.getText();
                Objects.requireNonNull(username);
                AppPrefs.setUserName(username.toString());

                Editable password = activity.passwordInput.getText();
                Objects.requireNonNull(password);
                AppPrefs.setPassword(password.toString());
                // The username is checked first. With both fields empty, only the username error
                // is shown.
                if (AppPrefs.getUserName().isEmpty()) {
                    activity.usernameInput.setError("Enter username");
                    break;
                } else if (!AppPrefs.getPassword().isEmpty()) {
                    // login is called only when both stored values are non-empty.
                    activity.login("manually");
                    break;
                } else {
                    activity.passwordInput.setError("Enter password");
                    break;
                }
            }
        }
    }
}
