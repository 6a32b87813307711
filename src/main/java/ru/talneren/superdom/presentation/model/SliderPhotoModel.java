package ru.talneren.superdom.presentation.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The photos of a full-screen slider and the one to open first.
 */
public class SliderPhotoModel implements Serializable {

    private final int currentPosition;
    private final ArrayList<String> images;

    /**
     * Both values are kept as given: the list is not copied and the position is not checked
     * against its size.
     */
    public SliderPhotoModel(int currentPosition, ArrayList<String> images) {
        this.currentPosition = currentPosition;
        this.images = images;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
