package app;

import android.content.Context;
import android.net.Uri;

import app.content.DocumentMetadata;
import app.content.ParseException;
import app.content.ParseOutput;
import app.content.TextContent;
import app.parser.DocumentParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import mj.p0_2;

/**
 * Builds one string from the document's items in list order and adds it as a single TextContent.
 */
public class PdfTextExtractor extends DocumentParser {
    public PdfTextExtractor(Context context) {
        super(context);
    }

    @Override
    public void parse(Uri url, ParseOutput output, DocumentMetadata metadata,
                          InputStream stream) throws IOException, ParseException {

        ri.k_2 document = new ri.k_2(stream);
        pi.a_2 stripper = new pi.a_2(document);

        StringBuilder builder = new StringBuilder(64);
        qi.b_2 root = stripper.m2.G2;
        // b is called with root before the item loop and a with root after it; each article with
        // resources gets the same pair around its own output.
        stripper.b(builder, root);
        for ( ri.b_2 item : Collections.unmodifiableList(stripper.m2.y2) ) {
            if ( item instanceof  ri.x_2 ) {
                ri.x_2 article = (ri.x_2)item;
                // With no resources, div stays null and neither b nor a is called for this
                // article.
                p0_2 resources =
                        (article.k2.p() != null)
                        ? article.k2.p().C()
                        : null;
                qi.b_2 div = null;
                if ( resources != null ) {
                    div = new qi.b_2(stripper.m2, resources);
                    stripper.b(builder, div);
                }

                for ( ri.e_2 drawingModel :
                        Collections.unmodifiableList(article.n2) ) {
                    builder.append(drawingModel);
                }
                qi.a_2 textExtractor = new qi.a_2(article, null);
                String text = textExtractor.a.toString();
                // Empty text and empty annotations are skipped; non-empty ones end with a newline.
                if ( text.length() > 0 ) {
                    builder.append(text);
                    builder.append('\n');
                }
                String annotations = article.p2.toString();
                if ( annotations != null && annotations.length() > 0 ) {
                    builder.append(annotations);
                    builder.append('\n');
                }
                if ( resources != null ) {
                    stripper.a(builder, div);
                }

            } else if ( item instanceof ri.g0_2 ) {
                for (ri.i0_2 line : ((ri.g0_2)item).a()) {
                    List<ri.c_2> textDirectionList = line.b();
                    // Entries within a line are separated by tabs, with no tab after the last
                    // entry; each line ends with a newline.
                    for ( int k = 0; k < textDirectionList.size(); k++ ) {
                        ri.c_2 textDirection = textDirectionList.get(k);
                        if ( textDirection instanceof ri.h0_2 ) {
                            ri.h0_2 textEvent = (ri.h0_2)textDirection;
                            builder.append(textEvent.c());
                        } else if ( textDirection instanceof ri.c0_2 ) {
                            ri.c0_2 imageEvent = (ri.c0_2) textDirection;
                            builder.append(imageEvent.n2.k2);
                        }
                        if ( k < textDirectionList.size() - 1 ) {
                            builder.append("\t");
                        }
                    }
                    builder.append('\n');
                }

            } else if ( item instanceof ri.b0_2 ) {
builder.append(((ri.b0_2)item).n2.b());
            }
            // Every item gets one more newline, so blocks of output are separated by an extra line
            // break.
            builder.append('\n');

        }
        stripper.a(builder, root);
        String result = builder.toString();

        result = f.a_2.a(result, "\n");
        TextContent content = new TextContent(result, metadata);
        content.kind = 3;
        output.add(content);
    }
}
