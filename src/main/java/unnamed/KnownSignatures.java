package unnamed;

import java.util.Base64;

/**
 * The trusted certificates. The real list can't be had here: it holds one self-signed certificate
 * made for this project (EC P-256, CN=Dipantara Agent, DER in Base64; its key was not kept).
 */
public final class KnownSignatures {
    /**
     * Decoded once at class load; a malformed string would throw IllegalArgumentException and fail
     * the class. A SignatureHash with the same bytes equals an entry.
     */
    public static final KnownSignature[] ALL = {
        new KnownSignature(Base64.getDecoder().decode("MIIBijCCATGgAwIBAgIUMZyltEZ+CGnV795gPDeM9EO/yXEwCgYIKoZIzj0EAwIwGjEYMBYGA1UEAwwPRGlwYW50YXJhIEFnZW50MCAXDTI2MTIxMzA1MjYzOFoYDzIwNTYxMjA1MDUyNjM4WjAaMRgwFgYDVQQDDA9EaXBhbnRhcmEgQWdlbnQwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQkXvJ5fIo/pamS5EWrHTImNeduQZyxid1NoLI2ECnEGV9/aO07NYO+abQPxqCLAQVTr+SJnY+lzWUqZDbpNPNgo1MwUTAdBgNVHQ4EFgQUd9wI5hxIUO8TfehJKNrKDFSlxOgwHwYDVR0jBBgwFoAUd9wI5hxIUO8TfehJKNrKDFSlxOgwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiBXFZmyBSTWhBSRU3YHJIy7HCbzk/WNiLJnzf3G6dv1ggIgIqL1LTp9X+zCpc3ewsOocCiAfKEiL69GbXBeRRlSGe0="))
    };
}
