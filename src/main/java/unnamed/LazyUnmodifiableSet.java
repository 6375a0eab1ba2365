package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyUnmodifiableSet implements ValueProvider {
    public volatile Set<ValueProvider> suppliers;
    public volatile Set values;

    // Resolves every provider once, on first access
    public final Object get() {
        // Double-checked lazy initialisation. The volatile fields let the unlocked check read
        // values without taking the lock once it is set.
        if (this.values == null) {
            synchronized (this) {
                if (this.values == null) {
                    // Filled before it is published, so the unlocked check never sees a partial set.
                    Set resolved = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized (this) {
                        for (ValueProvider supplier : this.suppliers) {
                            resolved.add(supplier.get());
                        }
                        this.values = resolved;
                        // Providers are dropped after the first resolution, so each is called once
                        // and later calls only read values.
                        this.suppliers = null;
                    }
                }
            }
        }
        // Callers get a read-only view of the resolved set, not a copy.
        return Collections.unmodifiableSet(this.values);
    }
}
