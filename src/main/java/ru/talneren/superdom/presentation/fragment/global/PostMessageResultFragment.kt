package ru.talneren.superdom.presentation.fragment.global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.item.PostMessage
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment

/**
 * A result message from the server (emoji, title, description) with one action button: "payment",
 * "myPlaces" and "autoPayment" go to their listener methods; any other action calls onActionClicked
 * and onActionButtonClick and closes the screen. Closing (the close icon, that action, back) calls
 * onBackClicked and actionListener.onCloseClicked; the host removes the fragment in one of them.
 *
 * @param fromChat true when the message was opened from a chat; the screen looks the same.
 */
class PostMessageResultFragment(
    private val postMessageLocal: PostMessage,
    fromChat: Boolean = false
) : BaseSmartHomeFragment() {

    /** Java callers also pass the chat of the message (or null); this screen does not use it. */
    constructor(postMessage: PostMessage, chatId: String?, fromChat: Boolean) : this(postMessage, fromChat)

    /** Every method has an empty default, so a host overrides only those it needs. */
    interface PostMessageActionListener {
        // Defaults do nothing, so an unhandled action has no effect.
        fun onPaymentClicked(paymentUrl: String, parameters: String) {}

        fun goBookingMyPlaces() {}

        fun onBackClicked() {}

        fun onAutoPaymentClicked() {}

        fun onActionClicked() {}

        fun onActionButtonClick() {}
    }

    private var postMessageActionListener: PostMessageActionListener? = null

    /**
     * null detaches the listener; closing still reaches actionListener.
     */
    fun postMessageSetActionListener(listener: PostMessageActionListener?) {
        postMessageActionListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_post_message_result, container, false)
        view.findViewById<TextView>(R.id.postMessageEmoji).text = postMessageLocal.emoji
        view.findViewById<TextView>(R.id.postMessageTitle).text = postMessageLocal.title
        view.findViewById<TextView>(R.id.postMessageDescription).text = postMessageLocal.description
        val actionButton = view.findViewById<TextView>(R.id.postMessageActionButton)
        // Without an action title the button reads "Закрыть".
        actionButton.text = postMessageLocal.actionTitle ?: "Закрыть"
        actionButton.setOnClickListener { onAction() }
        view.findViewById<View>(R.id.postMessageCloseButton).setOnClickListener { backPressClicked() }
        return view
    }

    private fun onAction() {
        // A null or unknown action takes the else branch, which also closes the screen.
        when (postMessageLocal.action) {
            "payment" -> postMessageActionListener?.onPaymentClicked(
                postMessageLocal.paymentUrl ?: "", postMessageLocal.paymentContext ?: "")
            "myPlaces" -> postMessageActionListener?.goBookingMyPlaces()
            "autoPayment" -> postMessageActionListener?.onAutoPaymentClicked()
            else -> {
                postMessageActionListener?.onActionClicked()
                postMessageActionListener?.onActionButtonClick()
                // Closing comes last, after both action callbacks have run.
                backPressClicked()
            }
        }
    }

    override fun backPressClicked() {
        postMessageActionListener?.onBackClicked()
        // Both listeners are told; the host removes the fragment in one of them.
        actionListener?.onCloseClicked()
    }
}
