package ru.talneren.superdom.core.image;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU with a box blur. The source is left untouched: the result is a new
 * bitmap.
 */
public class MyBlurScript {

    /**
     * @param source the bitmap to blur
     * @param scale  the size of the result relative to the source (1.0 keeps it; smaller is faster)
     * @param radius the blur radius in pixels of the scaled bitmap; below 1 nothing is blurred
     */
    public Bitmap fastblur(Bitmap source, float scale, int radius) {
        // At least one pixel per side; e.g. 100x40 at scale 0.25 gives 25x10.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        // A mutable ARGB_8888 copy, so setPixels works and each int holds one pixel.
        Bitmap bitmap = scaled.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            // Even unblurred, the result is a new scaled bitmap.
            return bitmap;
        }

        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Rows go into buffer, then columns back into pixels. Together this equals averaging a
        // square of (2·radius+1)² pixels.
        blurLine(pixels, buffer, width, height, radius, true);
        blurLine(buffer, pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * The box blur along rows (horizontal) or columns, with a running sum per channel; pixels
     * outside the edge repeat the edge pixel.
     */
    private static void blurLine(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // E.g. radius 2 gives window 5, and each output channel is the truncated average of 5
        // values.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            long sumA = 0, sumR = 0, sumG = 0, sumB = 0;
            // Fills the window centred on position 0; positions before the edge repeat pixel 0.
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[index(line, clamp(i, length), width, horizontal)];
                // Unsigned shift, so an alpha of 255 does not sign-extend into a negative sum.
                sumA += pixel >>> 24;
                sumR += (pixel >> 16) & 0xFF;
                sumG += (pixel >> 8) & 0xFF;
                sumB += pixel & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] = (int) ((sumA / window) << 24
                        | (sumR / window) << 16 | (sumG / window) << 8 | (sumB / window));
                // After writing position i, slides the window one step: drop i−radius, add
                // i+radius+1.
                int leaving = in[index(line, clamp(i - radius, length), width, horizontal)];
                int entering = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                sumA += (entering >>> 24) - (leaving >>> 24);
                sumR += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                sumG += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                sumB += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int position, int length) {
        return position < 0 ? 0 : (position >= length ? length - 1 : position);
    }

    private static int index(int line, int position, int width, boolean horizontal) {
        // Horizontally a line is a row; vertically it is a column, stepping by width.
        return horizontal ? line * width + position : position * width + line;
    }
}
