/*
 * Maps ChildGrowthInfo objects to and from the CHILD_GROWTH_INFO table for greenDAO's AbstractDao,
 * which calls these methods for insert, load, refresh and update. Properties fixes nine column
 * positions: 0 is the _id key, then age, the three measurements, their three percentages and
 * activeChildId. bindValues writes them as statement parameters 1 to 9, and readKey and both
 * readEntity methods read cursor columns offset+0 to offset+8. A new or reordered column must
 * therefore change Properties, createTable, bindValues and both readEntity methods together.
 */
package com.dalrino.DaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHILD_GROWTH_INFO".
 */
public class ChildGrowthInfoDao extends AbstractDao<ChildGrowthInfo, Long> {

    public static final String TABLENAME = "CHILD_GROWTH_INFO";

    /**
     * Properties of entity ChildGrowthInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the position readEntity uses as the cursor index, the last is the
         * SQL column name, and true marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Age = new Property(1, Integer.class, "age", false, "AGE");
        public final static Property Length = new Property(2, String.class, "length", false, "LENGTH");
        public final static Property Weight = new Property(3, String.class, "weight", false, "WEIGHT");
        public final static Property Head_circumference = new Property(4, String.class, "head_circumference", false, "HEAD_CIRCUMFERENCE");
        public final static Property WeightPercentage = new Property(5, String.class, "weightPercentage", false, "WEIGHT_PERCENTAGE");
        public final static Property LengthPercentage = new Property(6, String.class, "lengthPercentage", false, "LENGTH_PERCENTAGE");
        public final static Property Head_circumference_percentage = new Property(7, String.class, "head_circumference_percentage", false, "HEAD_CIRCUMFERENCE_PERCENTAGE");
        public final static Property ActiveChildId = new Property(8, String.class, "activeChildId", false, "ACTIVE_CHILD_ID");
    };

    public ChildGrowthInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept; with false the CREATE TABLE statement
        // fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHILD_GROWTH_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AGE\" INTEGER," + // 1: age
                "\"LENGTH\" TEXT," + // 2: length
                "\"WEIGHT\" TEXT," + // 3: weight
                "\"HEAD_CIRCUMFERENCE\" TEXT," + // 4: head_circumference
                "\"WEIGHT_PERCENTAGE\" TEXT," + // 5: weightPercentage
                "\"LENGTH_PERCENTAGE\" TEXT," + // 6: lengthPercentage
                "\"HEAD_CIRCUMFERENCE_PERCENTAGE\" TEXT," + // 7: head_circumference_percentage
                "\"ACTIVE_CHILD_ID\" TEXT);"); // 8: activeChildId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHILD_GROWTH_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChildGrowthInfo entity) {
        // A compiled statement can be reused, and null fields below are skipped rather than bound.
        // Clearing first makes a skipped field NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, id);
        }

        Integer age = entity.getAge();
        if (age != null) {
            // age is unboxed and bound as a 64-bit integer into the INTEGER column; readEntity
            // reads it back with getInt.
            stmt.bindLong(2, age);
        }

        String length = entity.getLength();
        if (length != null) {
            // The measurement strings go in as TEXT unchanged, so for example "3.5" is stored and
            // read back as that exact text.
            stmt.bindString(3, length);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(4, weight);
        }

        String head_circumference = entity.getHead_circumference();
        if (head_circumference != null) {
            stmt.bindString(5, head_circumference);
        }

        String weightPercentage = entity.getWeightPercentage();
        if (weightPercentage != null) {
            stmt.bindString(6, weightPercentage);
        }

        String lengthPercentage = entity.getLengthPercentage();
        if (lengthPercentage != null) {
            stmt.bindString(7, lengthPercentage);
        }

        String head_circumference_percentage = entity.getHead_circumference_percentage();
        if (head_circumference_percentage != null) {
            stmt.bindString(8, head_circumference_percentage);
        }

        String activeChildId = entity.getActiveChildId();
        if (activeChildId != null) {
            stmt.bindString(9, activeChildId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is read from
        // offset+0 whatever precedes it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChildGrowthInfo readEntity(Cursor cursor, int offset) {
        // isNull is checked first because getInt and getLong return 0 for an SQL NULL, which would
        // turn a missing age into age 0.
        ChildGrowthInfo entity = new ChildGrowthInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // age
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // length
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // weight
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // head_circumference
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // weightPercentage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lengthPercentage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // head_circumference_percentage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // activeChildId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChildGrowthInfo entity, int offset) {
        // Overwrites every field of an existing object from the same columns as the constructor
        // form, which lets an entity already held be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAge(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLength(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeight(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHead_circumference(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeightPercentage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLengthPercentage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHead_circumference_percentage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActiveChildId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(ChildGrowthInfo entity, long rowId) {
        // Writes the assigned row id back into the entity, so later updates and deletes by key
        // reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChildGrowthInfo entity) {
        if (entity != null) {
            // A null entity yields a null key rather than an exception.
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
