package zaldezo.sweet.selfie.camera.interfaces;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * The download server that names where the auto-cut model is fetched from.
 */
public interface Base_url {

    @GET("getcategory")
    Call<Model_Category> getcategory(@Header("Authorization") String authKey);
}
