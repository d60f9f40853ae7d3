package com.normevia.launcher.ui.search.mock;

/**
 * A section of the A-Z list: its letter (title), the list position where it starts (index) and
 * how many items it holds (weight).
 */
public class Section {

    private final int index;
    private final String title;
    private final int weight;

    public Section(int index, String title, int weight) {
        this.index = index;
        this.title = title;
        this.weight = weight;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getWeight() {
        return weight;
    }
}
