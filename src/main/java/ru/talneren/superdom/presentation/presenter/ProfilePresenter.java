/*
 * Runs the profile screen. loadData starts two model requests: a public-zone check and a user-info
 * refresh. Their listeners fill the view with name, phone, email, birth date and avatar, and
 * choose the photo actions. The check's result is kept in hasPubliczone and publiczoneData, which
 * logOut reads later to decide how the screen closes. Avatar upload and change go through
 * sendFilesToServer and setupAvatar, and a successful change calls loadData again to refresh
 * everything. Every model call is made first and its listener registered right after.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.image.MyBlurScript;
import ru.talneren.superdom.presentation.activity.boundary.ProfileView;
import ru.talneren.superdom.presentation.model.ProfileModel;
import ru.talneren.superdom.presentation.model.WelcomeModel;

public class ProfilePresenter extends MvpPresenter<ProfileView> {

    private ProfileModel model;
    private Context context;
    /**
     * Photo menu entries set by initImageActions; null until the model reports photo data.
     */
    private String [] imageActions;
    private boolean hasPubliczone = false;
    /**
     * Raw public-zone check response, passed unchanged to finishForPubliczone on logout.
     */
    private String publiczoneData = "";

    public ProfilePresenter(Context context) {
        this.context = context;
        model = new ProfileModel();
    }


    public void loadData() {
        getViewState().showProgress();
        // Resetting here means that a failed or unfinished check leaves logout on its normal path.
        hasPubliczone = false;

        model.checkPubliczone();
        model.setOnCheckPubliczoneCompleteListener(new WelcomeModel.OnCheckPubliczoneCompleteListener() {
            @Override
            public void onComplete(JSONObject result) {
                // The raw response is stored before parsing, so it is kept even when parsing
                // fails.
                publiczoneData = result.toString();
                try {
                    // A malformed response leaves hasPubliczone false rather than failing the
                    // screen; the error is only logged.
                    JSONArray items = result.getJSONObject("data").getJSONArray("items");
                    JSONObject main = null;
                    // Only the first item named "main" counts; isAvailable on any other item is
                    // ignored.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject data = items.getJSONObject(i);
                        if (data.getString("name").equals("main")) {
                            main = data;
                            break;
                        }
                    }
                    if (main != null && main.getBoolean("isAvailable")) {
                        hasPubliczone = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed check does nothing, so hasPubliczone stays false.
            @Override
            public void onError() {

            }
        });

        // The user-info listener may call back twice: onUpdate fills the text fields, and
        // onPhotoDataUpdated picks the photo actions.
        model.updateUserInfo();
        model.setOnUpdateUserInfoListener(new ProfileModel.OnUpdateUserInfoListener() {
            @Override
            public void onUpdate() {
                initUserBaseData();
            }

            @Override
            public void onError() {
                getViewState().showError();
            }

            @Override
            public void onPhotoDataUpdated(boolean isEmpty) {
                initImageActions(isEmpty);
            }
        });
    }

    /**
     * With no photo, the user gets only the two ways to add one and is prompted at once; with a
     * photo, opening and deleting are offered too.
     */
    private void initImageActions(boolean isEmpty) {
        if (isEmpty) {
            getViewState().setEditIconImage(R.mipmap.ic_placement_add);
            imageActions = new String[]{
                    "Сделать снимок",
                    "Загрузить из галереи"
            };
            getViewState().showPhotoAlert();
        } else {
            getViewState().setEditIconImage(R.drawable.ic_edit);
            imageActions = new String[]{
                    "Сделать снимок",
                    "Загрузить из галереи",
                    "Открыть",
                    "Удалить"
            };
        }
    }

    /**
     * imageActions is null if this is called before onPhotoDataUpdated has fired.
     */
    public void showPhotoDialog() {
        getViewState().showPhotoDialog(imageActions, model.getUserAvatar());
    }

    private void initUserBaseData() {
        getViewState().setNameText(model.getShortName());
        getViewState().setPhoneText(model.getUserPhone());
        // An empty email hides its whole section instead of showing a blank field.
        if (model.getUserEmail().isEmpty()) {
            getViewState().setEmailLayVisibility(View.GONE);
        } else {
            getViewState().setEmailLayVisibility(View.VISIBLE);
            getViewState().setEmailText(model.getUserEmail());
        }
        // A birth date of "01.01.1970", the Unix epoch date, is treated the same as no date and
        // hides the personal section.
        if (model.getUserBirthDate().isEmpty() || model.getUserBirthDate().equals("01.01.1970")) {
            getViewState().setPersonalLayVisibility(View.GONE);
        } else {
            getViewState().setPersonalLayVisibility(View.VISIBLE);
            getViewState().setBirthDateText(model.getUserBirthDate());
        }
        initAvatar();
        getViewState().showContent();
    }

    /**
     * Glide loads the avatar as a bitmap so the same image can be used twice; if loading fails, it
     * shows the mystery_male drawable.
     */
    private void initAvatar() {
        Glide.with(context)
                .asBitmap()
                .load(model.getUserAvatar())
                .error(R.drawable.mystery_male)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        getViewState().setAvatarBitmap(resource);
                        // The background is a blurred copy of the loaded avatar, made by
                        // MyBlurScript.fastblur with arguments 1.0F and 30.
                        getViewState().setAvatarBitmapBg(new MyBlurScript().fastblur(resource, 1.0F, 30));
                    }

                    // Nothing is released here, because the view keeps the bitmaps it was given.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public void sendFilesToServer(File file) {
        Log.i("LFDLFJVBDLD", "send files");
        // This dialog is hidden in both listener branches, before any further step.
        getViewState().showProgressDialog("Загрузка...");
        model.sendFileToServer(file);
        // On success, the server's image name goes to setupAvatar to make the upload the current
        // avatar.
        model.setOnSendFileCompleteListener(new ProfileModel.OnSendFileCompleteListener() {
            @Override
            public void onSuccess(String imgName) {
                getViewState().hideProgressDialog();
                // After an upload the avatar is set with no second progress dialog, since
                // progressMessage is null.
                setupAvatar(null, imgName);
            }

            @Override
            public void onError() {
                getViewState().hideProgressDialog();
                getViewState().showToast("Не удалось обновить фотографию");
            }
        });
    }

    /**
     * progressMessage is the progress message, or null to show none; msg from the model is
     * inserted into the toast text, so it must read as a verb in that sentence.
     */
    public void setupAvatar(String progressMessage, String imgName) {
        if (progressMessage != null) {
            getViewState().showProgressDialog(progressMessage);
        }

        // The listener type is the delete one, but it reports the result of this change whatever
        // imgName is; msg completes the toast sentence on success and on failure.
        model.setupAvatar(imgName);
        model.setOnAvatarDeleteCompleteListener(new ProfileModel.OnAvatarDeleteCompleteListener() {
            @Override
            public void onSuccess(String msg) {
                getViewState().hideProgressDialog();
                getViewState().showToast("Фотография " + msg);
                // A full reload updates the shown avatar and changes the photo actions to match
                // the new state.
                loadData();
            }

            @Override
            public void onError(String msg) {
                getViewState().hideProgressDialog();
                getViewState().showToast("Не удалось " + msg + " фотографию");
            }
        });
    }

    public void logOut() {
        // The hands-free service is stopped before the logout request, so it stays stopped even if
        // logout fails.
        MyApplication.getInstance().stopHandsFreeService();
        getViewState().showProgressDialog("Выход...");
        model.sendLogOut();
        model.setOnLogoutCompleteListener(new ProfileModel.OnLogoutCompleteListener() {
            @Override
            public void onSuccess() {
                getViewState().hideProgressDialog();
                // This depends on the public-zone check made in loadData; if that check has not
                // finished, the plain logout path is taken.
                if (hasPubliczone) {
                    getViewState().finishForPubliczone(publiczoneData);
                } else {
                    getViewState().finishForLogOut();
                }
            }

            // The two onError overloads split a single message from an operation error that comes
            // with a list of field errors; both are shown in a dialog.
            @Override
            public void onError(String error) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(error);
            }

            @Override
            public void onError(String operationError, JSONArray errors) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(operationError, errors);
            }
        });
    }

    /**
     * Updates only the name text from the model and leaves the other fields as they are.
     */
    public void reloadNames() {
        getViewState().setNameText(model.getShortName());
    }
}
