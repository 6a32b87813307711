/*
 * Each public action builds a SimpleRequest against the backend base URL, starts it, and then
 * attaches a callback that sends the outcome to the listener field for that action. Compare and
 * favourites each route adding and removing through one private helper that differs only by HTTP
 * method. The static helpers isSuccessful and error are package-visible and also used by
 * ProfileModel. errorTitle and errorMessage turn a failed answer into texts for the user, with
 * fallbacks for a missing answer and for an answer without usable error texts.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.HttpUrl;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;

/**
 * Requests of the offer details screen that change something on the backend: the anonymous
 * token, comparison, favourites and cancelling a booking. Each result reaches its listener on the
 * main thread after the call has returned, so listeners may be set after the call.
 */
public class ProjectObjectDetailsModel {

    /**
     * Each listener is called without a null check when the answer arrives, so the matching one
     * has to be set by then.
     */
    private OnUpdateUnauthorizedTokenCompleteListener onUpdateUnauthorizedTokenCompleteListener;
    private OnCompareAddedCompleteListener onCompareAddedCompleteListener;
    private OnFavoriteCompleteListener onFavoriteCompleteListener;
    private OnDeleteBookingCompleteListener onDeleteBookingCompleteListener;

    /**
     * Whether the offer is shown as one of the user's bookings rather than from the showcase.
     */
    private boolean bookingDetails = false;

    public void setBookingDetails(boolean bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

    /**
     * Asks for a token for an anonymous user; the listener gets the whole answer,
     * {"data":{"unauthorizedToken": "..."}}.
     */
    public void updateUnauthorizedToken() {
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "auth/unauthorized-token", "POST", "{}");
        simpleRequest.execute();

        // The listener field is read only inside the callback, so whichever listener is set when
        // the answer arrives gets the result.
        simpleRequest.setOnPostExecute(response -> {
            OnUpdateUnauthorizedTokenCompleteListener listener = onUpdateUnauthorizedTokenCompleteListener;
            if (isSuccessful(response)) {
                try {
                    // A successful answer whose body is not JSON still goes to onError, with the
                    // default title and message rather than any backend text.
                    listener.onComplete(new JSONObject(response.getResult()));
                } catch (JSONException e) {
                    listener.onError(ApiErrorHandler.DEFAULT_TITLE, ApiErrorHandler.DEFAULT_MESSAGE);
                }
            } else {
                // With no answer both texts are the no-connection ones; otherwise each falls back
                // on its own, so {"error":{"message":"Нет доступа"}} gives DEFAULT_TITLE with "Нет
                // доступа".
                listener.onError(errorTitle(response), errorMessage(response));
            }
        });
    }

    public void addCompare(String id) {
        changeCompare(id, "POST");
    }

    public void removeCompare(String id) {
        changeCompare(id, "DELETE");
    }

    /**
     * The id is appended to the path as given, e.g. addCompare("42") sends POST to base +
     * "showcase/compare/42". The listener learns only success or failure, with no error texts.
     */
    private void changeCompare(String id, String method) {
        SimpleRequest simpleRequest = new SimpleRequest();
        // The null argument sends the request without a body.
        simpleRequest.load(API.getBaseUrl() + "showcase/compare/" + id, method, null);
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {
            OnCompareAddedCompleteListener listener = onCompareAddedCompleteListener;
            if (isSuccessful(response)) {
                listener.onComplete();
            } else {
                listener.onError();
            }
        });
    }

    public void addToFavorite(String id) {
        changeFavorite(id, "POST");
    }

    public void removeFromFavorite(String id) {
        changeFavorite(id, "DELETE");
    }

    /**
     * Same shape as changeCompare: POST adds, DELETE removes, and both report to the one
     * favourites listener without error texts.
     */
    private void changeFavorite(String id, String method) {
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "showcase/favorites/" + id, method, null);
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {
            OnFavoriteCompleteListener listener = onFavoriteCompleteListener;
            if (isSuccessful(response)) {
                listener.onComplete();
            } else {
                listener.onError();
            }
        });
    }

    /**
     * Cancels the booking; the path is absolute, so it is resolved from the root of the host.
     */
    public void deleteBooking(String id) {
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(HttpUrl.get(API.getBaseUrl()).resolve("/showcase/bookings/" + id).toString(), "DELETE", null);
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {
            OnDeleteBookingCompleteListener listener = onDeleteBookingCompleteListener;
            if (isSuccessful(response)) {
                listener.onComplete();
            } else {
                listener.onError(errorTitle(response), errorMessage(response));
            }
        });
    }

    static boolean isSuccessful(SimpleRequest.Result response) {
        // A null response, meaning no answer came back, counts as a failure here before the
        // headers are read.
        return response != null && response.getHeaders().isSuccessful();
    }

    /**
     * The "error" object of a failed answer, or null when the answer has none.
     */
    static JSONObject error(SimpleRequest.Result response) {
        // Returns null in three cases: there is no answer, the body cannot be parsed, or "error"
        // is missing or is not an object.
        if (response == null) {
            return null;
        }
        try {
            return new JSONObject(response.getResult()).optJSONObject("error");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The title falls back to NO_CONNECTION_TITLE when there is no answer, and to DEFAULT_TITLE
     * when the answer's error has no non-empty "title".
     */
    private static String errorTitle(SimpleRequest.Result response) {
        if (response == null) {
            return ApiErrorHandler.NO_CONNECTION_TITLE;
        }
        JSONObject error = error(response);
        String title = error != null ? error.optString("title") : "";
        return title.isEmpty() ? ApiErrorHandler.DEFAULT_TITLE : title;
    }

    /**
     * Mirrors errorTitle for the "message" key, falling back to NO_CONNECTION_MESSAGE or
     * DEFAULT_MESSAGE.
     */
    private static String errorMessage(SimpleRequest.Result response) {
        if (response == null) {
            return ApiErrorHandler.NO_CONNECTION_MESSAGE;
        }
        JSONObject error = error(response);
        String message = error != null ? error.optString("message") : "";
        return message.isEmpty() ? ApiErrorHandler.DEFAULT_MESSAGE : message;
    }

    /**
     * onComplete gets the whole parsed answer, not only its data object. The two onError strings
     * already carry their fallbacks, so they can be shown as they are.
     */
    public interface OnUpdateUnauthorizedTokenCompleteListener {
        void onComplete(JSONObject response);

        void onError(String title, String data);
    }

    public void setOnUpdateUnauthorizedTokenCompleteListener(OnUpdateUnauthorizedTokenCompleteListener listener) {
        this.onUpdateUnauthorizedTokenCompleteListener = listener;
    }

    public interface OnCompareAddedCompleteListener {
        void onComplete();

        void onError();
    }

    public void setOnCompareAddedCompleteListener(OnCompareAddedCompleteListener listener) {
        this.onCompareAddedCompleteListener = listener;
    }

    public interface OnFavoriteCompleteListener {
        void onComplete();

        void onError();
    }

    public void setOnFavoriteCompleteListener(OnFavoriteCompleteListener listener) {
        this.onFavoriteCompleteListener = listener;
    }

    public interface OnDeleteBookingCompleteListener {
        void onComplete();

        void onError(String title, String data);
    }

    public void setOnDeleteBookingCompleteListener(OnDeleteBookingCompleteListener listener) {
        this.onDeleteBookingCompleteListener = listener;
    }
}
