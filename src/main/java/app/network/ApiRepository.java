package app.network;

import android.app.Application;
import android.util.Log;

import c.o.q;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonSyntaxException;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetRecordsResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetSplashResponse;
import com.velrovo.periodtracker.model.network.networkModels.GetUserProfileResponse;
import com.velrovo.periodtracker.model.network.networkModels.LoginUser;
import com.velrovo.periodtracker.model.network.networkModels.PostPhoneResponse;

import app.database.DatabaseInitializer;

import d.c.b.u.t;
import d.c.c.c0;
import d.c.c.e0.u;
import d.c.c.v;
import d.c.c.z;

import h.c1;
import h.d0;
import h.e0;
import h.m0;
import h.n0;

import j.b1;
import j.g1;
import j.h1;
import j.i1;
import j.m1;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Holds one ApiService and the holders that screens read. login and saveRecords hand this
 * repository to their observers instead of returning a result.
 */
public class ApiRepository {
    public ApiService apiService;
    public Application appContext;

    /**
     * Every observer subscribed by login and saveRecords is also added here.
     */
    public f.b.i.a disposables = new f.b.i.a();

    public q<GetSplashResponse> splashResponse = new q<>();
    public q<PostPhoneResponse> phoneResponse = new q<>();
    public q<LoginUser> loginResponse = new q<>();
    public q<Boolean> isLoading = new q<>();

    public q<GetUserProfileResponse> userProfile = new q<>();

    public q<String> toastMessage = new q<>();
    public q<String> dialogMessage = new q<>();
    public q<GetRecordsResponse> recordsResponse = new q<>();

    /**
     * The Retrofit instance is built only while RetrofitHolder.retrofit is null, so only the first
     * repository in the process builds it. Later repositories reuse it, and the client and Gson
     * made below have no effect on it.
     */
    public ApiRepository(Application application, DatabaseInitializer databaseInitializer) {
        new q<>();
        appContext = application;

        /** Interceptor types */
        h.g1.d_2 logging1 = new h.g1.d_2();
        logging1.e(h.g1.a.BASIC);

        h.g1.d_2 logging2 = new h.g1.d_2();
        logging2.e(h.g1.a.BODY);

        h.g1.d_2 logging3 = new h.g1.d_2();
        logging3.e(h.g1.a.HEADERS);

        // Each of the three values set on this client is 20 seconds. SaveCookieInterceptor is on
        // this client, so every response that passes through it can store a cookie.
        m0 okHttpClient = new m0();

        /** OkHttpClient */
        okHttpClient.y = h.f1.d_2.d("timeout", 20L, TimeUnit.SECONDS);
        okHttpClient.A = h.f1.d_2.d("timeout", 20L, TimeUnit.SECONDS);
        okHttpClient.z = h.f1.d_2.d("timeout", 20L, TimeUnit.SECONDS);
        okHttpClient.a(new NetworkConnectivityInterceptor(App.instance.getApplicationContext()));
        okHttpClient.a(new SaveCookieInterceptor());
        okHttpClient.a(logging1);
        okHttpClient.a(logging2);
        okHttpClient.a(logging3);

        n0 client = new n0(okHttpClient);

        /** Gson */
        u excluder = u.g;
        z longPolicy = z.DEFAULT;
        d.c.c.i_2 namingPolicy = d.c.c.i_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList<c0> factories = new ArrayList<>();
        ArrayList<c0> hierarchyFactories = new ArrayList<>();
        // factories and hierarchyFactories are both empty, so allFactories stays empty. The
        // reverse-then-append order only matters once factories are added above.
        ArrayList<c0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList<c0> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // This Gson reaches requests only through the converter factory of the first Retrofit
        // build.
        d.c.c.q gson = new d.c.c.q(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true,
                false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);

        /** Retrofit */
        if (RetrofitHolder.retrofit == null) {
            b1 platform = b1.a;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            m1.b(client, "client == null");
            m1.b(client, "factory == null");
            m1.b("https://tracker.example/", "baseUrl == null");
            d0 urlBuilder = new d0();
            urlBuilder.e(null, "https://tracker.example/");
            e0 baseUrl = urlBuilder.b();
            m1.b(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            j.n1.a.k_2 callAdapterFactory = new j.n1.a.k_2(null, false);
            m1.b(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            j.o1.a.a converterFactory = new j.o1.a.a(gson);
            m1.b(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            Executor callbackExecutor = platform.b();
            // The call adapter created above comes before the ones the platform adds.
            ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            allCallAdapterFactories.addAll(platform.a(callbackExecutor));
            // Converter order is fixed: the j.g_2 instance, then the Gson-based one, then the
            // platform's own.
            ArrayList allConverterFactories = new ArrayList<>(platform.d() + converterFactories.size() + 1);
            allConverterFactories.add(new j.g_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.c());
            RetrofitHolder.retrofit = new i1(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor, false);
        }

        i1 retrofit = RetrofitHolder.retrofit;
        // ApiService must be an interface that extends no other interface. Otherwise construction
        // throws IllegalArgumentException.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (ApiService.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // With retrofit.f set, each declared non-static method that the platform check does not
        // exclude is passed to retrofit.b here, before any call.
        if (retrofit.f) {
            b1 platform = b1.a;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!platform.f(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // apiService is a dynamic proxy. Every call on it is routed to the h1 handler.
        apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, new h1(retrofit, ApiService.class));

    }

    /**
     * The response goes to a LoginObserver bound to this repository. The same observer is kept in
     * disposables.
     */
    public void login(v body) {
        f.b.b_2<g1<GeneralResponse<LoginUser>>> request = apiService.postUser(body)
                .d(f.b.l.i_2.a)
                .a(f.b.h.a.b_2.a());
        LoginObserver observer = new LoginObserver(this);
        request.b(observer);
        disposables.d(observer);
    }

    /**
     * Same pattern as login, but the response goes to a JournalSuccessObserver.
     */
    public void saveRecords(String id, v body) {
        f.b.b_2<g1<GeneralResponse>> request = apiService.updateUser(id, body)
                .d(f.b.l.i_2.a)
                .a(f.b.h.a.b_2.a());
        JournalSuccessObserver observer = new JournalSuccessObserver(this);
        request.b(observer);
        disposables.d(observer);
    }


    public q<Boolean> unauthorized = new q<>();

    /**
     * Parses the error body as GeneralResponse with its own Gson and pushes the user message into
     * errorMessage, toastMessage and dialogMessage.
     */
    public static void handleError(ApiRepository repository, int statusCode, c1 res) {
        d.c.c.q gson = new d.c.c.q(u.g, d.c.c.i_2.IDENTITY, Collections.emptyMap(), false, false, false, true,
                false, false, false, z.DEFAULT, null, 2, 2, Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList());

        try {

            GeneralResponse generalResponse = gson.b(res.r(), GeneralResponse.class);

            repository.errorMessage.i(generalResponse.getMeta().getUserMsg());
            repository.toastMessage.i(generalResponse.getMeta().getUserMsg());
            repository.dialogMessage.i(generalResponse.getMeta().getUserMsg());
            Log.d("DEBUG_ERROR", String.valueOf(statusCode) + "/" + generalResponse.getMeta().getCode() + "/" + generalResponse.getMeta().getUserMsg());

        } catch (JsonSyntaxException | IOException e) {

            // On a body that cannot be read or parsed, only errorMessage gets this fixed text. The
            // toast and dialog holders are left unchanged.
            repository.errorMessage.i("\u062e\u0637\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0633\u0631\u0648\u0631\u060c \u0628\u0639\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.");
            e.printStackTrace();

        }
        // This check sits outside the try block, so a 401 sets unauthorized to false whether or
        // not the body parsed.
        if (statusCode == 401) {
            repository.unauthorized.i(false);
        }

    }

    public q<String> errorMessage = new q<>();
    public q<Boolean> sessionExpired = new q<>();

    public q<Boolean> isSaving = new q<>();


    /**
     * Static counterpart of unsubscribeFromTopic. The task result goes to a
     * RegisteredUsersSubscribeListener bound to the given repository.
     */
    public static void subscribeToTopic(ApiRepository repository, String channelTag) {
        d.c.a.d.k.g_2 task = FirebaseMessaging.a().c.l(new t(channelTag));
        RegisteredUsersSubscribeListener listener = new RegisteredUsersSubscribeListener(repository);
        ((d.c.a.d.k.e0) task).b(d.c.a.d.k.j_2.a, listener);
    }

    /**
     * The task result goes to a TopicSubscribeListener bound to this repository.
     */
    public final void unsubscribeFromTopic(String channelTag) {
        d.c.a.d.k.g_2 task = FirebaseMessaging.a().c.l(new d.c.b.u.u(channelTag));
        TopicSubscribeListener listener = new TopicSubscribeListener(this);
        ((d.c.a.d.k.e0) task).b(d.c.a.d.k.j_2.a, listener);
    }

}
