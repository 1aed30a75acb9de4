package zaldezo.sweet.selfie.camera.interfaces;

/**
 * Reply of Base_interface.sendFeedback; the message is shown to the user.
 */
public class Model_Feedback {
    public boolean status;
    public String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
