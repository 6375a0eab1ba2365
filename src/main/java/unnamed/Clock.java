/*
 * Abstracts one reading of elapsed time, so callers can be given any source.
 */
package unnamed;

public interface Clock {
    long elapsedRealtime();
}
