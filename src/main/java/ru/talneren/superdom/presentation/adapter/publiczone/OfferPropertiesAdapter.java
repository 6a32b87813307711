/*
 * Shows a fixed list of SectionsItem rows, each an inflated offer_property_item with the item's
 * title and value texts. No method changes the list after construction, so the row count is the
 * size of the list given at creation.
 */
package ru.talneren.superdom.presentation.adapter.publiczone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.SectionsItem;

/**
 * The property rows of an offer: the title on the left, the value on the right.
 */
public class OfferPropertiesAdapter extends RecyclerView.Adapter<OfferPropertiesAdapter.ViewHolder> {

    private final ArrayList<SectionsItem> properties;

    /** An offer may come without properties (null). */
    public OfferPropertiesAdapter(ArrayList<SectionsItem> properties) {
        // With null the adapter shows zero rows, and getItemCount still has a list to measure.
        this.properties = properties != null ? properties : new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_property_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts come from the item at the same position, so each title stays paired with its
        // own value.
        holder.title.setText(properties.get(position).getTitle());
        holder.value.setText(properties.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.propertyTitle);
            value = view.findViewById(R.id.propertyValue);
        }
    }
}
