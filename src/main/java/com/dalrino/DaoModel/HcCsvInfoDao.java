/*
 * Maps HcCsvInfo objects to the HC_CSV_INFO SQLite table for greenDAO's AbstractDao, which calls
 * these overrides when saving and loading rows. Writing goes through bindValues, which copies the
 * ten fields into statement parameters 1 to 10. Reading goes through readEntity, which builds or
 * refills an entity from ten consecutive cursor columns starting at an offset. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity. The column list in createTable,
 * the Property ordinals, the bind indexes and the cursor offsets all share one order, which must
 * be kept when a column is added or removed.
 */
package com.dalrino.DaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HC_CSV_INFO".
 */
public class HcCsvInfoDao extends AbstractDao<HcCsvInfo, Long> {

    public static final String TABLENAME = "HC_CSV_INFO";

    /**
     * Properties of entity HcCsvInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 must equal the column positions in createTable and the cursor offsets in
         * readEntity. The last argument is the quoted SQL column name that queries use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sex = new Property(1, String.class, "sex", false, "SEX");
        public final static Property Agemos = new Property(2, String.class, "agemos", false, "AGEMOS");
        public final static Property P5 = new Property(3, String.class, "p5", false, "P5");
        public final static Property P10 = new Property(4, String.class, "p10", false, "P10");
        public final static Property P25 = new Property(5, String.class, "p25", false, "P25");
        public final static Property P50 = new Property(6, String.class, "p50", false, "P50");
        public final static Property P75 = new Property(7, String.class, "p75", false, "P75");
        public final static Property P90 = new Property(8, String.class, "p90", false, "P90");
        public final static Property P95 = new Property(9, String.class, "p95", false, "P95");
    };

    public HcCsvInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails with an SQLite error if the
        // table already exists. Passing true makes the call harmless on an existing database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HC_CSV_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SEX\" TEXT," + // 1: sex
                "\"AGEMOS\" TEXT," + // 2: agemos
                "\"P5\" TEXT," + // 3: p5
                "\"P10\" TEXT," + // 4: p10
                "\"P25\" TEXT," + // 5: p25
                "\"P50\" TEXT," + // 6: p50
                "\"P75\" TEXT," + // 7: p75
                "\"P90\" TEXT," + // 8: p90
                "\"P95\" TEXT);"); // 9: p95
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error. With true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HC_CSV_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HcCsvInfo entity) {
        // The prepared statement keeps values from the previous entity until cleared. Without
        // this, a null p-field would be saved with the earlier row's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter index is ordinal plus one, so _id is 1 and p95 is 10. A null id leaves _id
            // NULL, and SQLite then assigns the row id itself.
            stmt.bindLong(1, id);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(2, sex);
        }

        String agemos = entity.getAgemos();
        if (agemos != null) {
            stmt.bindString(3, agemos);
        }

        String p5 = entity.getP5();
        if (p5 != null) {
            stmt.bindString(4, p5);
        }

        String p10 = entity.getP10();
        if (p10 != null) {
            stmt.bindString(5, p10);
        }

        String p25 = entity.getP25();
        if (p25 != null) {
            stmt.bindString(6, p25);
        }

        String p50 = entity.getP50();
        if (p50 != null) {
            stmt.bindString(7, p50);
        }

        String p75 = entity.getP75();
        if (p75 != null) {
            stmt.bindString(8, p75);
        }

        String p90 = entity.getP90();
        if (p90 != null) {
            stmt.bindString(9, p90);
        }

        String p95 = entity.getP95();
        if (p95 != null) {
            stmt.bindString(10, p95);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. The isNull check turns a NULL _id into null rather
        // than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HcCsvInfo readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns sit anywhere in a wider cursor row. With offset 3, id
        // is column 3, sex column 4 and p95 column 12.
        HcCsvInfo entity = new HcCsvInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // agemos
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // p5
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // p10
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // p25
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // p50
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // p75
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // p90
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // p95
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HcCsvInfo entity, int offset) {
        // Refills an existing object in place with the same column mapping as the constructor
        // form. A NULL column overwrites the field with null, so no old value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSex(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAgemos(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setP5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setP10(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setP25(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setP50(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setP75(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setP90(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setP95(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(HcCsvInfo entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid. Setting it here lets
        // the caller's object carry the key it was just inserted under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HcCsvInfo entity) {
        // Returns null for a null entity rather than throwing. It also returns null for an entity
        // whose id was never set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true: every field has a setter, and the three-argument readEntity can refill an
        // entity in place.
        return true;
    }

}
