// Stand-in for the DataTransport Encoding under the name transform.Encoding. Type only.
package transform;

public class Encoding {
}
