/*
 * Click handler that sends the session cookie to the API's deleteTokens call and hands the
 * response to a TokenDeleteObserver built on the shared ApiRepository.
 */
package app.main;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.view.View;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;

import app.network.ApiRepository;
import app.network.TokenDeleteObserver;
import app.ui.login.viewmodel.LoginViewModel;


import retrofit2.Response;

public class SyncDataClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SyncDataClickListener(MainActivity activity1){
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        LoginViewModel viewModel = activity.mainViewModel;
        ApiRepository repository = viewModel.repository;
        String token = viewModel.session.getCookie();
        Observable<Response<GeneralResponse>> request = repository.apiService.deleteTokens(token);
        // subscribeOn runs the request on RxJava's io scheduler, and observeOn delivers the result
        // on the Android main thread, so the observer's callbacks run on the UI thread.
        Observable<Response<GeneralResponse>> scheduled = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        TokenDeleteObserver observer = new TokenDeleteObserver(repository);
        // The request starts only here, when the observer subscribes; building the Observable
        // above sends nothing.
        scheduled.subscribe(observer);
        // keep the subscription with the repository so it can be disposed later
        repository.disposables.add(observer);
    }
}
