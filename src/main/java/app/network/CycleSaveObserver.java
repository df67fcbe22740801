/*
 * Receives the reply of the cycle update as an RxJava observer and turns it into the repository's
 * isSaving and errorMessage values, or into a toast. A response with an HTTP error status still
 * arrives through onNext; only thrown errors reach onError.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;

import util.StringUtils;

import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

/**
 * isSaving becomes true on success and false on any unsuccessful response.
 */
public class CycleSaveObserver extends DisposableObserver<Response<GeneralResponse>> {
    public final ApiRepository viewModel;

    public CycleSaveObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // A thrown error, including NoConnectivityException, leaves isSaving at its previous
        // value.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }
    }

    @Override
    public void onNext(Response<GeneralResponse> response) {
        // The builder holds only the code, so a reply of 200 with message "OK" logs "200OK";
        // Retrofit counts any 2xx status as success.
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.code()), response.message(), "DEBUG", response)) {
            viewModel.isSaving.i(true);

        } else {
            // isSaving is set before the error is handled, so listeners see false together with
            // the error.
            viewModel.isSaving.i(false);
            if (response.errorBody() != null) {
                // An error body goes to ApiRepository.handleError together with the status code.
                ApiRepository.handleError(viewModel, response.code(), response.errorBody());
            } else {
                Context context = viewModel.appContext.getApplicationContext();
                // With no error body, the toast shows the prefix string followed by the status,
                // for example the prefix then 502.
                StringUtils.showToast(StringUtils.builderOf("خطای "), response.code(), context, Toast.LENGTH_LONG);
            }
        }
    }
}
