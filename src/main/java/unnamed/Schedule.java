package unnamed;

import java.util.Set;

/**
 * A weekly window in minutes of the day (days 1 = Monday to 7 = Sunday). It blocks its packages,
 * or with blockAllExcept every launcher app except them.
 */
public final class Schedule {
    public final String id;
    public final String name;
    public final Set<Integer> days;
    /**
     * Minutes since midnight: 21:30 is 1290 (21 * 60 + 30).
     */
    public final int startMinute;
    public final int endMinute;
    public final boolean blockAllExcept;
    public final Set<String> packages;

    public Schedule(String id, String name, Set<Integer> days, int startMinute, int endMinute, boolean blockAll, Set<String> packages) {
        this.id = id;
        this.name = name;
        this.days = days;
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        // blockAll becomes blockAllExcept: true turns packages into the allowed list.
        this.blockAllExcept = blockAll;
        this.packages = packages;
    }
}
