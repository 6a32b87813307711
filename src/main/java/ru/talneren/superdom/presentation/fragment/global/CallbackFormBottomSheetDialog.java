/*
 * Sends a call-back request. The send button checks the phone field, builds a JSON body from the
 * offer id in the arguments, the name and the phone, and posts it with SimpleRequest. While the
 * request runs, the button is disabled and a progress view is shown. The post-execute callback
 * restores both, takes the message from the answer's data or error object, and shows it as a
 * toast.
 */
package ru.talneren.superdom.presentation.fragment.global;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

/**
 * A request for a call back about an offer: the user's name and phone, sent to
 * showcase/callback-requests. The answer's message is shown as a toast; the form closes on success.
 */
public class CallbackFormBottomSheetDialog extends BottomSheetDialogFragment {

    /** Used by the system when it restores the dialog; the offer id is kept in the arguments. */
    public CallbackFormBottomSheetDialog() {
    }

    /**
     * Keeping the id in a Bundle is what lets requireArguments() find it in send().
     */
    public CallbackFormBottomSheetDialog(int objectId) {
        Bundle arguments = new Bundle();
        arguments.putInt("object_id", objectId);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_callback_form, container, false);
        view.findViewById(R.id.callbackSendButton).setOnClickListener(v -> send(view));
        return view;
    }

    private void send(View view) {
        EditText phone = view.findViewById(R.id.callbackPhone);
        // A phone made only of spaces counts as empty. The name may be empty and is sent as its
        // trimmed text.
        if (phone.getText().toString().trim().isEmpty()) {
            phone.setError("Укажите телефон");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("offerId", requireArguments().getInt("object_id"));
        body.addProperty("name", ((EditText) view.findViewById(R.id.callbackName)).getText().toString().trim());
        body.addProperty("phone", phone.getText().toString().trim());
        // Disabling the button stops a second tap from sending the same request again while the
        // first is still running.
        view.findViewById(R.id.callbackSendButton).setEnabled(false);
        view.findViewById(R.id.callbackProgress).setVisibility(View.VISIBLE);
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "showcase/callback-requests", "POST", body.toString());
        request.execute();
        request.setOnPostExecute(response -> {
            // The answer can arrive after the sheet is gone; without this check, requireContext()
            // below would throw.
            if (!isAdded()) return;
            view.findViewById(R.id.callbackSendButton).setEnabled(true);
            view.findViewById(R.id.callbackProgress).setVisibility(View.GONE);
            // sent needs both an answer and a successful status. A null response means no answer
            // came, and it gives the connection message.
            boolean sent = response != null && response.getHeaders().isSuccessful();
            JsonObject answer = response == null ? null : JsonParser.parseString(response.getResult()).getAsJsonObject();
            // Example: on success the toast shows data.message and the sheet closes. On a failing
            // status it shows error.message and the form stays open for another try.
            String message = answer == null ? "Проверьте подключение к интернету"
                    : answer.getAsJsonObject(sent ? "data" : "error").get("message").getAsString();
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
            if (sent) dismissAllowingStateLoss();
        });
    }
}
