package app.network;

import android.content.Context;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;

import util.StringUtils;

import j.g1;

/**
 * Success sets isLoading to true, and only the success branch touches isLoading.
 */
public class FlagUpdateObserver extends f.b.k.a<g1<GeneralResponse>> {
    public final ApiRepository viewModel;

    public FlagUpdateObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a() {

    }

    @Override
    public void e(Throwable e) {
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }
    }

    @Override
    public void f(g1<GeneralResponse> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.a.d_3), response.a.e, "DEBUG", response)) {
            // Failure paths leave isLoading unchanged, and a NoConnectivityException only updates
            // errorMessage.
            viewModel.isLoading.i(true);

        } else if (response.c != null) {
            // handleError needs response.c; without it the toast shows the prefix string and
            // response.a.d_3.
            ApiRepository.handleError(viewModel, response.a.d_3, response.c);
        } else {
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.a.d_3, context, 1);
        }
    }
}
