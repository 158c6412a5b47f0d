package zenvetec.mirror;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import base.BaseActivity;

import zenvetec.mirror.entity.Image;
import zenvetec.mobile.magnifier.R;

/**
 * Base of the legacy image viewer, written from ImageViewerActivity and its binding: the pager
 * (bound by the subclass) pages through the images of INTENT_EXTRA_IMAGES from
 * INTENT_EXTRA_POSITION; share sends the current image, delete removes it from the store and
 * from the pager, and the screen closes when none is left.
 */
public abstract class BaseImageViewerActivity extends BaseActivity {
    public static final String INTENT_EXTRA_IMAGES = "INTENT_EXTRA_IMAGES";
    public static final String INTENT_EXTRA_POSITION = "INTENT_EXTRA_POSITION";

    ViewPager viewPager;
    int currentPosition;
    private final ArrayList<Image> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer_legacy);
        ArrayList<Image> extra = getIntent().getParcelableArrayListExtra(INTENT_EXTRA_IMAGES);
        if (extra != null) {
            images.addAll(extra);
        }
        currentPosition = getIntent().getIntExtra(INTENT_EXTRA_POSITION, 0);
    }

    /** The subclass binds its views in onCreate, so the pager is set up once onCreate is over. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupViewPager();
    }

    protected void setupViewPager() {
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(currentPosition, false);
    }

    /** Called after currentPosition has moved to another image. */
    protected void onCurrentPositionChanged() {
    }

    void onShareClick() {
        if (images.isEmpty()) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, images.get(currentPosition).getUri())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, null));
    }

    void onDeleteClick() {
        if (images.isEmpty()) {
            return;
        }
        Uri uri = images.remove(currentPosition).getUri();
        getContentResolver().delete(uri, null, null);
        if (images.isEmpty()) {
            finish();
            return;
        }
        currentPosition = Math.min(currentPosition, images.size() - 1);
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(currentPosition, false);
        onCurrentPositionChanged();
    }

    private final class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setImageURI(images.get(position).getUri());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** Pages are rebuilt after a deletion. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
