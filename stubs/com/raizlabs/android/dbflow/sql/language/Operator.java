// Stand-in for DBFlow 4's Operator: "column = value" or "column != value"; a null value compares with
// IS NULL / IS NOT NULL, a boolean as 1 / 0.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final NameAlias column;
    private final boolean equal;
    private final T value;

    Operator(NameAlias column, boolean equal, T value) {
        this.column = column;
        this.equal = equal;
        this.value = value;
    }

    public static <T> Operator<T> eq(NameAlias column, T value) {
        return new Operator<>(column, true, value);
    }

    public static <T> Operator<T> notEq(NameAlias column, T value) {
        return new Operator<>(column, false, value);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column.getQuery());
        if (value == null) {
            query.append(equal ? " IS NULL" : " IS NOT NULL");
            return;
        }
        query.append(equal ? "=?" : "!=?");
        if (value instanceof Boolean) {
            args.add((Boolean) value ? "1" : "0");
        } else {
            args.add(String.valueOf(value));
        }
    }
}
