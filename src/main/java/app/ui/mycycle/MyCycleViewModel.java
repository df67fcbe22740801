/*
 * Runs the cycle screen's network and storage actions, reading the session cookie from Preferences
 * on each call. Saves send a one-property JSON body through saveRecords. Loads run on the io
 * scheduler and deliver on the main thread to an observer built on the repository. Results reach
 * the screen through the repository, not as return values.
 */
package app.ui.mycycle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetRecordsResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetUserProfileResponse;

import app.database.DatabaseInitializer;
import app.network.ApiRepository;
import app.network.RecordsObserver;
import app.network.UserProfileObserver;
import app.storage.Preferences;

import com.google.gson.JsonObject;

import retrofit2.Response;

public class MyCycleViewModel extends ViewModel {
    public Preferences session;
    public ApiRepository repository;

    public MyCycleViewModel(Preferences app, DatabaseInitializer database, ApiRepository repository) {
        this.session = app;
        this.repository = repository;
    }

    public void saveConfirmationState(String confirmationState) {
        JsonObject body = new JsonObject();
        // For a state "x" the body is {"confirmationState":"x"}.
        body.addProperty("confirmationState", confirmationState);
        repository.saveRecords(session.getCookie(), body);
    }

    public void loadRecords() {
        ApiRepository repo = repository;
        String cookie = session.getCookie();
        Observable<Response<GeneralResponse<GetRecordsResponse>>> request = repo.apiService.getRecords(cookie)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        RecordsObserver observer = new RecordsObserver(repo);
        request.subscribe(observer);
        // The observer is kept in the repository's disposables and released with them; this view
        // model holds no reference to it.
        repo.disposables.add(observer);
    }

    /**
     * Same flow as loadRecords, with UserProfileObserver receiving the profile response.
     */
    public void loadUserProfile() {
        ApiRepository repo = repository;
        String cookie = session.getCookie();
        Observable<Response<GeneralResponse<GetUserProfileResponse>>> request = repo.apiService.getUser(cookie)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        UserProfileObserver observer = new UserProfileObserver(repo);
        request.subscribe(observer);
        repo.disposables.add(observer);
    }

    public void saveCycleDate(String cycleDate) {
        // apply updates memory at once and writes to disk in the background, reporting no result.
        session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("cycleDate", cycleDate).apply();
    }

    public void clearError() {
        repository.recordsResponse.j(null);
    }

    /**
     * Leaves session and repository null, so the other methods need an instance built with the
     * three-argument constructor.
     */
    public MyCycleViewModel() {
    }

}
