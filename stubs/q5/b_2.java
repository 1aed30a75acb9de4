// Stand-in for the DataTransport Encoding (minified q5.b_2). Type only.
package q5;

public class b_2 {
}
