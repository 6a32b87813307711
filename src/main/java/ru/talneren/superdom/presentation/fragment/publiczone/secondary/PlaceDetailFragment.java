/*
 * Shows one booking read-only: onCreateView copies four string arguments into text views and wires
 * the back button, with no loading and no state of its own.
 */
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
 * One booking of the user: String arguments "booking_id", "title", "status" and "price". Back
 * closes it through the action listener.
 */
public class PlaceDetailFragment extends BaseSmartHomeFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_detail, container, false);
        // Throws IllegalStateException if the fragment was created without arguments; a missing
        // key gives null, which shows as "Бронь № null" in the number line.
        Bundle arguments = requireArguments();
        ((TextView) view.findViewById(R.id.placeNumber)).setText("Бронь № " + arguments.getString("booking_id"));
        ((TextView) view.findViewById(R.id.placeTitle)).setText(arguments.getString("title"));
        ((TextView) view.findViewById(R.id.placeStatus)).setText(arguments.getString("status"));
        ((TextView) view.findViewById(R.id.placePrice)).setText(arguments.getString("price"));
        // The inherited backPressClicked closes an open secondary screen first; with no action
        // listener set, the tap does nothing.
        view.findViewById(R.id.placeBackButton).setOnClickListener(v -> backPressClicked());
        return view;
    }
}
