package ru.talneren.superdom.presentation.model;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;

/**
 * The profile of the signed-in user: loads it and keeps its fields for the getters, uploads and
 * sets the avatar, and signs out. Each result reaches its listener on the main thread after the
 * call has returned, so listeners may be set after the call.
 */
public class ProfileModel {

    /**
     * Passed as they are to OnAvatarDeleteCompleteListener. The two participles go out on success
     * and the two verbs on failure, chosen by whether the call deleted.
     */
    private static final String AVATAR_UPDATED = "обновлена";
    private static final String AVATAR_DELETED = "удалена";
    private static final String AVATAR_UPDATE_VERB = "обновить";
    private static final String AVATAR_DELETE_VERB = "удалить";

    private WelcomeModel.OnCheckPubliczoneCompleteListener onCheckPubliczoneCompleteListener;
    private OnUpdateUserInfoListener onUpdateUserInfoListener;
    private OnSendFileCompleteListener onSendFileCompleteListener;
    private OnAvatarDeleteCompleteListener onAvatarDeleteCompleteListener;
    private OnLogoutCompleteListener onLogoutCompleteListener;

    /**
     * These start empty rather than null, so the getters and getShortName give "" before the first
     * profile has loaded.
     */
    private String firstName = "";
    private String lastName = "";
    private String phone = "";
    private String email = "";
    private String birthDate = "";
    private String avatar = "";

    /**
     * Asks whether the public zone is available; the listener gets the whole answer,
     * {"data":{"items":[{"name","isAvailable"}]}}.
     */
    public void checkPubliczone() {
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "publiczone/check");
        simpleRequest.execute();

        // Set after execute(). The answer comes through the main thread, which is busy running
        // this method, so it cannot arrive before the listener is in place.
        simpleRequest.setOnPostExecute(response -> {
            // Read when the answer arrives, so the listener set last is the one called, and one
            // must be set by then.
            WelcomeModel.OnCheckPubliczoneCompleteListener listener = onCheckPubliczoneCompleteListener;
            if (ProjectObjectDetailsModel.isSuccessful(response)) {
                try {
                    listener.onComplete(new JSONObject(response.getResult()));
                } catch (JSONException e) {
                    listener.onError();
                }
            } else {
                listener.onError();
            }
        });
    }

    /**
     * Loads the profile and keeps its fields; then tells whether the user has an avatar.
     */
    public void updateUserInfo() {
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "profile");
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {
            OnUpdateUserInfoListener listener = onUpdateUserInfoListener;
            if (ProjectObjectDetailsModel.isSuccessful(response)) {
                try {
                    // A missing "data" throws before any field changes. text() never throws, so
                    // either all six fields are replaced or none is.
                    JSONObject data = new JSONObject(response.getResult()).getJSONObject("data");
                    firstName = text(data, "firstName");
                    lastName = text(data, "lastName");
                    phone = text(data, "phone");
                    email = text(data, "email");
                    birthDate = text(data, "birthDate");
                    avatar = text(data, "avatar");
                    listener.onUpdate();
                    // Runs after onUpdate, so the getters already hold the new values; true means
                    // there is no avatar.
                    listener.onPhotoDataUpdated(avatar.isEmpty());
                } catch (JSONException e) {
                    listener.onError();
                }
            } else {
                listener.onError();
            }
        });
    }

    /**
     * Uploads an image; on success the listener gets the name the backend stored it under.
     */
    public void sendFileToServer(File file) {
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.loadFile(API.getBaseUrl() + "profile/avatar/upload", file);
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {
            // An error status, an unreadable answer and an empty stored name all end in onError.
            String name = "";
            if (ProjectObjectDetailsModel.isSuccessful(response)) {
                try {
                    name = new JSONObject(response.getResult()).getJSONObject("data").optString("name");
                } catch (JSONException ignored) {
                }
            }
            if (name.isEmpty()) {
                onSendFileCompleteListener.onError();
            } else {
                onSendFileCompleteListener.onSuccess(name);
            }
        });
    }

    /**
     * Makes the uploaded image with this name the avatar; an empty or null name deletes the
     * avatar. The listener gets the word that completes "Фотография ..." on success, or the verb
     * that completes "Не удалось ... фотографию" on failure.
     */
    public void setupAvatar(String imgName) {
        // Null and "" both mean delete. The flag is final, so the callback reports the same
        // operation that was sent.
        final boolean delete = imgName == null || imgName.isEmpty();
        SimpleRequest simpleRequest = new SimpleRequest();
        if (delete) {
            simpleRequest.load(API.getBaseUrl() + "profile/avatar", "DELETE", null);
        } else {
            JsonObject body = new JsonObject();
            body.addProperty("name", imgName);
            simpleRequest.load(API.getBaseUrl() + "profile/avatar", "PUT", body.toString());
        }
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {
            if (ProjectObjectDetailsModel.isSuccessful(response)) {
                onAvatarDeleteCompleteListener.onSuccess(delete ? AVATAR_DELETED : AVATAR_UPDATED);
            } else {
                onAvatarDeleteCompleteListener.onError(delete ? AVATAR_DELETE_VERB : AVATAR_UPDATE_VERB);
            }
        });
    }

    /**
     * Signs out on the backend, then forgets the user here. A failure reports the answer's
     * message, with the detailed errors when the answer lists any.
     */
    public void sendLogOut() {
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "auth/logout", "POST", "{}");
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {
            if (ProjectObjectDetailsModel.isSuccessful(response)) {
                // The local user is forgotten only after the backend confirms; on any failure the
                // user stays signed in here.
                new User().logout();
                onLogoutCompleteListener.onSuccess();
                return;
            }
            // This is no answer at all, as opposed to a failed one.
            if (response == null) {
                onLogoutCompleteListener.onError(ApiErrorHandler.NO_CONNECTION_MESSAGE);
                return;
            }
            JSONObject error = ProjectObjectDetailsModel.error(response);
            String message = error != null ? error.optString("message") : "";
            if (message.isEmpty()) {
                message = ApiErrorHandler.DEFAULT_MESSAGE;
            }
            JSONArray errors = error != null ? error.optJSONArray("errors") : null;
            // An empty "errors" array is treated like a missing one and takes the one-argument
            // onError.
            if (errors != null && errors.length() > 0) {
                onLogoutCompleteListener.onError(message, errors);
            } else {
                onLogoutCompleteListener.onError(message);
            }
        });
    }

    public String getUserAvatar() {
        return avatar;
    }

    /**
     * First name and the initial of the last name, e.g. "Иван П."; whichever part exists when
     * the other is missing.
     */
    public String getShortName() {
        // When both names are empty this gives "". substring(0, 1) takes one UTF-16 unit, so
        // "Петров" gives "П.".
        if (lastName.isEmpty()) {
            return firstName;
        }
        String initial = lastName.substring(0, 1) + ".";
        return firstName.isEmpty() ? initial : firstName + " " + initial;
    }

    public String getUserPhone() {
        return phone;
    }

    public String getUserEmail() {
        return email;
    }

    /**
     * "dd.MM.yyyy", or empty when unknown.
     */
    public String getUserBirthDate() {
        return birthDate;
    }

    /**
     * The value of the key, or "" when it is absent or null.
     */
    private static String text(JSONObject object, String key) {
        // optString alone would turn a JSON null into the text "null".
        return object.isNull(key) ? "" : object.optString(key, "");
    }

    public void setOnCheckPubliczoneCompleteListener(WelcomeModel.OnCheckPubliczoneCompleteListener listener) {
        this.onCheckPubliczoneCompleteListener = listener;
    }

    public interface OnUpdateUserInfoListener {
        void onUpdate();

        void onError();

        void onPhotoDataUpdated(boolean isEmpty);
    }

    public void setOnUpdateUserInfoListener(OnUpdateUserInfoListener listener) {
        this.onUpdateUserInfoListener = listener;
    }

    public interface OnSendFileCompleteListener {
        void onSuccess(String imgName);

        void onError();
    }

    public void setOnSendFileCompleteListener(OnSendFileCompleteListener listener) {
        this.onSendFileCompleteListener = listener;
    }

    public interface OnAvatarDeleteCompleteListener {
        void onSuccess(String msg);

        void onError(String msg);
    }

    public void setOnAvatarDeleteCompleteListener(OnAvatarDeleteCompleteListener listener) {
        this.onAvatarDeleteCompleteListener = listener;
    }

    public interface OnLogoutCompleteListener {
        void onSuccess();

        void onError(String error);

        void onError(String operationError, JSONArray errors);
    }

    public void setOnLogoutCompleteListener(OnLogoutCompleteListener listener) {
        this.onLogoutCompleteListener = listener;
    }
}
