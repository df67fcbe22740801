/*
 * Handles clicks on a four-field verification-code form, with one listener per view that differ
 * only in the action number given at construction. onClick casts the handler to
 * VerifyPhoneBindingImpl and reads its LoginViewModel, and it does nothing when that view model is
 * absent. Actions 1 to 4 pass the clicked view, the submit button and the other three code fields
 * to setupOtpFields. Action 5 either puts the digits into a JSON login body for the repository or
 * flags the fields that fail a check and posts an error message.
 */
package app.ui.click;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.ui.binding.VerifyPhoneBinding;
import app.ui.binding.VerifyPhoneBindingImpl;
import app.notification.AppSettings;
import app.ui.login.viewmodel.LoginViewModel;

import d.c.a.d.d.q.f_2;
import com.google.gson.JsonObject;

public final class FormClickListener implements View.OnClickListener {

    /**
     * Must actually be a VerifyPhoneBindingImpl; onClick casts it and throws ClassCastException
     * otherwise.
     */
    public final FormHandler handler;
    /**
     * Any value outside 1 to 5 makes onClick return without doing anything.
     */
    public final int action;

    public FormClickListener(FormHandler handler, int action) {
        this.handler = handler;
        this.action = action;
    }

    @Override
    public void onClick(View arg0) {
        // The cast happens before the switch, so even an unknown action throws when the handler
        // has the wrong type.
        VerifyPhoneBinding binding = (VerifyPhoneBindingImpl) handler;
        LoginViewModel mViewModel;
        // Actions 1 to 4 hand the submit button and the other three code fields to the view model;
        // action 5 submits the entered code.
        switch (action) {
            case 1:
                // The view model is re-read on each click, so clicks that arrive before the
                // binding has one are dropped.
                mViewModel = binding.mViewModel;
                if (mViewModel != null) {
                    // The fields passed are the three other than codeDigit1, in ascending order,
                    // after the submit button.
                    mViewModel.setupOtpFields(arg0, binding.submitButton,
                            binding.codeDigit2,
                            binding.codeDigit3,
                            binding.codeDigit4);
                }
                break;
            case 2:
                mViewModel = binding.mViewModel;
                if (mViewModel != null) {
                    // The same call as case 1, with codeDigit2 left out of the three fields.
                    mViewModel.setupOtpFields(arg0, binding.submitButton,
                            binding.codeDigit1,
                            binding.codeDigit3,
                            binding.codeDigit4);
                }
                break;
            case 3:
                mViewModel = binding.mViewModel;
                if (mViewModel != null) {
                    mViewModel.setupOtpFields(arg0, binding.submitButton,
                            binding.codeDigit1,
                            binding.codeDigit2,
                            binding.codeDigit4);
                }
                break;
            case 4:
                mViewModel = binding.mViewModel;
                if (mViewModel != null) {
                    mViewModel.setupOtpFields(arg0, binding.submitButton,
                            binding.codeDigit1,
                            binding.codeDigit2,
                            binding.codeDigit3);
                }
                break;
            case 5:
                mViewModel = binding.mViewModel;
                if (mViewModel != null) {
                    EditText codeDigit1 = binding.codeDigit1;
                    EditText codeDigit2 = binding.codeDigit2;
                    EditText codeDigit3 = binding.codeDigit3;
                    EditText codeDigit4 = binding.codeDigit4;
                    Log.d("DEBUG", "press");
                    // The first field is tested directly with isEmpty, and the other three go
                    // through d.a.b.a.a.o. The request is sent only when all four tests pass.
                    if (!codeDigit1.getText().toString().isEmpty() && !d.a.b.a.a.o(codeDigit2)
                            && !d.a.b.a.a.o(codeDigit3) && !d.a.b.a.a.o(codeDigit4)) {
                        // Digits are joined in field order. For example, fields holding "7", "0",
                        // "4" and "9" give the code "7049".
                        StringBuilder otpCodeBuilder = new StringBuilder();
                        otpCodeBuilder.append(codeDigit1.getText().toString());
                        otpCodeBuilder.append(codeDigit2.getText().toString());
                        otpCodeBuilder.append(codeDigit3.getText().toString());
                        otpCodeBuilder.append(codeDigit4.getText().toString());
                        String otpCode = otpCodeBuilder.toString();
                        // The body mixes values from f_2 calls, fixed literals, session data and
                        // static AppSettings fields, so those fields hold whatever was last stored
                        // in them when the click happens.
                        JsonObject jsonBody = new JsonObject();
                        jsonBody.addProperty("androidId", f_2.f());
                        jsonBody.addProperty("distributionId", "CafeBazaar");
                        jsonBody.addProperty("os", "android");
                        jsonBody.addProperty("osVersion", f_2.h());
                        jsonBody.addProperty("phone", mViewModel.session.getPhoneNumber());
                        jsonBody.addProperty("pushId", mViewModel.session.getPushId());
                        // versionCode is added as the string "5", not as a JSON number.
                        jsonBody.addProperty("versionCode", String.valueOf(5));
                        jsonBody.addProperty("versionName", "3.0.2");
                        jsonBody.addProperty("codeNounce", AppSettings.nonce);
                        jsonBody.addProperty("codeDigest", AppSettings.codeDigest);
                        jsonBody.addProperty("code", otpCode);
                        jsonBody.addProperty("codeTimeStamp", AppSettings.timeStamp);
                        // The digest call takes the phone number, the entered code and the push id
                        // in that order, and it reads the session values again rather than reusing
                        // earlier ones.
                        jsonBody.addProperty("digest", f_2.g(mViewModel.session.getPhoneNumber(), otpCode, mViewModel.session.getPushId()));
                        Log.d("DEBUG", "submit code");
                        // The return of login, if any, is not read here; the click handler
                        // ends after this call.
                        mViewModel.repository.login(jsonBody);
                    } else {
                        // Each field is rechecked on its own, and only those flagged get the
                        // helper call with the wrong_input_bg drawable.
                        if (d.a.b.a.a.o(codeDigit1)) {
                            d.a.b.a.a.h(App.instance, R.drawable.wrong_input_bg, codeDigit1);
                        }
                        if (d.a.b.a.a.o(codeDigit2)) {
                            d.a.b.a.a.h(App.instance, R.drawable.wrong_input_bg, codeDigit2);
                        }
                        if (d.a.b.a.a.o(codeDigit3)) {
                            d.a.b.a.a.h(App.instance, R.drawable.wrong_input_bg, codeDigit3);
                        }
                        if (d.a.b.a.a.o(codeDigit4)) {
                            d.a.b.a.a.h(App.instance, R.drawable.wrong_input_bg, codeDigit4);
                        }
                        // The message is set once after all four checks, not once per flagged
                        // field.
                        mViewModel.phoneError.i("\u0641\u06cc\u0644\u062f \u062e\u0627\u0644\u06cc");
                    }
                }
                break;
            default:
                break;
        }
    }
}
