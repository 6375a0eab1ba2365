/*
 * Covers URL and HTTP helpers on ServiceBinder: percent encoding and decoding with option bits,
 * query splitting, length-prefixed protocol lists, end-to-end header checks, body stripping, frame
 * padding length and socket class detection. The two small wrappers fix the range to the whole
 * input and add extra bits to switch options off.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.objectweb.asm.Opcodes.*;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UrlAndHttpHelpersTest {
    private final ServiceBinder factory = ServiceBinder.KIND_1;

    // Mask 3 takes the whole input with every option on; 8, 16 and 32 turn off
    // alreadyEncoded, strict and plusIsSpace.
    private static String encode(String input, String encodeSet, int mask) {
        return ServiceBinder.percentEncode(input, 0, 0, encodeSet, 3 | mask);
    }

    private static String decode(String input, int mask) {
        return ServiceBinder.percentDecode(input, 0, 0, 3 | mask);
    }

    @Test
    public void percentEncodeEscapesTheEncodeSetAsUtf8() {
        // Mask 0 honours the given range, so only positions 1 to 4 are encoded; é becomes its two
        // UTF-8 bytes, each escaped.
        assertEquals("abc", ServiceBinder.percentEncode("xabcx", 1, 4, " ", 0));
        assertEquals("a%20%C3%A9b", encode("a éb", " é", 0));
    }

    @Test
    public void percentEncodeOptions() {
        // By default a plus stays; with alreadyEncoded off it is escaped as %2B, unless
        // plusIsSpace is off too.
        assertEquals("a+b", encode("a+b", "", 0));
        assertEquals("a%2Bb", encode("a+b", "", 8));
        assertEquals("a+b", encode("a+b", "", 8 | 32));
        // A valid escape is kept only while alreadyEncoded is on; a broken one gets its percent
        // escaped unless strict is off.
        assertEquals("%41", encode("%41", "", 0));
        assertEquals("%2541", encode("%41", "", 8));
        assertEquals("%25zz", encode("%zz", "", 0));
        assertEquals("%zz", encode("%zz", "", 16));
        // Tab and newline are dropped while alreadyEncoded is on and escaped once it is off.
        assertEquals("abc", encode("a\tb\nc", "", 0));
        assertEquals("a%09b%0Ac", encode("a\tb\nc", "", 8));
    }

    @Test
    public void percentDecodeKeepsMalformedEscapes() {
        assertEquals("Aé", decode("%41%C3%A9", 0));
        // Plus decodes to a space unless bit 4 is set; malformed or truncated escapes pass through
        // literally.
        assertEquals("a b", decode("a+b", 0));
        assertEquals("a+b", decode("a+b", 4));
        assertEquals("%zz%4", decode("%zz%4", 0));
    }

    @Test
    public void parseQuerySplitsPairs() {
        // Results come as a flat list of name, value pairs; a name without = gets null, and an
        // empty query gives one empty name.
        assertEquals(Arrays.asList("a", "1", "b", null), ServiceBinder.parseQuery("a=1&b"));
        assertEquals(Arrays.asList("", null), ServiceBinder.parseQuery(""));
    }

    @Test
    public void packHeadersPrefixesEachProtocolWithItsLength() throws Exception {
        // HTTP_1_0 is left out; each other name is preceded by one length byte: 8 for http/1.1 and
        // 2 for h2.
        assertArrayEquals("\bhttp/1.1\2h2".getBytes(), ServiceBinder.packHeaders(
                Arrays.asList(HttpProtocol.HTTP_1_0, HttpProtocol.HTTP_1_1, HttpProtocol.HTTP_2)));
    }

    @Test
    public void connectionHeadersAreNotEndToEnd() {
        assertFalse(ServiceBinder.isEndToEndHeader("connection"));
        assertFalse(ServiceBinder.isEndToEndHeader("TRANSFER-ENCODING"));
        assertTrue(ServiceBinder.isEndToEndHeader("Content-Type"));
    }

    @Test
    public void stripBodyCopiesOnlyAResponseWithABody() {
        HttpResponse bare = new HttpResponse(204, null);
        // A response without a body comes back as is; one with a body is copied without it,
        // leaving the original's body in place.
        assertSame(bare, ServiceBinder.stripBody(bare));
        HttpResponse full = new HttpResponse(200, new HttpBody(new ByteArrayInputStream(new byte[1])));
        HttpResponse stripped = ServiceBinder.stripBody(full);
        assertNull(stripped.body);
        assertEquals(200, stripped.code);
        assertNotNull(full.body);
    }

    @Test
    public void paddingLengthReportsPaddingOverTheRest() {
        // Flag 8 costs one extra byte: 10 - 1 - 3 = 6, while without it 10 - 3 = 7. Padding 10
        // exceeds the 9 left and yields 0 plus a logged protocol error.
        assertEquals(6, ComponentUtils.paddingLength(10, 8, 3));
        assertEquals(7, ComponentUtils.paddingLength(10, 0, 3));
        assertEquals(0, ComponentUtils.paddingLength(10, 8, 10));
        assertEquals("PROTOCOL_ERROR padding 10 > remaining length 9", ShadowLog.getLogsForTag("Agent").get(0).msg);
    }

    @Test
    public void socketAdapters() throws Exception {
        // Robolectric's TLS provider is Conscrypt, whose sockets extend org.conscrypt.OpenSSLSocketImpl.
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, null, null);
        // An unconnected socket is enough; the adapter records the OpenSSLSocketImpl class above
        // the concrete socket type, yet the detection check rejects it.
        SSLSocket conscrypt = (SSLSocket) tls.getSocketFactory().createSocket();
        assertEquals("org.conscrypt.OpenSSLSocketImpl",
                ((OpenSslSocketAdapter) factory.buildOpenSslAdapter(conscrypt)).socketClass.getName());
        assertFalse(factory.isConscryptSocket(conscrypt));
        // A plain SSLSocket class in Play services' Conscrypt package, made here since no jar has one.
        ClassWriter writer = new ClassWriter(0);
        // Generates a public SSLSocket subclass with a no-argument constructor that only calls the
        // superclass one.
        writer.visit(V1_8, ACC_PUBLIC, "com/google/android/gms/org/conscrypt/S", null, "javax/net/ssl/SSLSocket", null);
        MethodVisitor init = writer.visitMethod(ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(ALOAD, 0);
        init.visitMethodInsn(INVOKESPECIAL, "javax/net/ssl/SSLSocket", "<init>", "()V", false);
        init.visitInsn(RETURN);
        // ClassWriter(0) computes nothing, so the stack and locals sizes are given by hand.
        init.visitMaxs(1, 1);
        byte[] bytes = writer.toByteArray();
        // A child class loader defines the bytes, taking the class name from them since null is
        // passed.
        Class<?> gms = new ClassLoader(getClass().getClassLoader()) {
            Class<?> define() {
                return defineClass(null, bytes, 0, bytes.length);
            }
        }.define();
        SSLSocket socket = (SSLSocket) gms.getConstructor().newInstance();
        // A socket from that package is detected, while building an OpenSSL adapter for it fails
        // with an AssertionError.
        assertTrue(factory.isConscryptSocket(socket));
        assertThrows(AssertionError.class, () -> factory.buildOpenSslAdapter(socket));
    }
}
