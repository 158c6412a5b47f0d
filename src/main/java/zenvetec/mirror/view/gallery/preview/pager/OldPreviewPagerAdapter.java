/*
 * Pager adapter for the gallery preview: it builds one GalleryPageFragment per image, records each
 * page the pager instantiates in a position-keyed map and drops it on destroyItem, so
 * getRegisteredFragment yields the live page or null. Only the current page is resumed.
 */
package zenvetec.mirror.view.gallery.preview.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;
import java.util.Objects;

import runtime.Checks;

import zenvetec.mirror.view.gallery.Image;
import zenvetec.mirror.view.gallery.preview.page.GalleryPageFragment;

public final class OldPreviewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held as passed rather than copied, so getCount and getItem read the caller's list live.
     */
    private final List<Image> images;
    private final SparseArray<GalleryPageFragment> registeredFragments;

    public OldPreviewPagerAdapter(FragmentManager fragmentManager, List<? extends Image> images) {
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Checks.checkParameterNotNull(fragmentManager, "fragmentManager");
        Checks.checkParameterNotNull(images, "images");
        this.images = (List<Image>) images;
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
        return images.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The companion is only null-checked; the page is made with the no-argument constructor,
        // which fragment restoration also needs, and receives its image through setImage.
        GalleryPageFragment.Companion companion = GalleryPageFragment.Companion;
        Image image = images.get(position);
        Objects.requireNonNull(companion);
        Checks.checkParameterNotNull(image, "image");
        GalleryPageFragment fragment = new GalleryPageFragment();
        fragment.setImage(image);
        return fragment;
    }

    /**
     * Null for a position that was never instantiated or already passed to destroyItem.
     */
    public final GalleryPageFragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        Checks.checkParameterNotNull(object, "object");
        // POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create all pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Checks.checkParameterNotNull(container, "container");
        // The superclass returns the fragment it tracks for this position or a new one from
        // getItem; recording either keeps the map in step.
        GalleryPageFragment fragment = (GalleryPageFragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

}
