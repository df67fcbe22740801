package app.network;

import android.content.Context;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetUserProfileResponse;

import util.StringUtils;

import j.g1;

/**
 * On success this subscribes to "unregistered_users" first, then publishes the body to
 * userProfile.
 */
public class UnregisterUserObserver extends f.b.k.a<g1<GeneralResponse<GetUserProfileResponse>>> {
    public final ApiRepository viewModel;

    public UnregisterUserObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a() {

    }

    @Override
    public void e(Throwable e) {
        // As in the other observers, only NoConnectivityException reaches errorMessage.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }
    }

    @Override
    public void f(g1<GeneralResponse<GetUserProfileResponse>> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.a.d_3).append("/"), response.a.e, "DEBUG", response)) {
            // The subscription runs on every successful response, before the profile is posted.
            ApiRepository.subscribeToTopic(viewModel, "unregistered_users");

            GeneralResponse getUserProfileResponse = response.b;
            ((c.o.q) viewModel.userProfile).i(getUserProfileResponse.getBody());

        } else if (response.c != null) {
            // A failure goes to handleError when response.c is present, otherwise to a toast with
            // the prefix string and response.a.d_3.
            ApiRepository.handleError(viewModel, response.a.d_3, response.c);
        } else {
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.a.d_3, context, 1);
        }
    }
}
