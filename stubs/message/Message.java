// Stand-in for a Firebase report message under the name message.Message. Type only.
package message;

public class Message {
}
