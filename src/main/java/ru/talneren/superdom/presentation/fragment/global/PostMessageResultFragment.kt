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
 * Shows a result message from the server ([PostMessage]: emoji, title, description) with one
 * action button. The button's action is reported through [PostMessageActionListener]:
 * "payment" -> onPaymentClicked, "myPlaces" -> goBookingMyPlaces, "autoPayment" ->
 * onAutoPaymentClicked; any other action ("close" or none) -> onActionClicked and
 * onActionButtonClick, and then the screen is closed. Closing (the close icon, the "close"
 * action, [backPressClicked]) calls onBackClicked and actionListener.onCloseClicked; the host
 * removes the fragment in one of them.
 *
 * @param fromChat true when the message was opened from a chat; the screen looks the same.
 */
class PostMessageResultFragment(
    private val postMessageLocal: PostMessage,
    val fromChat: Boolean = false
) : BaseSmartHomeFragment() {

    /**
     * Java callers pass the chat the message belongs to (or null); this screen does not use it.
     */
    constructor(postMessage: PostMessage, chatId: String?, fromChat: Boolean) : this(postMessage, fromChat)

    /**
     * Callbacks of the result screen. Every method has an empty default, so a host overrides only
     * those it needs.
     */
    interface PostMessageActionListener {
        /** The "payment" action: pay by the form context when it is not empty, else by the URL. */
        fun onPaymentClicked(paymentUrl: String, parameters: String) {}

        /** The "myPlaces" action: go to the user's places (bookings). */
        fun goBookingMyPlaces() {}

        /** The screen is being closed. */
        fun onBackClicked() {}

        /** The "autoPayment" action. */
        fun onAutoPaymentClicked() {}

        /** The "close" action (or a message without an action). */
        fun onActionClicked() {}

        /** The same button press as [onActionClicked], under the name some hosts use. */
        fun onActionButtonClick() {}
    }

    private var postMessageActionListener: PostMessageActionListener? = null

    fun postMessageSetActionListener(listener: PostMessageActionListener?) {
        postMessageActionListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_post_message_result, container, false)
        setText(view.findViewById(R.id.postMessageEmoji), postMessageLocal.emoji)
        setText(view.findViewById(R.id.postMessageTitle), postMessageLocal.title)
        setText(view.findViewById(R.id.postMessageDescription), postMessageLocal.description)

        val actionButton = view.findViewById<TextView>(R.id.postMessageActionButton)
        actionButton.text = postMessageLocal.actionTitle.takeUnless { it.isNullOrEmpty() } ?: "Закрыть"
        actionButton.setOnClickListener { onAction() }
        view.findViewById<View>(R.id.postMessageCloseButton).setOnClickListener { close() }
        return view
    }

    override fun backPressClicked() {
        close()
    }

    private fun onAction() {
        when (postMessageLocal.action) {
            "payment" -> postMessageActionListener?.onPaymentClicked(
                postMessageLocal.paymentUrl ?: "",
                postMessageLocal.paymentContext ?: ""
            )
            "myPlaces" -> postMessageActionListener?.goBookingMyPlaces()
            "autoPayment" -> postMessageActionListener?.onAutoPaymentClicked()
            else -> {
                postMessageActionListener?.onActionClicked()
                postMessageActionListener?.onActionButtonClick()
                close()
            }
        }
    }

    private fun close() {
        postMessageActionListener?.onBackClicked()
        actionListener?.onCloseClicked()
    }

    private fun setText(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
