/*
 * Shows the mortgage offers passed in at construction and lets the user open one of them. A Moxy
 * presenter drives this screen through the MortgageAllOffersView callbacks. Tapping an offer calls
 * presenter.openDetailsOffer. showDetailsOffer then opens a detail fragment in this fragment's own
 * container. When the detail reports a String, it is sent with the offer id as a mortgage request,
 * and a success result opens a message fragment in the same container. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.talneren.superdom.core.list.MarginItemDecoration
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData
import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem
import ru.talneren.superdom.data.http.model.response.data.MortgageOffersData
import ru.talneren.superdom.data.http.model.response.item.PostMessage
import ru.talneren.superdom.databinding.FragmentMortgageAllOffersBinding
import ru.talneren.superdom.presentation.activity.WebViewActivity
import ru.talneren.superdom.presentation.activity.boundary.MortgageAllOffersView
import ru.talneren.superdom.presentation.adapter.MortgageOffersAdapter
import ru.talneren.superdom.presentation.fragment.global.PostMessageResultFragment
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment
import ru.talneren.superdom.presentation.presenter.MortgageAllOffersPresenter

/**
 * Both arguments default to null and are used only by provide() to build the presenter.
 */
class MortgageAllOffersFragment(
    private val data: MortgageOffersData? = null,
    private val form: MortgageCalculatorFormData? = null
) : BasePublicZoneFragment(), MortgageAllOffersView {

    @InjectPresenter
    lateinit var presenter: MortgageAllOffersPresenter

    private var _binding: FragmentMortgageAllOffersBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view callbacks must only run
     * while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Moxy calls this to create the presenter, so the constructor data and form reach it here.
     */
    @ProvidePresenter
    fun provide() = MortgageAllOffersPresenter(data = data, form = form)

    private fun setListener() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, not the given inflater, and does not
        // attach to the container.
        _binding = FragmentMortgageAllOffersBinding.inflate(layoutInflater)
        setListener()
        initView()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view tree can be released; any later binding access throws.
        _binding = null
    }

    private fun initView() = binding.header.run {
        title.text = "Предложения банков"
        goBackButton.setOnClickListener {
            actionListener?.onCloseClicked()
        }
    }

    /**
     * Each call builds a new adapter. Clearing the old decorations before adding one keeps the
     * margins from stacking when offers are shown again.
     */
    override fun showOffers(offers: List<MortgageOfferItem>) = binding.offersRv.run {
        visibility = View.VISIBLE
        val mortgageOffersAdapter = MortgageOffersAdapter(offers)
        adapter = mortgageOffersAdapter
        removeItemDecorations(this)
        addItemDecoration(MarginItemDecoration())
        layoutManager = LinearLayoutManager(requireContext())

        // Taps are forwarded to the presenter instead of being handled here.
        mortgageOffersAdapter.actionListener =
            object : MortgageOffersAdapter.MortgageOffersAdapterActionListener {
                override fun onClick(offer: MortgageOfferItem) {
                    presenter.openDetailsOffer(offer)
                }
            }
    }

    override fun showDetailsOffer(offer: MortgageOfferItem){
        val fragment = MortgageOfferDetailFragment(offer)

        fragment.apply {
            actionListener = object : ActionListener {
                override fun onLoadingDataFinished() {
                }

                // Closes the detail, then reports this list fragment as the open one again.
                override fun onCloseClicked() {
                    this@MortgageAllOffersFragment.closeSecondaryFragment()

                    this@MortgageAllOffersFragment.secondaryFragmentStateListener?.onOpened(this@MortgageAllOffersFragment)
                }
            }

            onDataUpdateListener = object : OnDataUpdateListener {
                override fun onDataUpdated(data: Any, silentUpdate: Boolean) {
                    // The payload is cast to String, so any other type throws ClassCastException.
                    // backPressClicked then runs the open secondary fragment's close action.
                    this@MortgageAllOffersFragment.presenter.requestMortgage(offer.id, data as String)
                    this@MortgageAllOffersFragment.backPressClicked()
                    this@MortgageAllOffersFragment.secondaryFragmentStateListener?.onOpened(this@MortgageAllOffersFragment)
                }
            }
        }

        // The detail fragment is placed in this fragment's container, on top of the offer list.
        openSecondaryFragment(fragment, binding.allOffersFragmentContainer)

        secondaryFragmentStateListener?.onOpened(fragment)
    }

    override fun showMortgageRequestSuccess(postMessage: PostMessage) {
        val resultFragment = PostMessageResultFragment(postMessageLocal = postMessage, fromChat = false)
        resultFragment.apply {
            // The result screen's action button does nothing here.
            postMessageSetActionListener(object : PostMessageResultFragment.PostMessageActionListener {
                override fun onActionButtonClick() {}
            })

            actionListener = object : ActionListener {
                // Unlike the detail's close action, this does not notify
                // secondaryFragmentStateListener.
                override fun onCloseClicked() {
                    this@MortgageAllOffersFragment.closeSecondaryFragment()
                }

                override fun onLoadingDataFinished() {
                }
            }

            onDataUpdateListener = MortgageOffersNoOpDataUpdateListener
        }

        openSecondaryFragment(resultFragment, binding.allOffersFragmentContainer)
    }

    override fun backPressClicked() {
        // With no secondary fragment open, the whole screen closes. Otherwise the secondary
        // fragment's own close handler runs, and it must have an actionListener, which both
        // fragments opened here set.
        if(secondaryFragment == null) {
            Log.d("testnav", "secondaryFragment == null")
            actionListener?.onCloseClicked()
        } else {
            Log.d("testnav", "secondaryFragment != null")
            secondaryFragment!!.actionListener!!.onCloseClicked()
        }
    }

    override fun showMortgageWebView(url: String) {
        // requireContext throws if the fragment is detached. The url and the fixed extras are read
        // by WebViewActivity.
        requireContext().startActivity(
            Intent(requireContext(), WebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("construction", true)
                .putExtra("fromInfo", true)
                .putExtra("type", "mortgage_calculator")
        )
    }

    /**
     * showProgress, showContent and showError each leave exactly one of progress, content and
     * error visible.
     */
    override fun showProgress() = binding.run {
        statusView.progressLayout.visibility = View.VISIBLE
        content.visibility = View.GONE
        statusView.errorLayout.visibility = View.GONE
    }

    override fun showContent() = binding.run {
        content.visibility = View.VISIBLE
        statusView.progressLayout.visibility = View.GONE
        statusView.errorLayout.visibility = View.GONE
    }

    override fun showError() {
        binding.statusView.errorLayout.visibility = View.VISIBLE
        binding.statusView.progressLayout.visibility = View.GONE

        // The error animation restarts on every showError call.
        binding.statusView.errorView.startAnimation()

        binding.content.visibility = View.GONE
    }

    override fun setErrorMessage(title: String, message: String) {
        binding.statusView.errorText.text = message
        binding.statusView.errorTitle.text = title
    }

    override fun updateData(data: Any?) {

    }
}
