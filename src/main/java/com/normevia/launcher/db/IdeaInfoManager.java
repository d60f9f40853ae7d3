/*
 * Stores IdeaInfo rows through DBFlow, behind a lazily created singleton whose first getInstance
 * call initializes FlowManager. saveIdeas writes each idea with a nonzero identification through
 * saveIdea, which prepares the object with reay4Save, inserts it and falls back to update. Unlike
 * the group store, existing rows are kept. Rows are read back by descending identification and are
 * removed either by identification or all at once.
 */
package com.normevia.launcher.db;

import com.evtaza.app.callback.Task;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.log.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.model.idea.IdeaInfo_Table;

import java.util.List;

public class IdeaInfoManager {

    private static IdeaInfoManager instance;

    /**
     * A FlowManager init failure is logged, not thrown. The instance is returned regardless, and
     * later calls do not retry the init.
     */
    public static IdeaInfoManager getInstance() {
        if (instance == null) {
            instance = new IdeaInfoManager();
            try {
                FlowManager.init(ResourceUtils.getInstance().getContext());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return instance;
    }

    /**
     * 若Identification为非唯一的，则全部删除
     */
    public void deleteByIdentification(long identification) {
        // Each matching row is deleted through its own model delete call; no match leaves the
        // table unchanged.
        List<IdeaInfo> ideas = SQLite.select().from(IdeaInfo.class).where(IdeaInfo_Table.identification.eq(identification)).queryList();
        for (IdeaInfo idea : ideas) {
            idea.delete();
        }
    }


    public void saveIdea(final IdeaInfo idea) {
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                if (idea != null) {
                    // Runs once, before both the insert and the update fallback, so both of them
                    // write the object as this call leaves it.
                    idea.reay4Save();
                    try {
                        idea.save();
                    } catch (Exception e) {
                        idea.update();
                    }
                }
            }
        });
    }

    public void saveIdeas(final List<IdeaInfo> ideas, final boolean async, final Task callback) {
        if (!CollectionUtils.isNullOrEmpty(ideas)) {
            if (async) {
                FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        for (int i = 0; i < ideas.size(); i++) {
                            // Null entries and entries with identification 0 are skipped. A null
                            // or empty list does nothing, and the callback runs only on the async
                            // path, after all writes.
                            if ((ideas.get(i) != null) && (ideas.get(i).getIdentification() != 0)) {
                                saveIdea(ideas.get(i));
                            }
                        }
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                }).build().execute();
            } else {
                FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        for (int i = 0; i < ideas.size(); i++) {
                            if ((ideas.get(i) != null) && (ideas.get(i).getIdentification() != 0)) {
                                saveIdea(ideas.get(i));
                            }
                        }
                    }
                });
            }
        }
    }

    public List<IdeaInfo> getIdeas() {
        // false makes the order descending, with the largest identification first.
        return SQLite.select().from(IdeaInfo.class).orderBy(IdeaInfo_Table.identification, false).queryList();
    }

    public void deleteAllIdeas() {
        SQLite.delete(IdeaInfo.class).execute();
    }
}
