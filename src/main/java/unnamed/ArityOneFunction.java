/*
 * Adds nothing to FunctionMarker; a type declaring it is only marked.
 */
package unnamed;

public interface ArityOneFunction extends FunctionMarker {
}
