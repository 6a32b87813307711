/*
 * Shows rooms and devices mixed in one RecyclerView, choosing a layout for each item from
 * LocalRoomDeviceItem.getType(). Each BaseViewHolder subclass fills itself in bind, and both kinds
 * route their taps through the adapter's click method to the optional OnRecyclerViewClickListener.
 * When the adapter is built with dragble true, device rows show a drag handle, and a touch-down on
 * it passes that holder to the OnStartDragListener. The list returned by getItems is the same one
 * the adapter reads, so the caller can reorder it after a drag.
 */
package ru.talneren.superdom.presentation.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.domain.model.LocalRoomDeviceItem;

public class RoomsAdapter extends RecyclerView.Adapter<RoomsAdapter.BaseViewHolder> {

    /**
     * The caller's own list, not a copy.
     */
    private final ArrayList<LocalRoomDeviceItem> items;
    /**
     * Fixed at construction; it only controls whether device rows show the drag handle.
     */
    private final boolean dragble;

    private OnStartDragListener onStartDragListener;
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public RoomsAdapter(ArrayList<LocalRoomDeviceItem> items, boolean dragble) {
        this.items = items;
        this.dragble = dragble;
    }

    public void setOnStartDragListener(OnStartDragListener onStartDragListener) {
        this.onStartDragListener = onStartDragListener;
    }

    /**
     * Single exit for clicks from both holder kinds; it does nothing while no listener is set.
     */
    public void click(LocalRoomDeviceItem item) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(item);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener mOnRecyclerViewClickListener) {
        this.mOnRecyclerViewClickListener = mOnRecyclerViewClickListener;
    }

    /**
     * Maps ROOM to 1 and DEVICE to 2; onCreateViewHolder picks its layout from the same numbers,
     * so both switches must change together.
     */
    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).getType()) {
            case ROOM:
                return 1;
            case DEVICE:
                return 2;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View rv = LayoutInflater.from(parent.getContext()).inflate(R.layout.rooms_room_item, parent, false);
                return new RoomViewHolder(rv);
            case 2:
                View dv = LayoutInflater.from(parent.getContext()).inflate(R.layout.rooms_device_item, parent, false);
                return new DeviceViewHolder(dv);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // Dispatches to the holder subclass made for this item's view type, so a room item always
        // reaches a RoomViewHolder and a device item a DeviceViewHolder.
        holder.bind(items.get(position), position);
    }

    /**
     * Returns the live list, so reordering it changes the adapter's data, and the caller must
     * still notify the adapter.
     */
    public ArrayList<LocalRoomDeviceItem> getItems() {
        return items;
    }

    class RoomViewHolder extends BaseViewHolder {

        TextView title;
        RelativeLayout layout;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout);
            title = itemView.findViewById(R.id.title);
        }

        @Override
        public void bind(LocalRoomDeviceItem item, int position) {
            title.setText(item.getRoomItem().getTitle());
            // Rooms respond to a plain tap, while devices respond only to a long press.
            layout.setOnClickListener(v -> {
                click(item);
            });
        }
    }

    class DeviceViewHolder extends BaseViewHolder {

        CardView cardView;
        TextView title;
        ImageView icon;
        ImageView iconDrag;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            icon = itemView.findViewById(R.id.icon);
            iconDrag = itemView.findViewById(R.id.iconDrag);
            title = itemView.findViewById(R.id.title);
        }

        @Override
        public void bind(LocalRoomDeviceItem item, int position) {
            // An empty icon clears the image, so a reused holder drops the previous device's.
            if (!TextUtils.isEmpty(item.getDeviceItem().getIcon())) {
                Glide.with(icon.getContext()).load(item.getDeviceItem().getIcon()).into(icon);
            } else Glide.with(icon.getContext()).clear(icon);
            title.setText(item.getDeviceItem().getTitle());
            // GONE also keeps the hidden handle from getting touches, so dragging is off when
            // dragble is false.
            iconDrag.setVisibility(dragble ? View.VISIBLE : View.GONE);
            // The drag starts on finger-down, not on a long press; returning false leaves the
            // touch event unconsumed.
            iconDrag.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (onStartDragListener != null) {
                        onStartDragListener.onDrag(this);
                    }
                }
                return false;
            });
            // Returning false reports the long press as not handled.
            cardView.setOnLongClickListener(v -> {
                RoomsAdapter.this.click(item);
                return false;
            });
        }
    }

    /**
     * Common parent that lets onBindViewHolder call bind without knowing which row kind it holds.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(LocalRoomDeviceItem item, int position);
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(LocalRoomDeviceItem item);
    }

    /**
     * Receives the holder whose handle was touched, so the caller can start dragging that row.
     */
    public interface OnStartDragListener {
        void onDrag(RecyclerView.ViewHolder holder);
    }

}
