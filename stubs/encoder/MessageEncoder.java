// Stand-in for a Firebase message encoder under the name encoder.MessageEncoder: encode writes nothing here.
package encoder;

import java.io.IOException;
import java.io.OutputStream;

import message.Message;

public class MessageEncoder {
    public void encode(Message message, OutputStream out) throws IOException {
    }
}
