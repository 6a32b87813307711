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

import java.util.ArrayList;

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
    private ViewPager2 pager;
    private int currentPosition;
    private boolean positionRead = false;

    /** Used by the system when it restores the fragment; the close button then closes nothing. */
    public PhotoSliderFragment() {
    }

    public PhotoSliderFragment(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_slider, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps must not reach the screen underneath.
        view.setClickable(true);

        ArrayList<String> images = new ArrayList<>();
        SliderPhotoModel model = getArguments() != null
                ? (SliderPhotoModel) getArguments().getSerializable("img_urls") : null;
        if (model != null) {
            if (model.getImages() != null) images.addAll(model.getImages());
            currentPosition = model.getCurrentPosition();
        }
        if (savedInstanceState != null) currentPosition = savedInstanceState.getInt("position", currentPosition);
        if (currentPosition < 0 || currentPosition >= images.size()) currentPosition = 0;
        positionRead = true;

        TextView counter = view.findViewById(R.id.photoSliderCounter);
        pager = view.findViewById(R.id.photoSliderPager);
        pager.setAdapter(new ImagesAdapter(images, ImageView.ScaleType.FIT_CENTER));
        pager.setCurrentItem(currentPosition, false);
        updateCounter(counter, images.size());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateCounter(counter, images.size());
            }
        });

        view.findViewById(R.id.photoSliderClose).setOnClickListener(v -> {
            if (onCloseListener != null) {
                onCloseListener.onClose(getCurrentPosition());
            } else {
                getParentFragmentManager().beginTransaction().remove(this).commit();
            }
        });
    }

    private void updateCounter(TextView counter, int count) {
        counter.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        counter.setText((currentPosition + 1) + " / " + count);
    }

    /** The photo on screen (the starting one before the pager is shown). */
    public int getCurrentPosition() {
        if (pager != null) return pager.getCurrentItem();
        if (!positionRead && getArguments() != null
                && getArguments().getSerializable("img_urls") instanceof SliderPhotoModel) {
            return ((SliderPhotoModel) getArguments().getSerializable("img_urls")).getCurrentPosition();
        }
        return currentPosition;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", getCurrentPosition());
    }

    @Override
    public void onDestroyView() {
        if (pager != null) currentPosition = pager.getCurrentItem();
        pager = null;
        super.onDestroyView();
    }
}
