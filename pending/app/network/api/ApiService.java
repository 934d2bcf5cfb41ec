package app.network.api;

import com.lorretec.kernel.model.KernelCertModel;
import com.lorretec.kernel.model.KernelMarkerModel;
import com.lorretec.kernel.ok.OkResult;

import io.reactivex.Observable;

import java.util.Map;

import rest.http.Headers;
import rest.http.GET;
import rest.http.Query;
import rest.http.ExtraParam;
import rest.http.POST;
import rest.http.Body;

/**
 * One interface serves every host type. The caller's type picks the host, and paths without a
 * leading slash resolve against the whole base URL, including its path prefix.
 */
public interface ApiService {

    @POST("app-config/getCertData.json")
    Observable<OkResult<KernelCertModel>> getCertData(@ExtraParam Map<String, Object> body);

    @GET("attribution/app")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<OkResult<KernelMarkerModel>> reportAttribution(@Body Map<String, Object> reqBody);

    @POST("device/saveTreatyClickLog")
    Observable<OkResult<Object>> saveTreatyClickLog(@Query Map<String, Object> reqBody);

    @POST("hlAdLog/report")
    Observable<OkResult<Object>> reportHlAdLog(@Query Map<String, Object> reqBody);

    @POST("s.gif")
    Observable<OkResult<Object>> sendPixel(@Query Map<String, Object> reqBody);

    @POST("v1/luck/load")
    Observable<OkResult<String>> loadLuck(@Query Map<String, Object> reqBody);
}
