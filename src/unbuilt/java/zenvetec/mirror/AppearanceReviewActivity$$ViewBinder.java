package zenvetec.mirror;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import zenvetec.mobile.magnifier.R;

public class AppearanceReviewActivity$$ViewBinder<T extends AppearanceReviewActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. The description names the
    // field and the method for that error.
    view = finder.findRequiredView(source, R.id.preview, "field 'preview' and method 'onPreviewClick'");
    target.preview = finder.castView(view, R.id.preview, "field 'preview'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot start and
    // immediately stop recording.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPreviewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.start_record, "field 'startRecordButton' and method 'onStartRecordClick'");
    target.startRecordButton = finder.castView(view, R.id.start_record, "field 'startRecordButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartRecordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.preview_image, "field 'previewImage' and method 'onPreviewImageClick'");
    target.previewImage = finder.castView(view, R.id.preview_image, "field 'previewImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPreviewImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.howto, "field 'howToImage' and method 'onHowToClick'");
    target.howToImage = finder.castView(view, R.id.howto, "field 'howToImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHowToClick();
      }
    });
    // The background is a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.background, "field 'backgroundView'");
    target.backgroundView = view;
    view = finder.findRequiredView(source, R.id.button_back, "field 'backButton' and method 'onBackClick'");
    target.backButton = finder.castView(view, R.id.button_back, "field 'backButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.button_feedback, "field 'feedbackButton' and method 'onFeedbackClick'");
    target.feedbackButton = finder.castView(view, R.id.button_feedback, "field 'feedbackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.buttons_container, "field 'buttonsContainer'");
    target.buttonsContainer = finder.castView(view, R.id.buttons_container, "field 'buttonsContainer'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
  }

  /**
   * Clears every bound field. Activity code running after this sees nulls, just as it does for
   * preview after recording.
   */
  @Override public void unbind(T target) {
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
