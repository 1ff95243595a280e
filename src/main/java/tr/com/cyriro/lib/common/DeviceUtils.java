package tr.com.cyriro.lib.common;

/**
 * Base of the app's DeviceUtils, which adds the device helpers it uses.
 */
public class DeviceUtils {
}
