package app.main;

import android.view.View;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;

import app.network.ApiRepository;
import app.network.AvailabilityObserver;
import app.ui.login.viewmodel.LoginViewModel;

import f.b.b_2;

import j.g1;

public class SyncDataClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SyncDataClickListener(MainActivity activity1){
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        LoginViewModel viewModel = activity.mainViewModel;
        ApiRepository repository = viewModel.repository;
        // The token is read from the session on each click.
        String token = viewModel.session.getToken();
        b_2<g1<GeneralResponse>> request = repository.apiService.syncData(token);
        f.b.i.a disposables = repository.disposables;
        // The observer is attached to scheduled, the result of the chained calls, not to request.
        b_2<g1<GeneralResponse>> scheduled = request.d(f.b.l.i_2.a).a(f.b.h.a.b_2.a());
        // A new observer is made per click, so repeated clicks never share one.
        AvailabilityObserver observer = new AvailabilityObserver(repository);
        scheduled.b(observer);
        // keep the subscription with the repository so it can be disposed later
        disposables.d(observer);
    }
}
