package unnamed;

public interface ArityThreeFunction {
}
