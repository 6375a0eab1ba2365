package unnamed;

import android.content.Context;

import java.util.List;

public final class BlockerMemory {
    private BlockerMemory() {
    }

    public static void remember(List<BlockedApp> apps) {
        throw new UnsupportedOperationException("TODO G5");
    }

    public static void handleFailure(Context context) {
        throw new UnsupportedOperationException("TODO G5");
    }
}
