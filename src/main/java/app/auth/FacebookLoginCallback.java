/*
 * Receives the Facebook login outcome for the Login screen. On success it sends a Graph me-request
 * for the profile fields, with TaskRunner as the callback for the response. Cancel and error only
 * show a short toast.
 */
package app.auth;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.tallator.pdfview.editdocument.fennelin.User.Login;

import app.common.TaskRunner;

/**
 * Facebook login result: on success reads the user's profile (TaskRunner kind 10 then logs in on
 * the server).
 */
public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final Login activity;

    public FacebookLoginCallback(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The user id is read from the access token now and passed to TaskRunner together with the
        // activity.
        String userId = loginResult.getAccessToken().getUserId();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new TaskRunner(activity, userId));
        Bundle parameters = new Bundle();
        // Only these four fields are requested, and Graph returns just the fields that were asked
        // for.
        parameters.putString("fields", "id,first_name,last_name,email");
        request.setParameters(parameters);
        // executeAsync returns at once, and TaskRunner receives the response later, after
        // onSuccess has already returned.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "Facebook login cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
    }
}
