/*
 * Binds the drawer's ScrollView root after checking that nine required child items are present:
 * seven DrawerTextItem entries, one DrawerDebugItem and one SubscriptionDrawerListItem. bind runs
 * these checks as one nested chain and builds the binding only when every check passes. The
 * binding keeps only the root, which callers reach through the public rootView field or through
 * getRoot.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.ScrollView;

import com.zenrolio.foundation.android.userinteraction.component.DrawerDebugItem;
import com.zenrolio.foundation.android.userinteraction.drawer.DrawerTextItem;
import com.zenrolio.foundation.android.userinteraction.subscription.widget.SubscriptionDrawerListItem;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class DrawerContentMgBinding implements ViewBinding {
  /**
   * Public and final, so callers can read the root directly without calling getRoot.
   */
  public final ScrollView rootView;

  public DrawerContentMgBinding(ScrollView scrollView) {
    this.rootView = scrollView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Each lookup runs only after the previous one returned non-null, in a fixed order: about, debug
   * menu, feedback, gallery, privacy, pro, settings, tutorial, upgrade. The first missing ID stops
   * the chain. For example, if both feedback and upgrade were absent, only feedback would be
   * reported.
   */
  public static DrawerContentMgBinding bind(View view) {
    // Each result is cast to its expected widget class. A view found under the right ID but of
    // another class therefore throws ClassCastException, not the missing-view error.
    DrawerTextItem aboutMenuItem = (DrawerTextItem) ViewLookup.findChildViewById(R.id.about_menu_item, view);
    if (aboutMenuItem != null) {
      DrawerDebugItem drawerDebugMenu = (DrawerDebugItem) ViewLookup.findChildViewById(R.id.drawer_debug_menu, view);
      if (drawerDebugMenu != null) {
        DrawerTextItem feedbackMenuItem = (DrawerTextItem) ViewLookup.findChildViewById(R.id.feedback_menu_item, view);
        if (feedbackMenuItem != null) {
          DrawerTextItem galleryMenuItem = (DrawerTextItem) ViewLookup.findChildViewById(R.id.gallery_menu_item, view);
          if (galleryMenuItem != null) {
            DrawerTextItem privacyMenuItem = (DrawerTextItem) ViewLookup.findChildViewById(R.id.privacy_menu_item, view);
            if (privacyMenuItem != null) {
              SubscriptionDrawerListItem proDrawerItem = (SubscriptionDrawerListItem) ViewLookup.findChildViewById(R.id.pro_drawer_item, view);
              if (proDrawerItem != null) {
                DrawerTextItem settingsMenuItem = (DrawerTextItem) ViewLookup.findChildViewById(R.id.settings_menu_item, view);
                if (settingsMenuItem != null) {
                  DrawerTextItem tutorialMenuItem = (DrawerTextItem) ViewLookup.findChildViewById(R.id.tutorial_menu_item, view);
                  if (tutorialMenuItem != null) {
                    DrawerTextItem upgradeMenuItem = (DrawerTextItem) ViewLookup.findChildViewById(R.id.upgrade_menu_item, view);
                    if (upgradeMenuItem != null) {
                      // Reached only when all nine lookups returned non-null. The root must itself
                      // be a ScrollView, or this cast throws.
                      return new DrawerContentMgBinding((ScrollView) view);
                    } else {
                      // Every else branch builds its message from getResourceName of the ID it
                      // tested, which gives the package-qualified name rather than the raw integer
                      // ID.
                      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.upgrade_menu_item)));
                    }
                  } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tutorial_menu_item)));
                  }
                } else {
                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.settings_menu_item)));
                }
              } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pro_drawer_item)));
              }
            } else {
              throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.privacy_menu_item)));
            }
          } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.gallery_menu_item)));
          }
        } else {
          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.feedback_menu_item)));
        }
      } else {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.drawer_debug_menu)));
      }
    } else {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.about_menu_item)));
    }
  }
}
