/*
 * Returns a random UUID as 32 hexadecimal characters with the four hyphens removed.
 */
package name.iiii.qqdzzhelper.publics.utils;

import java.util.UUID;

/**
 * 生成不带"-"的UUID
 */
public class UUIDUtil {

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
