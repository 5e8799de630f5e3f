package cz.jalvanix.websupervisor.screens.base.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import cz.jalvanix.websupervisor4.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Hosts the app's screens as fragments in one container. The launching intent may name the first
 * fragment ("fragment_name"), its arguments ("fragment_arguments") and ask for a toolbar above the
 * container ("provide_toolbar").
 */
abstract class FragmentActivity : AppCompatActivity() {

    @JvmField
    val disposables = CompositeDisposable()

    /** The fragment shown first; the intent's "fragment_name" unless a screen fixes it. */
    open fun getFragmentClassName(): String? = intent?.getStringExtra("fragment_name")

    /** A top-level screen shows no up arrow in its toolbar. */
    open fun isTopLevelScreen(): Boolean = true

    open fun hasNavigationDrawer(): Boolean = false

    open fun hasBottomNavigation(): Boolean = false

    /** The content: the fragment container, under a toolbar when the intent asks for one. */
    open fun createContentView(): View {
        val container = FrameLayout(this)
        container.id = R.id.fragment_container
        if (!intent.getBooleanExtra("provide_toolbar", false)) {
            return container
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val toolbar = Toolbar(this)
        toolbar.id = R.id.toolbar
        root.addView(toolbar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTopLevelScreen())
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        if (savedInstanceState == null) {
            val name = getFragmentClassName()
            if (name != null) {
                val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
                replaceFragment(fragment, intent.getBundleExtra("fragment_arguments"))
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /** The fragment the container shows now, if any. */
    fun currentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Shows [fragment] in place of the current one, without a way back to it. */
    @JvmOverloads
    fun replaceFragment(fragment: Fragment, arguments: Bundle? = null, addToBackStack: Boolean = false,
                        containerId: Int = R.id.fragment_container, allowStateLoss: Boolean = false) {
        show(fragment, arguments, addToBackStack, containerId, allowStateLoss)
    }

    /** Shows [fragment] over the current one; Back returns to the previous screen. */
    @JvmOverloads
    fun showFragment(fragment: Fragment, arguments: Bundle? = null, addToBackStack: Boolean = true,
                     containerId: Int = R.id.fragment_container, allowStateLoss: Boolean = false) {
        show(fragment, arguments, addToBackStack, containerId, allowStateLoss)
    }

    /** Same as [showFragment]. */
    @JvmOverloads
    fun addFragment(fragment: Fragment, arguments: Bundle? = null, addToBackStack: Boolean = true,
                    containerId: Int = R.id.fragment_container, allowStateLoss: Boolean = false) {
        show(fragment, arguments, addToBackStack, containerId, allowStateLoss)
    }

    /** Same as [showFragment]. */
    @JvmOverloads
    fun openFragment(fragment: Fragment, arguments: Bundle? = null, addToBackStack: Boolean = true,
                     containerId: Int = R.id.fragment_container, allowStateLoss: Boolean = false) {
        show(fragment, arguments, addToBackStack, containerId, allowStateLoss)
    }

    private fun show(fragment: Fragment, arguments: Bundle?, addToBackStack: Boolean, containerId: Int, allowStateLoss: Boolean) {
        if (arguments != null) {
            fragment.arguments = arguments
        }
        val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
