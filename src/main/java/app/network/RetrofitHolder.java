package app.network;

import j.i1;

/**
 * Process-wide slot for the shared Retrofit instance. It is null until the first ApiRepository is
 * constructed.
 */
public abstract class RetrofitHolder {
    public static i1 retrofit;
}
