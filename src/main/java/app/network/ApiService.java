package app.network;

import com.velrovo.periodtracker.model.network.networkModels.EditCycleModel;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetRecordsResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetSplashResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetUserProfileResponse;
import com.velrovo.periodtracker.model.network.networkModels.LoginUser;
import com.velrovo.periodtracker.model.network.networkModels.PostPhoneResponse;
import com.velrovo.periodtracker.model.network.networkModels.UserProfile;

import d.c.c.v;

import j.g1;

/**
 * Every call sends "Accept: application/json". Methods that take cookies expect the caller to pass
 * the full Cookie header value unchanged.
 */
public interface ApiService {
    /**
     * postAppStates, postPhone and postUser take no Cookie argument, so they can be built before
     * any session cookie exists.
     */
    @j.p1.e_2("Accept: application/json")
    @j.p1.g_2("api/v1.0/appstates")
    f.b.b_2<g1<GeneralResponse<GetSplashResponse>>> postAppStates(@j.p1.a v jsonBody);

    @j.p1.e_2("Accept: application/json")
    @j.p1.h_2("api/v1.0/users/me")
    f.b.b_2<g1<GeneralResponse<UserProfile>>> updateUserProfile(@j.p1.d_2("Cookie") String cookies, @j.p1.a v jsonBody);

    @j.p1.e_2("Accept: application/json")
    @j.p1.b_2("api/v1.0/tokens/me")
    f.b.b_2<g1<GeneralResponse>> deleteTokens(@j.p1.d_2("Cookie") String cookies);


    @j.p1.e_2("Accept: application/json")
    @j.p1.g_2("api/v1.0/phones")
    f.b.b_2<g1<GeneralResponse<PostPhoneResponse>>> postPhone(@j.p1.a v jsonBody);

    @j.p1.e_2("Accept: application/json")
    @j.p1.g_2("api/v1.0/users")
    f.b.b_2<g1<GeneralResponse<LoginUser>>> postUser(@j.p1.a v jsonBody);

    /**
     * getUser, updateUser and updateUserProfile share the path "api/v1.0/users/me"; only the
     * method annotation tells them apart.
     */
    @j.p1.e_2("Accept: application/json")
    @j.p1.c_2("api/v1.0/users/me")
    f.b.b_2<g1<GeneralResponse<GetUserProfileResponse>>> getUser(@j.p1.d_2("Cookie") String cookies);

    @j.p1.e_2("Accept: application/json")
    @j.p1.f_2("api/v1.0/users/me/notifications")
    f.b.b_2<g1<GeneralResponse>> updateNotifications(@j.p1.d_2("Cookie") String cookies, @j.p1.a v model);

    @j.p1.e_2("Accept: application/json")
    @j.p1.f_2("api/v1.0/users/me")
    f.b.b_2<g1<GeneralResponse>> updateUser(@j.p1.d_2("Cookie") String cookies, @j.p1.a v model);

    @j.p1.e_2("Accept: application/json")
    @j.p1.c_2("api/v1.0/users/me/periods")
    f.b.b_2<g1<GeneralResponse<GetRecordsResponse>>> getRecords(@j.p1.d_2("Cookie") String cookies);


    /**
     * Only this call uses the v1.1 path, and its body is a typed EditCycleModel rather than v.
     */
    @j.p1.e_2("Accept: application/json")
    @j.p1.h_2("api/v1.1/users/me/cycles/current")
    f.b.b_2<g1<GeneralResponse>> updateCurrentCycle(@j.p1.d_2("Cookie") String cookies,
                                                    @j.p1.a EditCycleModel cycleModel);
}
