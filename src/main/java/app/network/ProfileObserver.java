package app.network;

import android.content.Context;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetRecordsResponse;

import util.StringUtils;

import j.g1;

/**
 * Despite the name, this posts the body of the records request to recordsResponse.
 */
public class ProfileObserver extends f.b.k.a<g1<GeneralResponse<GetRecordsResponse>>> {
    public final ApiRepository viewModel;

    public ProfileObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a() {

    }

    @Override
    public void e(Throwable e) {
        // Only NoConnectivityException reaches errorMessage; other throwables post nothing.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }
    }

    @Override
    public void f(g1<GeneralResponse<GetRecordsResponse>> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.a.d_3).append("/"), response.a.e, "DEBUG", response)) {
            GeneralResponse genRes = response.b;
            ((c.o.q) viewModel.recordsResponse).i(genRes.getBody());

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
