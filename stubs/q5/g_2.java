// Stand-in for the DataTransport TransportFactory (minified q5.g_2). Type only.
package q5;

public interface g_2 {
}
