/*
 * Login screen that binds its fields with ButterKnife, offers saved user names as suggestions and
 * starts sign-in through BaseLoginActivity. Typing or picking a saved user name fills in its
 * password and signs in at once; otherwise the submit button or the keyboard's done action does.
 * With the remember checkbox ticked, a new user name is saved with its password, and a changed
 * password overwrites the saved one before the request is sent. A successful login opens
 * HomeActivity.
 */
package com.renlavel.gps.tracker.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.home.HomeActivity;

public class LoginActivity extends BaseLoginActivity {

  @BindView(R.id.edtUserName)
  public AutoCompleteTextView mUserName;
  @BindView(R.id.edt_password)
  public EditText mPassword;
  @BindView(R.id.btn_submit)
  public TextView mLogin;
  @BindView(R.id.appNameTxt)
  public ImageView mAppName;
  @BindView(R.id.btn_show)
  public TextView mbtnShow;
  @BindView(R.id.check_view)
  public AppCompatCheckBox checkBox;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The base onCreate builds the presenter that loginWithFields later needs.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_new);
    ButterKnife.bind(this);



    // Must follow the bind so mUserName exists, and runs before the watcher is added because the
    // watcher reads savedPasswords.
    setupUserNameField(mUserName);

    mUserName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Only a whole, exact match fires: with "user1" saved, typing "user" does nothing, and the
        // keystroke that adds "1" fills the password and logs in.
        if (savedPasswords.containsKey(mUserName.getText().toString())) {
          mPassword.setText(savedPasswords.get(mUserName.getText().toString()));
          hideKeyboard();
          loginWithFields();
        }
      }

      public void afterTextChanged(Editable editable) {

      }
    });

    mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Other editor actions return false so the system handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          hideKeyboard();
          loginWithFields();
          handled = true;
        }

        return handled;
      }
    });

  }

  @OnClick(R.id.btn_show)
  public void showPassword() {
    // The button's own label holds the state: while it reads the show text the password is masked,
    // so a press unmasks it and switches the label to hide.
    if (mbtnShow.getText().toString().equals(getResources().getString(R.string.login_show))) {
      mbtnShow.setText(getResources().getString(R.string.login_hide));

      mPassword.setTransformationMethod(null);
    } else {
      mbtnShow.setText(getResources().getString(R.string.login_show));
      mPassword.setTransformationMethod(new PasswordTransformationMethod());
    }
    // Puts the cursor back at the end of the text after the change; skipped when the field is
    // empty.
    if (mPassword.getText().length() > 0) {
      mPassword.setSelection(mPassword.getText().length());
    }
  }


  @OnClick(R.id.btn_submit)
  public void loginWithFields() {
    // The user name is checked after trimming but the password is not, so a password of spaces
    // passes; map lookups use the untrimmed name while the request sends the trimmed one.
    if (!mUserName.getText().toString().trim().equals("") && !mPassword.getText().toString().equals("")) {
      // Every branch ends in performLogin: ticked and unknown name saves a new row, ticked with a
      // known name and a different password updates it, anything else just signs in.
      if (checkBox.isChecked() && !savedPasswords.containsKey(mUserName.getText().toString())) {
        saveUserLogin(mUserName, mPassword);
        performLogin(mUserName.getText().toString().trim(),mPassword.getText().toString());
      } else if (checkBox.isChecked()
              && savedPasswords.containsKey(mUserName.getText().toString())
              && !savedPasswords.get(mUserName.getText().toString()).equals(mPassword.getText().toString())) {
        updateSavedPassword(mUserName, mPassword);
        performLogin(mUserName.getText().toString().trim(),mPassword.getText().toString());
      } else {
        performLogin(mUserName.getText().toString().trim(),mPassword.getText().toString());
      }
    }
    else {
      // When both fields are empty, only the user name message is shown.
      if (mUserName.getText().toString().trim().equals("")) {
        Toast.makeText(LoginActivity.this, getResources().getString(R.string.enter_email), Toast.LENGTH_LONG).show();
      } else if (mPassword.getText().toString().equals("")) {
        Toast.makeText(LoginActivity.this, getResources().getString(R.string.enter_password), Toast.LENGTH_LONG).show();
      }
    }
  }


  @Override
  public Intent getNextIntent() {
    return new Intent(this, HomeActivity.class);
  }
}
