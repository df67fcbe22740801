package app.splash.viewmodel;

import android.util.Log;

import c.o.b0;

import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetSplashResponse;

import app.storage.Preferences;
import app.database.DatabaseInitializer;
import app.network.ApiRepository;
import app.network.SplashObserver;

import d.c.a.d.d.q.f_2;
import d.c.c.v;

import f.b.l.i_2;

import j.g1;

/**
 * ViewModel that sends the splash request while it is being constructed.
 */
public class SplashViewModel extends b0 {
    public Preferences repository;
    public ApiRepository service;

    public SplashViewModel(Preferences repository,
                           DatabaseInitializer dataSource,
                           ApiRepository service) {
        this.repository = repository;
        this.service = service;
        // Runs in the constructor, so every new instance makes its own network request.
        getSplash();
    }

    private void getSplash() {
        v jsonBody = new v();
        jsonBody.a.put("androidId", jsonBody.h(f_2.f()));
        jsonBody.a.put("distributionId", jsonBody.h("CafeBazaar"));
        jsonBody.a.put("os", jsonBody.h("android"));
        jsonBody.a.put("osVersion", jsonBody.h(f_2.h()));
        jsonBody.a.put("phone", jsonBody.h(repository.getPhoneNumber()));
        jsonBody.a.put("pushId", jsonBody.h(repository.getPushId()));
        // versionCode 5 and versionName "3.0.2" also feed the digest below; change both places
        // together.
        jsonBody.a.put("versionCode", jsonBody.h(String.valueOf(5)));
        jsonBody.a.put("versionName", jsonBody.h("3.0.2"));
        // Read again for the digest; these must be the same values put into the phone and pushId
        // fields above.
        String phone = repository.getPhoneNumber();
        String pushId = repository.getPushId();
        // Digest over the request fields, concatenated in request order
        jsonBody.a.put("digest", jsonBody.h(f_2.e(f_2.f()
                + "CafeBazaar" + "android"
                + f_2.h()
                + phone
                + pushId
                + 5 + "3.0.2")));
        Log.d("DEBUG", jsonBody.toString());
        // The three topic unsubscriptions are issued before the splash request is built and sent.
        service.unsubscribeFromTopic("all_users");
        service.unsubscribeFromTopic("android_users");
        service.unsubscribeFromTopic("unregistered_users");
        f.b.b_2<g1<GeneralResponse<GetSplashResponse>>> request = service.api.getSplash(jsonBody);
        f.b.i.a disposables = service.disposables;
        f.b.b_2<g1<GeneralResponse<GetSplashResponse>>> scheduledRequest =
                request.d(i_2.a).a(f.b.h.a.b_2.a());
        // The observer is kept in the repository's disposables
        SplashObserver observer = new SplashObserver(service);
        // Subscribe first, then register the observer so it is held with the service's other
        // disposables.
        scheduledRequest.b(observer);
        disposables.d(observer);
    }
}
