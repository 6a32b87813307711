package ru.talneren.superdom.presentation.activity.boundary;

import android.graphics.Bitmap;

import org.json.JSONArray;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The user's profile: name, contacts, avatar, and the photo and logout actions. Texts and images
 * keep their latest value; dialogs, toasts and finishing the screen run once.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ProfileView extends BasePageView {

    void setEditIconImage(int drawableRes);

    /**
     * One-execution commands reach a view once. If sent while no view is attached, they wait, run
     * on the next attach, and are then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPhotoAlert();

    /**
     * actions is null when the photo data has not been loaded yet.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPhotoDialog(String[] actions, String avatarUrl);

    void setNameText(String name);

    void setPhoneText(String phone);

    void setEmailText(String email);

    void setBirthDateText(String birthDate);

    void setEmailLayVisibility(int visibility);

    void setPersonalLayVisibility(int visibility);

    /**
     * This keeps only the latest value, so the queued command holds the bitmap until a newer one
     * replaces it.
     */
    void setAvatarBitmap(Bitmap bitmap);

    void setAvatarBitmapBg(Bitmap bitmap);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showProgressDialog(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideProgressDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showToast(String text);

    /**
     * Closes the profile after logout when the public zone is available; publiczoneJson is its
     * check result.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishForPubliczone(String publiczoneJson);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishForLogOut();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorDialog(String error);

    /**
     * This overload shares the other's tag. Under one-execution the shared tag does not merge the
     * two.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorDialog(String operationError, JSONArray errors);
}
