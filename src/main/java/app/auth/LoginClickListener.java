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
                Login a = activity;
                a.startActivity(new Intent(a, ForgotPassword.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
                break;
            }
            case 1: {
                Login a = activity;
                a.onBackPressed();
                break;
            }
            case 2: {
                Login a = activity;
                a.startActivity(new Intent(a, Register.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
                break;
            }
            case 3: {
                Login a = activity;
                a.startActivityForResult(a.signInClient.getSignInIntent(), 9001);
                break;
            }
            case 4: {
                Login a = activity;
                LoginManager manager = LoginManager.getInstance();
                if (manager != null) {
                    manager.logInWithReadPermissions(a, Arrays.asList("public_profile", "email"));
                    manager.registerCallback(a.callbackManager, new FacebookLoginCallback(a));
                }
                break;
            }
            default: {
                Login a = activity;
                Editable username = a.usernameInput.getText();
                Objects.requireNonNull(username);
                AppPrefs.setUserName(username.toString());

                Editable password = a.passwordInput.getText();
                Objects.requireNonNull(password);
                AppPrefs.setPassword(password.toString());
                if (AppPrefs.getUserName().isEmpty()) {
                    a.usernameInput.setError("Enter username");
                    break;
                } else if (!AppPrefs.getPassword().isEmpty()) {
                    a.login("manually");
                    break;
                } else {
                    a.passwordInput.setError("Enter password");
                    break;
                }
            }
        }
    }
}
