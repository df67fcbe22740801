package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.velrovo.periodtracker.model.network.NoConnectivityException;

import java.io.IOException;

import h.f0;
import h.g0;
import h.s0;
import h.t0;
import h.z0;

/**
 * Runs before every request on the chain and stops it early when the device reports no connected
 * network.
 */
public class NetworkConnectivityInterceptor implements g0 {
    public Context context;

    public NetworkConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public z0 a(f0 chain) throws IOException {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        // A missing ConnectivityManager leaves activeNetwork null, which counts as offline.
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        Log.d("DEBUG_ERROR","in isConnected " + isConnected);

        // Observers test for NoConnectivityException to fill errorMessage, so this exact type must
        // be thrown.
        if(!isConnected){
            throw new NoConnectivityException();
        }

        // Continues with a request built from the original through s0; the chain's other three
        // fields pass through unchanged.
        h.f1.g.h_2 chain2 = (h.f1.g.h_2)chain;
        t0 request = chain2.f;
        s0 s02 = new s0(request);
        return chain2.b(s02.a(),
                chain2.b,
                chain2.c,
                chain2.d_3);
    }
}
