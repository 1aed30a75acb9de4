// Stand-in for the DataTransport CCT LogResponse value (minified s5.m_2): a = next request wait in ms.
package s5;

public class m_2 extends s_2 {
    public long a;
}
