/*
 * Shows stories as thumbnails with a marker for new ones, limited to the first count entries of
 * storyList. The secondary constructor sets count to the list size at that moment, so stories
 * added later stay hidden until count is raised. onClick runs on every bind with the holder, and a
 * tap passes the list and the tapped position to onReorder.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadAssetImage
import app.viewbinding.AvatarCaptionBinding
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Story
import com.bumptech.glide.request.RequestOptions
import ui.SelectableAdapter
import kotlin.math.min

class StoryAdapter(
    val fragment: Fragment,
    @JvmField val storyList: ArrayList<Story>,
    var count: Int,
    val onClick: ((ViewHolder) -> Unit)?,
    @JvmField val onReorder: ((ArrayList<Story>, Int) -> Unit)?,
) : SelectableAdapter() {

    constructor(
        fragment: Fragment,
        storyList: ArrayList<Story>,
        onClick: ((ViewHolder) -> Unit)?,
        onReorder: ((ArrayList<Story>, Int) -> Unit)?,
    ) : this(fragment, storyList, storyList.size, onClick, onReorder)

    inner class ViewHolder(val binding: AvatarCaptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(AvatarCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = storyList[position]
        val canvasLp = holder.binding.storyThumb.layoutParams as ConstraintLayout.LayoutParams
        // Fixes the thumbnail at width 160 to height 284, a portrait shape, whatever the image
        // size.
        canvasLp.dimensionRatio = "160:284"
        holder.binding.storyThumb.layoutParams = canvasLp
        // Runs during every bind, not on tap, and after the ratio is set.
        onClick?.invoke(holder)
        holder.binding.root.invalidate()
        // Visibility is set on every bind because a recycled row may still show the marker from an
        // earlier story.
        holder.binding.textNew.visibility = if (item.isNew) View.VISIBLE else View.GONE
        holder.binding.storyThumb.loadAssetImage(
            fragment,
            item.assetPath,
            RequestOptions().placeholder(R.drawable.ic_none_media).error(R.drawable.ic_none_media)
        )
        holder.itemView.setOnClickListener {
            onReorder?.invoke(storyList, holder.bindingAdapterPosition)
        }
    }

    /**
     * Capped by both values: with 10 stories, a count of 6 shows 6 rows and a count of 20 shows
     * 10. RecyclerView only sees a new count after a notify call.
     */
    override fun getItemCount(): Int = min(count, storyList.size)
}
