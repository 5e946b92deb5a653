/*
 * Builds one DAO per entity table for a single session and gives access to them. The constructor
 * works in three steps. It copies each DaoConfig from DaoMaster and gives the copy its own
 * identity scope, then builds each DAO on its copy. Last, it registers each DAO under its entity
 * class so the generic AbstractDaoSession methods can find it. Sessions made from the same
 * DaoMaster share the database but not their entity caches.
 */
package com.dalrino.DaoModel;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO of each entity, all on the connection of the DaoMaster that made this session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds this session's identity scope.
     */
    private final DaoConfig weekInfoDaoConfig;
    private final DaoConfig babyInfoDaoConfig;
    private final DaoConfig childGrowthInfoDaoConfig;
    private final DaoConfig childImmunizationsInfoDaoConfig;
    private final DaoConfig weightCSVInfoDaoConfig;
    private final DaoConfig lengthCsvInfoDaoConfig;
    private final DaoConfig hcCsvInfoDaoConfig;
    private final DaoConfig recommendationDaoConfig;
    private final DaoConfig galleryMgtDaoConfig;
    private final DaoConfig termsAndConditionDaoConfig;
    private final DaoConfig termsAndConditionRoDaoConfig;

    /**
     * Created once in the constructor and returned by the getters below, so every caller gets the
     * same DAO for this session.
     */
    private final WeekInfoDao weekInfoDao;
    private final BabyInfoDao babyInfoDao;
    private final ChildGrowthInfoDao childGrowthInfoDao;
    private final ChildImmunizationsInfoDao childImmunizationsInfoDao;
    private final WeightCSVInfoDao weightCSVInfoDao;
    private final LengthCsvInfoDao lengthCsvInfoDao;
    private final HcCsvInfoDao hcCsvInfoDao;
    private final RecommendationDao recommendationDao;
    private final GalleryMgtDao galleryMgtDao;
    private final TermsAndConditionDao termsAndConditionDao;
    private final TermsAndConditionRoDao termsAndConditionRoDao;

    /**
     * type chooses the caching. IdentityScopeType.Session, which DaoMaster.newSession() passes,
     * keeps one object per key for this session; IdentityScopeType.None keeps none.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps db, the connection shared by all DAOs of this session.
        super(db);

        // Cloning leaves the master's config untouched, so initIdentityScope gives this session a
        // separate cache; without the clone, sessions would share one. get returns null for a DAO
        // class DaoMaster did not register, and the clone call then fails here.
        weekInfoDaoConfig = daoConfigMap.get(WeekInfoDao.class).clone();
        weekInfoDaoConfig.initIdentityScope(type);

        babyInfoDaoConfig = daoConfigMap.get(BabyInfoDao.class).clone();
        babyInfoDaoConfig.initIdentityScope(type);

        childGrowthInfoDaoConfig = daoConfigMap.get(ChildGrowthInfoDao.class).clone();
        childGrowthInfoDaoConfig.initIdentityScope(type);

        childImmunizationsInfoDaoConfig = daoConfigMap.get(ChildImmunizationsInfoDao.class).clone();
        childImmunizationsInfoDaoConfig.initIdentityScope(type);

        weightCSVInfoDaoConfig = daoConfigMap.get(WeightCSVInfoDao.class).clone();
        weightCSVInfoDaoConfig.initIdentityScope(type);

        lengthCsvInfoDaoConfig = daoConfigMap.get(LengthCsvInfoDao.class).clone();
        lengthCsvInfoDaoConfig.initIdentityScope(type);

        hcCsvInfoDaoConfig = daoConfigMap.get(HcCsvInfoDao.class).clone();
        hcCsvInfoDaoConfig.initIdentityScope(type);

        recommendationDaoConfig = daoConfigMap.get(RecommendationDao.class).clone();
        recommendationDaoConfig.initIdentityScope(type);

        galleryMgtDaoConfig = daoConfigMap.get(GalleryMgtDao.class).clone();
        galleryMgtDaoConfig.initIdentityScope(type);

        termsAndConditionDaoConfig = daoConfigMap.get(TermsAndConditionDao.class).clone();
        termsAndConditionDaoConfig.initIdentityScope(type);

        termsAndConditionRoDaoConfig = daoConfigMap.get(TermsAndConditionRoDao.class).clone();
        termsAndConditionRoDaoConfig.initIdentityScope(type);

        // The configs must be set up before this step, since each DAO keeps the config and
        // identity scope it is given.
        weekInfoDao = new WeekInfoDao(weekInfoDaoConfig, this);
        babyInfoDao = new BabyInfoDao(babyInfoDaoConfig, this);
        childGrowthInfoDao = new ChildGrowthInfoDao(childGrowthInfoDaoConfig, this);
        childImmunizationsInfoDao = new ChildImmunizationsInfoDao(childImmunizationsInfoDaoConfig, this);
        weightCSVInfoDao = new WeightCSVInfoDao(weightCSVInfoDaoConfig, this);
        lengthCsvInfoDao = new LengthCsvInfoDao(lengthCsvInfoDaoConfig, this);
        hcCsvInfoDao = new HcCsvInfoDao(hcCsvInfoDaoConfig, this);
        recommendationDao = new RecommendationDao(recommendationDaoConfig, this);
        galleryMgtDao = new GalleryMgtDao(galleryMgtDaoConfig, this);
        termsAndConditionDao = new TermsAndConditionDao(termsAndConditionDaoConfig, this);
        termsAndConditionRoDao = new TermsAndConditionRoDao(termsAndConditionRoDaoConfig, this);

        // Maps each entity class to its DAO, so AbstractDaoSession calls such as insert or load on
        // an entity object reach the right table.
        registerDao(WeekInfo.class, weekInfoDao);
        registerDao(BabyInfo.class, babyInfoDao);
        registerDao(ChildGrowthInfo.class, childGrowthInfoDao);
        registerDao(ChildImmunizationsInfo.class, childImmunizationsInfoDao);
        registerDao(WeightCSVInfo.class, weightCSVInfoDao);
        registerDao(LengthCsvInfo.class, lengthCsvInfoDao);
        registerDao(HcCsvInfo.class, hcCsvInfoDao);
        registerDao(Recommendation.class, recommendationDao);
        registerDao(GalleryMgt.class, galleryMgtDao);
        registerDao(TermsAndCondition.class, termsAndConditionDao);
        registerDao(TermsAndConditionRo.class, termsAndConditionRoDao);
    }

    public WeekInfoDao getWeekInfoDao() {
        // Returns the same instance on each call; its entity cache lives as long as this session.
        return weekInfoDao;
    }

    public BabyInfoDao getBabyInfoDao() {
        return babyInfoDao;
    }

    public ChildGrowthInfoDao getChildGrowthInfoDao() {
        return childGrowthInfoDao;
    }

    public ChildImmunizationsInfoDao getChildImmunizationsInfoDao() {
        return childImmunizationsInfoDao;
    }

    public WeightCSVInfoDao getWeightCSVInfoDao() {
        return weightCSVInfoDao;
    }

    public LengthCsvInfoDao getLengthCsvInfoDao() {
        return lengthCsvInfoDao;
    }

    public HcCsvInfoDao getHcCsvInfoDao() {
        return hcCsvInfoDao;
    }

    public RecommendationDao getRecommendationDao() {
        return recommendationDao;
    }

    public GalleryMgtDao getGalleryMgtDao() {
        return galleryMgtDao;
    }

    public TermsAndConditionDao getTermsAndConditionDao() {
        return termsAndConditionDao;
    }

    public TermsAndConditionRoDao getTermsAndConditionRoDao() {
        return termsAndConditionRoDao;
    }

}
