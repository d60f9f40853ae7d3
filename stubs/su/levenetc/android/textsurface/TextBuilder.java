// Stand-in for the TextSurface library (su.levenetc.android.textsurface), which no registry serves here.
package su.levenetc.android.textsurface;

import android.graphics.Color;

/**
 * Builds a Text: size in sp, colour, padding in px and its place next to another text.
 */
public class TextBuilder {
    private final String value;
    private float size = 16;
    private int color = Color.BLACK;
    private final int[] padding = new int[4];
    private int align;
    private Text anchor;

    private TextBuilder(String value) {
        this.value = value;
    }

    public static TextBuilder create(String value) {
        return new TextBuilder(value);
    }

    public TextBuilder setSize(int size) {
        this.size = size;
        return this;
    }

    public TextBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public TextBuilder setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        return this;
    }

    public TextBuilder setPosition(int align, Text anchor) {
        this.align = align;
        this.anchor = anchor;
        return this;
    }

    public Text build() {
        return new Text(value, size, color, padding.clone(), align, anchor);
    }
}
