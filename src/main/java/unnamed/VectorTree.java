package unnamed;

import android.graphics.Path;

/** A vector outline, in the drawable's own coordinates, drawn in place of the shape. */
public final class VectorTree {
    public final Path path;

    /**
     * Keeps the given Path itself, not a copy, so later changes to it show through this field.
     */
    public VectorTree(Path path) {
        this.path = path;
    }
}
