/*
 * OkHttp interceptor that checks connectivity before each request: with no connected active
 * network it throws NoConnectivityException, which the observers in this package recognise and
 * report by its message; otherwise the request continues down the chain.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.velrovo.periodtracker.model.network.NoConnectivityException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkConnectivityInterceptor implements Interceptor {
    public Context context;

    public NetworkConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        // A null ConnectivityManager leaves activeNetwork null, which counts as no network, so the
        // request is refused rather than attempted.
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        Log.d("DEBUG_ERROR","in isConnected " + isConnected);

        if(!isConnected){
            throw new NoConnectivityException();
        }

        // Continues with a request built from the original.
        return chain.proceed(chain.request().newBuilder().build());
    }
}
