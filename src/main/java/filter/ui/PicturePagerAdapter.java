/*
 * Shows a list of image paths or URIs as ViewPager pages. Each page inflates a layout and loads
 * its image with Glide, and the page's view serves as the key that the pager compares and removes.
 */
package filter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import zaldezo.sweet.selfie.camera.R;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

public class PicturePagerAdapter extends PagerAdapter {

    public final ArrayList<String> images;
    public final Context context;

    public PicturePagerAdapter(ArrayList<String> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The objects the pager passes in are the Views returned by instantiateItem, not Strings,
        // so this lookup returns -1 and yields POSITION_NONE. The pager then rebuilds every page
        // on notifyDataSetChanged.
        int index = images.indexOf(object);

        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes exactly the view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // inflate the layout file
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching it, then added to the container by hand on the
        // next step, so it is added only once.
        View view = inflater.inflate(R.layout.picture_pager, container, false);

        // add the view to the container
        container.addView(view);

        // set the image
        Glide.with(context).load(images.get(position)).apply(new RequestOptions()).into((ImageView) view.findViewById(R.id.img));

        // The view itself is the page key, which isViewFromObject then matches by identity.
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }
}
