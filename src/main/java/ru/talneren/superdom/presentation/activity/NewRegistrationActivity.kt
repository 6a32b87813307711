/*
 * Shows a phone field filled from the "phone" extra and signs in with that phone through one
 * SimpleRequest. The request's callback either writes the session into the app's user_2 or shows
 * an error. setBusy and showError drive the only on-screen state: the button, the progress
 * indicator and the error text.
 */
package ru.talneren.superdom.presentation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import org.json.JSONObject

import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.http.SimpleRequest
import ru.talneren.superdom.data.api.API

/**
 * Sign-in by phone number: "Войти" sends the phone to auth/sign-in, stores the token, current
 * place and building in User and returns RESULT_OK. A failure shows the backend's message and
 * leaves the form open; leaving returns RESULT_CANCELED.
 */
class NewRegistrationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_registration)
        findViewById<EditText>(R.id.registrationPhone).setText(intent.getStringExtra("phone"))
        findViewById<View>(R.id.registrationBackButton).setOnClickListener { finish() }
        findViewById<View>(R.id.registrationSignInButton).setOnClickListener { signIn() }
    }

    private fun signIn() {
        val phone = findViewById<EditText>(R.id.registrationPhone).text.toString().trim()
        // The phone is trimmed first, so a blank field sends nothing; showError returns Unit,
        // which ends signIn.
        if (phone.isEmpty()) return showError("Введите номер телефона")
        // The button stays disabled until the callback runs, so a second tap cannot start a second
        // request.
        setBusy(true)
        val request = SimpleRequest()
        request.load(API.getBaseUrl() + "auth/sign-in", "POST", JSONObject().put("phone", phone).toString())
        request.execute()
        request.setOnPostExecute { response ->
            setBusy(false)
            // A null response gives a null answer and a null data, which leads to the connection
            // message below.
            val answer = response?.let { JSONObject(it.result) }
            val data = answer?.optJSONObject("data")
            if (data == null) {
                // The error object's message is shown when present; with no error object or no
                // answer at all, the connection hint is shown instead.
                showError(answer?.optJSONObject("error")?.optString("message") ?: "Проверьте подключение к интернету")
                return@setOnPostExecute
            }
            val user = MyApplication.getInstance().user_2
            // The token is required. currentPlace and currentBuilding become empty strings when
            // the key is missing or JSON null, because isNull is true in both cases.
            user.token = data.getString("token")
            user.currentPlace = if (data.isNull("currentPlace")) "" else data.getString("currentPlace")
            user.currentBuilding = if (data.isNull("currentBuilding")) "" else data.getString("currentBuilding")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setBusy(busy: Boolean) {
        findViewById<View>(R.id.registrationSignInButton).isEnabled = !busy
        findViewById<View>(R.id.registrationProgress).visibility = if (busy) View.VISIBLE else View.GONE
        // A new attempt hides the previous error, but ending the busy state leaves a shown error
        // in place.
        if (busy) findViewById<View>(R.id.registrationError).visibility = View.GONE
    }

    private fun showError(message: String) {
        findViewById<TextView>(R.id.registrationError).text = message
        findViewById<View>(R.id.registrationError).visibility = View.VISIBLE
    }

    companion object {
        /**
         * The sign-in screen with the phone put into its field. It always just closes with its
         * result, whoever opens it, so the three flags change nothing.
         */
        fun newInstance(
                context: Context,
                fromPublicZone: Boolean,
                returnResult: Boolean,
                phone: String,
                openMainOnSuccess: Boolean
        ): Intent = Intent(context, NewRegistrationActivity::class.java).putExtra("phone", phone)
    }
}
