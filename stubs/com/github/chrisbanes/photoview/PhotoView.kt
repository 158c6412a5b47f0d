// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served by no registry): the zoomable
// ImageView of the viewer's page (fragment_screen_slide_page); here a plain ImageView, no zoom.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
