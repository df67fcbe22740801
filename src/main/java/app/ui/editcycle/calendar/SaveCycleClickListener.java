/*
 * Sends the user's cycle edits to the server on click. If both originalDays and selectedDays are
 * empty, it shows a toast and saves the confirmation state "yes". Otherwise it removes repeated
 * strings from both lists in place and wraps them in an EditCycleModel. It then calls
 * updateCurrentCycle with the session cookie as the token, subscribes a CycleSaveObserver and
 * registers that observer in the repository's disposables.
 */
package app.ui.editcycle.calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import android.view.View;
import android.widget.Toast;

import com.velrovo.periodtracker.model.network.networkModels.EditCycleModel;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.ui.dashboard.editCycle.EditCycleCalenderFragment;

import app.network.ApiRepository;
import app.network.CycleSaveObserver;
import app.ui.mycycle.MyCycleViewModel;

import retrofit2.Response;

import java.util.HashSet;

public class SaveCycleClickListener implements View.OnClickListener {
    public final EditCycleCalenderFragment fragment;
    public SaveCycleClickListener(EditCycleCalenderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {

        if (fragment.originalDays.size()==0&&fragment.selectedDays.size()==0){
            // "تغییری اعمال نشده است"
            Toast.makeText(fragment.getContext(), "\u062A\u063A\u06CC\u06CC\u0631\u06CC \u0627\u0639\u0645\u0627\u0644 \u0646\u0634\u062F\u0647 \u0627\u0633\u062A", Toast.LENGTH_LONG).show();
            fragment.viewModel.saveConfirmationState("yes");
        }else {
            //delete duplicated string
            HashSet<String> uniqueStringsO = new HashSet<>(fragment.originalDays);
            // The set copy is made before clearing, so refilling leaves each string once, but in
            // the set's iteration order; for example, ["3","1","3"] becomes two items, "1" and
            // "3", in whatever order the set yields.
            fragment.originalDays.clear();
            fragment.originalDays.addAll(uniqueStringsO);
            HashSet<String> uniqueStringsS = new HashSet<>(fragment.selectedDays);
            fragment.selectedDays.clear();
            fragment.selectedDays.addAll(uniqueStringsS);

            // send the edited days to the server
            MyCycleViewModel viewModel = fragment.viewModel;
            // The constructor takes the selected days first and the original days second.
            EditCycleModel model = new EditCycleModel(fragment.selectedDays, fragment.originalDays);
            ApiRepository repository = viewModel.repository;
            String token = viewModel.session.getCookie();
            // The request runs on the io scheduler and delivers its results on the Android main
            // thread, so the observer's callbacks can touch views.
            Observable<Response<GeneralResponse>> request = repository.apiService.updateCurrentCycle(token, model)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            CycleSaveObserver observer = new CycleSaveObserver(repository);
            request.subscribe(observer);
            // Registering the observer lets it be disposed together with the repository's other
            // subscriptions.
            repository.disposables.add(observer);

        }

    }
}
