package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small text helpers of the survey SDK: log tags, response bodies and dates.
 */
public final class Formatter {
    private Formatter() {
    }

    /** A log tag for a class, cut to the 23 characters Android allows. */
    public static String makeTag(String name) {
        String tag = "Raltetia." + name;
        // "Raltetia." takes 9 characters, leaving 14 for the name. "SurveyListFragment" (18) gives
        // 27, cut to "Raltetia.SurveyListFrag".
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static String readStream(InputStream stream) throws IOException {
        StringBuilder text = new StringBuilder();
        // Lines are joined with no separator, so line breaks are lost. try-with-resources closes
        // the stream even when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        }
        return text.toString();
    }

    /** The date in the pattern; an empty text when there is no date. */
    public static String formatDate(String pattern, Date date) {
        // Locale.US keeps digits and month names the same on every device language. A new
        // formatter per call, because SimpleDateFormat is not thread-safe.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** The date re-written from one pattern to another; as given when it does not parse. */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}
