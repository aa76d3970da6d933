/*
 * Reads and writes Category rows through the DAO session: a lookup by id, a full sync against an
 * incoming list, and a per-region list sorted by title.
 */
package ru.melmeno.tickets.database;

import android.support.annotation.NonNull;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.database.base.BaseWorker;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.CategoryDao;
import ru.melmeno.tickets.model.DaoSession;

public class CategoryWorker extends BaseWorker {

    public CategoryWorker(DaoSession daoSession) {
        super(daoSession);
    }

    public Category getCategory(long id) {
        return daoSession.getCategoryDao().load(id);
    }

    /**
     * Syncs the table to the incoming list. Stored categories that are not in the incoming set,
     * judged by Category's equals and hashCode, have their ids queued for deletion. Then, in one
     * transaction, every incoming category is inserted or replaced and the queued ids are deleted.
     * An empty list therefore deletes every stored category.
     */
    public void addCategories(final List<Category> categories) {
        if (daoSession == null) {
            throw new IllegalStateException("DaoSession is null");
        }
        List<Category> dbCategories = daoSession.getCategoryDao().loadAll();

        Set<Category> categoriesSet = new HashSet<>(dbCategories.size());
        for (Category category : categories) {
            categoriesSet.add(category);
        }
        List<Long> idForDelete = new ArrayList<>();

        for (Category category : dbCategories) {
            if (!categoriesSet.contains(category)) {
                idForDelete.add(category.getId());
            }
        }

        daoSession.runInTx(() -> {
            CategoryDao dao = daoSession.getCategoryDao();
            dao.insertOrReplaceInTx(categories);
            dao.deleteByKeyInTx(idForDelete);
        });
    }

    @NonNull
    public List<Category> getCategories(long regionId) {
        QueryBuilder<Category> qb = daoSession.getCategoryDao().queryBuilder();
        qb.orderAsc(CategoryDao.Properties.Title);
        // Categories whose titles appear in GlobalConstants.CATEGORY_NOT_SHOW are left out. A
        // region with no matching rows yields an empty list.
        qb.where(CategoryDao.Properties.RegionId.eq(regionId),
                CategoryDao.Properties.Title.notIn(GlobalConstants.CATEGORY_NOT_SHOW));
        return qb.list();
    }
}
