package ru.melmeno.tickets.utils;

import android.graphics.Bitmap;

/**
 * Stack blur: each pixel becomes a weighted mean of its neighbours within the radius, the weight
 * falling linearly from radius + 1 at the centre to 1 at the edge; one horizontal and one vertical
 * pass. Edge pixels are repeated beyond the border. All four channels are blurred.
 */
public final class FastBlur {

    private FastBlur() {
    }

    /**
     * @param sentBitmap       картинка
     * @param radius           радиус размытия в пикселях; меньше 1 - без размытия
     * @param canReuseInBitmap true - размывается сама картинка (она должна быть изменяемой),
     *                         false - её копия
     * @return размытая картинка
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap
                ? sentBitmap
                : sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (radius < 1 || w == 0 || h == 0) {
            return bitmap;
        }

        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurLines(pixels, buffer, h, w, 1, w, radius);
        blurLines(buffer, pixels, w, h, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs lineCount lines of length pixels each; pixel i of line l sits at l * lineStep + i * step.
     */
    private static void blurLines(int[] in, int[] out, int lineCount, int length, int step, int lineStep,
                                  int radius) {
        int divisor = (radius + 1) * (radius + 1);
        for (int line = 0; line < lineCount; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int pixel = in[base + j * step];
                    int weight = radius + 1 - Math.abs(k);
                    a += (pixel >>> 24) * weight;
                    r += ((pixel >> 16) & 0xff) * weight;
                    g += ((pixel >> 8) & 0xff) * weight;
                    b += (pixel & 0xff) * weight;
                }
                out[base + i * step] = ((a / divisor) << 24) | ((r / divisor) << 16) | ((g / divisor) << 8) | (b / divisor);
            }
        }
    }
}
