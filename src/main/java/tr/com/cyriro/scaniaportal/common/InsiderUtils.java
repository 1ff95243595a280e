package tr.com.cyriro.scaniaportal.common;

import java.text.Normalizer;
import java.util.Locale;

public class InsiderUtils {

    /**
     * Turns a title into an event-name part: lower case ASCII letters and digits joined by single
     * underscores ("Özel Kampanya 2" gives "ozel_kampanya_2"). Null gives "".
     */
    public static String convertTextToInsiderEventName(String text) {
        if (text == null) {
            return "";
        }
        String plain = Normalizer.normalize(text.replace('ı', 'i').replace('İ', 'I'), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "_")
                .replaceAll("^_+|_+$", "");
    }
}
