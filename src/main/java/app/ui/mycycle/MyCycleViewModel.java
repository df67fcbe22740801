package app.ui.mycycle;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetRecordsResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetUserProfileResponse;

import app.database.DatabaseInitializer;
import app.network.ApiRepository;
import app.network.ProfileObserver;
import app.network.RecordsObserver;
import app.storage.Preferences;

import d.c.c.t;
import d.c.c.v;

import j.g1;

public class MyCycleViewModel extends ViewModel {
    public Preferences session;
    public ApiRepository repository;

    public MyCycleViewModel(Preferences app, DatabaseInitializer database, ApiRepository repository) {
        this.session = app;
        this.repository = repository;
    }

    /**
     * Sends a body with a single confirmationState member.
     */
    public void saveConfirmationState(String confirmationState) {
        v body = new v();
        t value = body.h(confirmationState);
        body.a.put("confirmationState", value);
        repository.saveRecords(session.getCookie(), body);
    }

    /**
     * Results are handed to the repository through RecordsObserver, not returned. The observer is
     * also registered in repo.disposables.
     */
    public void loadRecords() {
        ApiRepository repo = repository;
        String cookie = session.getCookie();
        f.b.b_2<g1<GeneralResponse<GetRecordsResponse>>> request = repo.apiService.getRecords(cookie);
        f.b.i.a disposables = repo.disposables;
        f.b.b_2<g1<GeneralResponse<GetRecordsResponse>>> scheduled = request.d(f.b.l.i_2.a).a(f.b.h.a.b_2.a());
        RecordsObserver observer = new RecordsObserver(repo);
        scheduled.b(observer);
        disposables.d(observer);
    }

    /**
     * Same flow as loadRecords, with ProfileObserver receiving the profile response.
     */
    public void loadUserProfile() {
        ApiRepository repo = repository;
        String cookie = session.getCookie();
        f.b.b_2<g1<GeneralResponse<GetUserProfileResponse>>> request = repo.apiService.getUserProfile(cookie);
        f.b.i.a disposables = repo.disposables;
        f.b.b_2<g1<GeneralResponse<GetUserProfileResponse>>> scheduled = request.d(f.b.l.i_2.a).a(f.b.h.a.b_2.a());
        ProfileObserver observer = new ProfileObserver(repo);
        scheduled.b(observer);
        disposables.d(observer);
    }

    /**
     * Writes directly to the "Prefs" shared preferences. apply() saves in the background.
     */
    public void saveCycleDate(String cycleDate) {
        session.context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("cycleDate", cycleDate).apply();
    }

    public void clearError() {
        repository.recordsResponse.j(null);
    }

    /**
     * Leaves session and repository null, so calling any method on this instance throws
     * NullPointerException.
     */
    public MyCycleViewModel() {
    }

}
