// Stand-in for the Google Mobile Ads InitializationStatus under the name callbacks.OperationResult. Type only.
package callbacks;

public interface OperationResult {
}
