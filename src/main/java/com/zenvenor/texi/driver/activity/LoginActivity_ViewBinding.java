/*
 * Connects LoginActivity's package-visible view fields to the views of a layout and wires click
 * listeners to the five clickable ones. The constructor looks up each view by id in source, casts
 * it to its field's type and stores it on target. It also keeps the clickable views so unbind can
 * detach their listeners. unbind reverses all of this and may run only once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this as its guard.
     */
    private LoginActivity target;

    private View cardLoginFbView;
    private View cardLoginGoogleView;
    private View btnLoginSubmitView;
    private View txtLoginForgotPasswordView;
    private View txtLoginDontAccountView;

    /**
     * Each required lookup raises an error if the id is missing from source, naming the field and
     * method in its message.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views follow the same steps: find, cast into the target field, remember here,
        // then attach a listener. The field is set before the listener, so a click always sees it
        // assigned.
        view = Utils.findRequiredView(source, R.id.card_loginFb, "field 'cardLoginFb' and method 'onViewClicked'");
        target.cardLoginFb = Utils.castView(view, R.id.card_loginFb, "field 'cardLoginFb'", CardView.class);
        cardLoginFbView = view;
        view.setOnClickListener(new LoginFacebookClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.card_loginGoogle, "field 'cardLoginGoogle' and method 'onViewClicked'");
        target.cardLoginGoogle = Utils.castView(view, R.id.card_loginGoogle, "field 'cardLoginGoogle'", CardView.class);
        cardLoginGoogleView = view;
        view.setOnClickListener(new LoginGoogleClickListener(this, target));
        // The two text fields and the progress layout are bound as fields only, with no listener.
        target.edtLoginEmail = Utils.findRequiredViewAsType(source, R.id.edt_loginEmail, "field 'edtLoginEmail'", EditText.class);
        target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_loginPassword, "field 'edtLoginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_loginSubmit, "field 'btnLoginSubmit' and method 'onViewClicked'");
        target.btnLoginSubmit = Utils.castView(view, R.id.btn_loginSubmit, "field 'btnLoginSubmit'", Button.class);
        btnLoginSubmitView = view;
        view.setOnClickListener(new LoginSubmitClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.txt_loginForgotPassword, "field 'txtLoginForgotPassword' and method 'onViewClicked'");
        target.txtLoginForgotPassword = Utils.castView(view, R.id.txt_loginForgotPassword, "field 'txtLoginForgotPassword'", TextView.class);
        txtLoginForgotPasswordView = view;
        view.setOnClickListener(new LoginForgotPasswordClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.txt_loginDontAccount, "field 'txtLoginDontAccount' and method 'onViewClicked'");
        target.txtLoginDontAccount = Utils.castView(view, R.id.txt_loginDontAccount, "field 'txtLoginDontAccount'", TextView.class);
        txtLoginDontAccountView = view;
        view.setOnClickListener(new LoginSignUpClickListener(this, target));
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated call hits the guard above instead
        // of clearing twice.
        this.target = null;

        target.cardLoginFb = null;
        target.cardLoginGoogle = null;
        target.edtLoginEmail = null;
        target.edtLoginPassword = null;
        target.btnLoginSubmit = null;
        target.txtLoginForgotPassword = null;
        target.txtLoginDontAccount = null;
        target.rlProgress = null;

        // Removing the listeners means the views no longer hold listener objects that reference
        // target.
        cardLoginFbView.setOnClickListener(null);
        cardLoginFbView = null;
        cardLoginGoogleView.setOnClickListener(null);
        cardLoginGoogleView = null;
        btnLoginSubmitView.setOnClickListener(null);
        btnLoginSubmitView = null;
        txtLoginForgotPasswordView.setOnClickListener(null);
        txtLoginForgotPasswordView = null;
        txtLoginDontAccountView.setOnClickListener(null);
        txtLoginDontAccountView = null;
    }
}
