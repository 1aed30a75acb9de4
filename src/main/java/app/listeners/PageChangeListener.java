/*
 * Keeps the viewer's name label in step with the page shown, while the scrolling callbacks do
 * nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import zaldezo.sweet.selfie.camera.activity.MyPhotoShowingActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final MyPhotoShowingActivity activity;

    public PageChangeListener(MyPhotoShowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    // Shows the file name of the photo now on screen
    @Override
    public void onPageSelected(int i) {
        int position = activity.viewPager.getCurrentItem();
        // Reads getCurrentItem() rather than the argument and keeps the text after the last slash,
        // so "/DCIM/a.jpg" gives "a.jpg" and a path with no slash is shown whole.
        String name = activity.photoPaths.get(position).substring(activity.photoPaths.get(position).lastIndexOf("/") + 1);
        activity.nameText.setText(name);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
