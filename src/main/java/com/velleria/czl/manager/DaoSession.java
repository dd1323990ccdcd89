/*
 * A greenDAO session that owns the DAOs for WebsiteHistoryBean and WorksFileBean. The constructor
 * clones each DaoConfig from the supplied map, gives it an identity scope of the requested type,
 * builds the DAO from it and registers that DAO under its entity class. Generic session operations
 * then route each entity to its DAO, and clear empties both identity-scope caches.
 */
package com.velleria.czl.manager;

import com.velleria.czl.network.bean.WorksFileBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig websiteHistoryBeanDaoConfig;
    private final DaoConfig worksFileBeanDaoConfig;

    private final WebsiteHistoryBeanDao websiteHistoryBeanDao;
    private final WorksFileBeanDao worksFileBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope is not shared through the
        // map. The map must hold both DAO classes; otherwise get returns null and clone throws.
        websiteHistoryBeanDaoConfig = daoConfigMap.get(WebsiteHistoryBeanDao.class).clone();
        websiteHistoryBeanDaoConfig.initIdentityScope(type);

        worksFileBeanDaoConfig = daoConfigMap.get(WorksFileBeanDao.class).clone();
        worksFileBeanDaoConfig.initIdentityScope(type);

        websiteHistoryBeanDao = new WebsiteHistoryBeanDao(websiteHistoryBeanDaoConfig, this);
        worksFileBeanDao = new WorksFileBeanDao(worksFileBeanDaoConfig, this);

        registerDao(WebsiteHistoryBean.class, websiteHistoryBeanDao);
        registerDao(WorksFileBean.class, worksFileBeanDao);
    }
    
    /**
     * Clears only the cached entity instances, so a later load reads them from the database again.
     */
    public void clear() {
        websiteHistoryBeanDaoConfig.clearIdentityScope();
        worksFileBeanDaoConfig.clearIdentityScope();
    }

    public WebsiteHistoryBeanDao getWebsiteHistoryBeanDao() {
        return websiteHistoryBeanDao;
    }

    public WorksFileBeanDao getWorksFileBeanDao() {
        return worksFileBeanDao;
    }

}
