/*
 * Shows the stickers of one category as a grid when that category's folder already exists in app
 * storage. If it doesn't, only a large thumbnail is shown. The category row comes from
 * StickerDatabase by the name passed in the fragment's arguments. Its name field picks the folder
 * under "Sticker Module". Taps in the grid go to whichever editor AppState.currentEditor names. A
 * static helper extracts a zip into a directory, dropping each entry's top folder.
 */
package sticker;

import adapter.PathImageLoader;
import adapter.StickerListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.editemodule.ImageEditActivity;

import com.bumptech.glide.Glide;

import database.StickerDatabase;

import app.listeners.ExitButtonListener;

import state.AppState;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StickerFragment extends Fragment {
    public RecyclerView stickerGrid;

    public String categoryName;
    public final ArrayList<String> stickerPaths = new ArrayList<>();
    public TextView emptyText, adButton, percentText;
    public StickerDatabase dbHelper;

    public String stickerPath, stickerName;

    public StickerListener activityTarget;

    public ImageView bigThumb;
    public ProgressBar progressBar;
    public RelativeLayout downloadLayout;
    public static final int defaultValue = 0;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.sticker_fragment, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, categoryName stays null and is still passed to getCategories.
            categoryName = bundle.getString("categoryName");
        }
        dbHelper = new StickerDatabase(getContext());
        stickerGrid = view.findViewById(R.id.Frame_Grid);

        emptyText = view.findViewById(R.id.rvvis);
        adButton = view.findViewById(R.id.btnad);

        bigThumb = view.findViewById(R.id.bigthumb);
        progressBar = view.findViewById(R.id.progressBar);
        percentText = view.findViewById(R.id.tvPercentage);
        downloadLayout = view.findViewById(R.id.rlDownload);

        progressBar.setMax(100);
        progressBar.setProgress(0);

        // Only "ABC" and "DRIPImage" pick an editor. Any other value leaves activityTarget null
        // for the grid adapter.
        if ("ABC".equals(AppState.currentEditor)) {
            activityTarget = ImageEditActivity.instance;
        } else if ("DRIPImage".equals(AppState.currentEditor)) {
            activityTarget = PhotoEditorActivity.instance;
        }
        // The first category returned for the name supplies the folder name here and the thumbnail
        // in the else branch. Each use runs getCategories again.
        if (new File(requireActivity().getFilesDir().getAbsolutePath(), "Sticker Module/" + dbHelper.getCategories(categoryName).get(0).name).exists()) {
            loadStickers(dbHelper.getCategories(categoryName).get(0).name);
            adButton.setVisibility(View.GONE);
            bigThumb.setVisibility(View.GONE);

        } else {
            bigThumb.setVisibility(View.VISIBLE);
            Glide.with(this).load(dbHelper.getCategories(categoryName).get(0).thumbnail).into(bigThumb);
        }

        adButton.setOnClickListener(new ExitButtonListener(this));

        return view;
    }

    // Extracts the zip, dropping the first path segment of every entry name; a broken or unreadable zip
    // or a failed write throws
    public static void unzip(String inputZipFile, String destDirectory) throws IOException {
        ZipInputStream zipIn = null;
        try {
            zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(inputZipFile)));
            ZipEntry entry;
            int size;
            byte[] buffer = new byte[8192];
            // The canonical destination path is the base for the containment check below.
            String basePath = new File(destDirectory).getCanonicalPath();
            while ((entry = zipIn.getNextEntry()) != null) {
                String name = entry.getName();
                // Everything up to and including the first slash is dropped. "pack/a.png" becomes
                // "a.png", and a name with no slash stays whole, since -1 + 1 is 0.
                name = name.substring(name.indexOf("/") + 1);

                File file = new File(destDirectory, name);
                String filePath = file.getCanonicalPath();
                // Entries whose canonical path falls outside the destination, such as
                // "pack/../../x", are skipped, not written.
                if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator))
                    continue;
                // A file entry needs its parent directory, and a directory entry needs itself. A
                // directory entry is only created and nothing is written for it.
                File dir = entry.isDirectory() ? file : file.getParentFile();

                if (dir != null) {
                    if (!dir.isDirectory() && !dir.mkdirs())
                        throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                }

                if (entry.isDirectory())
                    continue;
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // At the end of the current entry, read returns -1, so each loop copies
                    // exactly one entry's bytes.
                    while ((size = zipIn.read(buffer)) != -1) {
                        fos.write(buffer, 0, size);
                    }
                }
            }

        } finally {
            // Close errors are ignored so they don't replace an exception thrown by the
            // extraction.
            if (zipIn != null) {
                try {
                    zipIn.close();
                } catch (IOException ex) {
                }
            }
        }
    }
    /**
     * Lists the folder's files as absolute paths and shows them in a 5-column grid.
     */
    public void loadStickers(String categoryFolder) {
        stickerPaths.clear();
        File folder = new File(requireActivity().getFilesDir().getAbsolutePath(), "Sticker Module/" + categoryFolder);
        // If the folder isn't a directory, the list is still cleared but the grid and empty text
        // are left unchanged.
        if (folder.isDirectory()) {
            for (File file : folder.listFiles()) {
                stickerPaths.add(file.getAbsolutePath());
            }
            // An empty folder shows the empty text, but an adapter is still set with no items.
            if (stickerPaths.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            }
            PathImageLoader adapter = new PathImageLoader(getContext(), activityTarget, stickerPaths);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
            stickerGrid.setAdapter(adapter);
            stickerGrid.setLayoutManager(gridLayoutManager);
        }
    }

}
