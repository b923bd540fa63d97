package quavivik.videoplayer.flash.projector.developer.service.api;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.BuiltInConverters;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.Converter;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wb.a0_2;

import xb.f_2;

public class ListApiService {

    private final ListApi listApi;

    // Assembles the HTTP client and Retrofit instance by hand, then creates the ListApi proxy.
    public ListApiService(String base) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        // BODY logs the full request and response bodies, including the pkg_name field.
        logging.level = level;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.c_3.add(logging);
        OkHttpClient client = new OkHttpClient(builder);

        Platform platform = Platform.PLATFORM;

        List<Converter.Factory> converterFactories = new ArrayList<>();
        List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

        // A null base fails here with NullPointerException, before any parsing.
        Objects.requireNonNull(base, "baseUrl == null");
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.d(null, base);
        HttpUrl baseUrl = urlBuilder.build();
        if (!"".equals(baseUrl.pathSegments.get(baseUrl.pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new Gson();
        converterFactories.add(new GsonConverterFactory(gson));
        callAdapterFactories.add(new f_2(false));

        Executor executor = platform.defaultCallbackExecutor();
        ArrayList callAdapterFactories2 =
                new ArrayList(callAdapterFactories);
        DefaultCallAdapterFactory defaultFactory = new DefaultCallAdapterFactory(executor);
        // Factories are tried in list order, so the one added above is consulted before the
        // platform defaults.
        callAdapterFactories2.addAll(platform.hasJava8Types ?
                Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, defaultFactory}) :
                Collections.singletonList(defaultFactory));
        // Capacity is one built-in converter, plus the Gson one, plus Optional when Java 8 types
        // exist.
        ArrayList converterFactories2 =
                new ArrayList(1 + converterFactories.size() + (platform.hasJava8Types ? 1 : 0));

        // Built-in converters stay first so they are tried before Gson.
        converterFactories2.add(new BuiltInConverters());
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(platform.hasJava8Types ?
                Collections.singletonList(OptionalConverterFactory.INSTANCE) :
                Collections.emptyList());
        // Eager validation is passed as false, so the loop below is skipped and each method is
        // parsed on its first call.
        Retrofit retrofit = new Retrofit(client, baseUrl, Collections.unmodifiableList(converterFactories2),
                Collections.unmodifiableList(callAdapterFactories2), executor, false);

        Class<ListApi> service = ListApi.class;
        if (!service.isInterface())
            throw new IllegalArgumentException("API declarations must be interfaces.");
        // Walks ListApi and every superinterface, rejecting any that declares type parameters.
        ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(service);
        while (!check.isEmpty()) {
            Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder(
                        "Type parameters are unsupported on ").append(candidate.getName());
                if (candidate != service) {
                    message.append(" which is an interface of ").append(service.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(check, candidate.getInterfaces());
        }
        if (retrofit.validateEagerly) {
            Platform platform2 = Platform.PLATFORM;
            for (Method method : service.getDeclaredMethods()) {
                // Default and static methods are not HTTP endpoints, so they are not loaded.
                if (!(platform2.hasJava8Types && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }

            }
        }

        // Every ListApi method call is routed to this proxy's invocation handler.
        listApi = (ListApi) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                new a0_2(retrofit, service));
    }

    public Call<ListModel> getList(String packageName) {
        return listApi.getList(packageName);
    }

    public Call<List<LocalAdModel>> getLocalAds(String packageName) {
        return listApi.getLocalAds(packageName);
    }

}
