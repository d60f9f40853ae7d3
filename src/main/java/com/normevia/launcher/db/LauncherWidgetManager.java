/*
 * Keeps LauncherWidget rows in DBFlow, grouped by widgetType, behind a lazily created singleton
 * that initializes FlowManager on its first getInstance call. saveWidgets snapshots the caller's
 * widgets and hands them to reorderWidgets inside a transaction. reorderWidgets clears that type's
 * rows and rewrites each widget through saveWidget, which inserts with an update fallback.
 * getWidgets reads every type back in orderIndex order and keeps only complete rows.
 */
package com.normevia.launcher.db;

import com.evtaza.app.callback.Task;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.normevia.launcher.model.LauncherWidget;
import com.normevia.launcher.model.LauncherWidget_Table;

import java.util.ArrayList;
import java.util.List;

public class LauncherWidgetManager {

    private static LauncherWidgetManager instance;

    /**
     * An init failure is logged and the instance is still returned; later calls do not retry the
     * init.
     */
    public static LauncherWidgetManager getInstance() {
        if (instance == null) {
            instance = new LauncherWidgetManager();
            try {
                FlowManager.init(ResourceUtils.getInstance().getContext());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return instance;
    }

    /**
     * Deleting first makes the list the complete set for its type, so an empty list only clears
     * that type. For types 60005 and 60006, orderIndex becomes the 1-based position, counting null
     * slots, so [W1, null, W2] saves W1 at 1 and W2 at 3. Other types keep the orderIndex they
     * already carry.
     */
    private void reorderWidgets(int type, List<LauncherWidget> widgets) {
        getInstance().deleteByType(type);
        if (!CollectionUtils.isNullOrEmpty(widgets)) {
            List<LauncherWidget> tmp = new ArrayList<>();
            tmp.addAll(widgets);
            for (int i = 0; i < tmp.size(); i++) {
                if (tmp.get(i) != null) {
                    if (type == 60005) {
                        tmp.get(i).setOrderIndex(i + 1);
                    } else if (type == 60006) {
                        tmp.get(i).setOrderIndex(i + 1);
                    }
                    saveWidget(tmp.get(i));
                }
            }
        }
    }

    /**
     * Removes every row of one widgetType and leaves other types untouched.
     */
    public void deleteByType(int type) {
        SQLite.delete()
                .from(LauncherWidget.class)
                .where(LauncherWidget_Table.widgetType.eq(type))
                .execute();
    }

    /**
     * A null list does nothing, but an empty list clears the type. The copy is taken before the
     * async transaction starts, so later changes to the caller's list are not saved. It holds copies
     * of the widgets too: the screens redraw the same objects (addWidget renumbers them) while the
     * save runs. The callback is invoked only on the async path.
     */
    public void saveWidgets(final int type, final List<LauncherWidget> widgets, final boolean async, final Task callback) {
        if (widgets != null) {
            final List<LauncherWidget> tmp = new ArrayList<>();
            for (LauncherWidget widget : widgets) {
                // Null entries stay as null, so later widgets keep their positions in the
                // numbering.
                tmp.add(widget == null ? null : widget.clone());
            }

            Logger.log("saveWidgets START");

            if (async) {
                FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        reorderWidgets(type, tmp);
                        if (callback != null) {
                            callback.execute();
                        }
                        Logger.log("saveWidgets OVER");
                    }
                }).build().execute();
            } else {
                FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        reorderWidgets(type, tmp);
                        Logger.log("saveWidgets OVER");
                    }
                });
            }
        }
    }

    /**
     * A null widget is ignored. If the insert throws, update is tried, and an exception from
     * update is discarded without logging, so the row may not be written at all.
     */
    public void saveWidget(final LauncherWidget widget) {
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                if (widget != null) {
                    try {
                        widget.save();
                    } catch (Exception e) {
                        try {
                            widget.update();
                        } catch (Exception e2) {
                        }
                    }
                }
            }
        });
    }

    public List<LauncherWidget> getWidgets() {
        List<LauncherWidget> data = SQLite.select()
                .from(LauncherWidget.class)
                .orderBy(LauncherWidget_Table.orderIndex, true)
                .queryList();
        // Rows of all types come back together, ordered by ascending orderIndex. Rows missing a
        // package or class name are dropped, and the rest get init().
        for (int i = 0; i < data.size(); i++) {
            if ((data.get(i) == null)
                    || StringUtils.isEmpty(data.get(i).getPackageName())
                    || StringUtils.isEmpty(data.get(i).getClassName())) {
                data.remove(i);
                // stay on this index, the next entry moved into it
                i--;
            } else {
                data.get(i).init();
            }
        }
        return data;
    }

}
