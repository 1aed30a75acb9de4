/*
 * Pages through the photo paths collected by MyPhotoCreationActivity in a ViewPager, opening at
 * the selected position and showing a file name above it. photoPaths is the same list object as
 * the gallery's, so removals here change it there too. On a result with request code 2 and
 * RESULT_OK, the current photo's path is scanned, removed from the list, and the screen restarts
 * itself.
 */
package zaldezo.sweet.selfie.camera.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import zaldezo.sweet.selfie.camera.R;

import app.listeners.ButtonClickListener;
import app.listeners.BackClickListener;
import app.listeners.PageChangeListener;
import zaldezo.sweet.selfie.camera.editemodule.EmptyMediaScanListener;
import app.util.PathUtils;

import filter.ui.PicturePagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class MyPhotoShowingActivity extends AppCompatActivity {

    public static final int DEFAULT_POSITION = 0;
    public ArrayList<String> photoPaths = new ArrayList<>();



    public TextView nameText;
    public ViewPager viewPager;
    public int currentPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // currentPosition is read before removal because remove shifts later entries down;
        // removing index 2 of 5 makes the old index 3 the new index 2.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            try {
                currentPosition = viewPager.getCurrentItem();
                // Scans the current photo's path so the media store picks up the change.
                MediaScannerConnection.scanFile(MyPhotoShowingActivity.this, new String[]{String.valueOf(new File(photoPaths.get(currentPosition)))}, null, EmptyMediaScanListener.INSTANCE);
                photoPaths.remove(currentPosition);
                Toast.makeText(this, "Image Delete Successfully", Toast.LENGTH_SHORT).show();

                // finish then startActivity(getIntent()) restarts the screen, so the pager is
                // rebuilt from the shortened list, with a fade on each step.
                this.finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                startActivity(getIntent());
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo_show);

        // The same list object as the gallery's, not a copy, so the removal in onActivityResult
        // also changes the gallery's list.
        photoPaths = MyPhotoCreationActivity.photoPaths;

        nameText = findViewById(R.id.txtmainname);

        viewPager = findViewById(R.id.vp);
        if (photoPaths.size() != 0) {
            String textarg = PathUtils.substringAfterLast(photoPaths.get(viewPager.getCurrentItem()), "/");
            nameText.setText(textarg);
        }
        else
            finish ();

        // finish() does not return, so on an empty list the rest of onCreate still runs.
        viewPager.addOnPageChangeListener(new PageChangeListener(MyPhotoShowingActivity.this));
            findViewById(R.id.back).setOnClickListener(new ButtonClickListener(this, 1));
            if (photoPaths != null) {
                PicturePagerAdapter picturePagerAdapter = new PicturePagerAdapter(photoPaths, MyPhotoShowingActivity.this);
                viewPager.setAdapter(picturePagerAdapter);
                // Opens on the photo picked in the gallery.
                viewPager.setCurrentItem(MyPhotoCreationActivity.selectedPosition);
            }
           // ButtonClickListener serves delete with 0 and back with 1, while the share button uses
           // BackClickListener.
           findViewById(R.id.menu_delete).setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(R.id.menu_share).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onBackPressed() {

        finish();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Clearing after super has saved means nothing, view state included, is restored when the
        // activity is recreated.
        savedInstanceState.clear();
    }

}
