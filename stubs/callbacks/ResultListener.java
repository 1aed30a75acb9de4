// Stand-in for the Google Mobile Ads OnInitializationCompleteListener under the name callbacks.ResultListener.
package callbacks;

public interface ResultListener {
    void onResult(OperationResult result);
}
