/*
 * Shows the user's profile and lets them change, view or remove the avatar and log out. The
 * presenter drives the screen through the view methods here; the fragment only forwards clicks and
 * activity results to it. Sign-in state comes from User().token: with none, a fresh start opens
 * registration for result SIGN_IN, and a successful result makes the presenter load the data.
 * Camera and gallery results are written to one cached JPEG file, which is then uploaded through
 * the presenter.
 */
package ru.talneren.superdom.presentation.fragment.profile

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.json.JSONArray
import ru.talneren.superdom.R
import ru.talneren.superdom.data.db.User
import ru.talneren.superdom.presentation.activity.MainActivity
import ru.talneren.superdom.presentation.activity.NewRegistrationActivity
import ru.talneren.superdom.presentation.activity.boundary.ProfileView
import ru.talneren.superdom.presentation.presenter.ProfilePresenter
import java.io.File

/**
 * Request codes for startActivityForResult, told apart in onActivityResult.
 */
private const val SIGN_IN = 1
private const val CAMERA = 2
private const val GALLERY = 3

/** The user's profile, a bottom-bar item; a signed-out user signs in first. */
class ProfileFragment : MvpAppCompatFragment(), ProfileView {

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    /**
     * Kept so hideProgressDialog can dismiss it; showing another one replaces the reference.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Both a null and an empty token count as signed out.
     */
    private fun signedIn() = !User().token.isNullOrEmpty()

    /**
     * Loads at creation only when signed in; a signed-out user is sent to registration by
     * onCreate, and the load then follows from the SIGN_IN result.
     */
    @ProvidePresenter
    fun providePresenter() = ProfilePresenter(requireContext().applicationContext).apply { if (signedIn()) loadData() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation savedInstanceState is non-null, so the redirect to sign-in is not
        // repeated.
        if (savedInstanceState == null && !signedIn()) finishForLogOut()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false).apply {
            findViewById<View>(R.id.profileEditIcon).setOnClickListener { presenter.showPhotoDialog() }
            findViewById<View>(R.id.profileLogOut).setOnClickListener { presenter.logOut() }
            findViewById<View>(R.id.updateButton).setOnClickListener { presenter.loadData() }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        // A finished sign-in reloads the profile; the other codes are photo results.
        if (requestCode == SIGN_IN) return presenter.loadData()
        // Every new photo overwrites the same cache file.
        val file = File(requireContext().cacheDir, "avatar.jpg")
        // Camera gives the Bitmap in the "data" extra, compressed to JPEG at quality 90; gallery
        // gives a content URI whose bytes are copied as they are. use closes both streams.
        file.outputStream().use { out ->
            if (requestCode == CAMERA) (data!!.extras!!.get("data") as Bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out)
            else requireContext().contentResolver.openInputStream(data!!.data!!)!!.use { it.copyTo(out) }
        }
        // The upload starts only after the file is fully written and closed.
        presenter.sendFilesToServer(file)
    }

    private fun <T : View> find(id: Int): T = requireView().findViewById(id)

    private fun show(id: Int, visibility: Int) {
        find<View>(id).visibility = visibility
    }

    private fun state(visibleId: Int) {
        // At most one of progress and error is shown; any other id, such as the 0 from
        // showContent, hides both and leaves the content visible.
        for (id in intArrayOf(R.id.progressLayout, R.id.errorLayout)) show(id, if (id == visibleId) View.VISIBLE else View.GONE)
    }

    override fun showProgress() = state(R.id.progressLayout)

    /**
     * 0 matches neither layout id, so both are hidden.
     */
    override fun showContent() = state(0)

    override fun showError() = state(R.id.errorLayout)

    override fun setNameText(name: String?) {
        find<TextView>(R.id.profileName).text = name
    }

    override fun setPhoneText(phone: String?) {
        find<TextView>(R.id.profilePhone).text = phone
    }

    override fun setEmailText(email: String?) {
        find<TextView>(R.id.profileEmail).text = email
    }

    override fun setBirthDateText(birthDate: String?) {
        find<TextView>(R.id.profileBirthDate).text = birthDate
    }

    override fun setEmailLayVisibility(visibility: Int) = show(R.id.profileEmailLay, visibility)

    override fun setPersonalLayVisibility(visibility: Int) = show(R.id.profilePersonalLay, visibility)

    override fun setEditIconImage(drawableRes: Int) = find<ImageView>(R.id.profileEditIcon).setImageResource(drawableRes)

    override fun showPhotoAlert() {
        // With no photo the prompt shows, the avatar falls back to the default drawable and the
        // background image is cleared.
        show(R.id.profilePhotoPrompt, View.VISIBLE)
        find<ImageView>(R.id.profileAvatar).setImageResource(R.drawable.mystery_male)
        find<ImageView>(R.id.profileAvatarBg).setImageDrawable(null)
    }

    override fun setAvatarBitmap(bitmap: Bitmap?) {
        // A set avatar hides the prompt.
        show(R.id.profilePhotoPrompt, View.GONE)
        find<ImageView>(R.id.profileAvatar).setImageBitmap(bitmap)
    }

    override fun setAvatarBitmapBg(bitmap: Bitmap?) = find<ImageView>(R.id.profileAvatarBg).setImageBitmap(bitmap)

    /** The actions in the order the presenter builds them: capture, gallery, open, delete. */
    override fun showPhotoDialog(actions: Array<String>?, avatarUrl: String?) {
        // A null actions array returns before any dialog is built. Index 0 starts the camera and 1
        // the gallery, both for result; 2 views avatarUrl in another app; any other index calls
        // setupAvatar with a deleting message and a null second argument.
        AlertDialog.Builder(requireContext()).setItems(actions ?: return) { _, which ->
            when (which) {
                0 -> startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA)
                1 -> startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY)
                2 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(avatarUrl)))
                else -> presenter.setupAvatar("Удаление...", null)
            }
        }.show()
    }

    override fun showProgressDialog(message: String?) {
        progressDialog = ProgressDialog.show(requireContext(), null, message)
    }

    override fun hideProgressDialog() {
        // Does nothing when no dialog was shown.
        progressDialog?.dismiss()
    }

    override fun showToast(text: String?) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

    /**
     * The new task replaces the current one, so back does not return to this screen.
     */
    override fun finishForPubliczone(publiczoneJson: String?) = startActivity(Intent(requireContext(), MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

    /**
     * Started for result SIGN_IN, so a completed sign-in reloads the profile through
     * onActivityResult.
     */
    override fun finishForLogOut() =
        startActivityForResult(NewRegistrationActivity.newInstance(requireContext(), false, true, "", false), SIGN_IN)

    override fun showErrorDialog(error: String?) {
        AlertDialog.Builder(requireContext()).setMessage(error).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Each array entry goes on its own line after the operation error, e.g. "Error" and ["a","b"]
     * give "Error\na\nb"; errors must not be null.
     */
    override fun showErrorDialog(operationError: String?, errors: JSONArray?) =
        showErrorDialog(operationError + (0 until errors!!.length()).joinToString("") { "\n" + errors.getString(it) })
}
