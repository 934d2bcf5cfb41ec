/*
 * Retrofit endpoint declarations, each a POST relative to the base URL chosen in createService and
 * each returning an RxJava Observable of an OkResult wrapper. The first two send the map as a Gson
 * JSON body; the rest put each map entry into the URL query string.
 */
package app.network.api;

import com.lorretec.kernel.model.KernelCertModel;
import com.lorretec.kernel.model.KernelMarkerModel;
import com.lorretec.kernel.ok.OkResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.Body;

public interface ApiService {

    @POST("app-config/getCertData.json")
    Observable<OkResult<KernelCertModel>> getCert(@Body Map<String, Object> body);

    /**
     * The explicit header pins the JSON content type and charset for this request body.
     */
    @POST("attribution/app")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<OkResult<KernelMarkerModel>> getMarker(@Body Map<String, Object> reqBody);

    @POST("device/saveTreatyClickLog")
    Observable<OkResult<Object>> sendEvent(@QueryMap Map<String, Object> reqBody);

    @POST("hlAdLog/report")
    Observable<OkResult<Object>> reportEvent(@QueryMap Map<String, Object> reqBody);

    @POST("s.gif")
    Observable<OkResult<Object>> report(@QueryMap Map<String, Object> reqBody);

    @POST("v1/luck/load")
    Observable<OkResult<String>> getToken(@QueryMap Map<String, Object> reqBody);
}
