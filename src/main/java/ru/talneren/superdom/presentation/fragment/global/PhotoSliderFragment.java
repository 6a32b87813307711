package ru.talneren.superdom.presentation.fragment.global;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.model.SliderPhotoModel;

/**
 * Full-screen photos (argument "img_urls", a SliderPhotoModel) paged sideways, starting at the
 * model's current position. The close button reports the photo on screen to the close callback.
 */
public class PhotoSliderFragment extends Fragment {

    /** The slider asks to be closed while this photo is on screen; true if it was closed. */
    public interface OnCloseListener {
        Boolean onClose(int currentPosition);
    }

    private OnCloseListener onCloseListener;
    /**
     * Set on every page change, including the first report.
     */
    private int currentPosition;

    /** Used by the system when it restores the fragment; the close button then removes it. */
    public PhotoSliderFragment() {
    }

    public PhotoSliderFragment(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_slider, container, false);
        // The argument is required; requireArguments() throws without one.
        SliderPhotoModel model = (SliderPhotoModel) requireArguments().getSerializable("img_urls");
        int count = model.getImages().size();
        TextView counter = view.findViewById(R.id.photoSliderCounter);
        ViewPager2 pager = view.findViewById(R.id.photoSliderPager);
        pager.setAdapter(new ImagesAdapter(model.getImages(), ImageView.ScaleType.FIT_CENTER));
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The counter is one-based: page 0 of 5 shows "1 / 5".
                counter.setText((position + 1) + " / " + count);
            }
        };
        pager.registerOnPageChangeCallback(callback);
        // No smooth scroll, so the slider opens directly on the chosen photo.
        pager.setCurrentItem(model.getCurrentPosition(), false);
        // Setting the page that is already current (e.g. 0) fires no callback, so the first page
        // is reported here. It reads back the pager's item, which ViewPager2 clamps to the list
        // range.
        callback.onPageSelected(pager.getCurrentItem());
        view.findViewById(R.id.photoSliderClose).setOnClickListener(v -> {
            // With a listener the host decides about removal; without one the fragment removes
            // itself.
            if (onCloseListener != null) onCloseListener.onClose(currentPosition);
            else getParentFragmentManager().beginTransaction().remove(this).commit();
        });
        return view;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
