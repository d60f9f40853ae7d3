package com.evtaza.widget.actionsheet;

/**
 * What an ActionSheet shows: the items' texts, and for each item its text colour (an item without
 * a colour keeps the default one).
 */
public class ActionSheetConfig {
    public String[] actionSheetStrings;
    public Integer[] colors;
}
