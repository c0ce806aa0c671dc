/*
 * Shared ViewPager2 adapter base whose pages follow the given fragment's lifecycle.
 */
package ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment)
