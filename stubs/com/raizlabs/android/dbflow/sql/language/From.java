// Stand-in for DBFlow 4's From / Where: one SELECT, SELECT COUNT(*) or DELETE on a model's table, with its
// conditions (as parameters), order and limit, run on the table's SQLite database; rows come back as
// models loaded by the table's ModelAdapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    private final String head;
    private final ModelAdapter<T> adapter;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> orderTerms = new ArrayList<>();
    private int limit = -1;

    From(String head, Class<T> table) {
        this.head = head;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    public From<T> where(SQLOperator... operators) {
        for (SQLOperator operator : operators) {
            conditions.and(operator);
        }
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        orderTerms.add(property.getNameAlias().getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public From<T> limit(int count) {
        limit = count;
        return this;
    }

    private String build(List<String> args) {
        return build(head, args);
    }

    /**
     * Condition values and the limit are bound as ? parameters collected in args here, whereas
     * DBFlow writes them into the SQL text itself as literals.
     */
    private String build(String statementHead, List<String> args) {
        StringBuilder query = new StringBuilder(statementHead).append(adapter.getTableName());
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        for (int i = 0; i < orderTerms.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ", ").append(orderTerms.get(i));
        }
        if (limit >= 0) {
            query.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }
        return query.toString();
    }

    private DatabaseWrapper database() {
        return adapter.getDatabaseDefinition().getWritableDatabase();
    }

    public List<T> queryList() {
        List<String> args = new ArrayList<>();
        String sql = build(args);
        List<T> models = new ArrayList<>();
        FlowCursor cursor = database().rawQuery(sql, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * The first row, or null when none matches.
     */
    public T querySingle() {
        if (limit < 0) {
            limit = 1;
        }
        List<T> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * The number of matching rows.
     */
    public long count() {
        return count(database());
    }

    private long count(DatabaseWrapper database) {
        List<String> args = new ArrayList<>();
        String sql = build("SELECT COUNT(*) FROM ", args);
        FlowCursor cursor = database.rawQuery(sql, args.toArray(new String[0]));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData(DatabaseWrapper database) {
        return count(database) > 0;
    }

    public void execute() {
        List<String> args = new ArrayList<>();
        String sql = build(args);
        database().execSQL(sql, args.toArray(new Object[0]));
    }
}
