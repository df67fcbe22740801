/*
 * Handles the answer of a call whose payload is ignored: a successful response hands true to
 * isLoading, an error body goes with its code to ApiRepository.handleError, and any other failure
 * shows a long toast of a fixed prefix followed by the HTTP code.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;

import util.StringUtils;

import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

public class FlagUpdateObserver extends DisposableObserver<Response<GeneralResponse>> {
    public final ApiRepository viewModel;

    public FlagUpdateObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // A missing network keeps its own message; every other throwable becomes SERVER_ERROR.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        } else {
            viewModel.errorMessage.i(ApiRepository.SERVER_ERROR);
        }
    }

    @Override
    public void onNext(Response<GeneralResponse> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.code()), response.message(), "DEBUG", response)) {
            viewModel.isLoading.i(true);

        } else if (response.errorBody() != null) {
            ApiRepository.handleError(viewModel, response.code(), response.errorBody());
        } else {
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.code(), context, Toast.LENGTH_LONG);
        }
    }
}
