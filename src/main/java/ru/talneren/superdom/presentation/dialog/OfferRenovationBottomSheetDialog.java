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

    /** Used by the system when it restores the dialog; the variants are not kept then. */
    public OfferRenovationBottomSheetDialog() {
    }

    public OfferRenovationBottomSheetDialog(RenovationData data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_offer_renovation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (data == null) {
            dismissAllowingStateLoss();
            return;
        }
        TextView title = view.findViewById(R.id.renovationTitle);
        String titleText = data.getTitle();
        title.setText(titleText != null && !titleText.isEmpty() ? titleText : "Варианты отделки");

        ArrayList<SectionsItem> items = new ArrayList<>();
        if (data.getItems() != null) {
            for (SectionsItem item : data.getItems()) {
                if (item != null) items.add(item);
            }
        }
        RecyclerView list = view.findViewById(R.id.renovationList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new OfferPropertiesAdapter(items));
        view.findViewById(R.id.renovationEmpty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
