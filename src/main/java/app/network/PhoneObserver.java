/*
 * Handles the Response of postPhone: on success it copies the timestamp, nonce and code digest
 * from the PostPhoneResponse payload into static AppSettings fields and then hands the payload to
 * phoneResponse. HTTP failures go to ApiRepository.handleError when an error body exists,
 * otherwise to a long toast of the prefix and code; thrown errors post either the connectivity
 * message or SERVER_ERROR.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;

import com.velrovo.periodtracker.model.network.NoConnectivityException;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.PostPhoneResponse;

import util.StringUtils;

import app.notification.AppSettings;

import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

public class PhoneObserver extends DisposableObserver<Response<GeneralResponse<PostPhoneResponse>>> {
    public final ApiRepository viewModel;


    public PhoneObserver(ApiRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof NoConnectivityException) {
            viewModel.errorMessage.i(e.getMessage());
        } else {
            viewModel.errorMessage.i(ApiRepository.SERVER_ERROR);
        }

    }

    @Override
    public void onNext(Response<GeneralResponse<PostPhoneResponse>> response) {
        if (StringUtils.logAndIsSuccessful(new StringBuilder().append(response.code()), response.message(), "DEBUG", response)) {
            PostPhoneResponse postPhoneResponse = response.body().getBody();

            // The static fields are written before phoneResponse is posted, so AppSettings already
            // holds the new values by then; each success overwrites the values of the previous
            // one.
            AppSettings.timeStamp = postPhoneResponse.getTimeStamp();
            AppSettings.nonce = postPhoneResponse.getNounce();
            AppSettings.codeDigest = postPhoneResponse.getCodeDigest();
            viewModel.phoneResponse.i(postPhoneResponse);
        } else if (response.errorBody() != null) {
            ApiRepository.handleError(viewModel, response.code(), response.errorBody());
        } else {
            Context context = viewModel.appContext.getApplicationContext();
            StringUtils.showToast(StringUtils.builderOf("خطای "), response.code(), context, Toast.LENGTH_LONG);
        }
    }
}
