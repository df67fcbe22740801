/*
 * Handles a Response carrying a LoginUser, the payload type postUser returns: on success it
 * requests a topic subscription first and then hands the LoginUser payload to loginResponse; on an
 * HTTP failure the error body goes to ApiRepository.handleError, or a long toast shows the prefix
 * and status code when no body came back.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.LoginUser;

import util.StringUtils;

import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

/**
 * A successful login subscribes to "unregistered_users", the same topic UserProfileObserver
 * joins.
 */
public class LoginObserver extends DisposableObserver<Response<GeneralResponse<LoginUser>>> {
    public final ApiRepository viewModel;

    public LoginObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // NoConnectivityException is forwarded as it is; any other throwable (a timeout, an answer
        // that can't be read) posts SERVER_ERROR. loginResponse is left untouched.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        } else {
            viewModel.errorMessage.i(ApiRepository.SERVER_ERROR);
        }
    }

    @Override
    public void onNext(Response<GeneralResponse<LoginUser>> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.code()), response.message(), "DEBUG", response)) {
            // The topic subscription is requested before the payload is read and posted.
            ApiRepository.subscribeToTopic(viewModel, "unregistered_users");
            // body() is the GeneralResponse envelope and getBody() its LoginUser payload.
            LoginUser user = response.body().getBody();
            viewModel.loginResponse.i(user);
        } else if (response.errorBody() != null) {
            ApiRepository.handleError(viewModel, response.code(), response.errorBody());
        } else {
            // Reached when the request failed but no error body was returned; nothing is posted to
            // loginResponse.
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.code(), context, Toast.LENGTH_LONG);
        }
    }
}
