// Stand-in for the DataTransport TransportContext (minified t5.r_2). Type only.
package t5;

public class r_2 {
}
