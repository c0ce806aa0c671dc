/*
 * Draws a row of bars whose heights follow a fixed ten-step pattern, with the number of bars set
 * by count times scale. It has no data list, click listener or selection logic of its own.
 */
package app.story.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.AdapterWaveBinding
import ui.SelectableAdapter

class WaveAdapter(
    private val count: Int, private val scale: Float
) : SelectableAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return WaveViewHolder(
            AdapterWaveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WaveViewHolder
        // Bar height in dp, repeating every 10 items
        val value = when (position % 10) {
            1, 3, 6 -> 18
            0, 4, 7 -> 8
            8 -> 20
            9 -> 14
            else -> 26
        }
        viewHolder.binding.wave.layoutParams.apply {
            // Converts dp to pixels with the system display density; for example, 26 dp at density
            // 2.0 gives 52 px.
            height = (value * Resources.getSystem().displayMetrics.density).toInt()
            // Assigns the params back, so the view picks up the changed height; the cast requires
            // that the bar's params are FrameLayout.LayoutParams.
            viewHolder.binding.wave.layoutParams = this as FrameLayout.LayoutParams
        }
    }

    override fun getItemCount(): Int {
        // The product is truncated by toInt(); for example, count 40 with scale 0.33 gives 13.2,
        // so 13 bars.
        return (count * scale).toInt()
    }

    class WaveViewHolder(val binding: AdapterWaveBinding) : RecyclerView.ViewHolder(binding.root)
}
