/*
 * Connects ProfileActivity to its layout. The constructor looks up each view by id, casts it into
 * the activity's matching field, and gives the six clickable views a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind undoes this by nulling the fields and detaching the
 * listeners, and it may run only once. Utils.findRequiredView throws when an id is absent from the
 * source view, naming the field in its message, so a layout missing any of these ids fails at bind
 * time.
 */
package com.zenvenor.texi.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.taxi.driver.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private ProfileActivity target;

    /**
     * Each clickable view is also held here, apart from the activity's fields, so unbind can
     * detach its listener, including the two buttons that have no field.
     */
    private View viewHeaderBack;

    private View viewHeaderMore;

    private View viewProfilePicture;

    private View viewProfileUpdate;

    private View viewPicSelectFromCamera;

    private View viewPicSelectFromGallery;

    /**
     * Must run on the main thread, since it sets listeners on views; source is the root searched
     * for ids, which for an activity is its decor view.
     */
    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // Views that are both a field and a click source are found once as a plain View, then cast
        // for the field, with the same View kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onViewClicked'");
        target.btnHeaderBack = Utils.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'", ImageButton.class);
        viewHeaderBack = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
        // debounced, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // View-only fields are found and cast in one step by findRequiredViewAsType, which throws
        // if the view has a different type.
        target.tvHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tv_headerLayout, "field 'tvHeaderLayout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_header_more, "field 'btnHeaderMore' and method 'onViewClicked'");
        target.btnHeaderMore = Utils.castView(view, R.id.btn_header_more, "field 'btnHeaderMore'", ImageButton.class);
        viewHeaderMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutProfileEdit = Utils.findRequiredViewAsType(source, R.id.layout_profile_edit, "field 'layoutProfileEdit'", ConstraintLayout.class);
        target.layoutProfileView = Utils.findRequiredViewAsType(source, R.id.layout_profile_view, "field 'layoutProfileView'", ConstraintLayout.class);
        target.ivEditProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_editProfilePic, "field 'ivEditProfilePic'", ImageView.class);
        target.tiedtFirstName = Utils.findRequiredViewAsType(source, R.id.tiedt_firstName, "field 'tiedtFirstName'", TextInputEditText.class);
        target.tiedtLastName = Utils.findRequiredViewAsType(source, R.id.tiedt_lastName, "field 'tiedtLastName'", TextInputEditText.class);
        target.tiedtProfileEmail = Utils.findRequiredViewAsType(source, R.id.tiedt_profileEmail, "field 'tiedtProfileEmail'", TextInputEditText.class);
        target.tiedtProfileMobileNo = Utils.findRequiredViewAsType(source, R.id.tiedt_profileMobileNo, "field 'tiedtProfileMobileNo'", TextInputEditText.class);
        target.rgropRegGender = Utils.findRequiredViewAsType(source, R.id.rgrop_regGender, "field 'rgropRegGender'", RadioGroup.class);
        target.radioBtnMale = Utils.findRequiredViewAsType(source, R.id.radioBtn_male, "field 'radioBtnMale'", RadioButton.class);
        target.radioBtnFeMale = Utils.findRequiredViewAsType(source, R.id.radioBtn_feMale, "field 'radioBtnFeMale'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.iv_profilePicture, "field 'ivProfilePicture' and method 'onViewClicked'");
        target.ivProfilePicture = Utils.castView(view, R.id.iv_profilePicture, "field 'ivProfilePicture'", ImageView.class);
        viewProfilePicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tiedtEditProfileFirstName = Utils.findRequiredViewAsType(source, R.id.tiedt_editProfileFirstName, "field 'tiedtEditProfileFirstName'", TextInputEditText.class);
        target.tiedtEditProfileLastName = Utils.findRequiredViewAsType(source, R.id.tiedt_editProfileLastName, "field 'tiedtEditProfileLastName'", TextInputEditText.class);
        target.tiedtEditProfileEmail = Utils.findRequiredViewAsType(source, R.id.tiedt_editProfileEmail, "field 'tiedtEditProfileEmail'", TextInputEditText.class);
        target.tiedtEditProfileMobileNo = Utils.findRequiredViewAsType(source, R.id.tiedt_editProfileMobileNo, "field 'tiedtEditProfileMobileNo'", TextInputEditText.class);
        target.radioBtnEditMale = Utils.findRequiredViewAsType(source, R.id.radioBtn_editMale, "field 'radioBtnEditMale'", RadioButton.class);
        target.radioBtnEditFemale = Utils.findRequiredViewAsType(source, R.id.radioBtn_editFemale, "field 'radioBtnEditFemale'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.btn_profileUpdate, "field 'btnProfileUpdate' and method 'onViewClicked'");
        target.btnProfileUpdate = Utils.castView(view, R.id.btn_profileUpdate, "field 'btnProfileUpdate'", Button.class);
        viewProfileUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", CardView.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        // The camera and gallery buttons have no field in the activity, only a click listener, so
        // the description names just the method.
        view = Utils.findRequiredView(source, R.id.btnPicSelectFromCamera, "method 'onViewClicked'");
        viewPicSelectFromCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPicSelectFromGallery, "method 'onViewClicked'");
        viewPicSelectFromGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the target first, so a repeated call throws IllegalStateException. It then nulls
     * every view field, which makes ProfileActivity.showProgress return early, and finally
     * detaches the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHeaderBack = null;
        target.tvHeaderLayout = null;
        target.btnHeaderMore = null;
        target.layoutProfileEdit = null;
        target.layoutProfileView = null;
        target.ivEditProfilePic = null;
        target.tiedtFirstName = null;
        target.tiedtLastName = null;
        target.tiedtProfileEmail = null;
        target.tiedtProfileMobileNo = null;
        target.rgropRegGender = null;
        target.radioBtnMale = null;
        target.radioBtnFeMale = null;
        target.ivProfilePicture = null;
        target.tiedtEditProfileFirstName = null;
        target.tiedtEditProfileLastName = null;
        target.tiedtEditProfileEmail = null;
        target.tiedtEditProfileMobileNo = null;
        target.radioBtnEditMale = null;
        target.radioBtnEditFemale = null;
        target.btnProfileUpdate = null;
        target.bottomSheet = null;
        target.rlProgress = null;

        // The anonymous listeners capture target, so they are removed to stop the views holding on
        // to the activity.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewHeaderMore.setOnClickListener(null);
        viewHeaderMore = null;
        viewProfilePicture.setOnClickListener(null);
        viewProfilePicture = null;
        viewProfileUpdate.setOnClickListener(null);
        viewProfileUpdate = null;
        viewPicSelectFromCamera.setOnClickListener(null);
        viewPicSelectFromCamera = null;
        viewPicSelectFromGallery.setOnClickListener(null);
        viewPicSelectFromGallery = null;
    }
}
