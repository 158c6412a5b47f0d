package com.zenrolio.androidx.view

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Sends touches within bounds (in the parent's coordinates) to delegateView.
 */
class BoundsTouchDelegate(bounds: Rect, delegateView: View) : TouchDelegate(bounds, delegateView)
