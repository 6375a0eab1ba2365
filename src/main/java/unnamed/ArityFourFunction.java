/*
 * Declares no members beyond FunctionMarker's; it only marks a type.
 */
package unnamed;

public interface ArityFourFunction extends FunctionMarker {
}
