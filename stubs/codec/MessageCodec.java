// Stand-in for a Firebase message codec under the name codec.MessageCodec: encoder = its encoder.
package codec;

import encoder.MessageEncoder;

public class MessageCodec {
    public static final MessageEncoder encoder = new MessageEncoder();
}
