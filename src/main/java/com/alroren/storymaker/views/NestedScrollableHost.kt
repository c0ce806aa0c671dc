package com.alroren.storymaker.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Hosts one scrollable child inside a ViewPager2 and decides, per gesture, whether the pager or
 * the child gets the touch stream.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Walks up the ancestors to the nearest ViewPager2, or gives null when there is none.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.getParent() as? View
            }

            return v as ViewPager2?
        }

    private val child: View?
        get() = if (getChildCount() > 0) {
            this.getChildAt(0)
        } else {
            null
        }

    init {
        // Initialize touchSlop for touch event interception
        this.touchSlop = ViewConfiguration.get(this.getContext()).scaledTouchSlop
    }

    // This function is used to check if the child view can scroll in the specified direction
    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // canScroll* takes the scroll direction, which is opposite to the finger's movement. For
        // example, delta 1f gives direction -1.
        val direction = -sign(delta.toDouble()).toInt()
        when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> return child?.canScrollHorizontally(direction) ?: false

            ViewPager2.ORIENTATION_VERTICAL -> return child?.canScrollVertically(direction) ?: false

            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Check if parent ViewPager2 exists
        val parentViewPager = this.parentViewPager
        if (parentViewPager != null) {
            val orientation = parentViewPager.orientation

            // Only handle touches when the child can scroll along the pager's orientation
            if (canChildScroll(orientation, -1f) || canChildScroll(orientation, 1f)) {
                // Handle touch events for nested scrolling
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    initialX = ev.x
                    initialY = ev.y
                    // Blocks the pager from intercepting until the gesture's direction is known
                    // past the touch slop.
                    this.getParent().requestDisallowInterceptTouchEvent(true)
                } else if (ev.action == MotionEvent.ACTION_MOVE) {
                    val dx = ev.x - initialX
                    val dy = ev.y - initialY
                    val isVpHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL)

                    // Scale the movement against the pager's orientation and compare it to the touch slop
                    val scaledDx = dx.absoluteValue * (if (isVpHorizontal) .5f else 1f)
                    val scaledDy = dy.absoluteValue * (if (isVpHorizontal) 1f else .5f)
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        // The movement along the pager axis wins only when it is more than twice
                        // the perpendicular one.
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // Gesture is perpendicular to the pager, let the parent intercept
                            this.getParent().requestDisallowInterceptTouchEvent(false)
                        } else {
                            // Allow/Disallow parent to intercept touch event based on child's ability to consume event
                            val initialDirection = (if (isVpHorizontal) dx else dy)
                            this.getParent()
                                .requestDisallowInterceptTouchEvent(canChildScroll(orientation, initialDirection))
                        }
                    }
                }
            }
        }

        // Handle other touch events
        return super.onInterceptTouchEvent(ev)
    }
}
