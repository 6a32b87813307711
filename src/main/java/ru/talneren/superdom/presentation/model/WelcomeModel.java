package ru.talneren.superdom.presentation.model;

import org.json.JSONObject;

/**
 * The welcome flow's check of the public zone; its listener type is shared with ProfileModel.
 */
public class WelcomeModel {

    /**
     * Receives the whole answer of the check, {"data":{"items":[{"name","isAvailable"}]}}.
     */
    public interface OnCheckPubliczoneCompleteListener {
        /**
         * Gets the parsed answer as it is; reading items and isAvailable is left to the listener.
         */
        void onComplete(JSONObject result);

        void onError();
    }
}
