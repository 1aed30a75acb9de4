// Stand-in for the Firebase encoders EncodingException (minified ca.c_2).
package ca;

public class c_2 extends RuntimeException {
}
