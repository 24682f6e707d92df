package app;

/**
 * The page size text to PDF uses, by its PDF page-size name ("A4", "LETTER" ...).
 */
public class PageSize {
    public static String currentPageSize = "A4";
}
