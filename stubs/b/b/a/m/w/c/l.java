package b.b.a.m.w.c;

/** Stand-in for the shrunk image loader's downsample strategy. */
public class l {
    /** Keeps the decoded image at least as large as the target on both sides. */
    public static final l c = new l();

    /** The power-of-two sample size to decode a source of the given size for the target. */
    public int sampleSize(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        int sample = 1;
        while (sourceWidth / (sample * 2) >= targetWidth && sourceHeight / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        return sample;
    }
}
