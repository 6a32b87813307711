/*
 * Base fragment for a mortgage calculator screen. A Moxy presenter, built from the optional offer
 * and booking ids, drives the screen through the MortgageCalculatorView callbacks, and the
 * fragment sends slider, text field and button input back to that presenter. onCreateView sets up
 * in a fixed order: find the views, attach money formatting, pad below the status bar, set the
 * header, then attach listeners. Secondary screens open inside the subclass-supplied container,
 * hide the navigation bar over EventBus, and report to secondaryFragmentStateListener; closing
 * them shows the bar again and reports again. Subclasses supply the layout, the container id and
 * hasPressed.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.base

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.greenrobot.eventbus.EventBus

import ru.talneren.superdom.R
import ru.talneren.superdom.core.list.MarginItemDecoration
import ru.talneren.superdom.core.page.StatusBar
import ru.talneren.superdom.core.utils.MoneyTextWatcher
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.core.utils.extensions.getThemeColor
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData
import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem
import ru.talneren.superdom.data.http.model.response.data.MortgageOffersData
import ru.talneren.superdom.data.http.model.response.data.MortgageTypesItem
import ru.talneren.superdom.data.http.model.response.item.PostMessage
import ru.talneren.superdom.domain.events.BusEvent
import ru.talneren.superdom.domain.events.BusEventType
import ru.talneren.superdom.presentation.activity.WebViewActivity
import ru.talneren.superdom.presentation.activity.boundary.MortgageCalculatorView
import ru.talneren.superdom.presentation.adapter.MortgageOffersAdapter
import ru.talneren.superdom.presentation.fragment.global.PostMessageResultFragment
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.MortgageAllOffersFragment
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.MortgageOfferDetailFragment
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.MortgageTypePickerFragment
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment
import ru.talneren.superdom.presentation.presenter.MortgageCalculatorPresenter
import ru.talneren.superdom.presentation.widget.global.CustomButton
import ru.talneren.superdom.presentation.widget.global.ErrorView

/**
 * offerId and bookingId are kept only so providePresenter can pass them to the presenter; either
 * may be null.
 */
abstract class BaseMortgageCalculatorFragment(private val offerId: Int? = null, private val bookingId: Int? = null) : BasePublicZoneFragment(), MortgageCalculatorView {
    /**
     * Layout resource inflated by onCreateView; it must contain every id that registerView looks
     * up, including the statusView block and the header with its title and back button.
     */
    abstract val layout: Int
    /**
     * Id of the view in that layout that hosts secondary fragments; registerView stores it in
     * frContainer and every openSecondaryFragment call uses it.
     */
    abstract val fragmentContainerId: Int
    /**
     * When true, the back button is shown and state reports name this calculator instead of the
     * child screen; when false, they name the child on open and null on close.
     */
    abstract val hasPressed: Boolean

    /**
     * Moxy injects this field using providePresenter, so it is usable from onCreateView onward.
     */
    @InjectPresenter
    lateinit var presenter: MortgageCalculatorPresenter

    /**
     * Moxy calls this to build the presenter, passing the constructor ids through unchanged.
     */
    @ProvidePresenter
    fun providePresenter(): MortgageCalculatorPresenter {
        return MortgageCalculatorPresenter(offerId, bookingId)
    }

    /**
     * Found by the abstract fragmentContainerId rather than a fixed R.id, so each subclass layout
     * can name its own host.
     */
    private lateinit var frContainer: FrameLayout
    private lateinit var offerTypeTitle: TextView
    private lateinit var offerTypeSubtitle: TextView
    private lateinit var offerTypeMoreButton: View
    private lateinit var offerTypeMoreIcon: ImageView
    private lateinit var mortgageTypeSubtitle: TextView
    private lateinit var mortgageTypeMoreButton: View
    /**
     * The price container, field, slider and title are hidden as a group by hidePrice.
     */
    private lateinit var offerPriceInputContainer: CardView
    private lateinit var offerPriceInputField: AppCompatEditText
    private lateinit var offerPriceSeekBar: SeekBar
    private lateinit var depositInputField: AppCompatEditText
    private lateinit var depositInputLayout: TextInputLayout
    private lateinit var mortgageDepositSeekBar: SeekBar
    /**
     * The header holds headerTitle and goBackButton, which registerView looks up inside it.
     */
    private lateinit var header: RelativeLayout
    private lateinit var termsInputLayout: TextInputLayout
    private lateinit var offerPriceInputLayout: TextInputLayout
    private lateinit var termsSeekBar: SeekBar
    private lateinit var termsInputField: AppCompatEditText
    private lateinit var headerTitle: TextView
    private lateinit var goBackButton: ImageView
    private lateinit var offersRv: RecyclerView
    private lateinit var offersLoader: ProgressBar
    private lateinit var actionButton: CustomButton
    private lateinit var allOffersButton: TextView
    /**
     * progressLayout, errorLayout, errorView, errorText and errorTitle are all searched inside
     * statusLayout, not the whole view.
     */
    private lateinit var progressLayout: RelativeLayout
    private lateinit var errorLayout: RelativeLayout
    private lateinit var errorView: ErrorView
    private lateinit var errorText: TextView
    private lateinit var errorTitle: TextView
    private lateinit var content: NestedScrollView
    private lateinit var offerPriceTitle: TextView
    private lateinit var offerListPlaceHolder: TextView
    private lateinit var mortgageDepositValueTitle: TextView
    private lateinit var rootContainer: ConstraintLayout
    /**
     * Wraps the progress and error layouts that showProgress, showContent and showError switch
     * between.
     */
    private lateinit var statusLayout: ConstraintLayout


    /**
     * Inflates with a null parent, so the container argument is not used. registerView must run
     * first because every later step reads the lateinit view fields, and reading one before
     * assignment throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(requireContext()).inflate(layout, null)
        registerView(view)
        initView()
        initTopPadding()
        initHeader()
        setListener()
        return view
    }

    /**
     * Binds every lateinit view field from the inflated tree; it runs once per onCreateView, so a
     * recreated view rebinds all fields.
     */
    private fun registerView(view: View) {
        frContainer = view.findViewById(fragmentContainerId)
        mortgageDepositValueTitle = view.findViewById(R.id.mortgageDepositValueTitle)
        offersLoader = view.findViewById(R.id.offersLoader)
        allOffersButton = view.findViewById(R.id.allOffersButton)
        offersRv = view.findViewById(R.id.offers_rv)
        termsInputField = view.findViewById(R.id.termsInputField)
        depositInputField = view.findViewById(R.id.depositInputField)
        offerPriceInputField = view.findViewById(R.id.offerPriceInputField)
        offerTypeMoreIcon = view.findViewById(R.id.offerTypeMoreIcon)
        offerTypeSubtitle = view.findViewById(R.id.offerTypeSubtitle)
        offerTypeMoreButton = view.findViewById(R.id.offerTypeMoreButton)
        offerTypeTitle = view.findViewById(R.id.offerTypeTitle)
        offerPriceSeekBar = view.findViewById(R.id.offerPriceSeekBar)
        offerPriceInputContainer = view.findViewById(R.id.offerPriceInputContainer)
        offerPriceTitle = view.findViewById(R.id.offerPriceTitle)
        termsInputLayout = view.findViewById(R.id.termsInputLayout)
        offerPriceInputLayout = view.findViewById(R.id.offerPriceInputLayout)
        depositInputLayout = view.findViewById(R.id.depositInputLayout)
        mortgageDepositSeekBar = view.findViewById(R.id.mortgageDepositSeekBar)
        termsSeekBar = view.findViewById(R.id.termsSeekBar)
        // The status views are looked up inside statusView, so their ids only need to be unique
        // within that block.
        statusLayout = view.findViewById(R.id.statusView)
        progressLayout = statusLayout.findViewById(R.id.progressLayout)
        errorLayout = statusLayout.findViewById(R.id.errorLayout)
        errorView = statusLayout.findViewById(R.id.errorView)
        // The id for errorText is taken from the ru.talneren.brodsky R class, and the header title
        // id below from butterknife.R, not from the app's own R.
        errorText = statusLayout.findViewById(ru.talneren.brodsky.R.id.errorText)
        errorTitle = statusLayout.findViewById(R.id.errorTitle)
        content = view.findViewById(R.id.content)
        mortgageTypeSubtitle = view.findViewById(R.id.mortgageTypeSubtitle)
        header = view.findViewById(R.id.header)
        headerTitle = header.findViewById(butterknife.R.id.title)
        goBackButton = header.findViewById(R.id.goBackButton)
        mortgageTypeMoreButton = view.findViewById(R.id.mortgageTypeMoreButton)
        actionButton = view.findViewById(R.id.actionButton)
        rootContainer = view.findViewById(R.id.rootContainer)
        offerListPlaceHolder = view.findViewById(R.id.offerListPlaceholder)
    }

    /**
     * Opens the type picker over the calculator. The close handler stores the chosen type via
     * presenter.setMortgageType before backPressClicked removes the picker, then reports the
     * calculator or null depending on hasPressed.
     */
    override fun showPickerTypesFragment(typeTitle: String, types: List<MortgageTypesItem>) {
        EventBus.getDefault().post(BusEvent(BusEventType.HIDE_NAV_BAR))
        val fragment = MortgageTypePickerFragment(typeTitle, types)
        fragment.setActionListener(object : BaseSmartHomeFragment.ActionListener {
            override fun onCloseClicked() {
                EventBus.getDefault().post(BusEvent(BusEventType.SHOW_NAV_BAR))
                presenter.setMortgageType()
                backPressClicked()
                if (hasPressed) {
                    secondaryFragmentStateListener?.onOpened(this@BaseMortgageCalculatorFragment)
                } else {
                    secondaryFragmentStateListener?.onOpened(null)
                }
            }

            // No action is needed when the picker finishes loading.
            override fun onLoadingDataFinished() {

            }

        })
        // The report is made after opening, so the listener sees the new screen, or this
        // calculator when hasPressed, only once it is in place.
        openSecondaryFragment(fragment, frContainer)
        if (hasPressed) {
            secondaryFragmentStateListener?.onOpened(this@BaseMortgageCalculatorFragment)
        } else {
            secondaryFragmentStateListener?.onOpened(fragment)
        }

    }

    /**
     * Shows a percentage label for the deposit slider; for example, progress 20 shows as "20%".
     */
    override fun showDepositProgressLabel(progress: Int) {
        mortgageDepositValueTitle.text = "$progress%"
    }

    /**
     * The list is made INVISIBLE rather than GONE, so it keeps its space while the loader spins;
     * showOffers later hides the loader and shows the list.
     */
    override fun showOffersLoading() {
        offersLoader.visibility = View.VISIBLE
        allOffersButton.visibility = View.GONE
        offersRv.visibility = View.INVISIBLE
    }

    /**
     * Called when any slider drag starts. Because the fields lose focus, the text the presenter
     * then writes into them makes their afterTextChanged pass false to stopChanged, while typing
     * passes true.
     */
    override fun clearAllInputFieldFocus() {
        termsInputField.clearFocus()
        depositInputField.clearFocus()
        offerPriceInputField.clearFocus()
    }

    /**
     * Opens the detail of one offer. The close path behaves like the picker's. The data-update
     * path also closes and then submits the form for this offer.
     */
    override fun showOfferDetails(offer: MortgageOfferItem) {
        EventBus.getDefault().post(BusEvent(BusEventType.HIDE_NAV_BAR))
        val mortgageOfferDetailFragment = MortgageOfferDetailFragment(offer)
        mortgageOfferDetailFragment.setActionListener(object : BaseSmartHomeFragment.ActionListener {
            override fun onCloseClicked() {
                EventBus.getDefault().post(BusEvent(BusEventType.SHOW_NAV_BAR))
                backPressClicked()
                if (hasPressed) {
                    secondaryFragmentStateListener?.onOpened(this@BaseMortgageCalculatorFragment)
                } else {
                    secondaryFragmentStateListener?.onOpened(null)
                }
            }

            override fun onLoadingDataFinished() {

            }

        })
        mortgageOfferDetailFragment.setOnDataUpdateListener(object : BaseSmartHomeFragment.OnDataUpdateListener {
            override fun onDataUpdated(any: Any?, isSuccess: Boolean) {
                EventBus.getDefault().post(BusEvent(BusEventType.SHOW_NAV_BAR))
                backPressClicked()
                // As on the close path, the calculator or null is reported, not the closed detail.
                secondaryFragmentStateListener?.onOpened(if (hasPressed) this@BaseMortgageCalculatorFragment else null)
                // The detail screen must pass a String as the payload; any other type makes this
                // cast throw ClassCastException, and null throws as well.
                presenter.fillForm(offer.id, any as String)
            }

        })
        // Opened into frContainer only after both listeners are set, so no callback from the
        // detail screen can arrive unhandled.
        openSecondaryFragment(mortgageOfferDetailFragment, frContainer)
        if (hasPressed) {
            secondaryFragmentStateListener?.onOpened(this@BaseMortgageCalculatorFragment)
        } else {
            secondaryFragmentStateListener?.onOpened(mortgageOfferDetailFragment)
        }
    }

    /**
     * Shows the navigation bar, then either closes the top secondary screen or, when none is open,
     * asks this fragment's own actionListener to close the calculator.
     */
    override fun backPressClicked() {
        EventBus.getDefault().post(BusEvent(BusEventType.SHOW_NAV_BAR))
        if (secondaryFragment == null) {
            actionListener?.onCloseClicked()
        } else {
            closeSecondaryFragment()
        }
    }

    /**
     * Opens the full offer list for the current form. Its data-update path always reports this
     * calculator, whatever hasPressed is, then calls fillForm with no arguments.
     */
    override fun showAllOffersScreen(data: MortgageOffersData, form: MortgageCalculatorFormData) {
        EventBus.getDefault().post(BusEvent(BusEventType.HIDE_NAV_BAR))
        val fragment = MortgageAllOffersFragment(data, form)
        fragment.setActionListener(object : BaseSmartHomeFragment.ActionListener {
            override fun onCloseClicked() {
                EventBus.getDefault().post(BusEvent(BusEventType.SHOW_NAV_BAR))
                backPressClicked()
                if (hasPressed) {
                    secondaryFragmentStateListener?.onOpened(this@BaseMortgageCalculatorFragment)
                } else {
                    secondaryFragmentStateListener?.onOpened(null)
                }
            }

            override fun onLoadingDataFinished() {

            }

        })
        fragment.setOnDataUpdateListener(object : BaseSmartHomeFragment.OnDataUpdateListener {
            override fun onDataUpdated(any: Any?, isSuccess: Boolean) {
                EventBus.getDefault().post(BusEvent(BusEventType.SHOW_NAV_BAR))
                backPressClicked()
                secondaryFragmentStateListener?.onOpened(this@BaseMortgageCalculatorFragment)
                presenter.fillForm()
            }

        })
        openSecondaryFragment(fragment, frContainer)
        if (hasPressed) {
            // When hasPressed, reports from screens opened inside the all-offers list are passed
            // straight up, so the outer listener also hears about nested screens.
            fragment.setSecondaryFragmentStateListener(object:BaseSmartHomeFragment.SecondaryFragmentStateListener{
                override fun onOpened(fragment: BaseSmartHomeFragment?) {
                    secondaryFragmentStateListener?.onOpened(fragment)
                }

                override fun onClosed() {

                }

            }
            )
            // The calculator is reported last, after the child listener is set, for the same
            // reason as the other open paths.
            secondaryFragmentStateListener?.onOpened(this@BaseMortgageCalculatorFragment)
        }else{
            secondaryFragmentStateListener?.onOpened(fragment)
        }
    }

    override fun updateData(any: Any?) {

    }

    /**
     * Shows the result of a mortgage request. Unlike the other secondary screens, it neither hides
     * the navigation bar nor reports to secondaryFragmentStateListener, and its close handler
     * calls closeSecondaryFragment directly.
     */
    override fun showMortgageRequestSuccess(postMessage: PostMessage) {
        val fragment = PostMessageResultFragment(postMessage, false)
        fragment.postMessageSetActionListener(object : PostMessageResultFragment.PostMessageActionListener {
            override fun onActionClicked() {
            }
        })
        fragment.setActionListener(object : BaseSmartHomeFragment.ActionListener {
            override fun onCloseClicked() {
                closeSecondaryFragment()
            }

            override fun onLoadingDataFinished() {

            }

        })
        // A do-nothing data listener is still set, so the result screen has a listener to call.
        fragment.setOnDataUpdateListener { _, _ -> }
        openSecondaryFragment(fragment, frContainer)
    }

    /**
     * Opens the mortgage web page in a separate activity. The extras are read by WebViewActivity
     * under these exact keys, so renaming one here alone would cut the link.
     */
    override fun showMortgageWebView(url: String) {
        requireContext().startActivity(
            Intent(
                requireContext(),
                WebViewActivity::class.java
            )
                .putExtra("url", url)
                .putExtra("construction", true)
                .putExtra("fromInfo", true)
                .putExtra("type", "mortgage_calculator")
        )
    }

    /**
     * Hides the same four views that showOfferType makes visible.
     */
    override fun hideOfferType() {
        offerTypeMoreIcon.visibility = View.GONE
        offerTypeSubtitle.visibility = View.GONE
        offerTypeMoreButton.visibility = View.GONE
        offerTypeTitle.visibility = View.GONE
    }

    override fun hidePrice() {
        offerPriceInputField.visibility = View.GONE
        offerPriceSeekBar.visibility = View.GONE
        offerPriceInputContainer.visibility = View.GONE
        offerPriceTitle.visibility = View.GONE
    }

    /**
     * Turns the error on before setting its text; the hide methods below only turn it off, so the
     * next show sets fresh text.
     */
    override fun showTermsInputFieldError(text: String) {
        termsInputLayout.isErrorEnabled = true
        termsInputLayout.error = text
    }

    override fun hideTermsInputFieldError() {
        termsInputLayout.isErrorEnabled = false
    }

    override fun showOfferPriceInputFieldError(text: String) {
        offerPriceInputLayout.isErrorEnabled = true
        offerPriceInputLayout.error = text
    }

    override fun hideOfferPriceInputFieldError() {
        offerPriceInputLayout.isErrorEnabled = false
    }

    override fun showDepositInputFieldError(text: String) {
        depositInputLayout.isErrorEnabled = true
        depositInputLayout.error = text
    }

    override fun hideDepositInputFieldError() {
        depositInputLayout.isErrorEnabled = false
    }

    /**
     * Keeps the price readable but not editable: the slider is removed, and the field is disabled
     * and recoloured with the theme's secondaryTextColor attribute.
     */
    override fun priceInputFieldDisabled() {
        offerPriceSeekBar.visibility = View.GONE
        offerPriceInputField.isEnabled = false
        offerPriceInputField.setTextColor(requireContext().getThemeColor(R.attr.secondaryTextColor))
    }

    override fun offerListPlaceHolderVisibility(isVisible: Boolean) {
        offerListPlaceHolder.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Money formatting watchers are added here, before setListener adds the presenter watchers.
     * TextView calls its watchers in the order they were added, so formatting gets each edit
     * first.
     */
    private fun initView() {
        offerPriceInputField.addTextChangedListener(
            MoneyTextWatcher(
                offerPriceInputField
            )
        )
        depositInputField.addTextChangedListener(
            MoneyTextWatcher(
                depositInputField
            )
        )
    }

    /**
     * The title text is fixed; only the back button depends on hasPressed.
     */
    private fun initHeader() {
        headerTitle.text = "Ипотека"
        goBackButton.visibility = if (hasPressed) View.VISIBLE else View.GONE
    }

    /**
     * All three sliders follow one pattern: a drag start clears field focus, each progress change
     * is sent with fromUser, and a drag end calls stopChanged(true). The three fields send raw
     * text on each change and report their focus state after it.
     */
    private fun setListener() {
        goBackButton.setOnClickListener {
            // Uses this fragment's own actionListener, which must be set before the button is
            // tapped; the button is visible only when hasPressed is true.
            actionListener!!.onCloseClicked()
        }
        offerPriceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is false when the presenter itself moves the slider through
                // showOfferPriceProgress, which lets the presenter tell its own updates from user
                // drags.
                presenter.changeSliderOfferPrice(progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                clearAllInputFieldFocus()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Passing true marks the change as finished by the user.
                presenter.stopChanged(true)
            }


        })

        mortgageDepositSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                presenter.changeSliderDeposit(progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                clearAllInputFieldFocus()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                presenter.stopChanged(true)
            }

        })
        offerPriceInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also fires when the presenter writes the field through showOfferPrice, and when
                // MoneyTextWatcher rewrites the text.
                presenter.changeInputFieldOfferPrice(s)
            }

            override fun afterTextChanged(s: Editable?) {
                // Focus tells the presenter whether the edit came from typing (focused) or from a
                // slider or the presenter after clearAllInputFieldFocus (not focused).
                presenter.stopChanged(offerPriceInputField.hasFocus())
            }

        })
        depositInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.changeInputFieldDeposit(s)
            }

            override fun afterTextChanged(s: Editable?) {
                presenter.stopChanged(depositInputField.hasFocus())
            }


        })
        termsSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                presenter.changeSliderTerm(progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                clearAllInputFieldFocus()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                presenter.stopChanged(true)
            }

        })
        termsInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.changeInputFieldTerm(s)
            }

            override fun afterTextChanged(s: Editable?) {
                presenter.stopChanged(termsInputField.hasFocus())
            }

        })
        // The mortgage type and offer type buttons only ask the presenter, which decides whether
        // to call showPickerTypesFragment.
        mortgageTypeMoreButton.setOnClickListener { view: View? ->
            presenter.openMortgageTypePicker()
        }

        offerTypeMoreButton.setOnClickListener { view: View? ->
            presenter.openOfferTypePicker()
        }

        // Submits the form with no offer id; the detail screen path passes an id and a string
        // instead.
        actionButton.setOnClickListener { presenter.fillForm() }
        allOffersButton.setOnClickListener { presenter.openAllOffers() }

    }

    /**
     * Top padding equal to the status bar height keeps the content out from under it.
     */
    private fun initTopPadding() {
        rootContainer.setPadding(0, StatusBar.getHeight(requireContext()), 0, 0)
    }

    /**
     * Makes the four offer type views visible before setting the subtitle, reversing
     * hideOfferType.
     */
    override fun showOfferType(subtitle: String) {
        offerTypeMoreIcon.visibility = View.VISIBLE
        offerTypeSubtitle.visibility = View.VISIBLE
        offerTypeMoreButton.visibility = View.VISIBLE
        offerTypeTitle.visibility = View.VISIBLE
        offerTypeSubtitle.text = subtitle
    }

    override fun showMortgageType(subtitle: String) {
        mortgageTypeSubtitle.text = subtitle
    }

    /**
     * setText triggers the money watcher and then the presenter watcher, so this value returns to
     * the presenter through changeInputFieldOfferPrice and stopChanged.
     */
    override fun showOfferPrice(price: Int) {
        offerPriceInputField.setText(price.toString())
    }

    override fun showDepositInputField(value: Int) {
        depositInputField.setText(value.toString())
    }

    /**
     * A new adapter and layout manager are set on every call. Existing decorations are removed
     * before one MarginItemDecoration is added, so repeated calls do not stack margins.
     */
    override fun showOffers(offers: List<MortgageOfferItem>, allOffersButtonVisibility: Boolean) {
        allOffersButton.visibility = if (allOffersButtonVisibility) View.VISIBLE else View.GONE
        offersLoader.visibility = View.GONE
        val adapter = MortgageOffersAdapter(offers, false)
        offersRv.visibility = View.VISIBLE
        offersRv.adapter = adapter
        offersRv.removeItemDecorations()
        offersRv.addItemDecoration(MarginItemDecoration())
        offersRv.layoutManager = LinearLayoutManager(requireContext())
        // The click listener is set after the adapter is attached to the list; clicks go to the
        // presenter, which may call showOfferDetails.
        adapter.setActionListener(object : MortgageOffersAdapter.MortgageOffersAdapterActionListener {
            override fun onClick(offer: MortgageOfferItem) {
                presenter.openOfferDetails(offer)
            }


        })
    }

    /**
     * Setting progress in code fires onProgressChanged with fromUser false when the value changes,
     * so the presenter hears of it again.
     */
    override fun showOfferPriceProgress(progress: Int) {
        offerPriceSeekBar.progress = progress
    }

    override fun showDepositProgress(progress: Int) {
        mortgageDepositSeekBar.progress = progress
    }

    override fun showTermsProgress(progress: Int) {
        termsSeekBar.progress = progress
    }

    override fun showTermsInputField(value: Int) {
        termsInputField.setText(value.toString())
    }

    /**
     * The progress, content and error states are exclusive: each of these three methods shows one
     * and hides the other two.
     */
    override fun showProgress() {
        progressLayout.visibility = View.VISIBLE
        content.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    override fun showContent() {
        content.visibility = View.VISIBLE
        progressLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    /**
     * The error animation starts each time this is called; setErrorMessage fills the texts
     * separately.
     */
    override fun showError() {
        errorLayout.visibility = View.VISIBLE
        progressLayout.visibility = View.GONE
        errorView.startAnimation()
        content.visibility = View.GONE
    }

    /**
     * Only sets the texts; showError must be called for them to appear.
     */
    override fun setErrorMessage(title: String, message: String) {
        errorText.text = message
        errorTitle.text = title
    }
}
