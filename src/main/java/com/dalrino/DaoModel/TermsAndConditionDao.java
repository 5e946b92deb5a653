/*
 * Maps TermsAndCondition objects to the four-column TERMS_AND_CONDITION SQLite table for
 * greenDAO's AbstractDao, which calls these overrides while saving and loading. bindValues copies
 * the fields into statement parameters 1 to 4. The readEntity methods rebuild or refill an entity
 * from cursor columns offset to offset+3, and updateKeyAfterInsert stores the new row id in the
 * entity. Column order must agree across createTable, the Property ordinals, the bind indexes and
 * the cursor offsets.
 */
package com.dalrino.DaoModel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TERMS_AND_CONDITION".
 */
public class TermsAndConditionDao extends AbstractDao<TermsAndCondition, Long> {

    public static final String TABLENAME = "TERMS_AND_CONDITION";

    /**
     * Properties of entity TermsAndCondition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are column positions. The last argument is the SQL name, and only Id is
         * flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version_no = new Property(1, String.class, "version_no", false, "VERSION_NO");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property HtmlBody = new Property(3, String.class, "htmlBody", false, "HTML_BODY");
    };

    public TermsAndConditionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so calling this on a database that already has the
        // table raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TERMS_AND_CONDITION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VERSION_NO\" TEXT," + // 1: version_no
                "\"TITLE\" TEXT," + // 2: title
                "\"HTML_BODY\" TEXT);"); // 3: htmlBody
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true avoids the SQLite error for dropping a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TERMS_AND_CONDITION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TermsAndCondition entity) {
        // The statement is reused, so earlier values are cleared. A null htmlBody, for example, is
        // then stored as NULL instead of the previous entity's body.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index is ordinal plus one. A null id leaves _id NULL, so SQLite assigns the row
            // id.
            stmt.bindLong(1, id);
        }

        String version_no = entity.getVersion_no();
        if (version_no != null) {
            stmt.bindString(2, version_no);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String htmlBody = entity.getHtmlBody();
        if (htmlBody != null) {
            stmt.bindString(4, htmlBody);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TermsAndCondition readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onwards. With offset 1, id is column 1 and htmlBody column
        // 4. NULL columns become null fields.
        TermsAndCondition entity = new TermsAndCondition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version_no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // htmlBody
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TermsAndCondition entity, int offset) {
        // Same mapping as the constructor form, written into an existing object. NULL columns
        // overwrite fields with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHtmlBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(TermsAndCondition entity, long rowId) {
        // _id is SQLite's rowid because it is an INTEGER PRIMARY KEY, so the entity ends up
        // holding the key it was inserted under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TermsAndCondition entity) {
        // Returns null for a null entity, and also for one whose id was never set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true, since every field has a setter for the in-place readEntity.
        return true;
    }

}
