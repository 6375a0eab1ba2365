package unnamed;

public interface ArityTwoFunction {
}
