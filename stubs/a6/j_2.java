// Stand-in for the DataTransport Uploader (minified a6.j_2): c = the event store, i = the client health metrics
// store.
package a6;

public abstract class j_2 {
    public b6.r_2 c;
    public b6.r_2 i;
}
