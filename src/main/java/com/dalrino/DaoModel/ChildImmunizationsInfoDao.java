/*
 * Maps ChildImmunizationsInfo objects to and from the CHILD_IMMUNIZATIONS_INFO table for
 * greenDAO's AbstractDao. Properties fixes five column positions: _id, date, immunization, note
 * and activeChildId. bindValues writes these as statement parameters 1 to 5, and readKey and both
 * readEntity methods read cursor columns offset+0 to offset+4. These must stay in step with the
 * CREATE TABLE column order.
 */
package com.dalrino.DaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHILD_IMMUNIZATIONS_INFO".
 */
public class ChildImmunizationsInfoDao extends AbstractDao<ChildImmunizationsInfo, Long> {

    public static final String TABLENAME = "CHILD_IMMUNIZATIONS_INFO";

    /**
     * Properties of entity ChildImmunizationsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the cursor position used in readEntity, the last the SQL column
         * name; true marks the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Immunization = new Property(2, String.class, "immunization", false, "IMMUNIZATION");
        public final static Property Note = new Property(3, String.class, "note", false, "NOTE");
        public final static Property ActiveChildId = new Property(4, String.class, "activeChildId", false, "ACTIVE_CHILD_ID");
    };

    public ChildImmunizationsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept; with false the statement fails if the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHILD_IMMUNIZATIONS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"IMMUNIZATION\" TEXT," + // 2: immunization
                "\"NOTE\" TEXT," + // 3: note
                "\"ACTIVE_CHILD_ID\" TEXT);"); // 4: activeChildId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHILD_IMMUNIZATIONS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChildImmunizationsInfo entity) {
        // The statement can be reused and null fields are skipped below, so clearing first makes
        // them NULL rather than the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, letting SQLite choose the row id.
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }

        String immunization = entity.getImmunization();
        if (immunization != null) {
            stmt.bindString(3, immunization);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(4, note);
        }

        String activeChildId = entity.getActiveChildId();
        if (activeChildId != null) {
            stmt.bindString(5, activeChildId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, so the key is read from offset+0 even
        // when the columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChildImmunizationsInfo readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so an SQL NULL becomes a Java null.
        ChildImmunizationsInfo entity = new ChildImmunizationsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // immunization
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // note
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // activeChildId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChildImmunizationsInfo entity, int offset) {
        // Refreshes an existing object in place from the same columns the constructor form reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImmunization(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActiveChildId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(ChildImmunizationsInfo entity, long rowId) {
        // Puts the assigned row id into the entity, so updates and deletes by key reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChildImmunizationsInfo entity) {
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
