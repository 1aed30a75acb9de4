package app.listeners;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;

import com.bumptech.glide.Glide;

import java.util.Objects;

import state.AppState;

public final class ShareMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final SaveAndShareActivity activity;

    public ShareMenuClickListener(SaveAndShareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SaveAndShareActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // A new Dialog is built on every tap, so repeated taps create separate viewers
                // rather than reusing one.
                Dialog imageDialog = new Dialog(activity);
                imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                imageDialog.setContentView(R.layout.img_show_save);
                Window dialogWindow = imageDialog.getWindow();
                // The dialog fills the screen, and the window behind is not dimmed.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // An opaque white background from the app's color resource fills the window, since
                // the dim layer behind was cleared above.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(activity.getColor(R.color.white)));

                ImageView imageView = (ImageView) imageDialog.findViewById(R.id.main_img);
                ImageView closeButton = (ImageView) imageDialog.findViewById(R.id.close);

                // Glide loads the file into main_img asynchronously, tied to the activity's
                // lifecycle. The dialog is shown right after, without waiting for the image to
                // arrive.
                Glide.with(activity).load(activity.imageFile).into(imageView);
                // The close icon's listener is given this dialog instance, not the activity.
                closeButton.setOnClickListener(new BackClickListener(imageDialog));
                imageDialog.show();
                break;
            }
            case 1: {
                SaveAndShareActivity activity = this.activity;
                Objects.requireNonNull(activity);
                AppState.clickCount++;
                ActivityOptions animationOptions = ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out);
                Intent homeIntent = new Intent(activity, MainActivity.class);
                homeIntent.setFlags(67108864); // FLAG_ACTIVITY_CLEAR_TOP
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it are finished, rather than a second copy being stacked.
                activity.startActivity(homeIntent, animationOptions.toBundle());
                // Called after startActivity and before finish(), so it still runs on a live
                // activity.
                activity.showInterstitial();
                activity.finish();
                break;
            }
            case 2: {
                SaveAndShareActivity activity = this.activity;
                Objects.requireNonNull(activity);
                try {
                    Intent whatsappIntent = new Intent("android.intent.action.SEND");
                    whatsappIntent.setType("image/*");
                    whatsappIntent.setPackage("com.whatsapp");
                    // The URI uses the application context and the packageName + ".provider"
                    // authority. Any exception from this lookup or from starting the chooser ends
                    // in the toast below.
                    Uri imageUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", activity.imageFile);
                    whatsappIntent.putExtra("android.intent.extra.STREAM", imageUri);
                    activity.startActivity(Intent.createChooser(whatsappIntent, "Share image using"));
                } catch (Exception e) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                SaveAndShareActivity activity = this.activity;
                Objects.requireNonNull(activity);
                try {
                    Intent facebookIntent = new Intent("android.intent.action.SEND");
                    facebookIntent.setType("image/*");
                    facebookIntent.setPackage("com.facebook.katana");
                    Uri imageUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", activity.imageFile);
                    facebookIntent.putExtra("android.intent.extra.STREAM", imageUri);
                    // Same flow as kind 2, with a different target package and error message.
                    activity.startActivity(Intent.createChooser(facebookIntent, "Share image using"));
                } catch (Exception e) {
                    Toast.makeText(activity, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
