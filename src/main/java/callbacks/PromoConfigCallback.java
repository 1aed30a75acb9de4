package callbacks;

import zaldezo.sweet.selfie.camera.interfaces.BtnAdModel;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the promo banner config from getBtnAd into MyApplication's statics. A failure or an
 * unusable reply leaves them as they are (no banner).
 */
public final class PromoConfigCallback implements Callback<BtnAdModel> {
    public final MyApplication application;

    public PromoConfigCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onResponse(Call<BtnAdModel> call, Response<BtnAdModel> response) {
        if (response.code() == 200 && response.body() != null && response.body().status) {
            MyApplication.bannerAdId = response.body().banner != null ? response.body().banner : "";
            MyApplication.qurekaEnabled = response.body().qureka;
        }
    }

    @Override
    public void onFailure(Call<BtnAdModel> call, Throwable th) {
    }
}
