/*
 * Reports the outcome of a call whose payload is ignored: success hands the literal "successful"
 * to toastMessage, an error body goes with its code to ApiRepository.handleError, and a failure
 * without one shows a long toast of the fixed prefix plus the code.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;

import util.StringUtils;

import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

public class JournalSuccessObserver extends DisposableObserver<Response<GeneralResponse>> {
    public final ApiRepository viewModel;

    public JournalSuccessObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Only NoConnectivityException is reported; any other throwable ends the stream with
        // nothing posted to errorMessage.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }
    }

    @Override
    public void onNext(Response<GeneralResponse> response) {
        // The status code is put in a StringBuilder, and logAndIsSuccessful picks the branch from
        // it, the message and the response.
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.code()), response.message(), "DEBUG", response)) {
            viewModel.toastMessage.i("successful");

        } else if (response.errorBody() != null) {
            ApiRepository.handleError(viewModel, response.code(), response.errorBody());
        } else {
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.code(), context, Toast.LENGTH_LONG);
        }
    }
}
