/*
 * Lists speed options with a check mark on the selected position. It reports a tap through
 * onItemClick only when the tapped position differs from the one selected.
 */
package speed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alroren.epicreel.storymaker.R
import databinding.ItemPlaySpeedBinding
import app.clicks.PlaySpeedDialog.SpeedModel

class SpeedAdapter(
    private val speedModelList: List<SpeedModel>,
    private var selectedSpeed: Int,
    private val onItemClick: (SpeedModel) -> Unit
) : RecyclerView.Adapter<SpeedAdapter.ViewHolder>() {

    private var selectedValue = selectedSpeed

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvPlaySpeed.text = speedModelList[position].name

        // position is captured at bind time; the full rebind after each tap keeps every row's
        // listener current.
        holder.itemView.setOnClickListener {
            // selectedSpeed is compared with list positions, so it holds a position. Example: with
            // 2 selected, tapping 2 redraws but calls nothing, while tapping 0 moves the check and
            // passes speedModelList[0].
            val currentSelected = selectedSpeed
            selectedValue = currentSelected
            selectedSpeed = position
            // Rebinds every row so the old row loses its check and the new one gains it.
            notifyDataSetChanged()
            if (selectedSpeed != currentSelected) {
                val speedModel = speedModelList[position]
                onItemClick(speedModel)
            }
        }

        // Set on every bind because recycled holders keep the previous row's image.
        holder.binding.ivCheckBox.setImageResource(
            if (position == selectedSpeed) R.drawable.ic_checked else R.drawable.ic_un_check
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPlaySpeedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return speedModelList.size
    }

    class ViewHolder(val binding: ItemPlaySpeedBinding) :
        RecyclerView.ViewHolder(binding.root)
}
