/*
 * Prepares ripple colors and checks view states: sanitizeColor replaces a null color list with a
 * fully transparent one, and on API 27 and below it warns when only the default color is
 * transparent. hasEnabledAndActiveState tests a drawable state set. The state arrays are public
 * and mutable, and every caller shares them.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

/** Utils for ripple related operations. */
public abstract class RippleUtils {
  public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
  public static final int[] SELECTED_PRESSED_STATE_SET = {
    android.R.attr.state_selected, android.R.attr.state_pressed
  };
  public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};
  public static final String LOG_TAG = RippleUtils.class.getSimpleName();
  public static final int[] ENABLED_PRESSED_STATE_SET = {
    android.R.attr.state_enabled, android.R.attr.state_pressed
  };

  public static ColorStateList sanitizeColor(ColorStateList colorStateList) {
    if (colorStateList != null) {
      // On API 27 and below the default color is used to finish ripple animations.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
          && Color.alpha(colorStateList.getDefaultColor()) == 0
          && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
        Log.w(
            LOG_TAG,
            "Use a non-transparent color for the default color as it will be used to finish"
                + " ripple animations.");
      }

      return colorStateList;
    }

    // Default to a fully transparent color state list.
    return ColorStateList.valueOf(Color.TRANSPARENT);
  }

  public static boolean hasEnabledAndActiveState(int[] stateSet) {
    boolean hasEnabledState = false;
    boolean hasActiveState = false;

    // Order inside the set does not matter: {enabled, pressed} gives true, while {pressed} alone,
    // {enabled} alone or an empty set give false.
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        hasEnabledState = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        hasActiveState = true;
      }
    }

    return hasEnabledState && hasActiveState;
  }
}
