/*
 * Accumulates text blocks in insertion order in a public mutable list that readers access
 * directly, with nothing copied or filtered.
 */
package app.content;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the text blocks a parser adds, in order.
 */
public class ParseOutput {
    public final List<TextContent> contents = new ArrayList<>();

    public void add(TextContent content) {
        contents.add(content);
    }
}
