package ru.talneren.superdom.presentation.fragment.global;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

/**
 * A request for a call back about an offer: the user's name and phone, sent to
 * showcase/callback-requests. The answer's message is shown as a toast and the form closes; on an
 * error the form stays open with the error as a toast.
 */
public class CallbackFormBottomSheetDialog extends BottomSheetDialogFragment {

    private static final String ARG_OBJECT_ID = "object_id";

    private EditText nameField;
    private EditText phoneField;
    private Button sendButton;
    private ProgressBar progressBar;

    /** Used by the system when it restores the dialog; the offer id is kept in the arguments. */
    public CallbackFormBottomSheetDialog() {
    }

    public CallbackFormBottomSheetDialog(int objectId) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_OBJECT_ID, objectId);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_callback_form, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameField = view.findViewById(R.id.callbackName);
        phoneField = view.findViewById(R.id.callbackPhone);
        sendButton = view.findViewById(R.id.callbackSendButton);
        progressBar = view.findViewById(R.id.callbackProgress);
        sendButton.setOnClickListener(v -> send());
    }

    private void send() {
        String name = nameField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        if (phone.isEmpty()) {
            phoneField.setError("Укажите телефон");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("offerId", getArguments() != null ? getArguments().getInt(ARG_OBJECT_ID) : 0);
            body.put("name", name);
            body.put("phone", phone);
        } catch (JSONException e) {
            return;
        }
        setSending(true);
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "showcase/callback-requests", "POST", body.toString());
        request.execute();
        request.setOnPostExecute(response -> {
            if (!isAdded()) return;
            setSending(false);
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                String message = "Заявка отправлена";
                try {
                    JSONObject data = new JSONObject(response.getResult()).optJSONObject("data");
                    if (data != null && !data.optString("message").isEmpty()) message = data.optString("message");
                } catch (JSONException ignored) {
                    // The request went through; the default message is shown.
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
                dismissAllowingStateLoss();
            } else {
                Toast.makeText(requireContext(), errorMessage(response), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setSending(boolean sending) {
        sendButton.setEnabled(!sending);
        progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
    }

    /** The error envelope's message, or a default one (no answer at all means no connection). */
    static String errorMessage(SimpleRequest.Result response) {
        if (response == null) return "Проверьте подключение к интернету";
        try {
            JSONObject error = new JSONObject(response.getResult()).getJSONObject("error");
            String message = error.optString("message");
            if (!message.isEmpty()) return message;
        } catch (JSONException | NullPointerException ignored) {
            // No error envelope: fall through to the default.
        }
        return "Не удалось выполнить операцию";
    }
}
