package app.network;

import android.content.Context;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;

import util.StringUtils;

import j.g1;

/**
 * isSaving becomes true on success and false on any unsuccessful response.
 */
public class AvailabilityObserver extends f.b.k.a<g1<GeneralResponse>> {
    public final ApiRepository viewModel;

    public AvailabilityObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a() {

    }

    @Override
    public void e(Throwable e) {
        // A thrown error, including NoConnectivityException, leaves isSaving at its previous
        // value.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }
    }

    @Override
    public void f(g1<GeneralResponse> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.a.d_3), response.a.e, "DEBUG", response)) {
            viewModel.isSaving.i(true);

        } else {
            // isSaving is set before the error is handled, so listeners see false together with
            // the error.
            viewModel.isSaving.i(false);
            if (response.c != null) {
                ApiRepository.handleError(viewModel, response.a.d_3, response.c);
            } else {
                Context context = viewModel.appContext.getApplicationContext();
                StringUtils.showToast(StringUtils.builderOf("خطای "), response.a.d_3, context, 1);
            }
        }
    }
}
