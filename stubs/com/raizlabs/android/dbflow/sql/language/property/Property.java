// Stand-in for DBFlow 4's Property: a model's column (the static fields of the project's *_Table classes)
// that makes the conditions of a query.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this.nameAlias = new NameAlias(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    public Operator<T> eq(T value) {
        return Operator.eq(nameAlias, value);
    }

    public Operator<T> notEq(T value) {
        return Operator.notEq(nameAlias, value);
    }
}
