// Stand-in for the DataTransport CCT BatchedLogRequest (minified s5.o_2). Type only.
package s5;

public class o_2 {
}
