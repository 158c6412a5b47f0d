/*
 * Adapter for the tutorial pager's four fixed pages. Each page's layout resource doubles as its
 * view type, so onCreateViewHolder inflates straight from viewType. A holder's bind sets the
 * shared click listener, fills title and summary by position, writes an n/total counter into the
 * subtitle, and for the modes page picks the image from the A/B test flag.
 */
package zenvetec.mirror.view.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import runtime.Checks;

import abtest.AbTestConfig;

import zenvetec.mobile.magnifier.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TutorialPagesAdapter extends RecyclerView.Adapter<TutorialPagesAdapter.BaseTutorialViewHolder> {

    /**
     * Order sets page order, and bind's switch assumes these four at positions 0 to 3, so
     * reordering or adding layouts means updating the switch.
     */
    private final Integer[] pages;
    private final View.OnClickListener clickListener;

    public TutorialPagesAdapter(View.OnClickListener clickListener) {
        Checks.checkParameterNotNull(clickListener, "clickListener");
        this.clickListener = clickListener;
        this.pages = new Integer[]{
                R.layout.page_tutorial_zoom,
                R.layout.page_tutorial_modes,
                R.layout.page_tutorial_brightness,
                R.layout.page_tutorial_photos
        };
    }

    @Override
    public int getItemCount() {
        return pages.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Distinct layouts give distinct view types, so a holder is only recycled into a page with
        // the same layout.
        return pages[position];
    }

    public final Integer[] getPages() {
        return pages;
    }

    @Override
    public void onBindViewHolder(BaseTutorialViewHolder holder, int position) {
        Checks.checkParameterNotNull(holder, "holder");
        holder.bind(position);
    }

    @Override
    public BaseTutorialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkParameterNotNull(parent, "parent");
        // The view type is the page's layout resource
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        Checks.checkExpressionNotNull(view, "view");
        return new BaseTutorialViewHolder(view);
    }

    public final class BaseTutorialViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each resolves its view on first access and caches it, so lookups happen once per holder
         * instead of on every bind.
         */
        private final Lazy titleTextView$delegate;
        private final Lazy subTitleTextView$delegate;
        private final Lazy summaryTextView$delegate;

        public BaseTutorialViewHolder(View itemView) {
            super(itemView);
            Checks.checkParameterNotNull(itemView, "itemView");
            // Every layout must contain these three ids, since bind reads all three for positions
            // 0 to 3 and the lookup throws when one is absent.
            titleTextView$delegate = LazyKt.lazy(new TitleViewLookup(itemView, R.id.title_text_view));
            subTitleTextView$delegate = LazyKt.lazy(new SubTitleViewLookup(itemView, R.id.sub_title_text_view));
            summaryTextView$delegate = LazyKt.lazy(new SummaryViewLookup(itemView, R.id.summary_text_view));
        }

        public final void bind(int position) {
            itemView.setOnClickListener(clickListener);
            // Positions outside 0 to 3 match no case and keep the layout's own title and summary;
            // only the counter is written.
            switch (position) {
                case 0: {
                    initTitles(R.string.zoom, R.string.zoom_tutorial_summary);
                    break;
                }
                case 1: {
                    initTitles(R.string.modes, R.string.light_objects);
                    applyAbTestForModes();
                    break;
                }
                case 2: {
                    initTitles(R.string.brightness, R.string.brightness_tutorial_summary);
                    break;
                }
                case 3: {
                    initTitles(R.string.photos, R.string.photos_tutorial_summary);
                    break;
                }
            }
            // For position 1 this reads "2/4", the total coming from the pages array.
            getSubTitleTextView().setText((position + 1) + "/" + getPages().length);
        }

        /**
         * The flag is read at each bind; a layout without mode_image_view is left unchanged,
         * unlike the text views, which are required.
         */
        private void applyAbTestForModes() {
            int res = AbTestConfig.INSTANCE.isFiltersVariant()
                    ? R.drawable.ic_modes_tutorial_filters
                    : R.drawable.ic_modes_tutorial_negative;
            ImageView modeImageView = itemView.findViewById(R.id.mode_image_view);
            if (modeImageView != null) {
                modeImageView.setImageResource(res);
            }
        }

        private TextView getSubTitleTextView() {
            return (TextView) subTitleTextView$delegate.getValue();
        }

        private TextView getSummaryTextView() {
            return (TextView) summaryTextView$delegate.getValue();
        }

        private TextView getTitleTextView() {
            return (TextView) titleTextView$delegate.getValue();
        }

        private void initTitles(@StringRes int titleResId, @StringRes int summaryResId) {
            getTitleTextView().setText(titleResId);
            getSummaryTextView().setText(summaryResId);
        }

    }

}
