// Stand-in for the Firebase Messaging WithinAppServiceConnection (minified pa.d0_2); a_2 = a bind request
// (a = finish).
package pa;

public class d0_2 {
    public static class a_2 {
        public void a() {
        }
    }
}
