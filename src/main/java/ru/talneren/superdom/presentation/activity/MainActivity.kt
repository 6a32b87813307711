package ru.talneren.superdom.presentation.activity

import android.os.Bundle
import android.view.View
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.google.android.material.bottomnavigation.BottomNavigationView
import moxy.MvpAppCompatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.domain.events.BusEvent
import ru.talneren.superdom.domain.events.BusEventType
import ru.talneren.superdom.presentation.model.FilterToOffersScreenModel
import ru.talneren.superdom.presentation.screens.public_zone.PZScreens

/**
 * The launcher: hosts the app's Cicerone navigator and the bottom navigation bar, whose items open
 * the main screens. The bar is hidden and shown by HIDE_NAV_BAR / SHOW_NAV_BAR events.
 */
class MainActivity : MvpAppCompatActivity() {

    private val navigator by lazy { AppNavigator(this, R.id.mainContainer) }
    private val router = MyApplication.getAppComponent().router
    private lateinit var navigation: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navigation = findViewById(R.id.navigation)
        navigation.setOnNavigationItemSelectedListener { item ->
            openScreen(item.itemId)
            true
        }
        if (savedInstanceState == null) openScreen(R.id.navOffers)
        EventBus.getDefault().register(this)
    }

    private fun openScreen(itemId: Int) {
        when (itemId) {
            R.id.navOffers -> router.newRootScreen(PZScreens.OfferList(FilterToOffersScreenModel(sorts = null, isNewFilterOpen = true)))
        }
    }

    @Subscribe
    fun onBusEvent(event: BusEvent) {
        when (event.type) {
            BusEventType.HIDE_NAV_BAR -> navigation.visibility = View.GONE
            BusEventType.SHOW_NAV_BAR -> navigation.visibility = View.VISIBLE
            else -> Unit
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        MyApplication.getAppComponent().navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        MyApplication.getAppComponent().navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
