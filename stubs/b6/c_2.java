// Stand-in for a DataTransport event store job (minified b6.c_2): l runs it.
package b6;

public interface c_2 {
    Object l();
}
