/*
 * Sign-up screen that inflates its layout, sometimes runs database setup, and hands the back
 * arrow, sign-up button and country picker to listener objects built around this activity. The
 * sign-up listener gets the name, email and mobile fields directly, while the two password fields
 * and the country code are kept in public fields on the activity. Two view-click methods switch
 * the password fields between masked and plain text.
 */
package com.tallator.pdfview.editdocument.fennelin.User;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPrefs;
import app.AppUtils;
import app.auth.ResultDispatcher;
import app.auth.SignUpClickListener;
import app.listeners.ClickDispatcher;

import base.BaseActivity;

import java.util.Objects;

public class Register extends BaseActivity {



    public ImageView backImage;
    public TextInputEditText confirmPasswordInput;

    public TextInputEditText passwordInput;

    public CountryCodePicker countryCodePicker;

    public String countryCode;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_register);

        // Database setup runs only when both the main URL and the stored "Register" string are
        // empty; a missing key counts as empty through the "" default.
        if (AppPrefs.getMainUrl().isEmpty()) {
            if (AppPrefs.getPrefs().getString("Register", "").isEmpty()) {
                AppUtils.setupDatabase();

            }
        }
        this.backImage = findViewById(R.id.imgBack);

        TextInputEditText nameInput = findViewById(R.id.et_name);

        TextInputEditText mobileInput = findViewById(R.id.et_mobile);

        TextInputEditText emailInput = findViewById(R.id.et_mail);
         Button signUpButton = findViewById(R.id.btnSignUp);
        this.passwordInput = findViewById(R.id.et_Pass);
        this.confirmPasswordInput = findViewById(R.id.et_CPass);
        this.countryCodePicker = findViewById(R.id.ccp);
        AppUtils.createProgress(this);
        this.backImage.setOnClickListener(new ClickDispatcher(this));
        // Each listener receives this activity, so the public password fields and countryCode stay
        // within its reach.
        signUpButton.setOnClickListener(new SignUpClickListener(this, nameInput, emailInput, mobileInput));
        // The shown default country is sent unless it changes; changes go to ResultDispatcher.
        this.countryCode = this.countryCodePicker.getSelectedCountryCode();
        this.countryCodePicker.setOnCountryChangeListener(new ResultDispatcher(this));
    }


    /**
     * Acts only on a view whose id is pass_show_hide, casting it to ImageView; any other id
     * changes no masking.
     */
    public void ShowHidePass(View view) {

        if(view.getId()==R.id.pass_show_hide){

            // Equality works against the shared PasswordTransformationMethod instance; any other
            // method falls to the else branch and is masked, so the first click on an unmasked
            // field hides it.
            if(passwordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())){

                ((ImageView)(view)).setImageResource(R.drawable.pass_show);

                //Show Password
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else{
                ((ImageView)(view)).setImageResource(R.drawable.pass_hide);

                //Hide Password
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

        }

        //Move curser to end position
        passwordInput.setSelection(Objects.requireNonNull(passwordInput.getText()).length());
    }

    /**
     * Mirrors ShowHidePass for the confirm field and checks the same pass_show_hide id, so its
     * icon must carry that id too.
     */
    public void ShowHidePassC(View view) {


        if(view.getId()==R.id.pass_show_hide){
            if(confirmPasswordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())){

                ((ImageView)(view)).setImageResource(R.drawable.pass_show);

                //Show Password
                confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else{
                ((ImageView)(view)).setImageResource(R.drawable.pass_hide);

                //Hide Password
                confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }

        //Move curser to end position
        confirmPasswordInput.setSelection(Objects.requireNonNull(confirmPasswordInput.getText()).length());
    }
}
