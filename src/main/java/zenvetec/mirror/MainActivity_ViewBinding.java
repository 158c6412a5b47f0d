/*
 * ButterKnife view binding for MainActivity, layered on MirrorBaseActivity_ViewBinding. The
 * constructor finds each required view in source, assigns the typed fields and attaches debouncing
 * click listeners that call the activity's handlers. unbind clears those fields and listeners and
 * then lets the base clear its own. unbind may run only once.
 */
package zenvetec.mirror;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zenvetec.mirror.view.custom.ValueLabel;
import zenvetec.mobile.magnifier.R;

public class MainActivity_ViewBinding extends MirrorBaseActivity_ViewBinding {
  private MainActivity target;

  private View zoomButtonView;

  private View negativeButtonView;

  private View rotateButtonView;

  private View lightButtonView;

  /**
   * The base binding runs first, so the inherited fields are bound before this class binds its
   * own.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.zoom_button, "field 'zoomButton' and method 'onSwZoomClick'");
    target.zoomButton = Utils.castView(view, R.id.zoom_button, "field 'zoomButton'", ImageButton.class);
    zoomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to ImageButton so it can be passed as the handler's parameter.
        target.onSwZoomClick(Utils.castParam(v, "doClick", 0, "onSwZoomClick", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_button, "field 'negativeModeButton' and method 'onNegativeModeClick'");
    target.negativeModeButton = Utils.castView(view, R.id.negative_button, "field 'negativeModeButton'", ImageButton.class);
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeModeClick();
      }
    });
    // valueLabel has no click handler, so it is found and cast in one step and no view reference
    // is kept.
    target.valueLabel = Utils.findRequiredViewAsType(source, R.id.value_label, "field 'valueLabel'", ValueLabel.class);
    view = Utils.findRequiredView(source, R.id.rotate_button, "field 'rotateButton' and method 'onRotateClick'");
    target.rotateButton = Utils.castView(view, R.id.rotate_button, "field 'rotateButton'", ImageButton.class);
    rotateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRotateClick();
      }
    });
    // light_button is bound only for its click. No field is assigned, but the view is kept so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.light_button, "method 'onFlashClick'");
    lightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlashClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoomButton = null;
    target.negativeModeButton = null;
    target.valueLabel = null;
    target.rotateButton = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    zoomButtonView.setOnClickListener(null);
    zoomButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    rotateButtonView.setOnClickListener(null);
    rotateButtonView = null;
    lightButtonView.setOnClickListener(null);
    lightButtonView = null;

    // The base is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
