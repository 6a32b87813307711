package ru.talneren.superdom.presentation.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-size images from their URLs, one page per image (each item fills the list), loaded with
 * Glide in the given scale type.
 */
public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {

    /** Tap on an image: its URL and its position in the list. */
    public interface OnImageClickListener {
        void onImageClick(String image, int position);
    }

    private final ArrayList<String> urls;
    private final ImageView.ScaleType scaleType;
    private OnImageClickListener onImageClickListener;

    public ImagesAdapter(ArrayList<String> urls, ImageView.ScaleType scaleType) {
        this.urls = urls != null ? urls : new ArrayList<>();
        this.scaleType = scaleType;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Match the parent in both directions: ViewPager2 requires full-size pages, and the
        // horizontal gallery shows one image per screen width.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(scaleType != null ? scaleType : ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String url = urls.get(position);
        Glide.with(holder.imageView).load(url).into(holder.imageView);
        holder.imageView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (onImageClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onImageClickListener.onImageClick(urls.get(adapterPosition), adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
