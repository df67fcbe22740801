/*
 * Builds a JSON body of device, distribution and version fields, posts it to the app-state
 * endpoint and hands the response stream to a SplashObserver. The request starts from the
 * constructor, so creating the view model through SplashViewModelFactory is enough to send it,
 * with no further call needed.
 */
package app.splash.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetSplashResponse;

import app.storage.Preferences;
import app.database.DatabaseInitializer;
import app.network.ApiRepository;
import app.network.SplashObserver;

import d.c.a.d.d.q.f_2;
import com.google.gson.JsonObject;


import retrofit2.Response;

public class SplashViewModel extends ViewModel {
    public Preferences preferences;
    public ApiRepository service;

    public SplashViewModel(Preferences preferences,
                           DatabaseInitializer dataSource,
                           ApiRepository service) {
        this.preferences = preferences;
        this.service = service;
        // The request is sent during construction, so preferences and service are assigned first
        // because getSplash reads both.
        getSplash();
    }

    private void getSplash() {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("androidId", f_2.f());
        jsonBody.addProperty("distributionId", "CafeBazaar");
        jsonBody.addProperty("os", "android");
        jsonBody.addProperty("osVersion", f_2.h());
        jsonBody.addProperty("phone", preferences.getPhoneNumber());
        jsonBody.addProperty("pushId", preferences.getPushId());
        // The version code is sent as the string "5"; the digest below appends the int 5, which
        // string concatenation also renders as "5".
        jsonBody.addProperty("versionCode", String.valueOf(5));
        jsonBody.addProperty("versionName", "3.0.2");
        // These are read again for the digest, so with phone "123" and push id "xyz" the text
        // given to f_2.e ends in "123xyz53.0.2", after the f_2.f() value, the distribution name,
        // "android" and the f_2.h() value.
        String phone = preferences.getPhoneNumber();
        String pushId = preferences.getPushId();
        // Digest over the request fields, concatenated in request order
        jsonBody.addProperty("digest", f_2.e(f_2.f()
                + "CafeBazaar" + "android"
                + f_2.h()
                + phone
                + pushId
                + 5 + "3.0.2"));
        Log.d("DEBUG", jsonBody.toString());
        // All three unsubscribe calls run on every construction, before the request is sent.
        service.unsubscribeFromTopic("all_users");
        service.unsubscribeFromTopic("android_users");
        service.unsubscribeFromTopic("unregistered_users");
        // Work subscribes on the io scheduler and delivers on the Android main thread, so the
        // observer's callbacks run on the UI thread.
        Observable<Response<GeneralResponse<GetSplashResponse>>> request = service.apiService.postAppStates(jsonBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The observer is kept in the repository's disposables
        SplashObserver observer = new SplashObserver(service);
        request.subscribe(observer);
        // Kept in the repository's disposables so the subscription can be disposed along with the
        // repository's others.
        service.disposables.add(observer);
    }
}
