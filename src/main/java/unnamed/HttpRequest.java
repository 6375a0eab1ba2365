package unnamed;

public final class HttpRequest {
    // TODO G4
}
