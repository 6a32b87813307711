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

    public OfferPropertiesAdapter(ArrayList<SectionsItem> properties) {
        this.properties = properties != null ? properties : new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_property_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SectionsItem item = properties.get(position);
        holder.title.setText(item.getTitle());
        holder.value.setText(item.getValue());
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
