// Stand-in for a DataTransport event store job (minified b6.d_2): g runs it.
package b6;

public interface d_2 {
    Object g();
}
