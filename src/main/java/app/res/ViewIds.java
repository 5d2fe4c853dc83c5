package app.res;

/**
 * Holds a view ID constant.
 */
public abstract class ViewIds {
    /**
     * A compile-time constant, so callers inline this value when they are compiled.
     */
    public static final int viewId = 0x7f0a02e6;
}
