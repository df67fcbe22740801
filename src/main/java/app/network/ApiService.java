/*
 * Retrofit interface declaring the app's REST calls, each as an RxJava Observable of a Retrofit
 * Response wrapping a GeneralResponse envelope. Because the Response itself is emitted, non-2xx
 * HTTP answers reach the subscriber through onNext, while thrown exceptions, such as a
 * NoConnectivityException from an interceptor, reach onError; the observers in this package branch
 * on exactly that split. Every method sends Accept: application/json, and the calls on users/me
 * and tokens/me pass the session cookie explicitly through the Cookie header.
 */
package app.network;

import io.reactivex.Observable;
import com.velrovo.periodtracker.model.network.networkModels.EditCycleModel;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetRecordsResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetSplashResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetUserProfileResponse;
import com.velrovo.periodtracker.model.network.networkModels.LoginUser;
import com.velrovo.periodtracker.model.network.networkModels.PostPhoneResponse;
import com.velrovo.periodtracker.model.network.networkModels.UserProfile;

import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface ApiService {
    /**
     * Takes no Cookie argument, as do postPhone and postUser; the JSON body is sent as the caller
     * built it.
     */
    @Headers("Accept: application/json")
    @POST("api/v1.0/appstates")
    Observable<Response<GeneralResponse<GetSplashResponse>>> postAppStates(@Body JsonObject jsonBody);

    @Headers("Accept: application/json")
    @PUT("api/v1.0/users/me")
    Observable<Response<GeneralResponse<UserProfile>>> updateUserProfile(@Header("Cookie") String cookies, @Body JsonObject jsonBody);

    /**
     * Raw GeneralResponse: the payload type is not checked, so observers of this call act only on
     * the status and error body.
     */
    @Headers("Accept: application/json")
    @DELETE("api/v1.0/tokens/me")
    Observable<Response<GeneralResponse>> deleteTokens(@Header("Cookie") String cookies);


    @Headers("Accept: application/json")
    @POST("api/v1.0/phones")
    Observable<Response<GeneralResponse<PostPhoneResponse>>> postPhone(@Body JsonObject jsonBody);

    @Headers("Accept: application/json")
    @POST("api/v1.0/users")
    Observable<Response<GeneralResponse<LoginUser>>> postUser(@Body JsonObject jsonBody);

    @Headers("Accept: application/json")
    @GET("api/v1.0/users/me")
    Observable<Response<GeneralResponse<GetUserProfileResponse>>> getUser(@Header("Cookie") String cookies);

    @Headers("Accept: application/json")
    @PATCH("api/v1.0/users/me/notifications")
    Observable<Response<GeneralResponse>> updateNotifications(@Header("Cookie") String cookies, @Body JsonObject model);

    @Headers("Accept: application/json")
    @PATCH("api/v1.0/users/me")
    Observable<Response<GeneralResponse>> updateUser(@Header("Cookie") String cookies, @Body JsonObject model);

    @Headers("Accept: application/json")
    @GET("api/v1.0/users/me/periods")
    Observable<Response<GeneralResponse<GetRecordsResponse>>> getRecords(@Header("Cookie") String cookies);


    /**
     * Only call on version 1.1 of the API; the body is an EditCycleModel turned into JSON by
     * Retrofit's converter rather than a hand-built JsonObject.
     */
    @Headers("Accept: application/json")
    @PUT("api/v1.1/users/me/cycles/current")
    Observable<Response<GeneralResponse>> updateCurrentCycle(@Header("Cookie") String cookies,
                                                    @Body EditCycleModel cycleModel);
}
