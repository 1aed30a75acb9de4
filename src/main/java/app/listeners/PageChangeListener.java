package app.listeners;

import androidx.viewpager.widget.ViewPager;

import zaldezo.sweet.selfie.camera.activity.MyPhotoShowingActivity;

public class PageChangeListener implements ViewPager.i_2 {

    public final MyPhotoShowingActivity activity;

    public PageChangeListener(MyPhotoShowingActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll and scroll-state events need no handling.
     */
    @Override
    public void a(int i, float v, int i1) {
    }

    // Shows the file name of the photo now on screen
    @Override
    public void c(int i) {
        // The pager's current item is used, not the argument i.
        int position = activity.viewPager.getCurrentItem();
        String name = yc.a_2.a(activity.photoPaths.get(position), "/");
        activity.nameText.setText(name);
    }

    @Override
    public void b(int i) {
    }
}
