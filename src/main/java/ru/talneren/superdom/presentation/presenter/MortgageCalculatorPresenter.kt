/*
 * Drives a mortgage calculator screen: it asks the interactor for a form, caches it in formCached
 * and fills the view, then requests matching offers. Slider and text-field handlers write user
 * edits straight into the cached form and mirror them back to the view. Deposit is kept both as an
 * amount (valuePrice) and a percent (default), and a price edit re-derives it through
 * changeDeposit. Results arrive only through the listener set at construction, and most handlers
 * return early until a form has loaded.
 */
package ru.talneren.superdom.presentation.presenter

import javax.inject.Inject

import kotlin.math.ceil

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData
import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem
import ru.talneren.superdom.data.http.model.response.data.MortgageOffersData
import ru.talneren.superdom.data.http.model.response.item.PostMessage
import ru.talneren.superdom.domain.interactor.boundary.MortgageCalculatorInteractor
import ru.talneren.superdom.domain.listener.MortgageCalculatorListener
import ru.talneren.superdom.presentation.activity.boundary.MortgageCalculatorView
import ru.talneren.superdom.presentation.presenter.base.BasePresenter

/**
 * offerId and bookingId are used only as the arguments of interactor.getForm.
 */
class MortgageCalculatorPresenter(
    private val offerId: Int? = null,
    private val bookingId: Int?
) : BasePresenter<MortgageCalculatorView>() {

    @Inject
    lateinit var interactor: MortgageCalculatorInteractor

    /**
     * Null until formLoadedSuccess; handlers mutate its price, deposit and term objects in place,
     * so this is the single source of the current inputs.
     */
    private var formCached: MortgageCalculatorFormData? = null
    private var offersCached: MortgageOffersData? = null

    init {
        // Injection must come before setListener, which reads the lateinit interactor and would
        // throw if it were still unset.
        MyApplication.getAppComponent().inject(this)

        setListener()
    }

    override fun loadData(withProgress: Boolean) {
        super.loadData(withProgress)

        // The outcome comes back asynchronously through the listener's formLoadedSuccess or
        // onLoadingError.
        interactor.getForm(offerId, bookingId)
    }

    fun changeSliderOfferPrice(value: Int, fromUser: Boolean) {
        // Only user drags change the form; progress reports with fromUser false are ignored.
        if (fromUser) {
            val price = formCached?.price ?: return

            // Example: with price min 1,000,000 and max 5,000,000, progress 50 gives 3,000,000.
            price.default = progressToValue(value, price.max, price.min)

            viewState.showOfferPrice(price.default)
            changeDeposit()
        }
    }

    fun changeInputFieldOfferPrice(value: CharSequence?) {
        // Spaces are removed before parsing, and an empty field becomes "0", which then fails the
        // range check whenever min is above 0.
        var input = value.toString().replace(" ", "")
        if (input.isEmpty()) {
            input = "0"
        }
        val price = formCached?.price

        if (price != null) {
            try {
                // Non-numeric or Int-overflowing text makes toInt throw; the catch below reports
                // it as the same range message.
                if (input.toInt() < price.min || input.toInt() > price.max) {
                    viewState.showOfferPriceInputFieldError("Введите значение от ${price.min} до ${price.max}")
                    return
                }

                viewState.hideOfferPriceInputFieldError()

                price.default = input.toInt()

                viewState.showOfferPriceProgress(valueToProgress(price.default, price.max, price.min))
            } catch (e: Throwable) {
                viewState.showOfferPriceInputFieldError("Введите значение от ${price.min} до ${price.max}")
            }
        }
        // Runs even when the input was rejected, so the deposit percent is re-derived from the
        // unchanged price.
        changeDeposit()
    }

    fun changeSliderDeposit(value: Int, fromUser: Boolean) {
        if (fromUser) {
            val form = formCached ?: return

            val percent = progressToValue(value, form.deposit.max, form.deposit.min)

            // Example: price 3,000,000 and percent 20 give a deposit amount of 600,000; a null
            // price yields 0.
            form.deposit.valuePrice = ((form.price?.default ?: 0) * (percent / 100f)).toInt()
            form.deposit.default = percent

            viewState.showDepositInputField(form.deposit.valuePrice)
            viewState.showDepositProgressLabel(form.deposit.default)
        }
    }

    fun changeInputFieldDeposit(value: CharSequence?) {
        var input = value.toString().replace(" ", "")

        if (input.isEmpty()) {
            input = "0"
        }

        val form = formCached ?: return

        try {
            form.deposit.valuePrice = input.toInt()
            // Percent is the amount over the price, rounded half-to-even by rint: 450,000 of
            // 3,000,000 gives 15. No min or max check is made here; clamping happens only in
            // changeDeposit.
            form.deposit.default = Math.rint((input.toInt() * 100.0 / (form.price?.default ?: 0))).toInt()

            viewState.hideDepositInputFieldError()

            viewState.showDepositProgress(valueToProgress(form.deposit.default, form.deposit.max, form.deposit.min))
            viewState.showDepositProgressLabel(form.deposit.default)
        } catch (e: Throwable) {
            viewState.showDepositInputFieldError(
                "Введите значение от ${form.deposit.min}% " +
                        "до ${form.deposit.max}% от стоимости недвижимости"
            )
        }
    }

    fun changeSliderTerm(progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val term = formCached?.term ?: return

            term.default = progressToValue(progress, term.max, term.min)

            // Only the text field is updated; the slider already shows the user's position.
            viewState.showTermsInputField(term.default)
        }
    }

    fun changeInputFieldTerm(value: CharSequence?) {
        var input = value.toString().replace(" ", "")

        if (input.isEmpty()) {
            input = "0"
        }

        val term = formCached?.term ?: return

        try {
            // Rejected values leave term.default unchanged.
            if (input.toInt() < term.min || input.toInt() > term.max) {
                viewState.showTermsInputFieldError("Введите значение от ${term.min} до ${term.max}")
                return
            }

            viewState.hideTermsInputFieldError()

            term.default = input.toInt()

            viewState.showTermsProgress(valueToProgress(term.default, term.max, term.min))
        } catch (e: Throwable) {
            viewState.showTermsInputFieldError("Введите значение от ${term.min} до ${term.max}")
        }
    }

    fun openMortgageTypePicker() {
        val form = formCached ?: return

        // No picker is shown when the list is null.
        form.mortgageTypes?.let {
            viewState.showPickerTypesFragment("Тип программы", it)
        }
    }

    fun openOfferTypePicker() {
        val form = formCached ?: return

        form.offerTypes?.let {
            viewState.showPickerTypesFragment("Проект", it)
        }
    }

    /**
     * Offers are re-requested only when a user-driven drag ends, not on every progress step.
     */
    fun stopChanged(fromUser: Boolean) {
        if (fromUser) {
            getMortgageOffers()
        }
    }

    // Maps slider progress (0..100) onto the min..max range, clamped to it.
    private fun progressToValue(progress: Int, max: Int, min: Int): Int {
        // 100/(max-min) is progress units per value unit, so dividing scales progress into the
        // range; example min 5, max 30, progress 50: 50/4 = 12.5, ceil(17.5) = 18.
        val result = ceil(min + progress / (100f / (max - min))).toInt()

        // Results at or above max return max and below min return min; if max < min the result is
        // min. When max == min the division gives infinity, so the result is min.
        return if (result < max) {
            if (result < min) {
                min
            } else {
                result
            }
        } else if (max >= min) {
            max
        } else {
            min
        }
    }

    // Maps a value in the min..max range onto slider progress (0..100).
    private fun valueToProgress(value: Int, max: Int, min: Int): Int {
        // Example: value 18, min 5, max 30 gives 13*4 = 52, truncated toward zero. When max == min
        // the product is NaN, which toInt turns into 0.
        return ((value - min) * (100f / (max - min))).toInt()
    }

    private fun setListener() {
        val iListener = object : MortgageCalculatorListener {

            override fun onLoadingError(title: String?, message: String?) {
                viewState.setErrorMessage(title, message)
                viewState.showError()
            }

            override fun formLoadedSuccess(form: MortgageCalculatorFormData) {
                viewState.showContent()

                // Stored before fillScreen because every setter it calls reads formCached.
                this@MortgageCalculatorPresenter.formCached = form

                fillScreen()
            }

            override fun mortgageOffersLoadedSuccess(offers: MortgageOffersData) {
                this@MortgageCalculatorPresenter.offersCached = offers

                fillOffers()
            }

            override fun mortgageRequestNativeLoadedSuccess(data: PostMessage) {
                viewState.showContent()
                viewState.showMortgageRequestSuccess(data)
            }

            override fun mortgageRequestWebViewLoadedSuccess(data: String) {
                viewState.showMortgageWebView(data)
                viewState.showContent()
            }
        }

        interactor.setListener(iListener)
    }

    private fun fillOffers() {
        offersCached?.items?.let {
            // The flag passed is true only when there are more than two offers.
            viewState.showOffers(it, it.size > 2)
        }
        // Placeholder shows when items is null or empty.
        viewState.offerListPlaceHolderVisibility(offersCached?.items.isNullOrEmpty())
    }

    /**
     * setMortgageType itself calls getMortgageOffers, so a form load sends two offers requests.
     */
    private fun fillScreen() {
        setMortgageType()
        setDeposit()
        setOfferPrice()
        setTerms()
        getMortgageOffers()
    }

    fun setMortgageType() {
        // showMortgageType is called once per selected entry, so several selections produce
        // several calls.
        formCached?.let { form ->
            form.mortgageTypes?.forEach { type ->
                if (type.isSelect) {
                    viewState.showMortgageType(type.title)
                }
            }

            // hideOfferType runs only when offerTypes is null, not when the list exists with
            // nothing selected.
            form.offerTypes?.forEach { type ->
                if (type.isSelect) {
                    viewState.showOfferType(type.title)
                }
            } ?: viewState.hideOfferType()
        }

        // Sent even when no form is cached, in which case the parameter map is empty.
        getMortgageOffers()
    }

    private fun setTerms() {
        val form = formCached ?: return

        viewState.showTermsInputField(form.term.default)

        viewState.showTermsProgress(valueToProgress(form.term.default, form.term.max, form.term.min))
    }

    private fun setOfferPrice() {
        val form = formCached ?: return
        val price = form.price

        if (price == null) {
            viewState.hidePrice()
            return
        }

        viewState.showOfferPrice(price.default)

        viewState.showOfferPriceProgress(valueToProgress(price.default, price.max, price.min))

        // A price whose min, max and default all match cannot be changed, so the input is
        // disabled.
        if (price.default == price.min && price.default == price.max) {
            viewState.priceInputFieldDisabled()
        }
    }

    private fun setDeposit() {
        val form = formCached ?: return

        viewState.showDepositInputField(form.deposit.valuePrice)

        viewState.showDepositProgressLabel(form.deposit.default)
    }

    private fun changeDeposit() {
        val form = formCached ?: return

        // The deposit amount is held fixed and its percent recomputed for the current price, then
        // clamped. Example: 600,000 on a 1,000,000 price gives 60%; with max 50 that becomes 50%
        // and 500,000.
        val percent = Math.rint(form.deposit.valuePrice * 100.0 / (form.price?.default ?: 0)).toInt()
        form.deposit.default = percent

        if (percent < form.deposit.min) {
            form.deposit.default = form.deposit.min

            form.deposit.valuePrice = ((form.price?.default ?: 0) * (form.deposit.min / 100f)).toInt()
        }

        // At exactly max the amount is also recomputed from the percent, which can round it.
        if (percent >= form.deposit.max) {
            form.deposit.default = form.deposit.max

            form.deposit.valuePrice = ((form.price?.default ?: 0) * (form.deposit.max / 100f)).toInt()
        }

        viewState.showDepositInputField(form.deposit.valuePrice)

        viewState.showDepositProgressLabel(form.deposit.default)

        viewState.showDepositProgress(valueToProgress(form.deposit.default, form.deposit.max, form.deposit.min))
    }

    private fun getMortgageOffers() {
        // The loading state is shown before the request; offersLoadedSuccess replaces it via
        // showOffers.
        viewState.showOffersLoading()

        // LinkedHashMap keeps parameters in insertion order.
        val map = LinkedHashMap<String, String>()

        formCached?.let { form ->
            map["price"] = (form.price?.default ?: 0).toString()
            map["deposit"] = form.deposit.default.toString()
            map["period"] = form.term.default.toString()

            form.offerTypes?.forEach {
                // Entries with id "0" are skipped, leaving the key out; if several qualify, the
                // last one overwrites the earlier ones in the map.
                if (it.isSelect && it.id != "0") {
                    map["buildingProjectId"] = it.id
                }
            }

            form.mortgageTypes?.forEach {
                if (it.isSelect && it.id != "0") {
                    map["mortgageProgramId"] = it.id
                }
            }
        }

        interactor.getMortgageOffers(map)

    }

    fun openOfferDetails(offer: MortgageOfferItem) {
        viewState.showOfferDetails(offer)
    }

    fun fillForm(
        bankId: String? = null,
        mortgageTypeId: String? = null
    ) {
        formCached?.let { form ->
            viewState.showProgress()

            // The submit type is turned into a string by concatenation before being passed on.
            interactor.requestMortgage("" + form.submitType, createRequest(bankId, mortgageTypeId))
        }
    }

    private fun createRequest(
        bankId: String? = null,
        mortgageProgramId: String? = null
    ): RequestBody {
        val json = JSONObject()
        // With no cached form the body is an empty JSON object.
        formCached?.let { form ->
            val price = form.price?.default ?: 0

            form.mortgageTypes?.forEach { type ->
                if (type.isSelect) {
                    // The mortgageProgramId argument overrides the selected type's id, but the key
                    // is written only when some type is selected.
                    json.put("mortgageProgramId", mortgageProgramId ?: type.id)
                }
            }

            bankId?.let { json.put("bankId", it) }

            json.put("term", form.term.default)

            json.put("deposit", form.deposit.default)

            json.put("price", price)
        }
        // The JSON is sent with a UTF-8 JSON media type via okhttp3's RequestBody.create.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
    }

    fun openAllOffers() {
        val offers = offersCached ?: return
        // Both offers and form are required; the screen is skipped until both have loaded.
        val presets = formCached ?: return

        viewState.showAllOffersScreen(offers, presets)
    }
}
