/*
 * Lists signal buttons as cards showing the panel name, button name and room name, backed by the
 * list passed to the constructor. addItem and removeItem change that list and send the matching
 * RecyclerView notifications, so edits should go through them rather than straight to the list. A
 * long press on a card passes its item to the optional OnRecyclerViewClickListener.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.SignalButtonItem;

public class SignalButtonsAdapter extends RecyclerView.Adapter<SignalButtonsAdapter.ViewHolder> {

    /**
     * Shared by reference with the caller, not copied.
     */
    ArrayList<SignalButtonItem> items;

    private OnRecyclerViewClickListener onRecyclerViewClickListener;

    public SignalButtonsAdapter(ArrayList<SignalButtonItem> data) {

        this.items = data;
    }

    /**
     * The new item is appended, so its index is size minus one: growing from 2 to 3 items notifies
     * position 2.
     */
    public void addItem(SignalButtonItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Finds the first element equal to the item by equals and removes it, announces the removal at
     * that index, then marks the following rows changed so they rebind with their shifted
     * positions.
     */
    public void removeItem(SignalButtonItem item) {
        int position = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        this.onRecyclerViewClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.signal_button_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView buttonPanelName;
        TextView roomTitle;
        TextView buttonName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);
            buttonPanelName = itemView.findViewById(R.id.buttonPanelName);
            roomTitle = itemView.findViewById(R.id.roomTitle);
            buttonName = itemView.findViewById(R.id.buttonName);
        }

        public void bind(SignalButtonItem item) {
            buttonPanelName.setText(item.getButtonPanelName());
            buttonName.setText(item.getButtonName());
            roomTitle.setText(item.getRoomName());
            // With no listener set, the long press is ignored; returning false leaves it
            // unconsumed either way.
            cardView.setOnLongClickListener(v -> {
                if (onRecyclerViewClickListener != null)
                    onRecyclerViewClickListener.onItemLongClick(item);
                return false;
            });
        }
    }

    public interface OnRecyclerViewClickListener {
        void onItemLongClick(SignalButtonItem item);
    }
}
