package b.b.a.q;

import b.b.a.m.w.c.i;
import b.b.a.m.w.c.l;

/** Stand-in for the shrunk image loader's request options: target size, downsampling and transformation. */
public class a_2 {
    public int width;
    public int height;
    public l downsample;
    public i transformation;

    /** Downsamples with the strategy, then applies the transformation. */
    public a_2 u(l strategy, i transformation) {
        this.downsample = strategy;
        this.transformation = transformation;
        return this;
    }
}
