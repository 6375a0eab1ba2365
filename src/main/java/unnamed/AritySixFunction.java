package unnamed;

public interface AritySixFunction {
}
