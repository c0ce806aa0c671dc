/*
 * Shows each story package as a row with its name, a template count and a horizontal list of its
 * stories driven by a nested StoryAdapter. The "all" text reports the package list and the row's
 * position to onPackageClick.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.SelectableAdapter
import app.viewbinding.MainPackageBinding
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Story
import com.alroren.storymaker.models.StoryPackage

class StoryPackageAdapter(
    val fragment: Fragment,
    @JvmField val packageList: ArrayList<StoryPackage>,
    @JvmField val onPackageClick: ((ArrayList<StoryPackage>, Int) -> Unit)?,
    val onStoryClick: ((ArrayList<Story>, Int) -> Unit)?
) : SelectableAdapter() {
    inner class StoryPackageViewHolder(val binding: MainPackageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MainPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            StoryPackageViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoryPackageViewHolder).binding.apply {
            val context = fragment
            val storyPackage = packageList[position]
            name.text = storyPackage.name
            // A package with 12 stories shows "12 " followed by the templates string.
            textCount.text = "${storyPackage.storyList.size} ${context.getString(R.string.templates)}"
            // Every bind creates a new layout manager and StoryAdapter, so a recycled row never
            // keeps the previous package's stories.
            recyclerView.layoutManager =
                LinearLayoutManager(context.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = StoryAdapter(
                context,
                storyPackage.storyList,
                6,
                CustomBindHolderFunction(this@StoryPackageAdapter),
                StoryListCallback(this@StoryPackageAdapter),
            )
            textAll.setOnClickListener {
                // Position is read at tap time; nothing happens when onPackageClick is null.
                onPackageClick?.invoke(packageList, holder.bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return packageList.size
    }

}
