/*
 * Maps WeekInfo objects to the WEEK_INFO SQLite table for the AbstractDao base class, which calls
 * these methods during writes, queries and loads. On write, bindValues copies the twenty entity
 * fields into statement parameters 1 to 20, and after an insert updateKeyAfterInsert copies the
 * new row id back into the entity. On read, readKey pulls only the id, and the two readEntity
 * methods turn a cursor row into a new or an existing WeekInfo. Properties, createTable,
 * bindValues and both readEntity methods must agree on column order, since each uses fixed
 * positions rather than names.
 */
package com.dalrino.DaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WEEK_INFO".
 */
public class WeekInfoDao extends AbstractDao<WeekInfo, Long> {

    /**
     * Must match the quoted table name in the CREATE and DROP statements below; renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "WEEK_INFO";

    /**
     * Properties of entity WeekInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key (true) and maps to Android's
         * conventional _id column. Each ordinal equals the column's position, so bindValues uses
         * the ordinal plus one and readEntity uses offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WeekNo = new Property(1, String.class, "weekNo", false, "WEEK_NO");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(3, String.class, "summary", false, "SUMMARY");
        public final static Property MainPhotoUrl = new Property(4, String.class, "mainPhotoUrl", false, "MAIN_PHOTO_URL");
        public final static Property BabyDevelopment = new Property(5, String.class, "babyDevelopment", false, "BABY_DEVELOPMENT");
        public final static Property BabyDevelopmentUrl = new Property(6, String.class, "babyDevelopmentUrl", false, "BABY_DEVELOPMENT_URL");
        public final static Property ParentsLife = new Property(7, String.class, "parentsLife", false, "PARENTS_LIFE");
        public final static Property ParentsLifeUrl = new Property(8, String.class, "parentsLifeUrl", false, "PARENTS_LIFE_URL");
        public final static Property Tips = new Property(9, String.class, "tips", false, "TIPS");
        public final static Property TipsUrl = new Property(10, String.class, "tipsUrl", false, "TIPS_URL");
        public final static Property ExtraInfo = new Property(11, String.class, "extraInfo", false, "EXTRA_INFO");
        public final static Property ExtraInfoUrl = new Property(12, String.class, "extraInfoUrl", false, "EXTRA_INFO_URL");
        public final static Property WeekPhoto1 = new Property(13, String.class, "weekPhoto1", false, "WEEK_PHOTO1");
        public final static Property WeekPhoto2 = new Property(14, String.class, "weekPhoto2", false, "WEEK_PHOTO2");
        public final static Property WeekPhoto3 = new Property(15, String.class, "weekPhoto3", false, "WEEK_PHOTO3");
        public final static Property SourceUrl = new Property(16, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property ForumUrl = new Property(17, String.class, "forumUrl", false, "FORUM_URL");
        public final static Property LastUpdate = new Property(18, String.class, "lastUpdate", false, "LAST_UPDATE");
        /**
         * Last ordinal, 19: it is bound as parameter 20 and read from cursor column offset + 19.
         */
        public final static Property VersionNo = new Property(19, String.class, "versionNo", false, "VERSION_NO");
    };

    /**
     * Both arguments go straight to AbstractDao; this class keeps no state of its own.
     */
    public WeekInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on a
        // database that already has WEEK_INFO does nothing instead of making execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is plain TEXT with no NOT NULL, so any field may be stored as NULL;
        // _id INTEGER PRIMARY KEY gets a row id from SQLite when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WEEK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WEEK_NO\" TEXT," + // 1: weekNo
                "\"TITLE\" TEXT," + // 2: title
                "\"SUMMARY\" TEXT," + // 3: summary
                "\"MAIN_PHOTO_URL\" TEXT," + // 4: mainPhotoUrl
                "\"BABY_DEVELOPMENT\" TEXT," + // 5: babyDevelopment
                "\"BABY_DEVELOPMENT_URL\" TEXT," + // 6: babyDevelopmentUrl
                "\"PARENTS_LIFE\" TEXT," + // 7: parentsLife
                "\"PARENTS_LIFE_URL\" TEXT," + // 8: parentsLifeUrl
                "\"TIPS\" TEXT," + // 9: tips
                "\"TIPS_URL\" TEXT," + // 10: tipsUrl
                "\"EXTRA_INFO\" TEXT," + // 11: extraInfo
                "\"EXTRA_INFO_URL\" TEXT," + // 12: extraInfoUrl
                "\"WEEK_PHOTO1\" TEXT," + // 13: weekPhoto1
                "\"WEEK_PHOTO2\" TEXT," + // 14: weekPhoto2
                "\"WEEK_PHOTO3\" TEXT," + // 15: weekPhoto3
                "\"SOURCE_URL\" TEXT," + // 16: sourceUrl
                "\"FORUM_URL\" TEXT," + // 17: forumUrl
                "\"LAST_UPDATE\" TEXT," + // 18: lastUpdate
                "\"VERSION_NO\" TEXT);"); // 19: versionNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; either way, all rows
        // of the table are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEEK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WeekInfo entity) {
        // Statements can be reused across entities, so this clears earlier bindings; without it, a
        // null field here would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL, so an insert gets a
        // fresh row id; a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String weekNo = entity.getWeekNo();
        if (weekNo != null) {
            // Each text field follows the same pattern: it is bound only when non-null, at an
            // index equal to its Properties ordinal plus one. weekNo has ordinal 1, so it binds at
            // index 2.
            stmt.bindString(2, weekNo);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }

        String mainPhotoUrl = entity.getMainPhotoUrl();
        if (mainPhotoUrl != null) {
            stmt.bindString(5, mainPhotoUrl);
        }

        String babyDevelopment = entity.getBabyDevelopment();
        if (babyDevelopment != null) {
            stmt.bindString(6, babyDevelopment);
        }

        String babyDevelopmentUrl = entity.getBabyDevelopmentUrl();
        if (babyDevelopmentUrl != null) {
            stmt.bindString(7, babyDevelopmentUrl);
        }

        String parentsLife = entity.getParentsLife();
        if (parentsLife != null) {
            stmt.bindString(8, parentsLife);
        }

        String parentsLifeUrl = entity.getParentsLifeUrl();
        if (parentsLifeUrl != null) {
            stmt.bindString(9, parentsLifeUrl);
        }

        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(10, tips);
        }

        String tipsUrl = entity.getTipsUrl();
        if (tipsUrl != null) {
            // tipsUrl binds at 11 because its ordinal is 10; a different index would write the
            // value into another column while reading still takes it from offset + 10.
            stmt.bindString(11, tipsUrl);
        }

        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(12, extraInfo);
        }

        String extraInfoUrl = entity.getExtraInfoUrl();
        if (extraInfoUrl != null) {
            stmt.bindString(13, extraInfoUrl);
        }

        String weekPhoto1 = entity.getWeekPhoto1();
        if (weekPhoto1 != null) {
            stmt.bindString(14, weekPhoto1);
        }

        String weekPhoto2 = entity.getWeekPhoto2();
        if (weekPhoto2 != null) {
            stmt.bindString(15, weekPhoto2);
        }

        String weekPhoto3 = entity.getWeekPhoto3();
        if (weekPhoto3 != null) {
            stmt.bindString(16, weekPhoto3);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(17, sourceUrl);
        }

        String forumUrl = entity.getForumUrl();
        if (forumUrl != null) {
            stmt.bindString(18, forumUrl);
        }

        String lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            stmt.bindString(19, lastUpdate);
        }

        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            // versionNo is the twentieth parameter; a new column's bind index, Properties ordinal
            // and readEntity offset must all continue this sequence.
            stmt.bindString(20, versionNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. Offset is where this entity's columns begin in the row, so
        // offset 0 reads column 0 and offset 20 reads column 20.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WeekInfo readEntity(Cursor cursor, int offset) {
        // Builds a new instance from twenty consecutive columns starting at offset, mapping SQL
        // NULL to Java null; with offset 0, weekNo comes from column 1 and versionNo from column
        // 19.
        WeekInfo entity = new WeekInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // weekNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // summary
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mainPhotoUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // babyDevelopment
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // babyDevelopmentUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parentsLife
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parentsLifeUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tips
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tipsUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extraInfo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extraInfoUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // weekPhoto1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // weekPhoto2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // weekPhoto3
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sourceUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // forumUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lastUpdate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // versionNo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeekInfo entity, int offset) {
        // Overwrites every field of the given instance in place, resetting fields to null wherever
        // the column is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeekNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMainPhotoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBabyDevelopment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBabyDevelopmentUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentsLife(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParentsLifeUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTips(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTipsUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtraInfo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtraInfoUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWeekPhoto1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWeekPhoto2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeekPhoto3(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSourceUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setForumUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLastUpdate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVersionNo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    @Override
    protected Long updateKeyAfterInsert(WeekInfo entity, long rowId) {
        // rowId is the value SQLite assigned or accepted for _id; storing it lets later updates
        // and deletes find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeekInfo entity) {
        // A null entity gives a null key rather than throwing; an entity not yet inserted also
        // gives null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true reports to AbstractDao that WeekInfo instances are mutable, which matches
        // updateKeyAfterInsert writing the key into the entity.
        return true;
    }

}
