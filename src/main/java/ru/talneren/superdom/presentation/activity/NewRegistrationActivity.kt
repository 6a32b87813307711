package ru.talneren.superdom.presentation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import org.json.JSONException
import org.json.JSONObject

import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.http.SimpleRequest
import ru.talneren.superdom.data.api.API

/**
 * Sign-in by phone number: "Войти" sends the phone to auth/sign-in (a stand-in that issues a
 * token), stores the token, current place and building in User and returns RESULT_OK. A failure
 * shows the backend's message and leaves the form open; leaving returns RESULT_CANCELED.
 */
class NewRegistrationActivity : AppCompatActivity() {

    private lateinit var phoneField: EditText
    private lateinit var signInButton: Button
    private lateinit var progress: View
    private lateinit var errorText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_registration)
        phoneField = findViewById(R.id.registrationPhone)
        signInButton = findViewById(R.id.registrationSignInButton)
        progress = findViewById(R.id.registrationProgress)
        errorText = findViewById(R.id.registrationError)

        findViewById<View>(R.id.registrationBackButton).setOnClickListener { onBackPressed() }
        signInButton.setOnClickListener { signIn() }
        if (savedInstanceState == null) {
            phoneField.setText(intent.getStringExtra(EXTRA_PHONE) ?: "")
        }
        setResult(Activity.RESULT_CANCELED)
    }

    private fun signIn() {
        val phone = phoneField.text.toString().trim()
        if (phone.isEmpty()) {
            showError("Введите номер телефона")
            return
        }
        val body = JSONObject().put("phone", phone)
        setBusy(true)
        val request = SimpleRequest()
        request.load(API.getBaseUrl() + "auth/sign-in", "POST", body.toString())
        request.execute()
        request.setOnPostExecute { response ->
            if (isFinishing) return@setOnPostExecute
            setBusy(false)
            if (response == null || response.headers.code() !in 200..299) {
                showError(errorMessage(response))
                return@setOnPostExecute
            }
            try {
                val data = JSONObject(response.result).getJSONObject("data")
                val token = data.optString("token")
                if (data.isNull("token") || token.isEmpty()) {
                    showError("Не удалось выполнить вход")
                    return@setOnPostExecute
                }
                val user = MyApplication.getInstance().user_2
                user.token = token
                user.currentPlace = if (data.isNull("currentPlace")) "" else data.optString("currentPlace")
                user.currentBuilding = if (data.isNull("currentBuilding")) "" else data.optString("currentBuilding")
                setResult(Activity.RESULT_OK)
                finish()
            } catch (e: JSONException) {
                showError("Не удалось выполнить вход")
            }
        }
    }

    private fun setBusy(busy: Boolean) {
        signInButton.isEnabled = !busy
        progress.visibility = if (busy) View.VISIBLE else View.GONE
        if (busy) errorText.visibility = View.GONE
    }

    private fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    private fun errorMessage(response: SimpleRequest.Result?): String {
        if (response == null) return "Проверьте подключение к интернету"
        return try {
            JSONObject(response.result).getJSONObject("error").optString("message")
                    .ifEmpty { "Не удалось выполнить операцию" }
        } catch (e: JSONException) {
            "Не удалось выполнить операцию"
        }
    }

    companion object {
        private const val EXTRA_FROM_PUBLIC_ZONE = "fromPublicZone"
        private const val EXTRA_RETURN_RESULT = "returnResult"
        private const val EXTRA_PHONE = "phone"
        private const val EXTRA_OPEN_MAIN = "openMainOnSuccess"

        /**
         * The sign-in screen. fromPublicZone and returnResult say that a public-zone screen opened
         * it for a result; openMainOnSuccess asks to go to the main screen afterwards (this screen
         * always just closes with its result); phone is put into the phone field.
         */
        fun newInstance(
                context: Context,
                fromPublicZone: Boolean,
                returnResult: Boolean,
                phone: String,
                openMainOnSuccess: Boolean
        ): Intent = Intent(context, NewRegistrationActivity::class.java)
                .putExtra(EXTRA_FROM_PUBLIC_ZONE, fromPublicZone)
                .putExtra(EXTRA_RETURN_RESULT, returnResult)
                .putExtra(EXTRA_PHONE, phone)
                .putExtra(EXTRA_OPEN_MAIN, openMainOnSuccess)
    }
}
