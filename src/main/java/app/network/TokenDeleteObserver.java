/*
 * Handles the answer of deleteTokens: a successful response hands true to sessionExpired, while
 * HTTP failures go to ApiRepository.handleError with the error body or, without one, to a long
 * toast of the prefix and code.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;

import util.StringUtils;

import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

public class TokenDeleteObserver extends DisposableObserver<Response<GeneralResponse>> {
    public final ApiRepository viewModel;

    public TokenDeleteObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Only NoConnectivityException is reported; any other throwable posts nothing, so
        // sessionExpired is left alone.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }

    }

    @Override
    public void onNext(Response<GeneralResponse> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.code()), response.message(), "DEBUG", response)) {
            viewModel.sessionExpired.i(true);
        } else if (response.errorBody() != null) {
            ApiRepository.handleError(viewModel, response.code(), response.errorBody());
        } else {
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.code(), context, Toast.LENGTH_LONG);
        }
    }
}
