/*
 * PaymentStoryPresenter builds the adapter and drives the progress, content and error states,
 * while the activity wires back, retry and scroll paging to it. Moxy keeps the presenter across
 * recreation and replays its calls to the new view.
 */
package ru.talneren.superdom.presentation.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.talneren.superdom.R
import ru.talneren.superdom.presentation.activity.boundary.PaymentStoryView
import ru.talneren.superdom.presentation.adapter.PaymentStoryAdapter
import ru.talneren.superdom.presentation.presenter.PaymentStoryPresenter

/** The payments of the deep link's period: superdom://payments?start=..&end=.. (unix seconds). */
class PaymentStoryActivity : MvpAppCompatActivity(), PaymentStoryView {

    @InjectPresenter
    lateinit var presenter: PaymentStoryPresenter

    @ProvidePresenter
    fun providePresenter() = PaymentStoryPresenter().apply {
        // A missing start or end becomes an empty string.
        setStart(intent.data?.getQueryParameter("start") ?: "")
        setEnd(intent.data?.getQueryParameter("end") ?: "")
        // The first load starts when the presenter is created, not in onCreate, so a presenter
        // kept across recreation does not load again.
        loadAsFirst()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_story)
        findViewById<View>(R.id.paymentsBackButton).setOnClickListener { finish() }
        findViewById<View>(R.id.updateButton).setOnClickListener { presenter.loadAsFirst() }
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.paymentsRecycler).apply {
            this.layoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This fires on every scroll step while the last row is visible, so paginate
                    // can be called many times. For example, with 20 rows it fires once position
                    // 19 is visible; with no rows both sides are -1, which also counts as the end.
                    if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) presenter.paginate()
                }
            })
        }
    }

    override fun initRecycler(adapter: PaymentStoryAdapter?) {
        findViewById<RecyclerView>(R.id.paymentsRecycler).adapter = adapter
    }

    override fun setNoResultsVisibility(visibility: Int) {
        findViewById<View>(R.id.paymentsNoResults).visibility = visibility
    }

    private fun state(visibleId: Int) {
        // showContent passes 0, which matches neither layout, so both are hidden and the list
        // shows.
        for (id in intArrayOf(R.id.progressLayout, R.id.errorLayout)) findViewById<View>(id).visibility = if (id == visibleId) View.VISIBLE else View.GONE
    }

    override fun showProgress() = state(R.id.progressLayout)

    override fun showContent() = state(0)

    override fun showError() = state(R.id.errorLayout)
}
