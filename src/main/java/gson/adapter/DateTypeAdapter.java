/*
 * Reads and writes java.util.Date, java.sql.Date and Timestamp values as formatted strings. Each
 * constructor fills the formats list: first a US-locale format, then a default-locale one if the
 * default locale differs. The style constructor also adds a pre-Java-9 US format on Java 9 or
 * later. Writing uses only the first format. Reading tries every format in list order, falls back
 * to ISO 8601, and converts the result to the configured date type. All use of the formats is
 * synchronized on the list because DateFormat instances keep mutable parsing state.
 */
package gson.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date adapter that tries each configured format in turn and falls back to ISO 8601 when reading.
 */
public final class DateTypeAdapter extends TypeAdapter<Date> {
    /**
     * Order matters here: index 0 is the only format used for writing and for toString, and the
     * first format that parses a string wins.
     */
    public final List<DateFormat> formats = new ArrayList<>();

    public final Class<? extends Date> dateType;

    public DateTypeAdapter(Class<? extends Date> dateType, int dateStyle, int timeStyle) {
        // checkDateType runs before any format is added, so an unsupported class fails
        // construction with IllegalArgumentException, and read can rely on one of the three types.
        this.dateType = checkDateType(dateType);
        formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        if (JavaVersion.isJava9OrLater()) {
            formats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(dateStyle, timeStyle));
        }
    }

    public DateTypeAdapter(Class<? extends Date> dateType, String datePattern) {
        this.dateType = checkDateType(dateType);
        formats.add(new SimpleDateFormat(datePattern, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(new SimpleDateFormat(datePattern));
        }
    }

    /**
     * Only an exact class match passes, so any other Date subclass is rejected. The argument is
     * returned so the check can sit inside an assignment.
     */
    public static Class<? extends Date> checkDateType(Class<? extends Date> dateType) {
        if (dateType != Date.class && dateType != java.sql.Date.class && dateType != Timestamp.class) {
            throw new IllegalArgumentException(
                    "Date type must be one of " + Date.class + ", " + Timestamp.class + ", or " + java.sql.Date.class
                            + " but was " + dateType);
        }
        return dateType;
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // A JSON null is consumed and becomes a null result, whatever the date type.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        Date date = deserializeToDate(in);
        if (dateType == Date.class) {
            return date;
        } else if (dateType == Timestamp.class) {
            // Conversion goes through getTime(), so only millisecond precision carries over to the
            // SQL types.
            return new Timestamp(date.getTime());
        } else if (dateType == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            // This must never happen: dateType is checked in the constructors
            throw new AssertionError();
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // The format is fetched outside the lock but used inside it, because formatting touches
        // the shared DateFormat state.
        DateFormat dateFormat = formats.get(0);
        synchronized (formats) {
            String dateFormatAsString = dateFormat.format(value);
            out.value(dateFormatAsString);
        }
    }

    private Date deserializeToDate(JsonReader in) throws IOException {
        String json = in.nextString();
        synchronized (formats) {
            for (DateFormat dateFormat : formats) {
                try {
                    // A ParseException moves on to the next format. DateFormat.parse accepts a
                    // string that parses from its start, even if text remains after the date.
                    return dateFormat.parse(json);
                } catch (ParseException ignored) {
                }
            }
            try {
                // ISO 8601 is the last resort, and its failure becomes a JsonSyntaxException that
                // carries the raw string.
                return ISO8601Utils.parse(json, new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonSyntaxException(json, e);
            }
        }
    }

    @Override
    public String toString() {
        DateFormat defaultFormat = formats.get(0);
        if (defaultFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) defaultFormat).toPattern() + ')';
        } else {
            return "DefaultDateTypeAdapter(" + defaultFormat.getClass().getSimpleName() + ')';
        }
    }
}
