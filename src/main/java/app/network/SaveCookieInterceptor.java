package app.network;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.velrovo.periodtracker.model.App;

import h.f0;
import h.g0;
import h.z0;

import java.util.HashSet;

/**
 * Stores Set-Cookie header values in the "Prefs" preferences under the key "cookie". It reads the
 * context from App.instance, which must already be set.
 */
public class SaveCookieInterceptor implements g0 {
    @Override
    public z0 a(f0 chain) {

        Application appContext = App.instance;

        z0 resp = ((h.f1.g.h_2) chain).a(((h.f1.g.h_2) chain).f);

        // A response without Set-Cookie leaves the stored value as it was.
        if (!(resp.g.i("Set-Cookie").isEmpty())) {
            HashSet<String> cookies = new HashSet<>();
            for (String elem : resp.g.i("Set-Cookie")) {
                cookies.add(elem);
                Log.d("DEBUG", "cookie received");
                // Every header writes the same key, so with several Set-Cookie headers only the
                // last one is kept.
                appContext.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("cookie", elem).apply();
            }
        }
        return resp;
    }
}
