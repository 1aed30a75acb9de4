package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.widget.Toast;

import zaldezo.sweet.selfie.camera.interfaces.Model_Category;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the auto-cut model's URL from the getcategory reply and starts its download. Without a
 * usable reply the download dialog stays, so the user can try again.
 */
public class CategoryCallback implements Callback<Model_Category> {
    public final PhotoEditorActivity activity;

    public CategoryCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Model_Category> call, Response<Model_Category> response) {
        Model_Category body = response.body();
        if (response.code() == 200 && body != null && body.status && body.data != null && !body.data.isEmpty()) {
            activity.downloadUrl = body.data.get(0).url;
            // DownloadTask writes into this folder and does not create it
            new File(activity.getFilesDir(), "Auto_bg_file").mkdirs();
            activity.new DownloadTask().execute();
        } else {
            Toast.makeText(activity, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Model_Category> call, Throwable th) {
        Toast.makeText(activity, "Check Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
