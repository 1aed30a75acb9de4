/*
 * Shows every entry of the app-named folder under the public Downloads directory as a thumbnail
 * grid. onResume rescans that folder into the static photoPaths list, sorts it in reverse string
 * order and sets a fresh PhotoAdapter on the grid. MyPhotoShowingActivity reads photoPaths and
 * selectedPosition directly, so both screens work on the same list.
 */
package zaldezo.sweet.selfie.camera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zaldezo.sweet.selfie.camera.R;

import app.listeners.BackClickListener;
import app.listeners.ClickListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class MyPhotoCreationActivity extends AppCompatActivity {
    public static int selectedPosition;
    public GridView gridView;

    /**
     * One static list object for the whole process: the adapter and MyPhotoShowingActivity hold
     * this same list, so clearing or editing it changes what they show.
     */
    public static final ArrayList<String> photoPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo_creation);

        getWindow().setBackgroundDrawable(null);

        gridView =findViewById(R.id.gridView);
        // The empty view shows while the adapter is null or has no items, which covers a missing
        // folder as well as an empty one.
        gridView.setEmptyView(findViewById(R.id.no_data));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        //scan photos dir work
        try {
           if (photoPaths != null)
           {
               // Cleared before each rescan so that returning to the screen does not duplicate
               // entries.
               photoPaths.clear();
            }

            File photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/" + getString(R.string.app_name));
            if (photoDir.isDirectory()) {
                final File[] photoFiles = photoDir.listFiles();
                // listFiles returns null when the folder cannot be read; every entry it returns,
                // subfolders included, is added.
                if (photoFiles != null)
                {
                    for (final File file : photoFiles)
                    {
                        if (photoPaths != null)
                        {
                            photoPaths.add(file.getAbsolutePath());
                        }
                    }
                }
                if (photoPaths != null) {
                    // Reverse string order of the full paths; for example img_2.jpg comes before
                    // img_10.jpg, because '2' sorts above '1'.
                    Collections.sort(photoPaths, Collections.reverseOrder());
                }
                // A new adapter on each resume, so the grid reflects the rescanned list.
                gridView.setAdapter(new PhotoAdapter(this, photoPaths));
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * getItem returns the position itself rather than the path.
     */
    public static class PhotoAdapter extends BaseAdapter {
        public final ArrayList<String> paths;
        public final LayoutInflater inflater;
        @Override
        public long getItemId(final int position) {
            return position;
            }

        @Override
        public Object getItem(final int position) {
                return position;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        public PhotoAdapter(Activity activity, ArrayList<String> paths) {
            this.activity = activity;
            this.paths = paths;
            inflater = LayoutInflater.from(activity);
        }

        public final Activity activity;

        @SuppressLint({"ResourceType", "ViewHolder", "InflateParams"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a fresh view on every call and ignores convertView, so rows are not
            // recycled.
            View view = inflater.inflate(R.layout.adapter_myphoto,null, false);
            final ImageView imageView = view.findViewById(R.id.imageView);

            Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            Glide.with(activity).load(paths.get(position)).placeholder(R.drawable.placeholder).into(imageView);

            // The listener gets this adapter and the row's position.
            imageView.setOnClickListener(new ClickListener(this, position));
            return view;
        }
    }
}
