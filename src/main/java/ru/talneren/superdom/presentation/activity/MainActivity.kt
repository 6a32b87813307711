/*
 * Each bar item replaces the navigation root through the app-wide router, and a fresh start opens
 * the offer list. EventBus events hide or show the bar and switch items; the compare event also
 * pushes CompareFragment over favourites. Back presses go first to a secondary screen, either the
 * one the calculator reported through its listener or the one the current BaseSmartHomeFragment
 * exposes. The navigator is attached to the shared holder only between onResumeFragments and
 * onPause, so router commands reach mainContainer only while this activity is resumed.
 */
package ru.talneren.superdom.presentation.activity

import android.os.Bundle
import android.view.View
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import moxy.MvpAppCompatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.domain.events.BusEvent
import ru.talneren.superdom.domain.events.BusEventType
import ru.talneren.superdom.presentation.fragment.profile.CompareFragment
import ru.talneren.superdom.presentation.fragment.profile.FavoritesFragment
import ru.talneren.superdom.presentation.fragment.profile.MyPlacesFragment
import ru.talneren.superdom.presentation.fragment.publiczone.main.MainMortgageCalculator
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment
import ru.talneren.superdom.presentation.fragment.profile.ProfileFragment
import ru.talneren.superdom.presentation.model.FilterToOffersScreenModel
import ru.talneren.superdom.presentation.screens.public_zone.PZScreens

/**
 * The launcher: hosts the app's Cicerone navigator and the bottom navigation bar, whose items open
 * the main screens. The bar is hidden and shown by HIDE_NAV_BAR / SHOW_NAV_BAR events.
 */
class MainActivity : MvpAppCompatActivity() {

    /**
     * Built once and attached again on every resume; it places screens into mainContainer.
     */
    private val navigator by lazy { AppNavigator(this, R.id.mainContainer) }
    /**
     * The router comes from the app component, so screens that push through it land in this
     * container while this navigator is attached.
     */
    private val router = MyApplication.getAppComponent().router
    private lateinit var navigation: BottomNavigationView

    /**
     * The screen the main calculator reports open over it; back presses go to it first, else to the screen
     * that the bar screen opened over itself (a My places card's, the calculator's request result).
     */
    private var openSecondary: BaseSmartHomeFragment? = null
    /**
     * The calculator reports its secondary screen here; onOpened with null clears it just as
     * onClosed does.
     */
    private val secondaryStateListener = object : BaseSmartHomeFragment.SecondaryFragmentStateListener {
        override fun onOpened(fragment: BaseSmartHomeFragment?) {
            openSecondary = fragment
        }

        override fun onClosed() {
            openSecondary = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navigation = findViewById(R.id.navigation)
        // Returning true lets the bar show the tapped item as selected.
        navigation.setOnNavigationItemSelectedListener { item ->
            openScreen(item.itemId)
            true
        }
        // Only on a fresh start; after recreation the fragment manager restores the shown screen,
        // and opening it again would reset that screen.
        if (savedInstanceState == null) openScreen(R.id.navOffers)
        EventBus.getDefault().register(this)
    }

    /**
     * newRootScreen clears the router's chain, so each item starts a fresh stack. openSecondary is
     * reset because its screen is gone; only the calculator gets the listener, so on other items
     * back falls to the current fragment's secondaryFragment.
     */
    private fun openScreen(itemId: Int) {
        openSecondary = null
        when (itemId) {
            // The offer list opens with no sorts and with isNewFilterOpen set to true.
            R.id.navOffers -> router.newRootScreen(PZScreens.OfferList(FilterToOffersScreenModel(sorts = null, isNewFilterOpen = true)))
            R.id.navMortgage -> router.newRootScreen(FragmentScreen {
                MainMortgageCalculator().apply { secondaryFragmentStateListener = secondaryStateListener }
            })
            R.id.navFavorites -> router.newRootScreen(FragmentScreen { FavoritesFragment() })
            R.id.navMyPlaces -> router.newRootScreen(FragmentScreen { MyPlacesFragment() })
            R.id.navProfile -> router.newRootScreen(FragmentScreen { ProfileFragment() })
        }
    }

    /**
     * EventBus with the default thread mode delivers on the posting thread, so these view changes
     * assume the events are posted from the main thread.
     */
    @Subscribe
    fun onBusEvent(event: BusEvent) {
        when (event.type) {
            BusEventType.HIDE_NAV_BAR -> navigation.visibility = View.GONE
            BusEventType.SHOW_NAV_BAR -> navigation.visibility = View.VISIBLE
            // Setting selectedItemId goes through the item listener, so openScreen makes that
            // item's screen the new root.
            BusEventType.OPEN_FAVORITES_IN_PROFILE -> navigation.selectedItemId = R.id.navFavorites
            BusEventType.OPEN_MY_PLACES_IN_PROFILE -> navigation.selectedItemId = R.id.navMyPlaces
            // Favourites becomes the root first and CompareFragment is pushed on top, so back from
            // compare returns to favourites.
            BusEventType.OPEN_COMPARE_IN_PROFILE -> {
                navigation.selectedItemId = R.id.navFavorites
                router.navigateTo(CompareFragment.screen())
            }
            else -> Unit
        }
    }

    override fun onBackPressed() {
        // A secondary screen reported by the listener wins. Otherwise the fragment in
        // mainContainer, if it is a BaseSmartHomeFragment, may expose one; only when neither
        // exists does the default back handling run.
        val secondary = openSecondary
            ?: (supportFragmentManager.findFragmentById(R.id.mainContainer) as? BaseSmartHomeFragment)?.secondaryFragment
        if (secondary != null) secondary.backPressClicked() else super.onBackPressed()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is attached in onResumeFragments, not onResume, so pending fragment
        // transactions run once the fragments are resumed.
        MyApplication.getAppComponent().navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // The navigator is detached before super.onPause, so no router command runs a transaction
        // while the activity is pausing.
        MyApplication.getAppComponent().navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroy() {
        // Registration lasts from onCreate to onDestroy, so bar events still arrive while the
        // activity is paused.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
