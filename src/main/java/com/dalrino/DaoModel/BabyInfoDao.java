/*
 * Maps BabyInfo objects to and from the BABY_INFO table for greenDAO's AbstractDao, which drives
 * insert, load, refresh and update. Properties fixes the column positions: 0 is the _id key, then
 * name, baby_photo, gender, dob, week and childMonth. bindValues writes these as statement
 * parameters 1 to 7, and readKey and both readEntity methods read cursor columns offset+0 to
 * offset+6. All of them must change together with the CREATE TABLE column order.
 */
package com.dalrino.DaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BABY_INFO".
 */
public class BabyInfoDao extends AbstractDao<BabyInfo, Long> {

    public static final String TABLENAME = "BABY_INFO";

    /**
     * Properties of entity BabyInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity uses as the cursor index, the
         * last is the SQL column name, and true marks this column as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Baby_photo = new Property(2, String.class, "baby_photo", false, "BABY_PHOTO");
        public final static Property Gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property Dob = new Property(4, String.class, "dob", false, "DOB");
        public final static Property Week = new Property(5, String.class, "week", false, "WEEK");
        public final static Property ChildMonth = new Property(6, Integer.class, "childMonth", false, "CHILD_MONTH");
    };

    public BabyInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, CREATE TABLE fails
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing a row id, even after the highest row is deleted,
        // unlike the plain INTEGER PRIMARY KEY of the two CHILD_ tables.
        db.execSQL("CREATE TABLE " + constraint + "\"BABY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"BABY_PHOTO\" TEXT," + // 2: baby_photo
                "\"GENDER\" TEXT," + // 3: gender
                "\"DOB\" TEXT," + // 4: dob
                "\"WEEK\" TEXT," + // 5: week
                "\"CHILD_MONTH\" INTEGER);"); // 6: childMonth
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BABY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BabyInfo entity) {
        // A compiled statement can be reused, and a null field below is simply not bound. Without
        // this clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite picks a new row id on insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String baby_photo = entity.getBaby_photo();
        if (baby_photo != null) {
            stmt.bindString(3, baby_photo);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }

        String dob = entity.getDob();
        if (dob != null) {
            stmt.bindString(5, dob);
        }

        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(6, week);
        }

        Integer childMonth = entity.getChildMonth();
        if (childMonth != null) {
            stmt.bindLong(7, childMonth);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same code can
        // read rows whose columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BabyInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong and getInt return 0 for an SQL
        // NULL, which would hide a missing value.
        BabyInfo entity = new BabyInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // baby_photo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gender
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dob
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // week
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // childMonth
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BabyInfo entity, int offset) {
        // Overwrites every field of an existing object in place, reading the same columns as the
        // constructor form above, so an entity already held can be refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBaby_photo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDob(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeek(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChildMonth(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(BabyInfo entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so later updates or deletes by
        // key reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BabyInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
