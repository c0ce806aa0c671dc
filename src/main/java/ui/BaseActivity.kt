/*
 * Gives screens a shared activity base. Subclasses supply a view binding and a setupViews step,
 * which onCreate runs in that order, and they push fragments onto the main container through the
 * companion's openFragment. The transition animations follow a remote config flag: up/down slides
 * when the flag is true or can't be read, horizontal slides otherwise. A nested permission
 * checker, shared through the companion, reports whether every listed permission is granted.
 */
package ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.alroren.epicreel.storymaker.R
import config.RemoteConfigHelper

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun createBinding(): VB

    /**
     * Created on first use and bound to the main looper, so work posted to it runs on the UI
     * thread.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    val uiHandler: Handler get() = mainHandler

    /**
     * Reads the flag on every access, and any exception from the config helper counts as true, so
     * the vertical slide is the default; e.g. the flag read as false gives R.anim.right_to_left.
     */
    val enterAnim: Int get() {
        val isUpAndDown = try {
            RemoteConfigHelper
                .instance()
                .getBoolean("anim_fragment_up_and_down")
        } catch (e: Exception) {
            true
        }

        return if (isUpAndDown) {
            R.anim.slide_up
        } else {
            R.anim.right_to_left
        }
    }

    val exitAnim: Int get() {
        val isUpAndDown = try {
            RemoteConfigHelper
                .instance()
                .getBoolean("anim_fragment_up_and_down")
        } catch (e: Exception) {
            true
        }

        return if (isUpAndDown) {
            R.anim.slide_down
        } else {
            R.anim.right_to_left_out
        }
    }

    /**
     * Makes the same choice as enterAnim, so a popped screen comes back with the same animation
     * used when opening.
     */
    val popEnterAnim: Int get() {
        val isUpAndDown = try {
            RemoteConfigHelper
                .instance()
                .getBoolean("anim_fragment_up_and_down")
        } catch (e: Exception) {
            true
        }

        return if (isUpAndDown) {
            R.anim.slide_up
        } else {
            R.anim.right_to_left
        }
    }

    val popExitAnim: Int get() {
        val isUpAndDown = try {
            RemoteConfigHelper
                .instance()
                .getBoolean("anim_fragment_up_and_down")
        } catch (e: Exception) {
            true
        }

        return if (isUpAndDown) {
            R.anim.slide_down
        } else {
            R.anim.right_to_left_out
        }
    }

    /**
     * The binding must exist before setContentView uses its root, and setupViews runs last so
     * subclasses can reach views through binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = createBinding()

        setContentView(binding.root)

        setupViews()
    }

    /**
     * FragmentManager pops the top back stack entry asynchronously, and does nothing when the back
     * stack is empty.
     */
    fun popBackStack() {
        val fm = supportFragmentManager

        fm.popBackStack()
    }

    abstract fun setupViews()

    fun openFragment(fragment: Fragment, @IdRes containerViewId: Int) {
        openFragment(this, fragment, containerViewId, replace = false)
    }

    /**
     * Opens the fragment on top of the current one, which stays below it.
     */
    fun addFragment(fragment: Fragment, @IdRes containerViewId: Int) {
        openFragment(this, fragment, containerViewId, replace = false)
    }

    /**
     * Utility class to check for permissions.
     */
    class PermissionChecker {

        /**
         * all is true for an empty list, so passing no permissions yields true; otherwise every
         * permission must be PERMISSION_GRANTED to the caller or this process.
         */
        fun hasPermissions(context: Context, vararg permissionsId: String): Boolean {
            return permissionsId
                .all { context.checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        }

    }

    companion object {

        /**
         * One checker shared by all screens; BasePermissionActivity calls it directly.
         */
        val permissionChecker = PermissionChecker()

        fun isGranted(context: Context, vararg permissions: String): Boolean =
            permissionChecker.hasPermissions(context, *permissions)

        /**
         * Kotlin callers must pass replace by name, because it comes after all the defaulted
         * parameters.
         */
        @JvmStatic
        @JvmOverloads
        fun openFragment(
            activity: BaseActivity<*>,
            fragment: Fragment,
            @IdRes containerIdOrTag: Int = R.id.main_container,
            addToBackStack: Boolean = true,
            @AnimRes enterAnimId: Int? = null,
            @AnimRes exitAnimId: Int? = null,
            @AnimRes popEnterAnimId: Int? = null,
            @AnimRes popExitAnimId: Int? = null,
            tag: String? = null,
            replace: Boolean
        ) {
            // An explicit animation id wins, and null falls back to the flag-driven getter; e.g.
            // enterAnimId = null with the flag true gives R.anim.slide_up.
            val enterAnim = enterAnimId ?: activity.enterAnim
            val exitAnim = exitAnimId ?: activity.exitAnim
            val popEnterAnim = popEnterAnimId ?: activity.popEnterAnim
            val popExitAnim = popExitAnimId ?: activity.popExitAnim

            val fm = activity.supportFragmentManager
            // The fragment-ktx commit builds one transaction from the block and commits it
            // asynchronously.
            fm.commit {
                // Set before add, replace and hide, because custom animations apply only to the
                // operations added after them in the transaction.
                setCustomAnimations(
                    enterAnim,
                    exitAnim,
                    popEnterAnim,
                    popExitAnim
                )
                // The back stack entry name defaults to the fragment's simple class name, e.g.
                // "PremiumFragment".
                val tag = tag ?: fragment.javaClass.simpleName
                if (addToBackStack) addToBackStack(tag)
                if (replace) {
                    // Removes the fragments in the main container and adds this one in their
                    // place.
                    replace(R.id.main_container, fragment, null)
                } else {
                    // The screen below keeps its view and state, hidden and paused until this one
                    // is popped.
                    fm.findFragmentById(R.id.main_container)?.let {
                        hide(it)
                        // setMaxLifecycle needs a fragment owned by this FragmentManager, which
                        // the findFragmentById lookup ensures.
                        setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    // Added without a tag; the tag computed above only names the back stack entry.
                    add(R.id.main_container, fragment)
                }
            }

        }
    }
}
