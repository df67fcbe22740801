package app.network;

import android.content.Context;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;

import util.StringUtils;

import j.g1;

/**
 * Same shape as JournalSuccessObserver, but the literal "successful" goes to dialogMessage, not
 * toastMessage.
 */
public class SuccessMessageObserver extends f.b.k.a<g1<GeneralResponse>> {
    public final ApiRepository viewModel;

    public SuccessMessageObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a() {

    }

    @Override
    public void e(Throwable e) {
        // Other throwables post nothing, so no dialog appears for them.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }
    }

    @Override
    public void f(g1<GeneralResponse> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.a.d_3), response.a.e, "DEBUG", response)) {
            viewModel.dialogMessage.i("successful");

        } else if (response.c != null) {
            // handleError runs when response.c is present; otherwise a toast shows the prefix
            // string and response.a.d_3.
            ApiRepository.handleError(viewModel, response.a.d_3, response.c);
        } else {
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.a.d_3, context, 1);
        }
    }
}
