/*
 * Interceptor that lets the request proceed, then stores each Set-Cookie header of the response in
 * the private preferences file Prefs under the key cookie. It returns the response unchanged.
 */
package app.network;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.velrovo.periodtracker.model.App;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashSet;

public class SaveCookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Application appContext = App.instance;

        Response resp = chain.proceed(chain.request());

        if (!(resp.headers("Set-Cookie").isEmpty())) {
            HashSet<String> cookies = new HashSet<>();
            for (String elem : resp.headers("Set-Cookie")) {
                cookies.add(elem);
                Log.d("DEBUG", "cookie received");
                // Each header overwrites the same key, so when there are several Set-Cookie
                // headers only the last one stays. apply writes in the background.
                appContext.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("cookie", elem).apply();
            }
        }
        return resp;
    }
}
