/*
 * ViewModel behind the sign-in and profile setup screens. It validates and submits the phone
 * number and sends settings and user records through ApiRepository. Its observers are added to the
 * repository's disposables so disposeRequests can drop them. Most settings are single keys in the
 * "Prefs" shared preferences, where setPassword stores non-empty passwords as a salted PBKDF2 hash
 * and getPassword rehashes older plain values. It also wires the OTP boxes to move focus and
 * auto-submit, runs the resend countdown and fills the profile rows from Preferences.
 */
package app.ui.login.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import c.o.q;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.PostPhoneResponse;

import app.database.DatabaseInitializer;
import app.network.ApiRepository;
import app.network.PhoneObserver;
import app.network.SuccessMessageObserver;
import app.storage.Preferences;

import common.util.StringUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import d.c.a.d.d.q.f_2;
import com.google.gson.JsonObject;


import retrofit2.Response;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class LoginViewModel extends ViewModel {
    /**
     * Source of the cookie, push id, phone number and profile values; its application also opens
     * the "Prefs" file.
     */
    public Preferences session;
    public ApiRepository repository;
    /**
     * Receives the validation messages that submitPhone posts before any request is made.
     */
    public q<String> phoneError = new q<>();
    public q<String> otpError = new q<>();
    /**
     * Receives the instruction text, including the saved phone number, that startResendTimer
     * builds.
     */
    public q<String> codeSentMessage = new q<>();
    /**
     * The phone number the sign-in screen prefills.
     */
    public q<String> phoneNumber = new q<>();

    public LoginViewModel(Preferences session, DatabaseInitializer databaseInitializer, ApiRepository repository) {
        // these instances are created but not kept
        new q<>();
        new q<>();
        new q<>();
        new q<>();
        new q<>();
        new q<>();
        this.session = session;
        this.repository = repository;
    }


    /**
     * Sends jsonBody with the session cookie to updateNotifications on an io thread and delivers
     * the result on the main thread to a SuccessMessageObserver.
     */
    public void saveSettings(JsonObject jsonBody) {
        ApiRepository repo = repository;
        String cookie = session.getCookie();
        Observable<Response<GeneralResponse>> request = repo.apiService.updateNotifications(cookie, jsonBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        SuccessMessageObserver observer = new SuccessMessageObserver(repo);
        request.subscribe(observer);
        // Adding the observer lets disposeRequests cancel the request if the screen goes away
        // first.
        repo.disposables.add(observer);
    }

    public void updateUser(JsonObject jsonBody) {
        // Logs the whole body at debug level, then leaves the request to saveRecords with the
        // cookie.
        Log.d("DEBUG", jsonBody.toString());
        repository.saveRecords(session.getCookie(), jsonBody);
    }

    /**
     * Checks run in order: empty, shorter than 10 characters, then prefix. The first failure posts
     * its message to phoneError and returns without a request. For example, "0912345678" passes
     * all three checks, while "9123456789" fails only the prefix check.
     */
    public void submitPhone(String number) {
        if (number.isEmpty()) {
            phoneError.i("شماره ای وارد نکرده اید");
            return;
        }

        if (number.length() < 10) {
            phoneError.i("طول شماره حداقل باید 10 باشد");
            return;
        }


        // Only numbers starting with "09" or "00" are accepted.
        boolean isValidFormat = number.startsWith("09") || number.startsWith("00");

        if (!isValidFormat) {
            phoneError.i("فرمت وارد شده صحیح نمی\u200cباشد");
            return;
        }

        // runs a Play services API call whose result is ignored
        Context context = App.instance.getApplicationContext();
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        OnSuccessListener<Void> successListener = new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {}
        };

        task.addOnSuccessListener(successListener);
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {}
        };

        task.addOnFailureListener(failureListener);

        // The body holds eight fields. versionCode and versionName are fixed literals here, and
        // the same literals reappear in the digest input.
        JsonObject jsonBody = new JsonObject();

        jsonBody.addProperty("androidId", f_2.f());

        jsonBody.addProperty("distributionId", "CafeBazaar");

        jsonBody.addProperty("os", "android");

        jsonBody.addProperty("osVersion", f_2.h());

        jsonBody.addProperty("phone", number);

        jsonBody.addProperty("pushId", session.getPushId());

        jsonBody.addProperty("versionCode", String.valueOf(5));

        jsonBody.addProperty("versionName", "3.0.2");

        // pushId is read again from session for the digest rather than taken from the body.
        String pushId = session.getPushId();
        // The digest input joins the body's values in the order they were added, with no
        // separator. The int 5 and "3.0.2" end the string as "53.0.2". Any change to a body field
        // needs the same change here, because the digest is built from those values.
        String method = f_2.f() +
                "CafeBazaar" +
                "android" +
                f_2.h() +
                number +
                pushId +
                5 +
                "3.0.2";

        method = f_2.e(method);
        // Whatever f_2.e returns for that string is sent as the digest field.
        jsonBody.addProperty("digest", method);
        Log.d("DEBUG", jsonBody.toString());
        // Saved before the request goes out, so startResendTimer can show the number while the
        // request is still pending.
        session.setPhoneNumber(number);
        ApiRepository repo = repository;
        Observable<Response<GeneralResponse<PostPhoneResponse>>> request = repo.apiService.postPhone(jsonBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Joins repo.disposables like the saveSettings observer, so disposeRequests can cancel it.
        PhoneObserver observer = new PhoneObserver(repo);
        request.subscribe(observer);
        repo.disposables.add(observer);
    }

    public void clearPrefs() {
        // Removes every key, including the password hash and its salt, so the next hashPassword
        // makes a new salt.
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public void disposeRequests() {
        // clears the pending requests unless the container is already disposed
        repository.disposables.clear();
    }

    public boolean isPasswordChanged() {
        // false when changePass was never written.
        return Boolean.valueOf(session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("changePass", false));
    }


    public int getLastPeriod() {
        // -1 when no lastPeriod was stored.
        return session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("lastPeriod", -1);
    }


    /**
     * A value that already starts with the prefix, or "", is returned as stored. A plain value is
     * first rewritten through setPassword, and then the key is read again so the caller gets the
     * hash, not the plain text.
     */
    public String getPassword() {
        String stored = session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("password", "");
        // A password that an earlier version kept in plain text is kept as its hash from here on.
        if (!stored.isEmpty() && !stored.startsWith(PASSWORD_HASH_PREFIX)) {
            setPassword(stored);
        }
        return session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("password", "");
    }

    /**
     * Marks a stored value as already hashed; getPassword relies on it, so it must stay the start
     * of what hashPassword returns.
     */
    public static final String PASSWORD_HASH_PREFIX = "pbkdf2:";

    /**
     * The form "password" keeps a password in: its PBKDF2 hash with this install's random salt,
     * which is made on first use and kept as "passwordSalt".
     */
    public String hashPassword(String password) {
        SharedPreferences prefs = session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        String salt = prefs.getString("passwordSalt", "");
        // The salt is made once and reused, so one password hashes to the same string until
        // "Prefs" is cleared. apply updates the in-memory preferences at once, so the next read
        // sees the salt.
        if (salt.isEmpty()) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            salt = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("passwordSalt", salt).apply();
        }
        try {
            // 10000 iterations with a 256-bit key give 32 bytes, which Base64 without wrapping
            // turns into 44 characters after the prefix.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new PBEKeySpec(password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256)).getEncoded();
            return PASSWORD_HASH_PREFIX + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked so setPassword and getPassword need no catch.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Attaches one watcher to place1 that keeps a single character and moves focus to the right
     * when the box fills. Once StringUtils.o is false for all four boxes, the watcher enables
     * btnVerify and clicks it.
     */
    public void setupOtpFields(
            final View place1,
            final View btnVerify,
            final View place2,
            final View place3,
            final View place4) {
        // Each tap on a box comes here; the box keeps the one watcher of its first tap, or a
        // second watcher would send the code a second time.
        if (place1.getTag(R.id.otpWatcher) != null) {
            return;
        }
        place1.setTag(R.id.otpWatcher, Boolean.TRUE);
        ((EditText) place1).addTextChangedListener(new TextWatcher() {
            // Runs before every change, giving the box the otp_place_state drawable through
            // StringUtils.h and the otp_place_color_state text color.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ((StringUtils) null).h(
                        App.instance,
                        R.drawable.otp_place_state,
                        (EditText) place1);

                ((EditText) place1).setTextColor(
                        App.instance.getApplicationContext().getResources().getColor(
                                R.color.otp_place_color_state));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // With the cursor at the end, where setSelection below leaves it, a second typed
                // character sits at index 1. Keeping it replaces the old digit with the new one:
                // "3" then typing "7" gives "37", and the box becomes "7".
                if (((EditText) place1).getText().toString().length() > 1) {
                    ((EditText) place1).setText(String.valueOf(
                            s.toString().charAt(1)));
                }
                if (((EditText) place1).getText().
                        toString().length() == 1) {
                    // focusSearch returns null when no focusable view lies to the right, so the
                    // last box moves focus nowhere.
                    EditText next = (EditText) place1.
                            focusSearch(View.FOCUS_RIGHT);

                    if (next != null) {
                        if (!((StringUtils) null).o(
                                (EditText) place1)) {
                            next.requestFocus();
                            next.performClick();
                        }
                        // The next box gets a BackspaceFocusListener built with this watcher, set
                        // again each time this box fills.
                        next.setOnKeyListener(new BackspaceFocusListener(
                                this, next));
                    }
                    ((EditText) place1).setSelection(
                            ((EditText) place1).getText().length());

                    // The verify button stays disabled while StringUtils.o is true for any of the
                    // four boxes. It is clicked only from here, when place1 has just been filled.
                    if (((StringUtils) null).o(
                            (EditText) place1) ||
                            ((StringUtils) null).o(
                                    (EditText) place2) ||
                            ((StringUtils) null).o(
                                    (EditText) place3) ||
                            ((StringUtils) null).o(
                                    (EditText) place4)) {
                        btnVerify.setEnabled(false);
                    } else {
                        btnVerify.setEnabled(true);
                        btnVerify.performClick();
                    }
                }
            }
        });
    }

    public void setEndPeriod(boolean end) {
        // Each setter writes one key with apply. The key for setOvulationPeak is spelled
        // "OvulationPeak" with a capital O, so readers must use that exact key.
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("endPeriod", end).apply();
    }

    public void setInfoExist(boolean exist) {
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("infoExist", exist).apply();
    }

    public void setPushId(String pushId) {
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("pushId", pushId).apply();
    }

    public void setOvulationEnd(boolean end) {
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("ovulationEnd", end).apply();
    }

    public void setOvulationPeak(boolean peak) {
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("OvulationPeak", peak).apply();
    }

    public void setOvulationStart(boolean start) {
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("ovulationStart", start).apply();
    }

    public void setPassword(String password) {
        // null and "" are stored as given, so "" leaves no password. Any other value is stored as
        // hashPassword's result; for example, "1234" becomes "pbkdf2:" followed by 44 characters.
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("password", password == null || password.isEmpty() ? password : hashPassword(password)).apply();
    }

    public void setStartPeriod(boolean start) {
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("startPeriod", start).apply();
    }

    public void setTwoDays(boolean twoDays) {
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("twoDays", twoDays).apply();
    }

    public void setChangePass(boolean changePass) {
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putBoolean("changePass", changePass).apply();
    }

    public void bindProfileItems(final TextView name, final TextView year, final ImageView nameIcon, final TextView goal, final TextView goalTxt, final ImageView goalIcon, final TextView birthDate, final TextView birthTxt, final ImageView birthIcon, final TextView password, final TextView passTxt, final ImageView passIcon, final Button changePass) {
        // Each row switches to its filled look only when Preferences has a value. The name and
        // birth year rows are skipped while they read "NA", and the goal row while getGoal is not
        // 0.
        if (!session.getName().equals("NA")) {
            year.setText(session.getName());
            name.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_707070));
            year.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_fc9486));
            nameIcon.setImageResource(R.drawable.ic_name_filled);
        }
        if (session.getGoal() == 0) {
            goalTxt.setText("پیگیری چرخه پریود");
            goal.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_707070));
            goalTxt.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_fc9486));
            goalIcon.setImageResource(R.drawable.ic_goal_filled);
        }
        if (!session.getBirthYear().equals("NA")) {
            birthTxt.setText(session.getBirthYear());
            birthDate.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_707070));
            birthTxt.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_fc9486));
            birthIcon.setImageResource(R.drawable.icon_birthdate_filled);
        }
        int txtColor = App.instance.getApplicationContext().getResources().getColor(R.color.color_707070);
        password.setTextColor(txtColor);
        // The password row is the only one with both branches. It picks the change or choose text,
        // and shows or hides changePass, by whether the stored "password" is empty.
        if (!session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("password", "").isEmpty() ) {
            passTxt.setText(App.instance.getApplicationContext().getResources().getString(R.string.change_your_password));
            passTxt.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_fc9486));
            changePass.setVisibility(View.VISIBLE);
            passIcon.setImageResource(R.drawable.icon_password_filed);
        } else {
            changePass.setVisibility(View.GONE);
            passTxt.setText(App.instance.getApplicationContext().getResources().getString(R.string.choose_password));
            passTxt.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_acb1c0));
            passIcon.setImageResource(R.drawable.icon_password_unfiled);
        }
    }

    /**
     * Length of the resend countdown in seconds, also used as the progress bar's max and starting
     * value.
     */
    public int resendSeconds = 60;
    /**
     * Holds the timer that startResendTimer started last.
     */
    public CountDownTimer resendTimer;

    /**
     * Each clear method passes null to the repository holder it is named after, so that its
     * observers do not act on the same value again.
     */
    public void clearLoginResponse() {
        repository.loginResponse.j(null);
    }

    public void clearPhoneResponse() {
        repository.phoneResponse.j(null);
    }

    public void clearIsSaving() {
        repository.isSaving.j(null);
    }

    public void clearToastMessage() {
        repository.toastMessage.j(null);
    }

    public void clearErrorMessage() {
        repository.errorMessage.j(null);
    }

    public void startResendTimer(TextView resendTimerText,
                                  ProgressBar resendProgress,
                                  TextView btnResendCode) {
        android.util.Log.d("DEBUG", "start timer");
        // Posts the sent-code text with the number that submitPhone saved in session.
        codeSentMessage.i(StringUtils.d("کد چهار رقمی ارسال\u200cشده به ")
                .append(session.getPhoneNumber())
                .append("\n")
                .append("را در کادر زیر وارد کنید")
                .toString());
        resendProgress.setMax(resendSeconds);
        resendProgress.setProgress(resendSeconds);
        // Ticks every 1000 ms for resendSeconds * 1000L ms; for example, 60 seconds gives 60000 ms
        // and sixty ticks.
        resendTimer = new ResendCountdown(this,
                resendSeconds * 1000L, 1000L, resendTimerText, resendProgress, btnResendCode);
        resendTimer.start();
    }

    /**
     * session and repository stay null here, so methods that use them need those fields assigned
     * first.
     */
    public LoginViewModel() {
        // these instances are created but not kept
        new q<>();
        new q<>();
        new q<>();
        new q<>();
        new q<>();
        new q<>();
    }
}
