// Stand-in for the DataTransport Transformer under the name transform.Transformer.
package transform;

public interface Transformer {
    Object apply(Object input);
}
