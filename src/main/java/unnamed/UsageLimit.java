package unnamed;

/** A daily time limit for one app; bonus minutes count on the policy's bonus date only. */
public final class UsageLimit {
    public final int minutes;
    public final int bonusMinutes;
    public final String packageName;

    /**
     * dailyMinutes is stored as minutes. With 1 and bonusMinutes 1, EnforcementTest blocks at
     * 120000 ms of use on the bonus date.
     */
    public UsageLimit(int dailyMinutes, int bonusMinutes, String packageName) {
        this.minutes = dailyMinutes;
        this.bonusMinutes = bonusMinutes;
        this.packageName = packageName;
    }
}
