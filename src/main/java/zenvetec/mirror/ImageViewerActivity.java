/*
 * An image viewer screen that tracks which page of the base class's ViewPager is selected.
 * setupViewPager attaches a listener after the base builds the pager. On each page selection, the
 * listener stores the index in currentPosition and calls onCurrentPositionChanged.
 */
package zenvetec.mirror;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

public class ImageViewerActivity extends BaseImageViewerActivity {

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The position is stored before the change hook runs, so the hook sees the new page
            // index.
            ImageViewerActivity.this.currentPosition = position;
            ImageViewerActivity.this.onCurrentPositionChanged();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupViewPager() {
        super.setupViewPager();
        // The listener is added after super.setupViewPager(), which is where viewPager is expected
        // to be ready.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

}
