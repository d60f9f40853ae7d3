// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves here; the entry point keeps the name
// the callers use (RichText.a). It shows HTML, or Markdown turned into HTML, in a TextView.
package com.zzhoujay.richtext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichText {
    private static final Pattern HTML_TAG = Pattern.compile("</?[a-zA-Z][a-zA-Z0-9]*(\\s[^>]*)?/?>");
    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*$");
    private static final Pattern BULLET = Pattern.compile("^\\s*[-*+]\\s+(.*)");
    private static final Pattern NUMBERED = Pattern.compile("^\\s*(\\d+)[.)]\\s+(.*)");
    private static final Pattern QUOTE = Pattern.compile("^>\\s?(.*)");
    private static final Pattern RULE = Pattern.compile("^\\s*([-*_])(\\s*\\1){2,}\\s*$");

    private RichText() {
    }

    /**
     * Starts rendering a text: HTML when it holds tags, otherwise Markdown.
     */
    public static RichTextConfig a(String source) {
        String text = source == null ? "" : source;
        return new RichTextConfig(HTML_TAG.matcher(text).find() ? text : markdownToHtml(text));
    }

    /**
     * Headings, lists, quotes, rules, code blocks, bold, italic, inline code, links and images
     * (shown as their alt text); blank lines separate paragraphs.
     */
    static String markdownToHtml(String markdown) {
        StringBuilder html = new StringBuilder();
        String[] lines = markdown.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1);
        boolean inCode = false;
        boolean inParagraph = false;
        for (String line : lines) {
            if (line.trim().startsWith("```")) {
                if (inParagraph) {
                    html.append("</p>");
                    inParagraph = false;
                }
                inCode = !inCode;
                continue;
            }
            if (inCode) {
                html.append("<tt>").append(escape(line).replace(" ", "&nbsp;")).append("</tt><br>");
                continue;
            }
            Matcher m;
            if (line.trim().isEmpty()) {
                if (inParagraph) {
                    html.append("</p>");
                    inParagraph = false;
                }
            } else if ((m = HEADING.matcher(line)).matches()) {
                if (inParagraph) {
                    html.append("</p>");
                    inParagraph = false;
                }
                int level = m.group(1).length();
                html.append("<h").append(level).append('>').append(inline(m.group(2))).append("</h").append(level).append('>');
            } else if (RULE.matcher(line).matches()) {
                if (inParagraph) {
                    html.append("</p>");
                    inParagraph = false;
                }
                html.append("<br>――――――――<br>");
            } else if ((m = BULLET.matcher(line)).matches()) {
                html.append("&#8226; ").append(inline(m.group(1))).append("<br>");
            } else if ((m = NUMBERED.matcher(line)).matches()) {
                html.append(m.group(1)).append(". ").append(inline(m.group(2))).append("<br>");
            } else if ((m = QUOTE.matcher(line)).matches()) {
                html.append("<blockquote>").append(inline(m.group(1))).append("</blockquote>");
            } else {
                if (!inParagraph) {
                    html.append("<p>");
                    inParagraph = true;
                } else {
                    html.append(' ');
                }
                html.append(inline(line.trim()));
            }
        }
        if (inParagraph) {
            html.append("</p>");
        }
        return html.toString();
    }

    private static String inline(String text) {
        String s = escape(text);
        // Images become only their alt text in this stub, and nothing is loaded; the RichText
        // library loads the image and shows it in the TextView.
        s = s.replaceAll("!\\[([^\\]]*)\\]\\(([^)\\s]+)[^)]*\\)", "$1");
        s = s.replaceAll("\\[([^\\]]+)\\]\\(([^)\\s]+)[^)]*\\)", "<a href=\"$2\">$1</a>");
        s = s.replaceAll("`([^`]+)`", "<tt>$1</tt>");
        s = s.replaceAll("(\\*\\*|__)(.+?)\\1", "<b>$2</b>");
        s = s.replaceAll("(?<![\\w*])\\*(?!\\s)(.+?)(?<!\\s)\\*(?![\\w*])", "<i>$1</i>");
        s = s.replaceAll("(?<!\\w)_(?!\\s)(.+?)(?<!\\s)_(?!\\w)", "<i>$1</i>");
        return s;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
