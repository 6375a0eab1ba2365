package unnamed;

public class KnownSignature {
    // TODO G6
}
