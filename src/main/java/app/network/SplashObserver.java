/*
 * Handles the Response of postAppStates, whose payload is a GetSplashResponse. A success passes
 * the payload to splashResponse; a failure goes to ApiRepository.handleError with its error body
 * or, without one, to a long toast of the prefix and code.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;
import android.util.Log;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetSplashResponse;

import util.StringUtils;

import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

public class SplashObserver extends DisposableObserver<Response<GeneralResponse<GetSplashResponse>>> {
    public final ApiRepository viewModel;

    public SplashObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Connectivity failures keep their own message; any other throwable, a timeout or an
        // unreadable body for instance, becomes SERVER_ERROR.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        } else {
            viewModel.errorMessage.i(ApiRepository.SERVER_ERROR);
        }
    }

    @Override
    public void onNext(Response<GeneralResponse<GetSplashResponse>> response) {
        // Here the code is handed over with a trailing slash; both branches also log code and
        // message, tagged why1 for success and why2 for failure, so the log shows which branch
        // ran.
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.code()).append("/"), response.message(), "DEBUG", response)) {
            Log.d("DEBUG", response.code() + "/" + response.message() + "why1");
            GetSplashResponse splashResponseResponse = response.body().getBody();
            viewModel.splashResponse.j(splashResponseResponse);
        } else {
            Log.d("DEBUG", response.code() + "/" + response.message() + "why2");
            if (response.errorBody() != null) {
                ApiRepository.handleError(viewModel, response.code(), response.errorBody());
            } else {
                Context context = viewModel.appContext.getApplicationContext();
                StringUtils.showToast(StringUtils.builderOf("خطای "), response.code(), context, Toast.LENGTH_LONG);
            }
        }

    }
}
