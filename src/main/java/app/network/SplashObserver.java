package app.network;

import android.content.Context;
import android.util.Log;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetSplashResponse;

import util.StringUtils;

import j.g1;

/**
 * Unlike the other observers here, success publishes the body with j instead of i.
 */
public class SplashObserver extends f.b.k.a<g1<GeneralResponse<GetSplashResponse>>> {
    public final ApiRepository viewModel;

    public SplashObserver(ApiRepository viewModel) {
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
    public void f(g1<GeneralResponse<GetSplashResponse>> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.a.d_3).append("/"), response.a.e, "DEBUG", response)) {
            // The "why1" and "why2" suffixes show in the debug log which branch ran.
            Log.d("DEBUG", response.a.d_3 + "/" + response.a.e + "why1");
            GetSplashResponse splashResponseResponse = response.b.getBody();
            viewModel.splashResponse.j(splashResponseResponse);
        } else {
            Log.d("DEBUG", response.a.d_3 + "/" + response.a.e + "why2");
            // The failure line above is logged before the split, so both failure paths write it.
            if (response.c != null) {
                ApiRepository.handleError(viewModel, response.a.d_3, response.c);
            } else {
                Context context = viewModel.appContext.getApplicationContext();
                StringUtils.showToast(StringUtils.builderOf("خطای "), response.a.d_3, context, 1);
            }
        }

    }
}
