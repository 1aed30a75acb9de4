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

import com.google.android.material.tabs.TabLayout;

import data.CategoryEntry;

import database.StickerDatabase;

import app.editor.TaskDispatcher;

import http.CacheDirectory;
import http.DiskCache;
import http.HttpNetwork;
import http.HttpStack;
import http.JsonRequest;

import app.listeners.ExitButtonListener;

import java.util.ArrayList;

import network.CacheDispatcher;
import network.NetworkDispatcher;
import network.Request;
import network.RequestQueue;

/**
 * Lists sticker categories as tabs over a pager. It fetches them from the network when connected,
 * and otherwise reads them from the local sticker table.
 */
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
	 * The list is static, so every onCreateView replaces the list that all instances share.
	 */
	public static ArrayList<CategoryEntry> stickerCategories;
	
	public final StickerCategoryFragment fragment = this;
	
	public TextView internetText;
	
	public final ArrayList<String> categoryNames = new ArrayList<>();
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
		dbHelper = new StickerDatabase(r());
		viewPager = (ViewPager) view.findViewById(R.id.bottom_sheet_viewpager);
		tabLayout = (TabLayout) view.findViewById(R.id.bottom_sheet_tabs);
		doneButton = (ImageView) view.findViewById(R.id.btn_s_done);
		
		progressLayout = (LinearLayout) view.findViewById(R.id.lyt_progress);
		internetText = (TextView) view.findViewById(R.id.txtinternet);
		ConnectivityManager connectivityManager = (ConnectivityManager) o0().getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when there is no active network, and the first check
		// prevents a null dereference.
		boolean isConnected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
		if (isConnected) {
            // Build and start a fresh request queue, then queue the category request
            Context context = p0();
            HttpNetwork httpNetwork = new HttpNetwork(new HttpStack());
            Context applicationContext = context.getApplicationContext();
            CacheDirectory cacheDirectory = new CacheDirectory(applicationContext);
            RequestQueue requestQueue = new RequestQueue(new DiskCache(cacheDirectory), httpNetwork);
            // Any existing dispatchers are stopped before replacements start, so two sets never
            // take work from the same queues.
            CacheDispatcher oldCacheDispatcher = requestQueue.cacheDispatcher;
            if (oldCacheDispatcher != null) {
                oldCacheDispatcher.quit = true;
                oldCacheDispatcher.interrupt();
            }
            for (NetworkDispatcher dispatcher : requestQueue.dispatchers) {
                if (dispatcher != null) {
                    dispatcher.quit = true;
                    dispatcher.interrupt();
                }
            }
            (requestQueue.cacheDispatcher = new CacheDispatcher(requestQueue.cacheQueue, requestQueue.networkQueue,
                    requestQueue.cache, requestQueue.delivery)).start();
            // One network dispatcher is started per slot, so the pool size is the length of the
            // dispatchers array.
            for (int i = 0; i < requestQueue.dispatchers.length; i++) {
                NetworkDispatcher dispatcher = new NetworkDispatcher(requestQueue.networkQueue, requestQueue.network,
                        requestQueue.cache, requestQueue.delivery);
                requestQueue.dispatchers[i] = dispatcher;
                dispatcher.start();
            }
            // Successful responses go to TaskDispatcher. MinSdkProvider.FIRST is passed as the
            // error listener.
            Request request = new JsonRequest(0, "https://sticker-server.example/category", null,
                    new TaskDispatcher(this), MinSdkProvider.FIRST);
            request.requestQueue = requestQueue;
            // The dispatcher threads are already running, so currentRequests is only changed under
            // its own lock.
            synchronized (requestQueue.currentRequests) {
                requestQueue.currentRequests.add(request);
            }
            // Each request takes the next number from the queue's counter, which records the order
            // requests were added.
            request.sequence = requestQueue.sequenceGenerator.incrementAndGet();
            request.addMarker("add-to-queue");
            requestQueue.sendRequestEvent(request, 0);
            // Requests that should not be cached bypass the cache dispatcher and go straight to
            // the network queue.
            if (!request.shouldCache) {
                requestQueue.networkQueue.add(request);
            } else {
                requestQueue.cacheQueue.add(request);
            }
        } else {

            // Category names are read from column index 4 of "select *", so this depends on the
            // column order of the sticker table.
            Cursor cursor = dbHelper.getWritableDatabase().rawQuery("select * from sticker", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    do {
                        categoryNames.add(cursor.getString(4));
                    } while (cursor.moveToNext());
                }
                int i2 = 0;
                while (i2 < categoryNames.size()) {
                    TabLayout tabLayout1 = tabLayout;
                    TabLayout.Tab tab = tabLayout1.i();
                    tab.a(categoryNames.get(i2));
                    tabLayout1.a(tab, tabLayout1.p.isEmpty());
                    i2++;
                }
                pagerAdapter = new CategoryPagerAdapter(H, tabLayout.getTabCount(),categoryNames);
                pagerAdapter.setup();
                viewPager.setAdapter(pagerAdapter);
                viewPager.setOffscreenPageLimit(pagerAdapter.pageCount > 1 ? pagerAdapter.pageCount - 1 : 1);
                viewPager.setOffscreenPageLimit(3);
                // The delayed task runs only when there is at least one category, after 200 ms.
                // With no stored categories, a connection hint is shown instead.
                if (categoryNames.size() > 0) {
                    new Handler().postDelayed(new androidx.emoji2.text.k_2(this), 200L);
                } else {
                    internetText.setText("Please Check Internet Connection");
                }
            }

        }

		// Runs in both branches, so the tabs are always bound to the pager.
		tabLayout.setupWithViewPager(viewPager);

		doneButton.setOnClickListener(new ExitButtonListener(this));
		return view;
	}
}
