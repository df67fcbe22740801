package app.network;

import android.content.Context;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.LoginUser;

import util.StringUtils;

import j.g1;

/**
 * A successful login subscribes to "unregistered_users", the same topic UnregisterUserObserver
 * joins.
 */
public class LoginObserver extends f.b.k.a<g1<GeneralResponse<LoginUser>>> {
    public final ApiRepository viewModel;

    public LoginObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a() {

    }

    @Override
    public void e(Throwable e) {
        // Only NoConnectivityException is forwarded; other throwables leave loginResponse and
        // errorMessage untouched.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }
    }

    @Override
    public void f(g1<GeneralResponse<LoginUser>> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.a.d_3), response.a.e, "DEBUG", response)) {
            // The subscription is requested before loginResponse is posted.
            ApiRepository.subscribeToTopic(viewModel, "unregistered_users");
            LoginUser user = response.b.getBody();
            viewModel.loginResponse.i(user);
        } else if (response.c != null) {
            // Failures never post loginResponse; they go to handleError or a toast instead.
            ApiRepository.handleError(viewModel, response.a.d_3, response.c);
        } else {
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.a.d_3, context, 1);
        }
    }
}
