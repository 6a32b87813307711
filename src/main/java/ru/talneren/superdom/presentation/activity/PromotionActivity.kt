package ru.talneren.superdom.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.github.terrakok.cicerone.androidx.AppNavigator

import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.presentation.fragment.publiczone.ProjectObjectsFragment

/**
 * The offers of one promotion: the offer list in promotion mode for the promotion id it is given
 * (extra "objectId"). While it is in front it holds the app's Cicerone
 * navigator, so the screens that its list opens through the router (the filters) open here.
 */
class PromotionActivity : AppCompatActivity() {

    private val navigator by lazy { AppNavigator(this, R.id.promotionContainer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and replacing it again would discard its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.promotionContainer, ProjectObjectsFragment.newPromotionInstance(intent.getStringExtra(EXTRA_OBJECT_ID)))
                    .commit()
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Set in onResumeFragments, after the fragments have resumed, so router commands queued
        // meanwhile run against a ready fragment manager.
        MyApplication.getAppComponent().navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Removed before super.onPause, so router commands issued while paused wait in Cicerone
        // instead of running on this activity.
        MyApplication.getAppComponent().navigatorHolder.removeNavigator()
        super.onPause()
    }

    companion object {
        private const val EXTRA_OBJECT_ID = "objectId"

        fun getActivityIntentOfferPromotion(context: Context, objectId: String): Intent =
                Intent(context, PromotionActivity::class.java).putExtra(EXTRA_OBJECT_ID, objectId)
    }
}
