/*
 * Keeps the offer cards in a list of its own, which starts empty and changes only through
 * clearAdapter, removeItem and updateObjects. Each of these sends the matching RecyclerView
 * notification, so the rows on screen stay in step with the list. Binding fills a
 * project_object_item row from one ProjectObjectItem and loads its image centre-cropped with
 * Glide. A tap goes to the listener set by setOnRecyclerViewClickListener, with the item and
 * position current at the time of the tap.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem;

/**
 * Offer cards of the paged offer list: image, title, price, area and project. Each page that the
 * presenter hands over is appended to what is already shown.
 */
public class ProjectObjectsAdapter extends RecyclerView.Adapter<ProjectObjectsAdapter.ViewHolder> {

    public interface OnRecyclerViewClickListener {
        void onItemClick(ProjectObjectItem item, int position);
    }

    /**
     * The adapter owns this list. The callers' page lists are copied in by addAll and are not
     * kept.
     */
    private final ArrayList<ProjectObjectItem> items = new ArrayList<>();
    private OnRecyclerViewClickListener onRecyclerViewClickListener;

    /** The cards are inflated with the list's own context, so any context may be given here. */
    public ProjectObjectsAdapter(Context context) {
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        this.onRecyclerViewClickListener = listener;
    }

    /**
     * updateObjects only appends, so clearing is the only way to start the list over.
     */
    public void clearAdapter() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The position must lie within the list. Later items move down by one, and notifyItemRemoved
     * animates that.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void updateObjects(ArrayList<ProjectObjectItem> page) {
        items.addAll(page);
        // The new rows start where the old list ended. Example: 20 items are shown and a page of
        // 10 arrives, so the size becomes 30 and the insert starts at 30 - 10 = 20 with a count of
        // 10. An empty page inserts nothing.
        notifyItemRangeInserted(items.size() - page.size(), page.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_object_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProjectObjectItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.price.setText(item.getPrice());
        holder.area.setText(item.getTotalAreaSize());
        holder.project.setText(item.getBuildingProjectTitle());
        // Glide.with(view) ties the load to that view's fragment or activity. Calling into() on a
        // reused image view replaces the request left from the earlier row.
        Glide.with(holder.image).load(item.getImage()).centerCrop().into(holder.image);
        // The position is read again at tap time, because the bound position is out of date once
        // removeItem or an insert moves the rows.
        holder.itemView.setOnClickListener(v ->
                onRecyclerViewClickListener.onItemClick(items.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView area;
        final TextView project;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.objectImage);
            title = view.findViewById(R.id.objectTitle);
            price = view.findViewById(R.id.objectPrice);
            area = view.findViewById(R.id.objectArea);
            project = view.findViewById(R.id.objectProject);
        }
    }
}
