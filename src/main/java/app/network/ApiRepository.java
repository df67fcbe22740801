/*
 * Wraps the HTTP API for the app's screens. The constructor builds an OkHttp client and, once per
 * process, the Retrofit instance kept in RetrofitHolder, then creates apiService from it. login
 * and saveRecords run their call on an IO thread, deliver results on the main thread to an
 * observer that receives this repository, and keep that observer in disposables. The public q
 * fields are the state shared with those observers and listeners. handleError turns an error body
 * into user messages and reports a 401 status through unauthorized.
 */
package app.network;

import android.app.Application;
import android.util.Log;

import c.o.q;

import com.google.android.gms.tasks.Task;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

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

public class ApiRepository {
    public ApiService apiService;
    public Application appContext;

    /**
     * Every observer started by login and saveRecords is added here, so disposing or clearing this
     * container ends those subscriptions.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public q<GetSplashResponse> splashResponse = new q<>();
    public q<PostPhoneResponse> phoneResponse = new q<>();
    public q<LoginUser> loginResponse = new q<>();
    public q<Boolean> isLoading = new q<>();

    public q<GetUserProfileResponse> profileResponse = new q<>();

    public q<String> toastMessage = new q<>();
    public q<String> dialogMessage = new q<>();
    public q<GetRecordsResponse> recordsResponse = new q<>();

    public ApiRepository(Application application, DatabaseInitializer databaseInitializer) {
        new q<>();
        appContext = application;

        /** Interceptor types */
        HttpLoggingInterceptor basicLogging = new HttpLoggingInterceptor();
        basicLogging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        HttpLoggingInterceptor bodyLogging = new HttpLoggingInterceptor();
        bodyLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The session cookie, the credential, is not written to the log.
        bodyLogging.redactHeader("Cookie");
        bodyLogging.redactHeader("Set-Cookie");

        HttpLoggingInterceptor headersLogging = new HttpLoggingInterceptor();
        headersLogging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // The session cookie, the credential, is not written to the log.
        headersLogging.redactHeader("Cookie");
        headersLogging.redactHeader("Set-Cookie");

        // Application interceptors run in the order added: the connectivity check first, then
        // cookie saving, then three logging interceptors that each log the exchange at their own
        // level. The connect, read and write timeouts are separate, each 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(new NetworkConnectivityInterceptor(App.instance.getApplicationContext()))
                .addInterceptor(new SaveCookieInterceptor())
                .addInterceptor(basicLogging)
                .addInterceptor(bodyLogging)
                .addInterceptor(headersLogging)
                .build();

        // Lenient parsing accepts some malformed JSON that strict Gson would reject, such as
        // unquoted names.
        Gson gson = new GsonBuilder().setLenient().create();

        /** Retrofit */
        if (RetrofitHolder.retrofit == null) {
            RetrofitHolder.retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(System.getProperty("tracker.baseUrl", "https://tracker.example/"))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

        // ApiService must be an interface that extends no other interface. Otherwise construction
        // throws IllegalArgumentException.
        // apiService is a dynamic proxy made by Retrofit.
        apiService = RetrofitHolder.retrofit.create(ApiService.class);

    }

    /**
     * The body is sent unchanged through postUser. subscribeOn moves the call to the IO scheduler
     * and observeOn hands results to the main thread, where LoginObserver runs.
     */
    public void login(JsonObject body) {
        Observable<Response<GeneralResponse<LoginUser>>> request = apiService.postUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LoginObserver observer = new LoginObserver(this);
        request.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Same pattern as login, sending body to updateUser for the given id, with
     * JournalSuccessObserver receiving the result.
     */
    public void saveRecords(String id, JsonObject body) {
        Observable<Response<GeneralResponse>> request = apiService.updateUser(id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        JournalSuccessObserver observer = new JournalSuccessObserver(this);
        request.subscribe(observer);
        disposables.add(observer);
    }


    public q<Boolean> unauthorized = new q<>();

    /**
     * Reads the whole error body once with string(), so res cannot be read again afterwards. When
     * the body parses, the meta user message is passed to i on errorMessage, toastMessage and
     * dialogMessage, and the status, meta code and message are logged. If the body is not valid
     * JSON or cannot be read, only errorMessage gets the same text as SERVER_ERROR, and the other
     * two are left alone.
     */
    public static void handleError(ApiRepository repository, int statusCode, ResponseBody res) {
        Gson gson = new Gson();

        try {

            GeneralResponse generalResponse = gson.fromJson(res.string(), GeneralResponse.class);

            repository.errorMessage.i(generalResponse.getMeta().getUserMsg());
            repository.toastMessage.i(generalResponse.getMeta().getUserMsg());
            repository.dialogMessage.i(generalResponse.getMeta().getUserMsg());
            Log.d("DEBUG_ERROR", String.valueOf(statusCode) + "/" + generalResponse.getMeta().getCode() + "/" + generalResponse.getMeta().getUserMsg());

        } catch (JsonSyntaxException | IOException e) {

            repository.errorMessage.i("\u062e\u0637\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0633\u0631\u0648\u0631\u060c \u0628\u0639\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.");
            e.printStackTrace();

        }
        // A 401 passes false to unauthorized.i whether or not the body parsed. Other codes leave
        // unauthorized alone.
        if (statusCode == 401) {
            repository.unauthorized.i(false);
        }

    }

    public q<String> errorMessage = new q<>();

    /**
     * The text errorMessage gets when the server can't be reached or its answer can't be read.
     */
    public static final String SERVER_ERROR = "\u062e\u0637\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0633\u0631\u0648\u0631\u060c \u0628\u0639\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.";
    public q<Boolean> sessionExpired = new q<>();

    public q<Boolean> isSaving = new q<>();


    /**
     * Starts the Firebase Messaging topic subscription for channelTag. The completion is handled
     * by RegisteredUsersSubscribeListener, which gets the repository passed in. Being static, this
     * method needs the caller to supply that repository, unlike unsubscribeFromTopic.
     */
    public static void subscribeToTopic(ApiRepository repository, String channelTag) {
        Task<Void> task = FirebaseMessaging.getInstance().subscribeToTopic(channelTag);
        RegisteredUsersSubscribeListener listener = new RegisteredUsersSubscribeListener(repository);
        task.addOnCompleteListener(listener);
    }

    /**
     * Removes the topic subscription for channelTag, with TopicSubscribeListener receiving this
     * repository on completion.
     */
    public final void unsubscribeFromTopic(String channelTag) {
        Task<Void> task = FirebaseMessaging.getInstance().unsubscribeFromTopic(channelTag);
        TopicSubscribeListener listener = new TopicSubscribeListener(this);
        task.addOnCompleteListener(listener);
    }

}
