package app.adapters

import androidx.recyclerview.widget.RecyclerView

/** The sticker adapters' short name: h = getBindingAdapterPosition. */
internal fun RecyclerView.ViewHolder.h(): Int = bindingAdapterPosition
