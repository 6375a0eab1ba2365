/*
 * A bare marker: no members of its own beyond FunctionMarker.
 */
package unnamed;

public interface ArityZeroFunction extends FunctionMarker {
}
