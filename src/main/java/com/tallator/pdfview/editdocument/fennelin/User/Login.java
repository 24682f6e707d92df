/*
 * onCreate runs setup when the main URL or the login value is empty, prepares Google sign-in that
 * asks for the e-mail, creates a Facebook CallbackManager, and sends every button to
 * LoginClickListener with a fixed index. A Google result arrives in onActivityResult, where the
 * account fields are saved to AppPrefs before login("google"). Every other result is forwarded to
 * the Facebook manager. login reads all of its arguments from AppPrefs, not from the input fields.
 * The server reply either shows a message, opens ActivityVerifyEmail for an unverified account, or
 * goes to onLoggedIn, which stores the user and plan flags and restarts the task at Main or
 * LanguageActivity.
 */
package com.tallator.pdfview.editdocument.fennelin.User;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputEditText;
import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.Model.LogInModel;
import com.tallator.pdfview.editdocument.fennelin.Model.PlanCheck;
import com.tallator.pdfview.editdocument.fennelin.Other.LanguageActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import android.widget.TextView;

import app.AppPrefs;
import app.AppUtils;
import app.auth.LoginClickListener;
import app.auth.TermsClickableSpan;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Log in with user name (or e-mail) and password through the server, or with a Google or Facebook
 * account whose e-mail the server then logs in.
 */
public class Login extends AppCompatActivity {

    /**
     * Public fields. login doesn't read them, only the values saved in AppPrefs, so whatever
     * handles the login button has to store them there first.
     */
    public TextInputEditText usernameInput;
    public TextInputEditText passwordInput;
    public GoogleSignInClient signInClient;
    public CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_login);

        if (AppPrefs.getMainUrl().isEmpty() || AppPrefs.getLogin().isEmpty()) {
            AppUtils.setupDatabase();
        }

        usernameInput = findViewById(R.id.et_username);
        passwordInput = findViewById(R.id.et_password);
        TextView termsText = findViewById(R.id.tv_login_terms);

        // requestEmail makes the returned account carry an e-mail, which login later sends to the
        // server.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        signInClient = GoogleSignIn.getClient(this, options);
        callbackManager = CallbackManager.Factory.create();
        // Must exist before login calls showProgress.
        AppUtils.createProgress(this);

        SpannableString terms = new SpannableString(getString(R.string.login_terms));
        // The span covers the whole string, so a tap anywhere on the terms line triggers
        // TermsClickableSpan.
        terms.setSpan(new TermsClickableSpan(this), 0, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(terms);
        // Without LinkMovementMethod, the TextView doesn't pass taps to the clickable span.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        // The number tells LoginClickListener which action this view starts, so each index has to
        // stay paired with its view.
        findViewById(R.id.tv_forgot).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.img_login_close).setOnClickListener(new LoginClickListener(this, 1));
        findViewById(R.id.tv_sign_up).setOnClickListener(new LoginClickListener(this, 2));
        findViewById(R.id.btn_google).setOnClickListener(new LoginClickListener(this, 3));
        findViewById(R.id.btn_facebook).setOnClickListener(new LoginClickListener(this, 4));
        findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this, 5));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 equals Home.requestCode, the Google sign-in request.
        if (requestCode == 9001) {
            try {
                // getResult throws ApiException when sign-in fails or is cancelled. In that case
                // nothing is stored and only a toast is shown.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                AppPrefs.setEmail(account.getEmail());
                AppPrefs.setUserName(account.getDisplayName());
                // An account with no photo stores an empty string rather than null.
                AppPrefs.setProfile(account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
                AppPrefs.setGoogleKey(account.getId());
                login("google");
            } catch (ApiException e) {
                Toast.makeText(this, "Google sign-in cancelled", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Every other request code is passed to Facebook's CallbackManager, which delivers the
            // result to the callbacks registered on it.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Logs in on the server: "manually" with the stored user name and password, "google" or
     * "facebook" with the e-mail the account gave.
     */
    public void login(String type) {
        // The progress is dismissed in both onResponse and onFailure, so it closes however the
        // call ends.
        AppUtils.showProgress();
        // Every value is read at call time. For "google", the e-mail and name were saved just
        // before this call.
        RetroClient.getRetrofitInstance().create(ApiInterface.class)
                .getLogin(AppPrefs.getLogin(), AppPrefs.getUserName(), AppPrefs.getPassword(), AppPrefs.getEmail(), type,
                        AppPrefs.getFcmId(), AppPrefs.getAndroidId())
                .enqueue(new Callback<LogInModel>() {
                    @Override
                    public void onResponse(Call<LogInModel> call, Response<LogInModel> response) {
                        AppUtils.dismissProgress();
                        // A non-2xx reply shows a toast and stores nothing.
                        if (!response.isSuccessful()) {
                            Toast.makeText(Login.this, "Something wrong! try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        LogInModel user = response.body();
                        // Only the exact string "true" counts as success. Any other flag shows the
                        // server's message and stays on this screen.
                        if (!user.getFlag().equals("true")) {
                            Toast.makeText(Login.this, user.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (user.getStatus().equals("0")) {
                            // The e-mail is not verified yet: the server has sent an OTP.
                            AppPrefs.setUserId(user.getuId());
                            AppPrefs.setEmail(user.getEmail());
                            Toast.makeText(Login.this, user.getMessage(), Toast.LENGTH_SHORT).show();
                            // This screen is not finished, so back from verification returns here.
                            startActivity(new Intent(Login.this, ActivityVerifyEmail.class));
                        } else {
                            onLoggedIn(user);
                        }
                    }

                    @Override
                    public void onFailure(Call<LogInModel> call, Throwable t) {
                        AppUtils.dismissProgress();
                        Toast.makeText(Login.this, "Something wrong! try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Stores the logged-in user and opens the app. */
    public void onLoggedIn(LogInModel user) {
        AppPrefs.setUserId(user.getuId());
        AppPrefs.setToolId(user.getToolId());
        AppPrefs.setUserName(user.getUsername());
        AppPrefs.setEmail(user.getEmail());
        AppPrefs.setToken(user.getRegisterToken());
        AppPrefs.setReferNo(user.getReferedNumber());
        AppPrefs.setTotalCoin(user.getCoins());
        // Each plan is compared, in turn, with the stored weekly, monthly and yearly values, and
        // the first match sets its flag. A plan that matches none is ignored. Flags are only set
        // to "true" here and never cleared, so a flag from an earlier login stays set.
        for (PlanCheck plan : user.getData()) {
            if (plan.getPlan_active().equals(AppPrefs.getPdfRemoveWeekly())) {
                AppPrefs.setActiveWeekly("true");
            } else if (plan.getPlan_active().equals(AppPrefs.getPdfRemoveMonthly())) {
                AppPrefs.setActiveMonthly("true");
            } else if (plan.getPlan_active().equals(AppPrefs.getPdfRemoveYearly())) {
                AppPrefs.setActiveYearly("true");
            }
        }
        // Marks the session as logged in with the string "Yes".
        AppPrefs.setLoginStatus("Yes");
        Toast.makeText(this, user.getMessage(), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, AppPrefs.getLanguageStatus().equals("true") ? Main.class : LanguageActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the next screen never
        // returns to login.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
