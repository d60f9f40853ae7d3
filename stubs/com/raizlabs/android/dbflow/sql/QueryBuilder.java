// Stand-in for DBFlow 4's QueryBuilder: quotes a column or table name for SQL with backticks.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {

    private QueryBuilder() {
    }

    /**
     * "name" becomes "`name`"; a name already in backticks is returned as it is.
     */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name.replace("`", "") + "`";
        }
        return name;
    }

    public static String stripQuotes(String name) {
        return name != null && name.startsWith("`") && name.endsWith("`") && name.length() > 1
                ? name.substring(1, name.length() - 1) : name;
    }
}
