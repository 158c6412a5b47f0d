/*
 * Pager adapter for the full-screen viewer: it builds one ImageViewerPageFragment per image,
 * records each page the pager instantiates in a position-keyed map and drops it on destroyItem, so
 * getRegisteredFragment reaches the live page for a position.
 */
package zenvetec.mirror.view.gallery;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import runtime.Checks;

import zenvetec.mirror.view.gallery.fragment.BaseImageViewerFragment;
import zenvetec.mirror.view.gallery.fragment.ImageViewerPageFragment;

public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held as passed rather than copied, so getCount and getItem read the caller's list live.
     */
    private final List<Image> imagesUri;
    private final SparseArray<BaseImageViewerFragment> registeredFragments;

    public ScreenSlidePagerAdapter(FragmentManager fragmentManager, List<? extends Image> imagesUri) {
        // Only the current page is moved to RESUMED; neighbours stay at most STARTED.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Checks.checkParameterNotNull(fragmentManager, "fragmentManager");
        Checks.checkParameterNotNull(imagesUri, "imagesUri");
        this.imagesUri = (List<Image>) imagesUri;
        this.registeredFragments = new SparseArray<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Checks.checkParameterNotNull(container, "container");
        Checks.checkParameterNotNull(object, "object");
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return imagesUri.size();
    }

    /** The viewer's page of the image at [position] (the first commit's getItem is missing). */
    @Override
    public Fragment getItem(int position) {
        ImageViewerPageFragment fragment = new ImageViewerPageFragment();
        fragment.setImage(imagesUri.get(position));
        return fragment;
    }

    /**
     * Between destroyItem and the next instantiateItem for a position the map holds null there,
     * and that null is what reaches the not-null check.
     */
    public final BaseImageViewerFragment getRegisteredFragment(int position) {
        Object fragment = registeredFragments.get(position);
        Checks.checkExpressionNotNull(fragment, "registeredFragments[position]");
        return (BaseImageViewerFragment) fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        Checks.checkParameterNotNull(object, "object");
        // POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create all pages,
        // so they follow list changes.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Checks.checkParameterNotNull(container, "container");
        // The superclass returns the fragment it already tracks for this position or a new one
        // from getItem; recording either keeps the map in step with the pager.
        BaseImageViewerFragment fragment = (BaseImageViewerFragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

}
