package unnamed;

public interface ArityZeroFunction {
}
