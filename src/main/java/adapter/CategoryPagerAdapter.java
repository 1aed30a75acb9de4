/*
 * Feeds the sticker picker's view pager one StickerFragment per category. The constructor only
 * stores the count and the names. setup must run before the pager asks for items, because getItem
 * reads the pages list, which starts empty. Titles come straight from names, so names needs at
 * least pageCount entries.
 */
package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import sticker.StickerFragment;

/**
 * The sticker picker's pages: one StickerFragment per category, titled with its name.
 */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<String> names;
    public int pageCount;
    public final List<Fragment> pages = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager fm, int tabCount, ArrayList<String> names) {
        // With this behaviour only the page on screen reaches the resumed state; the other pages
        // stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = tabCount;
        this.names = names;
    }

    // Makes the pages, each with its "categoryName" argument
    public void setup() {
        // Clearing first lets setup run again without doubling the list; each run replaces every
        // fragment.
        pages.clear();
        for (int i = 0; i < pageCount; i++) {
            StickerFragment page = new StickerFragment();
            Bundle args = new Bundle();
            args.putString("categoryName", names.get(i));
            page.setArguments(args);
            pages.add(page);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the list built by setup; before setup, or with pageCount above the list's size,
        // this throws IndexOutOfBoundsException.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return names.get(position);
    }
}
