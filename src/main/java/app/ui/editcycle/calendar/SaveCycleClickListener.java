package app.ui.editcycle.calendar;

import android.view.View;
import android.widget.Toast;

import com.velrovo.periodtracker.model.network.networkModels.EditCycleModel;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.ui.dashboard.editCycle.EditCycleCalenderFragment;

import app.network.ApiRepository;
import app.network.TokenDeleteObserver;
import app.ui.mycycle.MyCycleViewModel;

import j.g1;

import java.util.HashSet;

public class SaveCycleClickListener implements View.OnClickListener {
    public final EditCycleCalenderFragment fragment;
    public SaveCycleClickListener(EditCycleCalenderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {

        // With both lists empty there is nothing to send: show the message, but still save "yes"
        // as the confirmation state.
        if (fragment.originalDays.size()==0&&fragment.selectedDays.size()==0){
            // "تغییری اعمال نشده است"
            Toast.makeText(fragment.m(), "\u062A\u063A\u06CC\u06CC\u0631\u06CC \u0627\u0639\u0645\u0627\u0644 \u0646\u0634\u062F\u0647 \u0627\u0633\u062A", Toast.LENGTH_LONG).show();
            fragment.viewModel.saveConfirmationState("yes");
        }else {
            //delete duplicated string
            HashSet<String> uniqueStringsO = new HashSet<>(fragment.originalDays);
            fragment.originalDays.clear();
            fragment.originalDays.addAll(uniqueStringsO);
            HashSet<String> uniqueStringsS = new HashSet<>(fragment.selectedDays);
            fragment.selectedDays.clear();
            fragment.selectedDays.addAll(uniqueStringsS);

            // send the edited days to the server
            MyCycleViewModel viewModel = fragment.viewModel;
            EditCycleModel model = new EditCycleModel(fragment.originalDays, fragment.selectedDays);
            ApiRepository repository = viewModel.repository;
            String token = viewModel.preferences.getToken();
            f.b.b_2<g1<GeneralResponse>> request = repository.apiService.editCycle(token, model);
            f.b.i.a disposables = repository.disposables;
            f.b.b_2<g1<GeneralResponse>> scheduled = request.d(f.b.l.i_2.a).a(f.b.h.a.b_2.a());
            // The same observer is both subscribed to the scheduled request and handed to the
            // repository's disposables.
            TokenDeleteObserver observer = new TokenDeleteObserver(repository);
            scheduled.b(observer);
            disposables.d(observer);

        }

    }
}
