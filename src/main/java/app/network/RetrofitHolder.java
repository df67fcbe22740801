/*
 * Holds the process-wide Retrofit instance, assigned by the first ApiRepository constructed.
 */
package app.network;

import retrofit2.Retrofit;

public abstract class RetrofitHolder {
    public static Retrofit retrofit;
}
