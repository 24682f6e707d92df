/*
 * Handles the reply to Main's start-up token check. Only a successful reply whose flag is the
 * string "false" has any effect: it calls Main.resetUserData and then shows the server's message.
 */
package app.callbacks;

import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.LogInModel;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the register-token check Main makes at start: a token the server no longer knows means
 * the account logged in on another device, so this device's user data is cleared.
 */
public class RegisterTokenCallback implements Callback<LogInModel> {
    public final Main activity;

    public RegisterTokenCallback(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LogInModel> call, Response<LogInModel> response) {
        // Any other flag value, an HTTP error or a failed call leaves the signed-in state
        // untouched.
        if (response.isSuccessful() && response.body().getFlag().equals("false")) {
            Main.resetUserData(activity);
            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<LogInModel> call, Throwable t) {
    }
}
