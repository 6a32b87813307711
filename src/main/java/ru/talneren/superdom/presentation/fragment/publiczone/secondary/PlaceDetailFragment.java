package ru.talneren.superdom.presentation.fragment.publiczone.secondary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment;

/**
 * One booking of the user: its title, status and price, given as String arguments "booking_id",
 * "title", "status" and "price". Back closes it through the action listener.
 */
public class PlaceDetailFragment extends BaseSmartHomeFragment {

    public static final String ARG_BOOKING_ID = "booking_id";
    public static final String ARG_TITLE = "title";
    public static final String ARG_STATUS = "status";
    public static final String ARG_PRICE = "price";

    private Bundle shown;

    public PlaceDetailFragment() {
    }

    public static PlaceDetailFragment newInstance(String bookingId, String title, String status, String price) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_BOOKING_ID, bookingId);
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_STATUS, status);
        arguments.putString(ARG_PRICE, price);
        PlaceDetailFragment fragment = new PlaceDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_place_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setClickable(true);
        view.findViewById(R.id.placeBackButton).setOnClickListener(v -> backPressClicked());
        bind(view);
    }

    private void bind(View view) {
        Bundle arguments = shown != null ? shown : getArguments() != null ? getArguments() : new Bundle();
        String id = arguments.getString(ARG_BOOKING_ID);
        ((TextView) view.findViewById(R.id.placeNumber)).setText(id != null && !id.isEmpty() ? "Бронь № " + id : "");
        ((TextView) view.findViewById(R.id.placeTitle)).setText(arguments.getString(ARG_TITLE, ""));
        ((TextView) view.findViewById(R.id.placeStatus)).setText(arguments.getString(ARG_STATUS, ""));
        ((TextView) view.findViewById(R.id.placePrice)).setText(arguments.getString(ARG_PRICE, ""));
    }

    @Override
    public void backPressClicked() {
        if (getActionListener() != null) getActionListener().onCloseClicked();
    }

    /** A Bundle with the same keys replaces what is shown. */
    @Override
    public void updateData(Object data) {
        if (data instanceof Bundle) {
            shown = (Bundle) data;
            if (getView() != null) bind(getView());
        }
    }
}
