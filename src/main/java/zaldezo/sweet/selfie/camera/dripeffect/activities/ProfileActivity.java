package zaldezo.sweet.selfie.camera.dripeffect.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import zaldezo.sweet.selfie.camera.R;

import app.editor.handlers.ProfileRefreshTask;
import fileutil.BitmapLoader;
import cutout.CropBackgroundTask;
import cutout.CutoutListener;
import utils.BitmapCropper;

/**
 * Profile picture: the person cut out of the picture, over a round disc on white. Started by the
 * editor for result; save hands the picture back.
 */
public class ProfileActivity extends AppCompatActivity implements CutoutListener {
    // The picture the editor hands on
    public static Bitmap sourceBitmap;

    // The picture area; its image shows the profile picture
    public View contentView;
    public ImageView profileImage;
    public ProgressBar progressBar;
    // Set until the cut-out has been started
    public boolean isRefreshPending = true;
    // The picture fitted to the picture area, its cut-out, and the profile picture made of it
    public Bitmap workingBitmap;
    public Bitmap currentBitmap;
    public Bitmap profileBitmap;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile);
        this.contentView = findViewById(R.id.mContentRootView);
        this.profileImage = findViewById(R.id.imageViewBackground);
        this.progressBar = findViewById(R.id.crop_progress_bar);
        findViewById(R.id.imageViewCloseWings).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.imageViewSaveWings).setOnClickListener(v -> save());
        // The cut-out starts once the picture area has its size
        new Handler().postDelayed(new ProfileRefreshTask(this, 0), 1000L);
    }

    // Fits the picture to the picture area and starts the cut-out; f() gets it
    public void refreshProfile() {
        this.workingBitmap = BitmapCropper.scale(sourceBitmap, this.contentView.getWidth(), this.contentView.getHeight());
        this.progressBar.setVisibility(View.VISIBLE);
        new CropBackgroundTask(this, this, this.progressBar).execute();
    }

    // The cut-out (on the task's thread): scaled to the working picture, shown on the UI thread
    @Override
    public void onCutout(Bitmap cutout, Bitmap source, int height, int width) {
        this.currentBitmap = Bitmap.createScaledBitmap(cutout, this.workingBitmap.getWidth(), this.workingBitmap.getHeight(), true);
        runOnUiThread(this::showProfile);
    }

    // Draws the disc (diameter 90% of the short side) and the cut-out over it
    public void showProfile() {
        if (new Palette.Builder(this.currentBitmap).generate().getDominantSwatch() == null) {
            Toast.makeText(this, getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        int w = this.currentBitmap.getWidth();
        int h = this.currentBitmap.getHeight();
        this.profileBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.profileBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(this, R.color.colorAccent));
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) * 0.45f, paint);
        canvas.drawBitmap(this.currentBitmap, 0, 0, null);
        this.profileImage.setImageBitmap(this.profileBitmap);
    }

    // Hands the profile picture to the editor (none before the cut-out is done)
    public void save() {
        if (this.profileBitmap != null) {
            BitmapLoader.resultBitmap = this.profileBitmap;
            setResult(RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
