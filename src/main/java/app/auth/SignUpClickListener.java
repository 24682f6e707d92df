/*
 * Checks the sign-up form on a click, then sends the registration and handles its reply in the
 * same object, which serves as both the click listener and the Retrofit callback. onClick reads
 * the three inputs held here and the two password fields that Register exposes. It stops at the
 * first invalid field and marks only that one; otherwise it shows progress and enqueues the call.
 * onResponse and onFailure both hide the progress first, and only a reply whose flag is "true"
 * stores the user's id, e-mail and name and moves on.
 */
package app.auth;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.Model.LogInModel;
import com.tallator.pdfview.editdocument.fennelin.User.ActivityVerifyEmail;
import com.tallator.pdfview.editdocument.fennelin.User.Register;

import app.AppPrefs;
import app.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up click on Register: checks the fields, registers on the server (which mails an OTP) and
 * opens the e-mail verification.
 */
public final class SignUpClickListener implements View.OnClickListener, Callback<LogInModel> {
    public final Register activity;
    public final TextInputEditText nameInput, emailInput, mobileInput;

    public SignUpClickListener(Register activity, TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText mobileInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.mobileInput = mobileInput;
    }

    @Override
    public void onClick(View view) {
        // Trimming makes a name of only spaces count as empty. The password is not trimmed, so any
        // spaces in it are kept and compared as typed.
        String name = String.valueOf(nameInput.getText()).trim();
        String email = String.valueOf(emailInput.getText()).trim();
        String mobile = String.valueOf(mobileInput.getText()).trim();
        String password = String.valueOf(activity.passwordInput.getText());
        // Checks run in field order and stop at the first failure. For example, an empty name
        // together with a bad e-mail marks only the name.
        if (name.isEmpty()) {
            nameInput.setError("Enter name");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError("Enter a valid e-mail");
        } else if (mobile.isEmpty()) {
            mobileInput.setError("Enter mobile number");
        } else if (password.isEmpty()) {
            activity.passwordInput.setError("Enter password");
        } else if (!password.equals(String.valueOf(activity.confirmPasswordInput.getText()))) {
            activity.confirmPasswordInput.setError("Passwords do not match");
        } else {
            AppUtils.showProgress();
            // The endpoint value is read from the "Register" preference and sent with the form
            // values, country code, FCM id and Android id. enqueue runs the request off the main
            // thread and delivers the result to this object's callbacks.
            RetroClient.getRetrofitInstance().create(ApiInterface.class)
                    .getRegister(AppPrefs.getPrefs().getString("Register", ""), name, email, mobile, activity.countryCode,
                            password, AppPrefs.getFcmId(), AppPrefs.getAndroidId())
                    .enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<LogInModel> call, Response<LogInModel> response) {
        AppUtils.dismissProgress();
        // An HTTP error status gets a generic toast and leaves the form as it is, so the user can
        // submit again.
        if (!response.isSuccessful()) {
            Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // The server's message is shown whether or not the registration succeeded. Only the exact
        // string flag "true" goes on to verification.
        Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        if (response.body().getFlag().equals("true")) {
            AppPrefs.setUserId(response.body().getuId());
            AppPrefs.setEmail(response.body().getEmail());
            AppPrefs.setUserName(response.body().getUsername());
            activity.startActivity(new Intent(activity, ActivityVerifyEmail.class));
            // finish takes Register off the back stack, so Back from the verification screen does
            // not return to the filled form.
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call<LogInModel> call, Throwable t) {
        AppUtils.dismissProgress();
        Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
    }
}
