/*
 * The remote config exception type, which passes its message and optional cause to BaseException.
 */
package app.remoteconfig;

import errors.BaseException;

public class ConfigException extends BaseException {
    public ConfigException(String str) {
        super(str);
    }

    public ConfigException(String str, Throwable th) {
        super(str, th);
    }
}
