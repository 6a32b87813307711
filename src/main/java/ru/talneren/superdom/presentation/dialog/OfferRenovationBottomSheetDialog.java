/*
 * Shows in a bottom sheet the renovation data given to the constructor. Its title goes in the
 * header and its items go through OfferPropertiesAdapter as title and value rows; an empty notice
 * appears when there are no items. The data lives only in a field, so it exists only when the
 * dialog is created with it.
 */
package ru.talneren.superdom.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.data.RenovationData;
import ru.talneren.superdom.data.http.model.response.item.SectionsItem;
import ru.talneren.superdom.presentation.adapter.publiczone.OfferPropertiesAdapter;

/**
 * The renovation variants of an offer: each variant's title with its price or description.
 */
public class OfferRenovationBottomSheetDialog extends BottomSheetDialogFragment {

    private RenovationData data;

    /** Used by the system when it restores the dialog; the variants are not kept, so it closes. */
    public OfferRenovationBottomSheetDialog() {
    }

    public OfferRenovationBottomSheetDialog(RenovationData data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_offer_renovation, container, false);
        // With no data the sheet closes at once. The state-loss variant of dismiss does not throw
        // if the state has already been saved.
        if (data == null) {
            dismissAllowingStateLoss();
            return view;
        }
        // Copies the items and turns null into an empty list, so the empty notice and the adapter
        // both work from the same list.
        ArrayList<SectionsItem> items = data.getItems() == null ? new ArrayList<>() : new ArrayList<>(data.getItems());
        ((TextView) view.findViewById(R.id.renovationTitle)).setText(data.getTitle());
        // Example: zero items show the notice over an empty list, while three items hide the
        // notice and show three rows.
        view.findViewById(R.id.renovationEmpty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.renovationList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new OfferPropertiesAdapter(items));
        return view;
    }
}
