package com.zenrolio.zenvetec.feature.gallery.internal.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Written from its caller (MultiCaseTask 4, a gallery cell's click): the holder of a gallery cell. */
class GalleryItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
