package unnamed;

public interface ArityFourFunction {
}
