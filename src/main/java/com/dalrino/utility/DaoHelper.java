/*
 * Wraps greenDAO access to the SQLite file BabyDetail.db for week, baby, growth, immunization,
 * chart CSV, recommendation, gallery and terms tables. Each entity group has a setter that opens a
 * fresh writable database, master, session and DAO and stores them in the shared fields. Most
 * public methods call their setter first, then query or write, and most add methods close db
 * afterward. WeekInfo methods are the exception: they use productDao, which only setProduct fills,
 * so setProduct must run before add, delete, getProduct or displayProduct. Saves try update or
 * insert and fall back to the other one when the first throws.
 */
package com.dalrino.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.BabyInfoDao;
import com.dalrino.DaoModel.ChildGrowthInfo;
import com.dalrino.DaoModel.ChildGrowthInfoDao;
import com.dalrino.DaoModel.ChildImmunizationsInfo;
import com.dalrino.DaoModel.ChildImmunizationsInfoDao;
import com.dalrino.DaoModel.DaoMaster;
import com.dalrino.DaoModel.DaoSession;
import com.dalrino.DaoModel.GalleryMgt;
import com.dalrino.DaoModel.GalleryMgtDao;
import com.dalrino.DaoModel.HcCsvInfo;
import com.dalrino.DaoModel.HcCsvInfoDao;
import com.dalrino.DaoModel.LengthCsvInfo;
import com.dalrino.DaoModel.LengthCsvInfoDao;
import com.dalrino.DaoModel.Recommendation;
import com.dalrino.DaoModel.RecommendationDao;
import com.dalrino.DaoModel.TermsAndCondition;
import com.dalrino.DaoModel.TermsAndConditionDao;
import com.dalrino.DaoModel.TermsAndConditionRo;
import com.dalrino.DaoModel.TermsAndConditionRoDao;
import com.dalrino.DaoModel.WeekInfo;
import com.dalrino.DaoModel.WeekInfoDao;
import com.dalrino.DaoModel.WeightCSVInfo;
import com.dalrino.DaoModel.WeightCSVInfoDao;

import java.util.ArrayList;
import java.util.List;

public class DaoHelper {

	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private WeekInfoDao productDao;
	private SQLiteDatabase db;
	/**
	 * Holds the last cursor opened by a display method until close() closes it.
	 */
	private Cursor cursor;
	private BabyInfoDao babyDao;
	private ChildGrowthInfoDao growthInfoDao;
	private ChildImmunizationsInfoDao immunizationInfoDao;
	private WeightCSVInfoDao weightCsvDao;
	private LengthCsvInfoDao lengthCsvDao;
	private HcCsvInfoDao hcCsvDao;
	private RecommendationDao recommendationDao;
	private GalleryMgtDao galleryMgtDao;
	private TermsAndConditionDao termsDao;
	private TermsAndConditionRoDao termsRODao;
	Context context;

	/**
	 * Stores only the context; no database is opened until a setter runs, so every DAO field
	 * starts null.
	 */
	public DaoHelper(Context context) {
		this.context = context;
	}

	/**
	 * Either field may still be null or already closed; each close sits in its own empty catch so
	 * that one failure does not skip the other.
	 */
	public void close() {
		try {
			cursor.close();
		} catch (Exception e) {
		}
		try {
			db.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Upserts a week keyed by weekNo: a stored row's id is copied onto p so that update hits that
	 * row. When no row matches, p keeps the caller's id (null from WeekZeroTask), update throws
	 * and p is inserted instead. Returns the new row id after an insert, and 0 after an update or
	 * when both steps fail.
	 */
	public long add(WeekInfo p) {
		long id = 0;
		try {
			// Uses productDao, so setProduct must have run; otherwise this throws, the catch tries
			// insert, that also fails and is swallowed, and 0 is returned.
			List<WeekInfo> stored = getProduct(p.getWeekNo());
			if (stored.size() > 0) p.setId(stored.get(0).getId());
			productDao.update(p);
			Log.d("update new Product, ID: " + p.getId());
		} catch (Exception e) {
			try {
				id = (int) productDao.insert(p);
				Log.d("Inserted new Product, ID: " + p.getId());
			} catch (Exception e1) {
			}
		}
		return id;
	}

	/**
	 * Tries update first and inserts only when update throws; returns 0 unless the insert path ran
	 * and succeeded. The growth, weight, length and head-circumference savers below use the same
	 * pattern.
	 */
	public long addBabyInfo(BabyInfo p) {
		setBabyinfo();
		long id = 0;
		try {
			babyDao.update(p);
			Log.d("update new Product, ID: " + p.getId());
		} catch (Exception e) {
			try {
				id = (int) babyDao.insert(p);
				Log.d("Inserted new Product, ID: " + p.getId());
			} catch (Exception e1) {
			}
		}
		// Closes the database that setBabyinfo just opened; later calls reopen it through their
		// own setter.
		db.close();
		return id;
	}

	public long addChildGrowthDetail(ChildGrowthInfo p) {
		setGrowthInfo();
		long id = 0;
		try {
			growthInfoDao.update(p);
		} catch (Exception e) {
			try {
				id = (int) growthInfoDao.insert(p);
			} catch (Exception e1) {
			}
		}
		db.close();
		return id;
	}

	/**
	 * Reverses the order: insert first, and update only when insert throws, such as on a key
	 * clash. The recommendation, gallery and terms savers follow this order too; the result is the
	 * inserted id, or 0 if insert failed.
	 */
	public long addChildImmunizationDetail(ChildImmunizationsInfo p) {
		setImmunizationInfo();
		long id = 0;
		try {
			Log.d("insert ");
			id = (int) immunizationInfoDao.insert(p);
		} catch (Exception e) {
			try {
				Log.d("update ");
				immunizationInfoDao.update(p);
			} catch (Exception e1) {
			}
		}
		db.close();
		return id;
	}

	public long addWeightCsvDetail(WeightCSVInfo csvInfo) {
		setWeightCsvInfo();
		long id = 0;
		try {
			weightCsvDao.update(csvInfo);
		} catch (Exception e) {
			try {
				id = (int) weightCsvDao.insert(csvInfo);
			} catch (Exception e1) {
			}
		}
		db.close();
		return id;
	}

	public long addLengthCsvDetail(LengthCsvInfo csvInfo) {
		setLengthCsvInfo();
		long id = 0;
		try {
			lengthCsvDao.update(csvInfo);
		} catch (Exception e) {
			try {
				id = (int) lengthCsvDao.insert(csvInfo);
			} catch (Exception e1) {
			}
		}
		db.close();
		return id;
	}

	public long addHcCsvDetail(HcCsvInfo csvInfo) {
		setHcCsvInfo();
		long id = 0;
		try {
			hcCsvDao.update(csvInfo);
		} catch (Exception e) {
			try {
				id = (int) hcCsvDao.insert(csvInfo);
			} catch (Exception e1) {
			}
		}
		db.close();
		return id;
	}

	public long addRecommendationData(Recommendation p) {
		setRecommendationData();
		long id = 0;

		try {
			id = (int) recommendationDao.insert(p);
			Log.d("update new recommendation, ID: " + p.getId());
		} catch (Exception e) {
			try {
				recommendationDao.update(p);
				Log.d("Inserted new recommendation, ID: " + p.getId());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		db.close();
		return id;
	}
	
	public long addGalleryMgtData(GalleryMgt p) {
		setGalleryData();
		long id = 0;

		try {
			id = (int) galleryMgtDao.insert(p);
			Log.d("update new recommendation, ID: " + p.getId());
		} catch (Exception e) {
			try {
				galleryMgtDao.update(p);
				Log.d("Inserted new recommendation, ID: " + p.getId());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		db.close();
		return id;
	}

	public long addTermsData(TermsAndCondition p) {
		setTermsData();
		// Empties the table before inserting, so after a successful insert p is the only row.
		termsDao.deleteAll();
		long id = 0;

		try {
			id = (int) termsDao.insert(p);
			Log.d("update new terms, ID: " + p.getId());
		} catch (Exception e) {
			try {
				termsDao.update(p);
				Log.d("Inserted new terms, ID: " + p.getId());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		db.close();
		return id;
	}
	
	
	public long addTermsDataRO(TermsAndConditionRo p) {
		setTermsROData();
		// Same single-row replacement as addTermsData, applied to the second terms table.
		termsRODao.deleteAll();
		long id = 0;

		try {
			id = (int) termsRODao.insert(p);
			Log.d("update new terms, ID: " + p.getId());
		} catch (Exception e) {
			try {
				
				termsRODao.update(p);
				Log.d("Inserted new terms, ID: " + p.getId());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		db.close();
		return id;
	}

	/**
	 * Works on productDao as set by setProduct and opens nothing itself; any failure is printed
	 * and swallowed.
	 */
	public void delete(long id) {
		try {
			productDao.deleteByKey(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes by primary key; errors are printed, not thrown, and the database is closed either
	 * way.
	 */
	public void deleteBabyInfo(long id) {
		setBabyinfo();
		try {
			babyDao.deleteByKey(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
	}

	public void deleteGrowthInfo(long id) {
		setGrowthInfo();
		try {
			growthInfoDao.deleteByKey(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
	}

	public void deleteImmunizationInfo(long id) {
		setImmunizationInfo();
		try {
			immunizationInfoDao.deleteByKey(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
	}

	public void deleteWeightCsvInfo(long id) {
		setWeightCsvInfo();
		try {
			weightCsvDao.deleteByKey(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
	}

	/**
	 * Like the other deletes but with no close, so db stays open until the next setter or close().
	 */
	public void deleteHcCsvInfo(long id) {
		setHcCsvInfo();
		try {
			hcCsvDao.deleteByKey(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteRecommendationData(long id) {
		setRecommendationData();
		try {
			recommendationDao.deleteByKey(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void deleteGalleryData(long id) {
		setGalleryData();
		try {
			galleryMgtDao.deleteByKey(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs productDao from setProduct; returns an empty list when no row has this id.
	 */
	public List<WeekInfo> getProduct(Long id) {
		return productDao.queryBuilder().where(WeekInfoDao.Properties.Id.eq(id)).list();
	}

	/**
	 * Matches WeekNo as text; WeekZeroTask stores it through String.valueOf, so week 5 is looked
	 * up as "5".
	 */
	public List<WeekInfo> getProduct(String weekNo) {
		return productDao.queryBuilder().where(WeekInfoDao.Properties.WeekNo.eq(weekNo)).list();
	}

	public List<BabyInfo> getBabyInfo(Long id) {
		setBabyinfo();
		return babyDao.queryBuilder().where(BabyInfoDao.Properties.Id.eq(id)).list();
	}

	public List<BabyInfo> getBabyInfo(String week) {
		setBabyinfo();
		return babyDao.queryBuilder().where(BabyInfoDao.Properties.Week.eq(week)).list();
	}

	public List<ChildGrowthInfo> getGrowthInfo(Long id) {
		setGrowthInfo();
		return growthInfoDao.queryBuilder().where(ChildGrowthInfoDao.Properties.Id.eq(id)).list();
	}

	public List<ChildImmunizationsInfo> getImmunizationInfo(Long id) {
		setImmunizationInfo();
		return immunizationInfoDao.queryBuilder().where(ChildImmunizationsInfoDao.Properties.Id.eq(id)).list();
	}

	/**
	 * Returns every week row, or an empty list when productDao is null, the table is empty or the
	 * query throws IllegalStateException; when the table has rows it is queried twice.
	 */
	public List<WeekInfo> getProduct() {
		List<WeekInfo> list = new ArrayList<WeekInfo>();
		try {
			if (productDao != null && productDao.queryBuilder() != null && productDao.queryBuilder().list().size() > 0) {
				list = productDao.queryBuilder().list();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return list == null ? new ArrayList<WeekInfo>() : list;
	}

	public List<BabyInfo> getBabyInfo() {
		setBabyinfo();
		return babyDao.queryBuilder().list();
	}

	/**
	 * String.valueOf turns a null name into the text "null", so a null argument matches only rows
	 * literally named that.
	 */
	public List<BabyInfo> getBabyInfoFromName(String name) {
		setBabyinfo();
		return babyDao.queryBuilder().where(BabyInfoDao.Properties.Name.eq(String.valueOf(name))).list();
	}

	public List<ChildGrowthInfo> getGrowthInfo() {
		setGrowthInfo();
		return growthInfoDao.queryBuilder().list();
	}

	/**
	 * Rows for one child, sorted by Age ascending.
	 */
	public List<ChildGrowthInfo> getGrowthInfo(String activeChildId) {
		setGrowthInfo();
		return growthInfoDao.queryBuilder().orderAsc(ChildGrowthInfoDao.Properties.Age).where(ChildGrowthInfoDao.Properties.ActiveChildId.eq(activeChildId)).list();
	}

	public List<ChildImmunizationsInfo> getImmunizationInfo() {
		setImmunizationInfo();
		return immunizationInfoDao.queryBuilder().list();
	}

	public List<ChildImmunizationsInfo> getImmunizationInfo(String activeChildId) {
		setImmunizationInfo();
		// Date is "dd-MMM-yyyy" text, so this descending order is text order, not date order.
		return immunizationInfoDao.queryBuilder().orderDesc(ChildImmunizationsInfoDao.Properties.Date).where(ChildImmunizationsInfoDao.Properties.ActiveChildId.eq(activeChildId)).list();
	}

	/**
	 * Uses the same Date ordering as above, but filters on the Id column with a string argument.
	 */
	public List<ChildImmunizationsInfo> getImmunizationInfoIdWise(String id) {
		setImmunizationInfo();
		return immunizationInfoDao.queryBuilder().orderDesc(ChildImmunizationsInfoDao.Properties.Date).where(ChildImmunizationsInfoDao.Properties.Id.eq(id)).list();
	}

	/**
	 * Chained where calls are combined with AND: a row must match both the exact date text and the
	 * child.
	 */
	public List<ChildImmunizationsInfo> getImmunizationInfoDate(String date, String activeChildId) {
		setImmunizationInfo();
		return immunizationInfoDao.queryBuilder().where(ChildImmunizationsInfoDao.Properties.Date.eq(date)).where(ChildImmunizationsInfoDao.Properties.ActiveChildId.eq(activeChildId)).list();
	}

	public List<WeightCSVInfo> getWeightCsvInfo() {
		setWeightCsvInfo();
		return weightCsvDao.queryBuilder().list();
	}

	/**
	 * age is compared as text, so 3 matches only rows whose Agemos is exactly "3", and Sex must
	 * match as well. The length and head-circumference lookups below work the same way.
	 */
	public List<WeightCSVInfo> getWeightCsvInfo(int age, String gender) {
		setWeightCsvInfo();
		return weightCsvDao.queryBuilder().where(WeightCSVInfoDao.Properties.Agemos.eq(String.valueOf(age))).where(WeightCSVInfoDao.Properties.Sex.eq(gender)).list();
	}

	/**
	 * All weight rows for one Sex value, in the table's default order.
	 */
	public List<WeightCSVInfo> getallWeight(String gender) {
		setWeightCsvInfo();
		return weightCsvDao.queryBuilder().where(WeightCSVInfoDao.Properties.Sex.eq(gender)).list();
	}

	public List<LengthCsvInfo> getLengthCsvInfo() {
		setLengthCsvInfo();
		return lengthCsvDao.queryBuilder().list();
	}

	public List<LengthCsvInfo> getLengthCsvInfo(int age, String gender) {
		setLengthCsvInfo();
		return lengthCsvDao.queryBuilder().where(LengthCsvInfoDao.Properties.Agemos.eq(String.valueOf(age))).where(LengthCsvInfoDao.Properties.Sex.eq(gender)).list();
	}

	public List<LengthCsvInfo> getallLength(String gender) {
		setLengthCsvInfo();
		return lengthCsvDao.queryBuilder().where(LengthCsvInfoDao.Properties.Sex.eq(gender)).list();
	}

	public List<HcCsvInfo> getHcCsvInfo() {
		setHcCsvInfo();
		return hcCsvDao.queryBuilder().list();
	}

	public List<HcCsvInfo> getHcCsvInfo(int age, String gender) {
		setHcCsvInfo();
		return hcCsvDao.queryBuilder().where(HcCsvInfoDao.Properties.Agemos.eq(String.valueOf(age))).where(HcCsvInfoDao.Properties.Sex.eq(gender)).list();
	}

	public List<HcCsvInfo> getallHC(String gender) {
		setHcCsvInfo();
		return hcCsvDao.queryBuilder().where(HcCsvInfoDao.Properties.Sex.eq(gender)).list();
	}

	public List<Recommendation> getRecommendationData() {
		setRecommendationData();
		return recommendationDao.queryBuilder().list();
	}

	public List<GalleryMgt> getGalleryData() {
		setGalleryData();
		return galleryMgtDao.queryBuilder().list();
	}
	
	public List<GalleryMgt> getGalleryDataIdWise(String weekNo,String childId) {
		setGalleryData();
		return galleryMgtDao.queryBuilder().where(GalleryMgtDao.Properties.WeekNo.eq(weekNo)).where(GalleryMgtDao.Properties.ChildId.eq(childId)).list();
	}

	/**
	 * Runs the same week-and-child filter as getGalleryDataIdWise.
	 */
	public List<GalleryMgt> getGalleryData(String weekNo,String childId) {
		setGalleryData();
		return galleryMgtDao.queryBuilder().where(GalleryMgtDao.Properties.WeekNo.eq(weekNo)).where(GalleryMgtDao.Properties.ChildId.eq(childId)).list();
	}
	
	public List<TermsAndCondition> getTermsData() {
		setTermsData();
		return termsDao.queryBuilder().list();
	}
	
	public List<TermsAndConditionRo> getTermsROData() {
		setTermsROData();
		return termsRODao.queryBuilder().list();
	}

	/**
	 * The only setter for productDao. Each call opens a new helper and writable database on
	 * BabyDetail.db and replaces db, daoMaster and daoSession, which every other setter also
	 * overwrites.
	 */
	public void setProduct() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		productDao = daoSession.getWeekInfoDao();
	}

	/**
	 * All setters share this pattern; the one called last owns db, so close() or a later
	 * db.close() closes that connection.
	 */
	private void setBabyinfo() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		babyDao = daoSession.getBabyInfoDao();
	}

	private void setGrowthInfo() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		growthInfoDao = daoSession.getChildGrowthInfoDao();
	}

	private void setImmunizationInfo() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		immunizationInfoDao = daoSession.getChildImmunizationsInfoDao();
	}

	public void setWeightCsvInfo() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		weightCsvDao = daoSession.getWeightCSVInfoDao();
	}

	private void setLengthCsvInfo() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		lengthCsvDao = daoSession.getLengthCsvInfoDao();
	}

	private void setHcCsvInfo() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		hcCsvDao = daoSession.getHcCsvInfoDao();
	}

	public void setRecommendationData() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		recommendationDao = daoSession.getRecommendationDao();
	}
	
	public void setGalleryData() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		galleryMgtDao = daoSession.getGalleryMgtDao();
	}
	
	public void setTermsData() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		termsDao = daoSession.getTermsAndConditionDao();
	}
	
	public void setTermsROData() {
		db = new DaoMaster.DevOpenHelper(context, "BabyDetail.db", null).getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		termsRODao = daoSession.getTermsAndConditionRoDao();
	}

	/**
	 * Needs db and productDao from setProduct. Logs the first three columns of each row, ordered
	 * by id with Android's LOCALIZED collation. The cursor stays in the field until close().
	 */
	public void displayProduct() {
		String orderBy = WeekInfoDao.Properties.Id.columnName + " COLLATE LOCALIZED ASC";
		cursor = db.query(productDao.getTablename(), productDao.getAllColumns(), null, null, null, null, orderBy);

		while (cursor.moveToNext()) {
			Log.d("product : " + cursor.getString(0) + ": " + cursor.getString(1) + ": " + cursor.getString(2));
		}
	}

	public void displayBabyInfo() {
		setBabyinfo();
		String orderBy = BabyInfoDao.Properties.Id.columnName + " COLLATE LOCALIZED ASC";
		cursor = db.query(babyDao.getTablename(), babyDao.getAllColumns(), null, null, null, null, orderBy);

		while (cursor.moveToNext()) {
			Log.d("product : " + cursor.getString(0) + ": " + cursor.getString(1) + ": " + cursor.getString(2));
		}
		db.close();
	}

	/**
	 * Shadows android.util.Log inside this class, so Log.d takes only a message and always tags it
	 * with the class name DaoHelper.
	 */
	private static class Log {
		public static void d(String logString) {
			android.util.Log.d(DaoHelper.class.getSimpleName(), logString);
		}
	}
}
