package unnamed;

/** The shape a ShapeStateDrawable fills: a rectangle with rounded corners. */
public final class DrawableState {
    /**
     * One radius serves all four corners.
     */
    public final float cornerRadius;

    public DrawableState(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
