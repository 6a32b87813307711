package ru.talneren.superdom.presentation.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Images from their URLs, one full-size page per image, loaded with Glide in the given scale type.
 */
public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(String image, int position);
    }

    /**
     * The list is kept as given, not copied, so the count follows any change to it.
     */
    private final ArrayList<String> urls;
    private final ImageView.ScaleType scaleType;
    private OnImageClickListener onImageClickListener;

    public ImagesAdapter(ArrayList<String> urls, ImageView.ScaleType scaleType) {
        this.urls = urls;
        this.scaleType = scaleType;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // ViewPager2 requires full-size pages; the gallery shows one image per screen width.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every page gets the one scale type given to the constructor.
        imageView.setScaleType(scaleType);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The URL and the bind-time position are captured here, so a tap reports the page as it
        // was bound.
        String url = urls.get(position);
        // Glide bound to the activity adds a headless fragment, which the offer screen's back removes as if it were the slider.
        Glide.with(holder.itemView.getContext().getApplicationContext()).load(url).into((ImageView) holder.itemView);
        // The listener is read at tap time, so one set after binding still applies; with none set,
        // a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onImageClickListener != null) onImageClickListener.onImageClick(url, position);
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView imageView) {
            super(imageView);
        }
    }
}
