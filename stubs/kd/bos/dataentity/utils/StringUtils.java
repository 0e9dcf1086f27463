// Platform stand-in: string helpers.
package kd.bos.dataentity.utils;

public class StringUtils {
    public static boolean isBlank(String s) { return s == null || s.isBlank(); }
}
