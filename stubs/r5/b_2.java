// Stand-in for the DataTransport CctTransportBackend (minified r5.b_2): g = read timeout in ms, a = the request
// encoder; a_2 = a request (a = URL, b = batch, c = API key), b_3 = a response (status, redirect URL, next
// request wait in ms).
package r5;

import java.net.URL;

public abstract class b_2 {
    public int g;
    public ca.a_2 a;

    public static class a_2 {
        public URL a;
        public s5.o_2 b;
        public String c;
    }

    public static class b_3 {
        public b_3(int status, URL redirect, long nextRequestMillis) {
        }
    }
}
