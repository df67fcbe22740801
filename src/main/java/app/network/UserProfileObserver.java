/*
 * Turns the reply of the profile request into a topic subscription and a value for
 * profileResponse, or into an error path. Failed HTTP statuses arrive in onNext and go to
 * handleError or a toast. Thrown failures reach onError, where only a NoConnectivityException is
 * reported.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetUserProfileResponse;

import util.StringUtils;

import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

/**
 * On success this subscribes to "unregistered_users" first, then publishes the body to
 * profileResponse.
 */
public class UserProfileObserver extends DisposableObserver<Response<GeneralResponse<GetUserProfileResponse>>> {
    public final ApiRepository viewModel;

    public UserProfileObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Only NoConnectivityException reaches errorMessage here; other throwables post nothing.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }
    }

    @Override
    public void onNext(Response<GeneralResponse<GetUserProfileResponse>> response) {
        // This logs, for example, "200/OK"; any 2xx status counts as success.
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.code()).append("/"), response.message(), "DEBUG", response)) {
            // The subscription runs on every successful response, before the profile is posted.
            ApiRepository.subscribeToTopic(viewModel, "unregistered_users");

            // Observers of profileResponse get the inner GetUserProfileResponse, not the wrapper.
            viewModel.profileResponse.i(response.body().getBody());

        } else if (response.errorBody() != null) {
            // A failure goes to handleError when response.c is present, otherwise to a toast with
            // the prefix string and response.a.d_3.
            ApiRepository.handleError(viewModel, response.code(), response.errorBody());
        } else {
            // With neither a successful status nor an error body, the user sees the prefix string
            // followed by the code, for example the prefix then 500.
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.code(), context, Toast.LENGTH_LONG);
        }
    }
}
