package quavivik.videoplayer.flash.projector.developer.service.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ListApiService {

    private final ListApi listApi;

    // Builds the HTTP client and Retrofit instance, then creates the ListApi proxy.
    public ListApiService(String base) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs the full request and response bodies, including the pkg_name field.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();

        // A null base fails with NullPointerException, and a base not ending in / is refused.
        // Callbacks run on the main thread, where the screens they reach live.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        listApi = retrofit.create(ListApi.class);
    }

    public Call<ListModel> getList(String packageName) {
        return listApi.getList(packageName);
    }

    public Call<List<LocalAdModel>> getLocalAds(String packageName) {
        return listApi.getLocalAds(packageName);
    }

}
