/*
 * Connects an AppearanceReviewActivity to its inflated layout. bind finds each required view under
 * the given root by id and casts it to the field's declared type. It then stores the view on the
 * activity and, for clickable views, attaches a debouncing listener that calls the matching
 * activity handler. unbind only clears the stored references; the click listeners stay on the
 * views. bind must run after the content view is set, since every lookup is required.
 */
package zenvetec.mirror;

import android.view.View;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zenvetec.mobile.magnifier.R;

public class AppearanceReviewActivity$$ViewBinder<T extends AppearanceReviewActivity> {

  // ButterKnife 7's Finder is ButterKnife 10's Utils here.
  public void bind(final T target, View source) {
    View view;
    // findRequiredView throws when the id is missing under source and uses the description string
    // in its message. A layout lacking any of these views therefore fails at bind time instead of
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'onPreviewClick'");
    target.preview = Utils.castView(view, R.id.preview, "field 'preview'", Preview.class);
    // DebouncingOnClickListener drops clicks that arrive while a previous debounced click is still
    // pending, so a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPreviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_record, "field 'startRecordButton' and method 'onStartRecordClick'");
    target.startRecordButton = Utils.castView(view, R.id.start_record, "field 'startRecordButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_image, "field 'previewImage' and method 'onPreviewImageClick'");
    target.previewImage = Utils.castView(view, R.id.preview_image, "field 'previewImage'", RotatedImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPreviewImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.howto, "field 'howToImage' and method 'onHowToClick'");
    target.howToImage = Utils.castView(view, R.id.howto, "field 'howToImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHowToClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.background, "field 'backgroundView'");
    // No cast is needed because the target field is a plain View, and this view gets no click
    // handler.
    target.backgroundView = view;
    view = Utils.findRequiredView(source, R.id.button_back, "field 'backButton' and method 'onBackClick'");
    target.backButton = Utils.castView(view, R.id.button_back, "field 'backButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_feedback, "field 'feedbackButton' and method 'onFeedbackClick'");
    target.feedbackButton = Utils.castView(view, R.id.button_feedback, "field 'feedbackButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    // The container and the seek bar get no click handlers; the activity controls their visibility
    // and range directly.
    view = Utils.findRequiredView(source, R.id.buttons_container, "field 'buttonsContainer'");
    target.buttonsContainer = Utils.castView(view, R.id.buttons_container, "field 'buttonsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = Utils.castView(view, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
  }

  /**
   * Only the references are cleared; the listeners set in bind still point at the target.
   */
  public void unbind(T target) {
    target.preview = null;
    target.startRecordButton = null;
    target.previewImage = null;
    target.howToImage = null;
    target.backgroundView = null;
    target.backButton = null;
    target.feedbackButton = null;
    target.buttonsContainer = null;
    target.seekBar = null;
  }
}
