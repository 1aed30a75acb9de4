package zaldezo.sweet.selfie.camera.interfaces;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The ad and promo config server and the feedback endpoint.
 */
public interface Base_interface {

    // Ad ids, publisher and click counter for the given app id
    @GET("getads")
    Call<AdsModel> getads(@Query("app_id") int appId);

    // The promo banner shown on the home screen
    @GET("getbtnad")
    Call<BtnAdModel> getBtnAd();

    // A feedback title and description from the suggestion screen
    @FormUrlEncoded
    @POST("feedback")
    Call<Model_Feedback> sendFeedback(@Field("title") String title, @Field("description") String description);
}
