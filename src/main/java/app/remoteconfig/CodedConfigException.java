/*
 * A config exception that keeps an integer code, exposed as the public code field, alongside the
 * message and optional cause.
 */
package app.remoteconfig;

public class CodedConfigException extends ConfigException {
    public final int code;

    public CodedConfigException(int i, String str) {
        super(str);
        this.code = i;
    }

    public CodedConfigException(int i, String str, Throwable th) {
        super(str, th);
        this.code = i;
    }
}
