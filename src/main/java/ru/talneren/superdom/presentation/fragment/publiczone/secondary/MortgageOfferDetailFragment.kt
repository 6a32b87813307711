/*
 * Holds the detail screen for one mortgage offer. The fragment and its Moxy presenter share the
 * same offer: the presenter is built from it, and the action button reads the programs' selection
 * flags from it. The MortgageOfferDetailView callbacks fill the header, list the programs
 * horizontally, and show or hide one program's details. Tapping a program highlights it in the
 * adapter and passes it to presenter.pickProgram.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.talneren.superdom.core.list.MarginItemDecoration
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem
import ru.talneren.superdom.data.http.model.response.data.MortgageProgramItem
import ru.talneren.superdom.databinding.FragmentMortgageOfferDetailBinding
import ru.talneren.superdom.presentation.activity.boundary.MortgageOfferDetailView
import ru.talneren.superdom.presentation.adapter.MortgageProgramsAdapter
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment
import ru.talneren.superdom.presentation.presenter.MortgageOfferDetailPresenter

/**
 * If no offer is passed, offer is an empty MortgageOfferItem.
 */
class MortgageOfferDetailFragment(private val offer: MortgageOfferItem = MortgageOfferItem()) : BasePublicZoneFragment(), MortgageOfferDetailView {
    private var _binding: FragmentMortgageOfferDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: MortgageOfferDetailPresenter

    @ProvidePresenter
    fun providePresenter() = MortgageOfferDetailPresenter(offer)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMortgageOfferDetailBinding.inflate(inflater)

        // These helpers run after _binding is assigned, because setListener reads binding.
        initTopPadding()
        setListener()
        initView()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference means the fragment keeps no destroyed views, and later binding
        // reads throw.
        _binding = null
    }

    private fun setListener() {
        binding.actionButton.setOnClickListener {
            // Each program with isSelect true is reported as its own call. For example, two
            // selected programs give two onDataUpdated calls, and none selected gives no call.
            offer.mortgagePrograms.forEach { program ->
                if (program.isSelect) onDataUpdateListener.onDataUpdated(program.id, false)
            }
        }
    }

    override fun updateData(any: Any?) {}

    override fun backPressClicked() {
        actionListener.onCloseClicked()
    }

    override fun initHeader(title: String) {
        binding.header.title.text = title
        binding.header.goBackButton.setOnClickListener { actionListener?.onCloseClicked() }
    }

    override fun showProgress() {
    }

    override fun showContent() {
    }

    override fun showError() {
    }

    override fun setErrorMessage(title: String?, message: String?) {
    }

    override fun showPrograms(programs: List<MortgageProgramItem>) {
        // The margins are 20 at the start and 10 at the end, with no top or bottom margin.
        val itemDecoration = MarginItemDecoration().apply {
            setOrientation(MarginItemDecoration.MarginOrientation.HORIZONTAL)
            setStartMargin(20)
            setEndMargin(10)
            setInitTopBottomMargins(false)
        }

        val adapter = MortgageProgramsAdapter(programs)
        binding.mortgageProgramsRv.apply {
            // Old decorations are removed first so that repeated showPrograms calls do not stack
            // margins.
            removeItemDecorations()
            addItemDecoration(itemDecoration)
            this.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        // The listener captures this adapter instance, so the highlight and the presenter call
        // always refer to the list built in this call.
        adapter.setActionListener(object : MortgageProgramsAdapter.MortgageProgramAdapterActionListener {
            override fun onItemSelected(program: MortgageProgramItem) {
                adapter.itemSelected(program.id)

                presenter.pickProgram(program)
            }
        })
    }

    override fun showProgramDetails(program: MortgageProgramItem) {
        binding.description.run {
            // This makes the description visible again after hideDescription has set it to GONE.
            visibility = View.VISIBLE
            text = program.description
        }

        binding.price.text = program.paymentTitle
        binding.rate.text = program.rateTitle
        binding.term.text = program.termTitle
    }

    override fun hideDescription() {
        binding.description.visibility = View.GONE
    }

    private fun initTopPadding() {

    }

    private fun initView() {

    }
}
