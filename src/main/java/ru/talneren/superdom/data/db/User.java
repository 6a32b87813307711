package ru.talneren.superdom.data.db;

import android.content.Context;
import android.content.SharedPreferences;

import ru.talneren.superdom.core.MyApplication;

/**
 * The user of the app: tokens, favourites setting and the current place and building. Every
 * instance reads and writes the same "user" preferences, so a new User() sees what another one
 * stored.
 */
public class User {

    private static final String PREFERENCES = "user";
    private static final String TOKEN = "token";
    private static final String UNAUTHORIZED_TOKEN = "unauthorizedToken";
    private static final String NEED_AUTH_ON_FAVORITES = "needAuthOnFavorites";
    private static final String CURRENT_PLACE = "currentPlace";
    private static final String CURRENT_BUILDING = "currentBuilding";

    private final SharedPreferences preferences;

    public User() {
        // Needs MyApplication.onCreate to have run, since it reads the preferences through the
        // application instance.
        preferences = MyApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The token of a signed-in user; null or empty when nobody is signed in.
     */
    public String getToken() {
        return preferences.getString(TOKEN, null);
    }

    public void setToken(String token) {
        // apply() updates the in-memory values at once, so another User reads the new token
        // immediately. Passing null removes the key.
        preferences.edit().putString(TOKEN, token).apply();
    }

    /**
     * The token that lets an anonymous user call the backend.
     */
    public String getUnAuthorizedToken() {
        return preferences.getString(UNAUTHORIZED_TOKEN, null);
    }

    public void setUnauthorizedToken(String unauthorizedToken) {
        preferences.edit().putString(UNAUTHORIZED_TOKEN, unauthorizedToken).apply();
    }

    /**
     * Whether adding to favourites needs a signed-in user; false by default.
     */
    public boolean getNeedAuthOnFavorites() {
        return preferences.getBoolean(NEED_AUTH_ON_FAVORITES, false);
    }

    public void setNeedAuthOnFavorites(boolean needAuthOnFavorites) {
        preferences.edit().putBoolean(NEED_AUTH_ON_FAVORITES, needAuthOnFavorites).apply();
    }

    public String getCurrentPlace() {
        // Empty string, not null, when no place is stored.
        return preferences.getString(CURRENT_PLACE, "");
    }

    public void setCurrentPlace(String currentPlace) {
        preferences.edit().putString(CURRENT_PLACE, currentPlace).apply();
    }

    public String getCurrentBuilding() {
        return preferences.getString(CURRENT_BUILDING, "");
    }

    public void setCurrentBuilding(String currentBuilding) {
        preferences.edit().putString(CURRENT_BUILDING, currentBuilding).apply();
    }

    /**
     * Forgets the signed-in user: the token, the current place and building. The unauthorized
     * token stays, so the app can go on anonymously.
     */
    public void logout() {
        // One editor, so the three keys are removed together in a single write.
        preferences.edit()
                .remove(TOKEN)
                .remove(CURRENT_PLACE)
                .remove(CURRENT_BUILDING)
                .apply();
    }

    /**
     * The value of the Authorization header: "Bearer " and the user token, or the unauthorized
     * token when there is no user token; null when there is neither.
     */
    public String getAuthorizationHeader() {
        String token = getToken();
        // An empty user token counts as absent too, e.g. after setToken("").
        if (token == null || token.isEmpty()) {
            token = getUnAuthorizedToken();
        }
        // E.g. token "abc" gives "Bearer abc".
        return token == null || token.isEmpty() ? null : "Bearer " + token;
    }
}
