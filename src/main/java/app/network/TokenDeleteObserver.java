package app.network;

import android.content.Context;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;

import util.StringUtils;

import j.g1;

/**
 * A successful token delete is reported as sessionExpired = true, not as a success message.
 */
public class TokenDeleteObserver extends f.b.k.a<g1<GeneralResponse>> {
    public final ApiRepository viewModel;

    public TokenDeleteObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a() {

    }

    /**
     * Only NoConnectivityException reaches errorMessage; any other throwable is dropped without a
     * signal.
     */
    @Override
    public void e(Throwable e) {
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }

    }

    @Override
    public void f(g1<GeneralResponse> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.a.d_3), response.a.e, "DEBUG", response)) {
            viewModel.sessionExpired.i(true);
        } else if (response.c != null) {
            ApiRepository.handleError(viewModel, response.a.d_3, response.c);
        } else {
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.a.d_3, context, 1);
        }
    }
}
