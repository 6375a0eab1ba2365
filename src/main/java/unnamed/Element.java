package unnamed;

public class Element {
    // TODO G10
}
