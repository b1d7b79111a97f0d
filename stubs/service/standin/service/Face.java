// Stand-in for the sign-in, face and account service the SDK calls; not the real service.
// A face picture as the stand-in sees it: an 8x8 grid of mean luma, compared cell by cell;
// the attributes and emotions it answers are computed from that grid.
package standin.service;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;

/**
 * Reduces a picture to an 8x8 grid of mean luma (0 to 255) and answers every face question from
 * that grid. Matching uses the mean absolute cell difference, with 16 or less counting as the same
 * face. Liveness needs a grid standard deviation above 6. Attributes and emotions come from row
 * means, row ranges and left-right asymmetry. Bytes that ImageIO cannot read are split evenly into
 * the 64 cells as raw values, with width set to the byte count and height 1.
 */
final class Face {
    static final int N = 8;
    static final double SAME = 16, OTHER = 48;
    static final String[] MOODS = {"sad", "disgust", "angry", "calm", "confused", "surprised", "happy"};

    final double[] grid = new double[N * N];
    final int width, height;

    Face(byte[] bytes) {
        BufferedImage img = null;
        try {
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (Exception ignored) {
        }
        long[] sum = new long[N * N], count = new long[N * N];
        if (img != null) {
            width = img.getWidth();
            height = img.getHeight();
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++) {
                    int rgb = img.getRGB(x, y), c = (y * N / height) * N + x * N / width;
                    sum[c] += (299 * ((rgb >> 16) & 255) + 587 * ((rgb >> 8) & 255) + 114 * (rgb & 255)) / 1000;
                    count[c]++;
                }
        } else {
            width = bytes.length;
            height = 1;
            for (int i = 0; i < bytes.length; i++) {
                int c = (int) ((long) i * N * N / bytes.length);
                sum[c] += bytes[i] & 255;
                count[c]++;
            }
        }
        for (int c = 0; c < grid.length; c++) grid[c] = count[c] == 0 ? 0 : (double) sum[c] / count[c];
    }

    double distance(Face o) {
        double d = 0;
        for (int c = 0; c < grid.length; c++) d += Math.abs(grid[c] - o.grid[c]);
        return d / grid.length;
    }

    boolean matches(Face o) {
        return o != null && distance(o) <= SAME;
    }

    double similarity(Face o) {
        return round(Math.max(0, 1 - distance(o) / 255));
    }

    double mean() {
        double s = 0;
        for (double v : grid) s += v;
        return s / grid.length;
    }

    double contrast() {
        double m = mean(), s = 0;
        for (double v : grid) s += (v - m) * (v - m);
        return Math.sqrt(s / grid.length);
    }

    boolean live() {
        return contrast() > 6;
    }

    private double row(int y) {
        double s = 0;
        for (int x = 0; x < N; x++) s += grid[y * N + x];
        return s / N / 255;
    }

    private double rowRange(int y) {
        double lo = 255, hi = 0;
        for (int x = 0; x < N; x++) {
            lo = Math.min(lo, grid[y * N + x]);
            hi = Math.max(hi, grid[y * N + x]);
        }
        return (hi - lo) / 255;
    }

    private double asymmetry() {
        double s = 0;
        for (int y = 0; y < N; y++)
            for (int x = 0; x < N / 2; x++) s += Math.abs(grid[y * N + x] - grid[y * N + N - 1 - x]);
        return s / (N * N / 2) / 255;
    }

    JSONObject emotions() throws JSONException {
        double m = mean() / 255, c = clamp(contrast() / 128), eyes = (row(2) + row(3)) / 2, brow = row(1);
        double mouth = (row(5) + row(6)) / 2;
        double[] feature = {1 - m, 1 - mouth, clamp(Math.abs(brow - eyes) * 2), 1 - c, clamp(asymmetry() * 4), eyes, mouth};
        double[] score = new double[MOODS.length];
        double total = 0, pos = m * (MOODS.length - 1);
        for (int i = 0; i < score.length; i++) {
            score[i] = Math.exp(-(pos - i) * (pos - i)) + 0.3 * clamp(feature[i]);
            total += score[i];
        }
        JSONObject e = new JSONObject();
        for (int i = 0; i < score.length; i++) e.put(MOODS[i], round(score[i] / total));
        return e;
    }

    static String dominant(JSONObject emotions) {
        String best = MOODS[0];
        for (String k : MOODS) if (emotions.optDouble(k) > emotions.optDouble(best)) best = k;
        return best;
    }

    JSONObject attributes() throws JSONException {
        double m = mean() / 255, c = clamp(contrast() / 128), eyes = (row(2) + row(3)) / 2;
        double mouth = (row(5) + row(6)) / 2, beard = clamp((m - row(7)) * 4);
        int sex = beard > 0.05 || m < 0.45 ? 1 : 0;
        JSONObject emotions = emotions();
        JSONObject a = new JSONObject();
        a.put("age", Math.max(12, Math.min(80, 18 + (int) Math.round(c * 50 + (1 - m) * 10))));
        a.put("sex", (double) sex);
        a.put("gender", sex == 1 ? "male" : "female");
        a.put("beauty", round(clamp(1 - asymmetry() * 3) * (0.5 + c / 2)));
        a.put("smile", round(clamp((mouth - eyes) * 2 + 0.5)));
        a.put("glasses", eyes < m - 0.12 ? 1.0 : 0.0);
        a.put("sunglasses", eyes < m - 0.3 ? 1.0 : 0.0);
        a.put("beard", round(beard));
        a.put("mouth_open_wide", round(clamp(Math.abs(row(5) - row(6)) * 4)));
        a.put("eye_closed", round(clamp(1 - (rowRange(2) + rowRange(3)) * 2)));
        a.put("brightness", round(m));
        a.put("width", width);
        a.put("height", height);
        a.put("emotions", emotions);
        a.put("emotion", dominant(emotions));
        return a;
    }

    private static double clamp(double v) {
        return Math.max(0, Math.min(1, v));
    }

    private static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }
}
