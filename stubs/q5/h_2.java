// Stand-in for the DataTransport TransportScheduleCallback (minified q5.h_2): a = onSchedule(error or null).
package q5;

public interface h_2 {
    void a(Exception error);
}
