package unnamed;

public interface ArityOneFunction {
}
