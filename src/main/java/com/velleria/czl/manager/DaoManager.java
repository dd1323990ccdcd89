package com.velleria.czl.manager;

import com.velleria.czl.BaseApplication;

/**
 * Holds the greenDAO session of the works database (format-conversion results). The database is
 * opened on the first getInstance, with the application context.
 */
public class DaoManager {

    /**
     * greenDAO 数据库文件名
     */
    private static final String DB_NAME = "works.db";

    private static volatile DaoManager mInstance;
    private final DaoSession mDaoSession;

    private DaoManager() {
        // A schema upgrade keeps the saved records; DevOpenHelper would drop every table.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(BaseApplication.getInstance(), DB_NAME) {};
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession();
    }

    public static DaoManager getInstance() {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    mInstance = new DaoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 转换记录表的 DAO
     */
    public WorksFileBeanDao getWorksFileDao() {
        return mDaoSession.getWorksFileBeanDao();
    }
}
