// Stand-in for the DataTransport LogEventDropped (minified x5.c_2); a_2 = its Reason.
package x5;

public class c_2 {
    public enum a_2 {
        INVALID_PAYLOD
    }
}
