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
import java.util.HashSet;
import java.util.Set;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem;

/**
 * Offer cards of the paged offer list: image, title, price, area and project. Each page that the
 * presenter hands over is appended to what is already shown.
 */
public class ProjectObjectsAdapter extends RecyclerView.Adapter<ProjectObjectsAdapter.ViewHolder> {

    /** Tap on an offer card: the offer and its position. */
    public interface OnRecyclerViewClickListener {
        void onItemClick(ProjectObjectItem item, int position);
    }

    private final ArrayList<ProjectObjectItem> items = new ArrayList<>();
    private OnRecyclerViewClickListener onRecyclerViewClickListener;

    /**
     * The cards are inflated with the list's own context, so any context may be given here.
     */
    public ProjectObjectsAdapter(Context context) {
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        this.onRecyclerViewClickListener = listener;
    }

    public void clearAdapter() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Appends a page. Offers already in the list (same id) are skipped, so a page handed over
     * twice does not show its offers twice.
     */
    public void updateObjects(ArrayList<ProjectObjectItem> page) {
        if (page == null || page.isEmpty()) return;
        Set<Integer> shown = new HashSet<>();
        for (ProjectObjectItem item : items) shown.add(item.getId());
        int start = items.size();
        for (ProjectObjectItem item : page) {
            if (item != null && shown.add(item.getId())) items.add(item);
        }
        int added = items.size() - start;
        if (added > 0) notifyItemRangeInserted(start, added);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.project_object_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProjectObjectItem item = items.get(position);
        holder.title.setText(item.getTitle());
        setTextOrHide(holder.price, item.getPrice());
        setTextOrHide(holder.area, item.getTotalAreaSize());
        setTextOrHide(holder.project, item.getBuildingProjectTitle());
        String image = item.getImage();
        if (image != null && !image.isEmpty()) {
            Glide.with(holder.image).load(image).centerCrop().into(holder.image);
        } else {
            Glide.with(holder.image).clear(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (onRecyclerViewClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onRecyclerViewClickListener.onItemClick(items.get(adapterPosition), adapterPosition);
            }
        });
    }

    private static void setTextOrHide(TextView view, String text) {
        if (text == null || text.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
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
