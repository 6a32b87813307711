/*
 * Robolectric tests of the profile tab in MainActivity against the test backend: signing in,
 * uploading and deleting the avatar, signing out with and without the public zone, hiding empty
 * email and birth date rows, and the messages on network failure. Each test launches MainActivity,
 * selects the profile item in the bottom navigation and, when signed in, waits for the seeded name
 * to appear. Robolectric does not run started activities, so the sign-in screen and the gallery
 * pick are answered by hand through the shadow activity. The backend's profile and availability
 * are changed between steps and read back to check what the app sent.
 */
package ru.talneren.superdom.presentation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import ru.talneren.superdom.BackendTest;
import ru.talneren.superdom.R;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.NewRegistrationActivity;
import ru.talneren.superdom.presentation.fragment.profile.ProfileFragment;
import ru.talneren.superdom.presentation.presenter.ProfilePresenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends BackendTest {

    private MainActivity main;

    private void openProfile() {
        // A null intent launches the activity as from the launcher.
        main = launch(MainActivity.class, null);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navProfile);
    }

    private void openSignedInProfile() {
        // Storing the token before launch makes the tab load the profile; without it the tab
        // starts sign-in, as the first test shows.
        new User().setToken(backend.userToken());
        openProfile();
        // The name appears only after the profile request has answered, so this wait marks the
        // data as bound.
        waitUntil(() -> text(R.id.profileName).equals("Анна С."));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    private int iconRes(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private ShadowAlertDialog photoDialog() {
        // The edit icon opens the photo actions: two items without a photo, four once one is set.
        main.findViewById(R.id.profileEditIcon).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Picks a PNG from the gallery; the picked file's URI comes back to the host. */
    private void pickFromGallery() throws Exception {
        // Item 1 is the gallery; the result must go back against the exact intent that was
        // started.
        photoDialog().clickOnItem(1);
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A real 40×30 PNG in a temp file gives the app something it can decode and upload; its
        // URI comes back as the result's data, as from a gallery.
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void signedOutUserSignsInAndSeesTheProfile() {
        openProfile();
        // Sign-in is started only once the tab has found no session, so the test waits for a
        // started activity.
        waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NewRegistrationActivity.class.getName(), signIn.getComponent().getClassName());
        // The registration screen is launched by hand with the same intent, and its result code is
        // then delivered to the profile.
        NewRegistrationActivity registration = launch(NewRegistrationActivity.class, signIn);
        ((EditText) registration.findViewById(R.id.registrationPhone)).setText("+79165551234");
        registration.findViewById(R.id.registrationSignInButton).performClick();
        waitUntil(registration::isFinishing);
        shadowOf(main).receiveResult(signIn, shadowOf(registration).getResultCode(), null);

        waitUntil(() -> text(R.id.profileName).equals("Анна С."));
        assertEquals("+7 (916) 555-12-34", text(R.id.profilePhone));
        assertEquals(View.VISIBLE, visibility(R.id.profileEmailLay));
        assertEquals("anna@example.ru", text(R.id.profileEmail));
        assertEquals(View.VISIBLE, visibility(R.id.profilePersonalLay));
        assertEquals("14.03.1990", text(R.id.profileBirthDate));
        // The add icon, the prompt and the placeholder avatar mark the no-photo state.
        assertEquals(R.mipmap.ic_placement_add, iconRes(R.id.profileEditIcon));
        assertEquals(View.VISIBLE, visibility(R.id.profilePhotoPrompt));
        assertEquals(R.drawable.mystery_male, iconRes(R.id.profileAvatar));
    }

    @Test
    public void uploadedPhotoBecomesTheAvatarAndDeletingItBringsBackTheNoPhotoState() throws Exception {
        openSignedInProfile();
        ShadowAlertDialog actions = photoDialog();
        assertArrayEquals(new CharSequence[]{"Сделать снимок", "Загрузить из галереи"}, actions.getItems());
        // Only the camera intent's action is checked; no result is sent back for it.
        actions.clickOnItem(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        pickFromGallery();
        // The background image fills in once the upload has answered.
        waitUntil(() -> ((ImageView) main.findViewById(R.id.profileAvatarBg)).getDrawable() != null);
        assertTrue(ShadowToast.showedToast("Фотография обновлена"));
        assertEquals(R.drawable.ic_edit, iconRes(R.id.profileEditIcon));
        assertEquals(View.GONE, visibility(R.id.profilePhotoPrompt));
        // The backend stores a name ending in .jpg although the picked file was a PNG.
        assertTrue(backend.profile().get("avatar").getAsString().endsWith(".jpg"));

        actions = photoDialog();
        assertArrayEquals(new CharSequence[]{"Сделать снимок", "Загрузить из галереи", "Открыть", "Удалить"}, actions.getItems());
        // Item 3, Delete, exists only while a photo is set.
        actions.clickOnItem(3);
        waitUntil(() -> iconRes(R.id.profileEditIcon) == R.mipmap.ic_placement_add);
        assertTrue(ShadowToast.showedToast("Фотография удалена"));
        assertEquals(View.VISIBLE, visibility(R.id.profilePhotoPrompt));
        assertNull(((ImageView) main.findViewById(R.id.profileAvatarBg)).getDrawable());
        // The backend is left with an empty avatar value rather than the old name.
        assertEquals("", backend.profile().get("avatar").getAsString());
    }

    /** Whether the profile's presenter has heard that the public zone is open (a request beside the profile's). */
    private boolean publiczoneAvailable() {
        try {
            // Reads the presenter's private flag by reflection; a missing field fails the test as
            // an AssertionError instead of leaving the wait spinning.
            Field field = ProfilePresenter.class.getDeclaredField("hasPubliczone");
            field.setAccessible(true);
            return field.getBoolean(((ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainContainer)).presenter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void signOutShowsProgressThenReturnsToThePublicZoneStart() {
        openSignedInProfile();
        // Sign-out goes to the public zone only once the check of it has answered.
        waitUntil(this::publiczoneAvailable);
        main.findViewById(R.id.profileLogOut).performClick();
        // The progress dialog is shown on the click itself, before any request answers.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the new MainActivity replace the whole task; by then the
        // progress is dismissed and the stored token is gone.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(!progress.isShowing());
        assertNull(new User().getToken());
    }

    @Test
    public void signOutWithoutPublicZoneOpensSignIn() {
        // With the public zone reported closed, sign-out starts sign-in for a result instead of
        // restarting the main screen.
        backend.publiczoneAvailable = false;
        openSignedInProfile();
        main.findViewById(R.id.profileLogOut).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        assertEquals(NewRegistrationActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(new User().getToken());
    }

    @Test
    public void emailRowHidesWhenEmptyAndBirthDateWhenEmptyOrTheEpoch() {
        backend.profile().addProperty("email", "");
        // The epoch date counts as no birth date, just as an empty one does.
        backend.profile().addProperty("birthDate", "01.01.1970");
        openSignedInProfile();
        assertEquals(View.GONE, visibility(R.id.profileEmailLay));
        assertEquals(View.GONE, visibility(R.id.profilePersonalLay));

        backend.profile().addProperty("email", "anna@example.ru");
        backend.profile().addProperty("birthDate", "");
        ((ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainContainer)).presenter.loadData();
        waitUntil(() -> visibility(R.id.profileEmailLay) == View.VISIBLE);
        assertEquals(View.GONE, visibility(R.id.profilePersonalLay));
    }

    @Test
    public void failuresShowTheUploadToastAndTheSignOutErrorDialog() throws Exception {
        openSignedInProfile();
        // With the backend stopped, both the upload and the sign-out request fail.
        backend.stop();
        pickFromGallery();
        waitUntil(() -> ShadowToast.showedToast("Не удалось обновить фотографию"));

        main.findViewById(R.id.profileLogOut).performClick();
        // The progress dialog gives way to an error alert with the connection message, and the
        // stored token is kept.
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(error);
        assertEquals("Проверьте подключение к интернету", shadowOf(error).getMessage().toString());
        assertEquals(backend.userToken(), new User().getToken());
    }
}
