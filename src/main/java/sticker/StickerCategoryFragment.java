/*
 * Builds the sticker-category bottom sheet as tabs over a ViewPager. When a network is connected,
 * it starts a fresh Volley queue and requests the category list; TaskDispatcher gets the response
 * with this fragment, and MinSdkProvider.FIRST logs any error. Offline, it builds the tabs and
 * pager from category names stored in the local sticker table instead. The queue made online is
 * stopped in onDestroyView.
 */
package sticker;

import adapter.CategoryPagerAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

import com.google.android.material.tabs.TabLayout;

import model.StickerCategory;

import database.StickerDatabase;

import app.editor.TaskDispatcher;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;

import app.listeners.ExitButtonListener;

import java.io.File;
import java.util.ArrayList;

public class StickerCategoryFragment extends Fragment {
	
	public interface Callback2 {
		
		void onDone();
	}
	
	public LinearLayout progressLayout;
	public ViewPager viewPager;
	public TabLayout tabLayout;
	public ImageView doneButton;
	public CategoryPagerAdapter pagerAdapter;
	public Callback2 callback;
	
	/**
	 * This list is static and replaced with an empty one on every onCreateView, so all instances
	 * share the latest list.
	 */
	public static ArrayList<StickerCategory> stickerCategories;
	
	public final StickerCategoryFragment fragment = this;
	
	public TextView internetText;
	
	public final ArrayList<String> categoryNames = new ArrayList<>();
	// The request queue of this view, stopped with it so its threads do not pile up
	public RequestQueue requestQueue;
	public StickerDatabase dbHelper;
	
	@SuppressLint("SetTextI18n")
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		View view = inflater.inflate(
				R.layout.stick_catego_lay,
				container,
				false
		);
		stickerCategories = new ArrayList<>();
		dbHelper = new StickerDatabase(getActivity());
		viewPager = view.findViewById(R.id.bottom_sheet_viewpager);
		tabLayout = view.findViewById(R.id.bottom_sheet_tabs);
		doneButton = view.findViewById(R.id.btn_s_done);
		
		progressLayout = view.findViewById(R.id.lyt_progress);
		internetText = view.findViewById(R.id.txtinternet);
		// The connection check uses the active network only. No active network counts as offline.
		ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isConnected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
		if (isConnected) {
            // Build and start a fresh request queue, then queue the category request
            Context context = requireContext();
            BasicNetwork httpNetwork = new BasicNetwork(new HurlStack());
            Context applicationContext = context.getApplicationContext();
            File cacheDirectory = new File(applicationContext.getCacheDir(), "volley");
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDirectory), httpNetwork);
            requestQueue.start();
            Request request = new JsonObjectRequest(Request.Method.GET, MyApplication.serverUrl("https://sticker-server.example/category"), null,
                    new TaskDispatcher(this), MinSdkProvider.FIRST);
            requestQueue.add(request);
        } else {

            // If rawQuery returns null, no tabs, adapter or message are set up.
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery("select * from sticker", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    do {
                        // Column index 4 of each sticker row is taken as the tab's category name.
                        // Duplicate names give duplicate tabs.
                        categoryNames.add(cursor.getString(4));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                int i = 0;
                while (i < categoryNames.size()) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(categoryNames.get(i));
                    // Only the first tab added is selected, because the tab count is 0 only at
                    // that point.
                    tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                    i++;
                }
                pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(),categoryNames);
                pagerAdapter.setup();
                viewPager.setAdapter(pagerAdapter);
                // The later call wins, so the limit ends as 3. For example, with 5 pages this call
                // sets 4, and the next line replaces it with 3.
                viewPager.setOffscreenPageLimit(pagerAdapter.pageCount > 1 ? pagerAdapter.pageCount - 1 : 1);
                viewPager.setOffscreenPageLimit(3);
                // The delayed step runs 200 ms later, and only when at least one name was read.
                // With none, the message is shown instead.
                if (categoryNames.size() > 0) {
                    new Handler().postDelayed(new app.editor.DelayedStep(this), 200L);
                } else {
                    internetText.setText("Please Check Internet Connection");
                }
            }

        }

		// This runs in both branches. In the online branch the pager has no adapter yet at this
		// point.
		tabLayout.setupWithViewPager(viewPager);

		doneButton.setOnClickListener(new ExitButtonListener(this));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The queue is null when the offline branch ran, so there is nothing to stop.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}
}
