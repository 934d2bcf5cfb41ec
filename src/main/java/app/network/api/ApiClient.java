/*
 * Builds Retrofit service proxies on top of an OkHttp client. buildClient sets the shared
 * defaults: logging whose detail depends on the test flag, a body-copy interceptor, and 5-second
 * connect and read timeouts. It then calls the abstract configureClient hook, so a subclass adds
 * its own settings last. createService calls buildClient each time, adds Gson conversion and the
 * RxJava2 adapter, and takes its base URL from HostUrls for the given type code.
 */
package app.network.api;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.lorretec.kernel.KernelTool;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {

    @SuppressLint("BinaryOperationInTimber")
    public Interceptor bodyCopyInterceptor = new Interceptor() {
        //拦截请求，读取完整响应体后重新构建响应
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {

            Response response = chain.proceed(chain.request());

            MediaType mediaType = response.body().contentType();
            //获取body
            String content = response.body().string();

            // string() consumes the one-shot body stream, so the response is rebuilt with a fresh
            // body holding the same text and content type; later readers would otherwise find the
            // body already closed.
            return response.newBuilder().body(ResponseBody.create(content, mediaType)).build();
        }
    };
    public abstract void configureClient(OkHttpClient.Builder okClientBuilder);

    public <S> S createService(Class<S> serviceClass, int type) {

        Retrofit.Builder builder = new Retrofit.Builder();

        builder.client(buildClient());

        builder.addConverterFactory(GsonConverterFactory.create());

        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        builder.baseUrl(BackendUrl.of(HostUrls.getUrl(type)));

        return builder.build().create(serviceClass);
    }

    public final OkHttpClient buildClient() {

        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        httpLoggingInterceptor.setLevel(KernelTool.obtain().isTest() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC); //测试板输出全部，正式环境只输出请求日志

        // Interceptors run in the order they are added, so the logger receives the response only
        // after the body-copy step has buffered it.
        okClientBuilder
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(this.bodyCopyInterceptor)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS);

        configureClient(okClientBuilder);

        return okClientBuilder.build();
    }
}
