/*
 * Turns the reply of the records request into a value for the repository's recordsResponse. On
 * failure it routes instead to errorMessage, a handled error body or a toast. Failed HTTP statuses
 * arrive in onNext, and only thrown failures reach onError.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetRecordsResponse;

import util.StringUtils;

import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

/**
 * Posts the body of the records request to recordsResponse.
 */
public class RecordsObserver extends DisposableObserver<Response<GeneralResponse<GetRecordsResponse>>> {
    public final ApiRepository viewModel;

    public RecordsObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Only NoConnectivityException reaches errorMessage; other throwables post nothing.
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        }
    }

    @Override
    public void onNext(Response<GeneralResponse<GetRecordsResponse>> response) {
        // The "/" makes the log line read, for example, "200/OK"; the body is read only for a 2xx
        // status.
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.code()).append("/"), response.message(), "DEBUG", response)) {
            // Observers of recordsResponse receive the inner GetRecordsResponse taken from the
            // wrapper, not the wrapper itself.
            GeneralResponse genRes = response.body();
            ((c.o.q) viewModel.recordsResponse).i(genRes.getBody());

        } else if (response.errorBody() != null) {
            // handleError runs when response.c is present; otherwise a toast shows the prefix
            // string and response.a.d_3.
            ApiRepository.handleError(viewModel, response.code(), response.errorBody());
        } else {
            // This is reached for a failed status with no error body; the toast shows the prefix
            // string followed by the code, for example the prefix then 404.
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.code(), context, Toast.LENGTH_LONG);
        }
    }
}
