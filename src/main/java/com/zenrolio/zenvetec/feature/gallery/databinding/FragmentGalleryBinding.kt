/*
 * Three view bindings for the gallery screen. The screen binding finds the grid and placeholder
 * directly, and builds the toolbar and bottom panel bindings from their container views, so one
 * bind call on the fragment's root yields the whole tree. Each bind casts the view it gets to
 * ViewGroup, so every root passed in must be one.
 */
package com.zenrolio.zenvetec.feature.gallery.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import widgets.ViewLookup
import zenvetec.mobile.magnifier.R

/** The gallery screen (fragment_gallery): toolbar, image grid, empty placeholder and bottom panel. */
class FragmentGalleryBinding(
    private val rootView: ViewGroup,
    val toolbar: GalleryToolbarBinding,
    val rvGallery: RecyclerView,
    val ivPlaceholder: ImageView,
    val bottomPanel: GalleryBottomPanelBinding,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentGalleryBinding = FragmentGalleryBinding(
            view as ViewGroup,
            GalleryToolbarBinding.bind(ViewLookup.requireViewById(R.id.gallery_toolbar, view)),
            ViewLookup.requireViewById(R.id.rv_gallery, view),
            ViewLookup.requireViewById(R.id.iv_placeholder, view),
            GalleryBottomPanelBinding.bind(ViewLookup.requireViewById(R.id.gallery_bottom_panel, view)),
        )
    }
}

/** The gallery's toolbar: back/close (left), title, dots menu (right); the import button is added to it. */
class GalleryToolbarBinding(
    private val rootView: ViewGroup,
    val ivLeft: ImageView,
    val tvTitle: TextView,
    val ivRight: ImageView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to ViewGroup; the cast in bind makes this hold.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = GalleryToolbarBinding(
            view as ViewGroup,
            ViewLookup.requireViewById(R.id.iv_left, view),
            ViewLookup.requireViewById(R.id.tv_title, view),
            ViewLookup.requireViewById(R.id.iv_right, view),
        )
    }
}

/** The bottom panel of the selection modes: the share and delete actions and the hint. */
class GalleryBottomPanelBinding(
    private val rootView: ViewGroup,
    val bAdd: Button,
    val bShare: Button,
    val ivAddTooltip: ImageView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * The panel's buttons are b_add and b_share, with iv_add_tooltip beside them; all three
         * are required.
         */
        @JvmStatic
        fun bind(view: View) = GalleryBottomPanelBinding(
            view as ViewGroup,
            ViewLookup.requireViewById(R.id.b_add, view),
            ViewLookup.requireViewById(R.id.b_share, view),
            ViewLookup.requireViewById(R.id.iv_add_tooltip, view),
        )
    }
}
