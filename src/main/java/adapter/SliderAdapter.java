/*
 * Feeds a ViewPager from three parallel lists. getCount looks only at images, while
 * instantiateItem reads titles and descriptions at the same position, so those two lists must be
 * at least as long as images. Each page view is inflated, filled, added to the container and
 * returned as its own key, and isViewFromObject and destroyItem both rely on that key being the
 * view.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.selrolix.thankyougettopup.R;

import java.util.List;

/**
 * The sign-in screen's onboarding pages: page i shows image i with title i and description i.
 */
public final class SliderAdapter extends PagerAdapter {
    private final Context context;
    private final List<Integer> images;
    private final List<String> titles;
    private final List<String> descriptions;

    public SliderAdapter(Context context, List<Integer> images, List<String> titles, List<String> descriptions) {
        this.context = context;
        this.images = images;
        this.titles = titles;
        this.descriptions = descriptions;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching it, so it can be filled first and then added
        // exactly once below.
        View page = LayoutInflater.from(context).inflate(R.layout.slider_item, container, false);
        ((ImageView) page.findViewById(R.id.slider_image)).setImageResource(images.get(position));
        ((TextView) page.findViewById(R.id.slider_title)).setText(titles.get(position));
        ((TextView) page.findViewById(R.id.slider_desc)).setText(descriptions.get(position));
        // PagerAdapter leaves adding the page to the adapter; without this call the page would
        // never appear.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because the object is the view that instantiateItem returned.
        container.removeView((View) object);
    }
}
